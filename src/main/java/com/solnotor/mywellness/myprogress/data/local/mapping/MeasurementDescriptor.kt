package com.solnotor.mywellness.myprogress.data.local.mapping

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.solnotor.mywellness.biometrics.MeasureDescriptor

@Entity(
    indices = [
        Index(value = ["id"], unique = true)
    ]
)
data class MeasurementDescriptor(
    @PrimaryKey
    @NonNull
    val id: String,
    @NonNull
    val name: String,
    @ColumnInfo(name = "biometrics")
    var biometrics: List<BiometricDescriptor>,
    @Nullable
    var category: BiometricCategory?,
    @ColumnInfo(name = "pictureUrl")
    var pictureUrl: String
) {
    //note: il parametro category è @Nullable perchè il mapping con la categoria
    // viene eseguito alla fine del loading dei descriptors

    init {
        // Every instance, including rows read back by Room, gets "/small/" rewritten to "/mwapp/"
        // in its URL, so the stored value is always the rewritten one and the rewrite runs again
        // on each load.
        this.pictureUrl = pictureUrl.replace("/small/", "/mwapp/")
    }

    /**
     * Questo secondario costruttore di conversione serve a passare dal MeasureDescriptor
     * a un nostro MeasurementDescriptor.
     * Internamente converte la lista di BiometricType in una lista di BiometricDescriptor.
     */
    @Ignore
    constructor(descriptor: MeasureDescriptor, categories: List<BiometricCategory>) : this(
        descriptor.id,
        descriptor.name,
        emptyList(),
        null,
        descriptor.smallPictureUrl
    ) {
        // Biometrics are mapped after delegation because the primary constructor needs a list; the
        // category is taken from the first biometric, so an empty list leaves it null.
        this.biometrics = descriptor.biometrics
            .map { BiometricDescriptor(it, categories) }
        this.category = biometrics.firstOrNull()?.category
    }

    /**
     * True only for exactly one biometric; zero or several both give false.
     */
    fun hasSingleBiometric()
        = biometrics.size == 1

    /**
     * The size check guards first(), which would throw on an empty list.
     */
    fun matchesSingleBiometric(biometricId: String)
        = hasSingleBiometric() && biometrics.first().id == biometricId

    override fun toString(): String
        = "MeasurementDescriptor(id='$id', name='$name')"
}
