/*
 * Wraps data calls for the payments feature so each returns a LiveData of Resource. Most methods
 * forward their arguments to the payments or facility repository obtained from the context.
 * createCheckout is the one composite flow. It waits for the user profile, feeds the profile's
 * name, contact and address fields into a checkout request, and relays that request's outcome
 * through one MediatorLiveData.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.payments.local.model.Product as Product2
import com.solnotor.mywellness.payments.local.model.Subscription as Subscription2
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource

class PaymentsRepository : FeatureDataSource() {

    /**
     * The returned MediatorLiveData starts as loading and is written only by the error and success
     * callbacks below. Loading states of the profile or checkout sources therefore never reach it.
     * A profile error ends the flow with that message, and the checkout request is issued only
     * from a profile success.
     */
    fun createCheckout(context: Context, id: String, redirectSuccessUrl: String, redirectFailureUrl: String): LiveData<Resource<Checkout>> {
        val subscription: MediatorLiveData<Resource<Checkout>> = MediatorLiveData<Resource<Checkout>>()
        subscription.setValue(Resource.Companion.loading<Checkout>())
        subscription.addSource(
            getUserRepository(context).getUserProfile(),
            object : ResourceObserver<UserProfileEntity>() {
                override fun onError(element: UserProfileEntity?, message: String) {
                    subscription.setValue(Resource.Companion.error<Checkout>(message))
                }

                override fun onSuccess(userProfile: UserProfileEntity) {
                    // First and last name are joined with a single space, so "Jo" and "Park" give
                    // "Jo Park".
                    val fullName = userProfile.firstName + " " + userProfile.lastName
                    val email: String = userProfile.email
                    val phoneNumber: String = userProfile.phoneNumber
                    val city: String = userProfile.city
                    // This runs inside the profile success callback, so checkout is called and a
                    // new source is added each time the profile reports success.
                    subscription.addSource(
                        getPaymentsRepository(context).checkout(id, fullName, email, phoneNumber, userProfile.address, city, userProfile.country, redirectSuccessUrl, redirectFailureUrl),
                        object : ResourceObserver<Checkout>() {
                            override fun onError(checkout: Checkout?, message: String) {
                                subscription.setValue(Resource.Companion.error<Checkout>(message))
                            }

                            override fun onSuccess(checkout: Checkout) {
                                subscription.setValue(Resource.Companion.success<Checkout>(checkout))
                            }
                        })
                }
            })
        return subscription
    }

    fun getSubscription(context: Context, id: String): LiveData<Resource<Subscription2>> {
        return getPaymentsRepository(context).deleteSubscription(id)
    }

    fun getFacilityInfo(context: Context, facilityId: String): LiveData<Resource<FacilitySettings>> {
        // The facility settings come from getFacilityPrivacyPolicy for the given facility id.
        return getFacilityRepository(context).getFacilityPrivacyPolicy(facilityId)
    }

    fun getPaymentDetails(context: Context, id: String, forceFetch: Boolean = false): LiveData<Resource<Product2>> {
        // The cast narrows the result to the local Product2 model. Its generic arguments are not
        // checked at runtime because of type erasure.
        return getPaymentsRepository(context).getProduct(id, forceFetch) as LiveData<Resource<Product2>>
    }

    /**
     * The arguments pass through unchanged. ProductsListActivity calls this with limit 10 and
     * windows such as 0..10 or 21..30.
     */
    fun getProductsPage(context: Context, from: Int, to: Int, limit: Int): LiveData<Resource<List<Product>>> {
        return getPaymentsRepository(context).getProducts(from, to, limit)
    }

    fun getProductsForActivity(context: Context, executionMode: ExecutionMode, physicalActivityId: String): LiveData<Resource<List<Product>>> {
        return getPaymentsRepository(context).getProducts(executionMode, physicalActivityId)
    }

    fun getPaymentStatus(context: Context, id: String, forceFetch: Boolean): LiveData<Resource<Subscription2>> {
        return getPaymentsRepository(context).getUserSubscription(id, forceFetch) as LiveData<Resource<Subscription2>>
    }

    fun getPaymentsByActive(context: Context, active: Boolean? = null): LiveData<Resource<List<Subscription2>>> {
        return getPaymentsRepository(context).getUserSubscriptions(active) as LiveData<Resource<List<Subscription2>>>
    }

    fun submitFeedback(context: Context, facilityId: String, topic: String, feedback: String): LiveData<Resource<Boolean>> {
        return getPaymentsRepository(context).sendClaims(facilityId, topic, feedback)
    }
}
