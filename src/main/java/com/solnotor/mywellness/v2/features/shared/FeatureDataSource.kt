package com.solnotor.mywellness.v2.features.shared

import android.content.Context
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.calendar.remote.CalendarEventService
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.mapping.PaymentsRepository
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.payments.remote.PaymentsService
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * Base of the feature view models and data sources: the shared repositories, each built lazily on
 * the application context and kept for the life of this object.
 */
abstract class FeatureDataSource : ViewModel() {

    private var userRepository: BaseUserRepository? = null
    private var facilityRepository: FacilityRepository? = null
    private var calendarEventRepository: CalendarEventRepository? = null
    private var paymentsRepository: PaymentsRepository? = null

    protected fun getUserRepository(context: Context): BaseUserRepository = synchronized(this) {
        userRepository ?: context.applicationContext.let { ctx ->
            BaseUserRepository(ctx, UserStorage(ctx), MyWellnessService(ctx, ModuleInfo))
        }.also { userRepository = it }
    }

    protected fun getFacilityRepository(context: Context): FacilityRepository = synchronized(this) {
        facilityRepository ?: context.applicationContext.let { ctx ->
            FacilityRepository(FacilityApi(ctx, ModuleInfo), FacilityStorage(ctx))
        }.also { facilityRepository = it }
    }

    protected fun getCalendarEventRepository(context: Context): CalendarEventRepository = synchronized(this) {
        calendarEventRepository ?: CalendarEventRepository(
            CalendarEventStorage(),
            CalendarEventService(context.applicationContext, ModuleInfo)
        ).also { calendarEventRepository = it }
    }

    /**
     * The payments of the facility selected when it is first built.
     */
    protected fun getPaymentsRepository(context: Context): PaymentsRepository = synchronized(this) {
        paymentsRepository ?: context.applicationContext.let { ctx ->
            PaymentsRepository(PaymentsStorage(ctx), PaymentsService(FacilityState.facilityId, ctx, ModuleInfo))
        }.also { paymentsRepository = it }
    }
}
