/*
 * Shows the about screen, whose one dynamic part is a header image chosen from the user's profile.
 * onCreate sets the layout, gets HomeViewModel, wraps the header layout in LightDarkUtils, sets up
 * the toolbar and then observes the profile. Each successful profile emission re-runs
 * applyGenderImage, which picks one of four drawables from the gender and FacilityState.
 */
package com.solnotor.mywellness.v2.features.about

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.home.HomeViewModel
import com.solnotor.mywellness.v2.features.shared.LightDarkUtils

class AboutActivity : BaseActivity() {

    private lateinit var viewModel: HomeViewModel
    /**
     * lateinit, so it must be assigned in onCreate before setupToolbar reads it.
     */
    private lateinit var lightDarkUtils: LightDarkUtils

    /**
     * Kept as a field so a single observer instance is registered on the profile LiveData.
     */
    private val profileObserver = ProfileObserver()
    private inner class ProfileObserver : ResourceObserver<UserProfileEntity>() {


        // Only the success callback is overridden here, so other resource states leave the image
        // as the layout set it.
        override fun onSuccess(data: UserProfileEntity) {
            applyGenderImage(data)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about)

        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]


        // Inizializza LightDarkUtils sul layout dell'intestazione
        lightDarkUtils = LightDarkUtils(this, findViewById<RelativeLayout>(ViewIds.headerLayout))
        // Must run after lightDarkUtils is assigned, because tintToolbar reads it and an
        // unassigned lateinit throws.
        setupToolbar()

        val liveDataProfile = viewModel.observeUserProfile(this)
        // The activity is the lifecycle owner, so updates reach the observer only while the screen
        // is active and stop when it is destroyed.
        liveDataProfile.observe(this, profileObserver)

    }

    private fun applyGenderImage(profile : UserProfileEntity) {

        // Any gender other than Gender.M gets the female image.
        val male = profile.gender == Gender.M
        // A selected facility switches both choices to the custom drawables; for example a
        // Gender.M profile with a facility selected shows img_more_male_custom.
        val isFacilitySelected = FacilityState.isSelected()

        val imgMaleRes = if (isFacilitySelected) R.drawable.img_more_male_custom else R.drawable.img_more_male
        val imgFemaleRes = if (isFacilitySelected) R.drawable.img_more_female_custom else R.drawable.img_more_female

        findViewById<ImageView>(ViewIds.genderImage).setImageResource(if (male) imgMaleRes else imgFemaleRes)

    }

    private fun setupToolbar() {

        val toolbar = findViewById<Toolbar>(ViewIds.toolbarAbout)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Applica LightDarkUtils alla toolbar
        lightDarkUtils.tintToolbar(toolbar)

        // Imposta il titolo
        toolbar.title = getString(R.string.about_about_title)
    }

}
