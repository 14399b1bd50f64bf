/*
 * Bridges the measurement screens to a local MeasuresStorage and a remote MeasurementRepository,
 * returning most results as LiveData of Resource. Deletes, edits and saves run on the network
 * executor, and descriptor reads run on the disk executor. Each of these publishes a loading state
 * at once, then posts success or error when its work ends. loadLastMeasures and
 * getBiometricMeasures build NetworkBoundResource objects that keep fetched data in their own
 * fields, so each call holds its own cache rather than sharing one. RemoteLastMeasures turns the
 * two server responses into a LastMeasures, dropping fixed id lists and attaching trend values to
 * biometric descriptors.
 */
package com.solnotor.mywellness.measures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.measurement.api.MeasurementRepository
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor
import com.solnotor.mywellness.sdk.android.core.mapper.map
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.biometrics.BiometricTrend
import com.solnotor.mywellness.biometrics.MeasurementCatalog
import com.solnotor.mywellness.biometrics.MeasurementTrends
import com.solnotor.mywellness.contextutil.PreferenceValue
import com.solnotor.mywellness.contextutil.mapIf
import java.util.Date

class MeasuresRepository(
    measuresStorage: MeasuresStorage,
    measuresService: MeasurementRepository
) : BaseRepository<MeasuresStorage, MeasurementRepository>(measuresStorage, measuresService) {

    /**
     * Read once from storage at construction. getFavorites hands out this same instance.
     */
    private val favorites: PreferenceValue<Set<String>> = storage.getFavorites()

    fun deleteMeasure(biometricMeasure: BiometricMeasure): LiveData<Resource<Boolean>> {
        val resource = MutableLiveData<Resource<Boolean>>()
        // Set synchronously with value, so the caller must be on the main thread; the worker below
        // uses postValue because it runs off the main thread.
        resource.value = Resource.loading()
        AppExecutors.networkIO().execute {
            val result = service.deleteMeasure(biometricMeasure)
            if (result is ApiSuccess) {
                resource.postValue(Resource.success(true))
            } else {
                // Any result that is not ApiSuccess ends here, with a fixed message and null data.
                resource.postValue(Resource.error("Unable to delete the measure, retry.", null))
            }
        }
        return resource
    }

    fun editMeasure(
        measureDate: Date,
        newValue: Double,
        biometric: BiometricDescriptor,
        measureId: String
    ): LiveData<Resource<Boolean>> {
        val resource = MutableLiveData<Resource<Boolean>>()
        resource.value = Resource.loading()
        AppExecutors.networkIO().execute {
            // The stored measure is fetched first because its body is passed to
            // addBiometricMeasurement together with the new value, unit and biometric id.
            val resultInfo = service.getMeasure(measureId)
            if (resultInfo is ApiSuccess) {
                val result = service.addBiometricMeasurement(
                    measureDate,
                    newValue,
                    biometric.unit,
                    biometric.id,
                    resultInfo.body
                )
                if (result is ApiSuccess) {
                    resource.postValue(Resource.success(true))
                } else {
                    resource.postValue(Resource.error("Unable to edit the measure, retry.", null))
                }
            } else {
                // The two error messages tell apart a failed lookup from a failed write; nothing
                // is written when the lookup fails.
                resource.postValue(Resource.error("Unable to retrieve the measure, retry.", null))
            }
        }
        return resource
    }

    fun setFavorite(
        measureId: String,
        isFavorite: Boolean
    ): Boolean {
        // Runs synchronously on the calling thread and returns whatever storage reports.
        return storage.favorite(measureId, isFavorite)
    }

    fun getBiometricDescriptor(
        id: String
    ): LiveData<Resource<BiometricDescriptor>> {
        val resource = MutableLiveData<Resource<BiometricDescriptor>>()
        resource.value = Resource.loading()
        AppExecutors.diskIO().execute {
            val value = storage.getBiometricDescriptor(id)
            resource.postValue(Resource.success(value))
        }
        return resource
    }

    /**
     * Always returns the instance read at construction, so callers share it.
     */
    fun getFavorites() = favorites

    fun loadLastMeasures(): LiveData<Resource<LastMeasures>> {
        return object :
            NetworkBoundResource<LastMeasures, RemoteLastMeasures>() {
            /** Cache of the biometrics received from the server, returned by loadFromDb. */
            private var lastBiometrics = listOf<BiometricDescriptor>()

            override suspend fun createCall(): ApiResult<RemoteLastMeasures> {
                // Combines the descriptions and last-measurements results, and the lambda wraps
                // the two bodies in a RemoteLastMeasures.
                return map(
                    service.getBiometricDescriptions(),
                    service.getLastMeasurements()
                ) { measurements, biometrics -> RemoteLastMeasures(measurements, biometrics) }
            }

            override suspend fun loadFromDb(): LastMeasures {
                return LastMeasures(
                    storage.getCategories(),
                    storage.getMeasurementDescriptors(),
                    lastBiometrics
                )
            }

            /**
             * Categories and descriptors go to storage, but the biometrics are also kept in
             * lastBiometrics, because loadFromDb reads them only from this field.
             */
            override suspend fun saveCallResult(value: RemoteLastMeasures) {
                val item = value.toLastMeasures()
                storage.insertCategories(item.categories)
                storage.insertMeasurementDescriptors(item.measurements)
                storage.insertBiometricDescriptors(item.biometrics)
                lastBiometrics = item.biometrics
            }

            override suspend fun shouldFetch(data: LastMeasures?) = data == null || data.isIncomplete
        }
        .asLiveData()
    }

    fun getMeasurementDescriptors() : LiveData<Resource<List<MeasurementDescriptor>>> {
        val resource = MutableLiveData<Resource<List<MeasurementDescriptor>>>()
        resource.value = Resource.loading()
        AppExecutors.diskIO().execute {
            val value = storage.getMeasurementDescriptors()
            resource.postValue(Resource.success(value))
        }
        return resource
    }

    fun getBiometricMeasures(
        biometricDescriptorId: String
    ): LiveData<Resource<List<BiometricMeasure>>> {
        return object : NetworkBoundResource<List<BiometricMeasure>, BiometricTrend>() {
            /**
             * Null until saveCallResult runs, so a fresh object always fetches; the list is never
             * written to storage.
             */
            private var biometricMeasures: List<BiometricMeasure>? = null

            override suspend fun saveCallResult(value: BiometricTrend) {
                val list = arrayListOf<BiometricMeasure>()
                value.points.forEach {
                    // A new BiometricDescriptor is built for every point, so points of one trend
                    // do not share a descriptor instance.
                    list.add(BiometricMeasure(it, BiometricDescriptor(value.biometricDescriptor)))
                }
                biometricMeasures = list
            }

            override suspend fun shouldFetch(data: List<BiometricMeasure>?): Boolean {
                return data == null || data.isEmpty()
            }

            override suspend fun createCall(): ApiResult<BiometricTrend> {
                return service.getBiometricTrend(biometricDescriptorId)
            }

            override suspend fun loadFromDb(): List<BiometricMeasure>? {
                return biometricMeasures
            }
        }
        .asLiveData()
    }

    fun isFavorite(
        measureId: String
    ): Boolean {
        return storage.isFavorite(measureId)
    }

    fun saveMeasure(
        measureDate: Date,
        measureValues: Map<BiometricDescriptor, Double>,
        measurementId: String
    ): LiveData<Resource<String>> {
        val resource = MutableLiveData<Resource<String>>()
        resource.value = Resource.loading()
        AppExecutors.networkIO().execute {
            val result = service.addMeasurement(measureDate, measureValues, measurementId)
            if (result is ApiSuccess) {
                // The success data is the body returned by addMeasurement.
                resource.postValue(Resource.success(result.body))
            } else {
                resource.postValue(Resource.error("Unable to save the measure, retry.", null))
            }
        }
        return resource
    }

    data class LastMeasures(
        var categories: List<BiometricCategory>,
        var measurements: List<MeasurementDescriptor>,
        var biometrics: List<BiometricDescriptor>
    ) {
        /**
         * Computed once at construction; later reassigning categories, measurements or biometrics
         * does not change complete or isIncomplete.
         */
        private val complete = categories.isNotEmpty() && measurements.isNotEmpty() && biometrics.isNotEmpty()

        val isIncomplete = !complete

        /**
         * Update the biometrics to link them to the trend values
         */
        fun MeasurementDescriptor.updateBiometrics() {
            // Inside this extension the unqualified biometrics is the MeasurementDescriptor's
            // list. Each entry is swapped for the LastMeasures biometric with the same id, if
            // there is one. For example, a measurement entry with id "a" is replaced by the
            // top-level "a" that carries trendMeasures, and entries with no match stay as they
            // are.
            biometrics = biometrics
                    .map { descriptor -> this@LastMeasures.biometrics.firstOrNull { it.id == descriptor.id } ?: descriptor }
        }

        /**
         * Returns null when no measurement has this id; otherwise it mutates that measurement's
         * biometrics in place before returning them.
         */
        fun getBiometricsFor(descriptorId: String) = measurements
                .firstOrNull { it.id == descriptorId }
                ?.also { it.updateBiometrics() }
                ?.biometrics
    }

    private data class RemoteLastMeasures(
        private var measurementsResponse: MeasurementCatalog,
        private var lastBiometricsResponse: MeasurementTrends
    ) {
        /**
         * Measurements whose id is in this list are rejected by the mapIf predicate in
         * toLastMeasures.
         */
        val excludedMeasurementIds = listOf(
            "5360af9c-70a4-4084-9d95-3e311be87fc4",
            "5360af9c-70a4-4084-9d95-3e311be87fc2",
            "268715f1-dac7-4479-ac17-7ab016ed0b9c",
            "4c4fa7af-43bc-4dcc-af6d-8dd4e054fdb7"
        )
        /**
         * Compared against biometricDescriptorId of each last measurement, not against measurement
         * ids.
         */
        val excludedBiometricIds = listOf(
            "f792d0bf-8b88-46bd-a98e-b7ae29b2aaff"
        )
        /**
         * Applied only to biometrics taken from the measurements, not to those from the
         * last-measurements response.
         */
        private val excludedDescriptorIds = listOf(
            "4360af9c-70a4-4084-9d95-3e31eeeeeeee",
            "4360af9c-70a4-4084-9d95-eeeeeeeeeeee"
        )

        fun toLastMeasures(): LastMeasures {
            // Any null list in a response becomes an empty list, so LastMeasures receives empty
            // lists rather than nulls, and isIncomplete becomes true.
            val categories = measurementsResponse.categories?.map { BiometricCategory(it) } ?: listOf()
            val measurements =
                measurementsResponse.measurements?.mapIf({ !excludedMeasurementIds.contains(it.id) }, { MeasurementDescriptor(it, categories) }) ?: listOf()
            // Holds one entry per kept measurement that has a category, so a category shared by
            // two measurements appears twice, and categories used by no kept measurement are left
            // out.
            val biometricCategories = measurements.mapNotNull { it.category }.toList()
            val biometricsFromMeasurementsResponse = lastBiometricsResponse.lastMeasurements?.mapIf({ !excludedBiometricIds.contains(it.biometricDescriptorId) }, { BiometricDescriptor(it, biometricCategories) }) ?: listOf()
            val biometricsFromMeasurements = measurements.flatMap { it.biometrics }.filter { !excludedDescriptorIds.contains(it.id) }
            // Plain concatenation keeps duplicate ids. Response biometrics come first, so
            // firstOrNull below attaches trends to them ahead of a same-id descriptor from the
            // measurements.
            val biometrics = (biometricsFromMeasurementsResponse + biometricsFromMeasurements).toList()
            // A trend whose biometricDescriptorId matches no descriptor is dropped; trendMeasures
            // is replaced on the match, not appended to.
            lastBiometricsResponse.trendValues?.forEach { trend ->
                biometrics.firstOrNull { it.id == trend.biometricDescriptorId }?.let { descriptor ->
                    descriptor.trendMeasures = trend.values.map { BiometricMeasure(it, descriptor) }.toMutableList()
                }
            }

            // LastMeasures gets biometricCategories, not the full categories list built above.
            return LastMeasures(biometricCategories, measurements, biometrics)
        }
    }
}
