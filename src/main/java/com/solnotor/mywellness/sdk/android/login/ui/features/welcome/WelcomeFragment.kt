/*
 * Shows a profile form for the signed-in user and saves the edited profile. When the view is
 * created, the activity-scoped WelcomeViewModel fetches the user. A successful fetch stores the
 * model in userModel and fills the form; an error closes the activity. The date picker, gender
 * dialog and picture upload write straight into that same userModel, and the continue button
 * copies the nickname in and sends the whole model to saveProfile with the two flags set by
 * newInstance. onCreateView must run before any activity or permission result arrives, because
 * imagePicker is assigned there.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.common.android.login.ui.R
import com.solnotor.mywellness.login.form.BaseFormFragment
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.common.android.media.image.picker.ImagePickerListener
import com.solnotor.mywellness.common.android.media.image.picker.ImageSourceHandler
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.ui.dialog.ListDialogFragment
import com.solnotor.mywellness.sdk.android.core.utils.UnitConverter.convert
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.sdk.android.login.ui.utils.formatGender
import com.solnotor.mywellness.sdk.android.login.ui.utils.makeHintOptional
import com.solnotor.mywellness.sdk.android.login.ui.utils.openImageSource
import java.util.Calendar
import java.util.Date
import kotlin.math.floor

class WelcomeFragment : BaseFormFragment(),
    ListDialogFragment.OnItemSelectedListener {

    companion object {
        /**
         * The two flags are stored in plain fields instead of a Bundle, and they are read only
         * when the profile is saved in submitNickname.
         */
        fun newInstance(
            needsPrivacyPolicy: Boolean,
            needsMergeAccount:Boolean
        ): WelcomeFragment {
            val ret = WelcomeFragment()
            ret.needPrivacyPolicy = needsPrivacyPolicy
            ret.needMergeAccount = needsMergeAccount
            return ret
        }
    }

    /**
     * Stays null until the fetch succeeds, so until then submitting, picking a date or picking a
     * gender leaves no model change.
     */
    private var userModel: UserModel? = null
    private var needPrivacyPolicy = true
    private var needMergeAccount = false


    /**
     * Scoped to the activity, so other fragments in the same activity get the same
     * WelcomeViewModel instance; it is created lazily on its first use in onCreateView.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
    }

    /**
     * These four inputs are checked by the continue button and passed to its animation calls; the
     * list stays empty until onCreateView fills it, so the height input is not part of it.
     */
    private var fields: List<MyWellnessEditText> = ArrayList()
    /**
     * Touching this before onCreateView assigns it throws UninitializedPropertyAccessException,
     * which is why the result callbacks below depend on the view having been created.
     */
    private lateinit var imagePicker: ImageSourceHandler

    override fun getBackgroundStyle(): BackgroundStyle {
        return BackgroundStyle.BACKGROUND_C
    }

    override fun getTitleResource(): Int {
        return 0
    }

    override fun showsGenderField(): Boolean {
        return true
    }

    override fun showsWeightField(): Boolean {
        return false
    }

    override fun getLayoutResource(): Int {
        return R.string.welcome_title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every result to the picker, which needs the camera or gallery outcome to report
        // a selected image or an error.
        imagePicker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ret = inflater.inflate(R.layout.w_sdk_login_fragment_welcome, container, false)
        // The observer is tied to the view lifecycle, so callbacks stop when the view is
        // destroyed; each one looks the button up with safe calls and skips it if the view is
        // gone.
        viewModel.fetchUser(requireContext()).observe(viewLifecycleOwner, object :
            ResourceObserver<UserModel>() {
            override fun onError(model: UserModel?, reason: String) {
                (getView()?.findViewById<RoundButton>(R.id.button_continue))?.let {
                    it.revertAnimation(fields)
                }
                // A failed fetch ends the whole hosting activity, not just this fragment.
                activity?.finish()
            }

            override fun onSuccess(model: UserModel) {
                // Assigned before populateForm because populateForm reads units, weight and height
                // from userModel rather than from its parameter.
                userModel = model
                populateForm(model)
                (getView()?.findViewById<RoundButton>(R.id.button_continue))?.let {
                    it.revertAnimation(fields)
                }
            }

            override fun onLoading() {
                getView()?.findViewById<RoundButton>(R.id.button_continue)?.startLoading()
            }
        })

        imagePicker = ImageSourceHandler(requireActivity(), object : ImagePickerListener {
            override fun onError() {
                Toast.makeText(
                    context,
                    getString(R.string.error_image_loading),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onImageSelected(imageUri: Uri) {
                // The chosen image is shown at once, before the upload finishes; only a successful
                // upload replaces pictureContent, so a failed one leaves the model's previous
                // picture content in place.
                requireView().findViewById<BezelImageView>(R.id.cell_image).load(imageUri)
                viewModel.uploadPicture(requireContext(), imageUri)
                    .observe(viewLifecycleOwner, object : ResourceObserver<String>() {
                        override fun onSuccess(data: String) {
                            userModel?.pictureContent = data
                        }
                    })
            }
        })
        imagePicker.setOptionLabels(
            R.color.image_picker_primary,
            R.color.image_picker_accent
        )
        // Marks the height hint as optional, which fits height being left out of the checked
        // fields below.
        ret.findViewById<TextInputLayout>(R.id.input_layout_height).makeHintOptional()

        fields = listOf<MyWellnessEditText>(
            ret.findViewById<MyWellnessEditText>(R.id.input_username)
            , ret.findViewById<MyWellnessEditText>(R.id.input_birthdate)
            , ret.findViewById<MyWellnessEditText>(R.id.input_gender)
            , ret.findViewById<MyWellnessEditText>(R.id.input_weight)
        )
        val button = ret.findViewById<RoundButton>(R.id.button_continue)
        button.setContinueIcon()
        button.setFieldsToCheck(fields)

        // The nickname is read from the input at click time, so edits made after the form was
        // filled are what gets saved.
        button.setOnClickListener { view ->
            submitNickname(
                view as RoundButton,
                ret.findViewById<MyWellnessEditText>(R.id.input_username).text.toString()
            )
        }
        ret.findViewById<MyWellnessEditText>(R.id.input_birthdate)
            .setOnClickListener { view ->
                focusFormContainer(requireView().findViewById<RelativeLayout>(R.id.layout_form_container))
                (view as MyWellnessEditText).showBirthDatePicker(
                    object : DatePickedCallback {
                        override fun onDatePicked(date: Date, editText: EditText) {
                            userModel?.dateOfBirth = date
                        }
                    }, Calendar.getInstance().apply {
                        userModel?.dateOfBirth?.let {
                            this.time = it
                        }
                    })
            }
        ret.findViewById<MyWellnessEditText>(R.id.input_gender)
            .setOnClickListener(View.OnClickListener { view ->
                focusFormContainer(requireView().findViewById<RelativeLayout>(R.id.layout_form_container))
                showGenderPicker()
            })

        ret.findViewById<BezelImageView>(R.id.cell_image)
            .setOnClickListener(PictureCheckClickListener(this))

        // On first creation the fetch is still pending, so userModel is usually null here;
        // populateForm runs the same setup again once the model has loaded.
        ret.findViewById<MyWellnessEditText>(R.id.input_height)?.let {
            it.setupHeightEditText(
                userModel
            )
        }
        ret.findViewById<MyWellnessEditText>(R.id.input_weight)?.let {
            it.setupWeightEditText(
                userModel
            )
        }


        return ret;
    }


    private fun populateForm(model: UserModel) {
        getView()?.findViewById<MyWellnessEditText>(R.id.input_height)?.let {
            it.setupHeightEditText(
                userModel
            )
        }
        getView()?.findViewById<MyWellnessEditText>(R.id.input_weight)?.let {
            it.setupWeightEditText(
                userModel
            )
        }

        model.pictureUrl?.let {
            getView()?.findViewById<BezelImageView>(R.id.cell_image)?.let { trgView ->
                trgView.load(it, R.drawable.ic_default_photo)
            }
        }
        getView()?.findViewById<EditText>(R.id.input_username)
            ?.setText(model.nickname)

        model.dateOfBirth?.let { date ->
            getView()?.findViewById<EditText>(R.id.input_birthdate)?.setText(
                DateFormat.getLongDateFormat(context).format(date.time))
        }
        // Gender comes only from the male flag, so a model with male false always shows F.
        getView()?.findViewById<EditText>(R.id.input_gender)?.setText(
            getView()!!.findViewById<EditText>(R.id.input_gender).context.formatGender(
                if (model.male) Gender.M
                else Gender.F
            )
        )



        // Comparing with false sends a null userModel or a null flag to the metric branch.
        if (userModel?.measurementSystemMetric == false) {
            userModel?.weight?.let {
                // Stored weight is treated as kilograms and shown in pounds; for example, 70 kg
                // shows as about 154.3 lbs.
                val weight = it.toDouble()
                getView()?.findViewById<MyWellnessEditText>(R.id.input_weight)?.let { weightView ->
                    weightView.setWeightText(
                        userModel,
                        convert(
                            UnitOfMeasure.Kg,
                            UnitOfMeasure.Lbs,
                            weight
                        )
                    )
                }
            }
            userModel?.height?.let {
                // Imperial height is shown as whole feet plus the remaining inches
                val totalFeet = convert(
                    UnitOfMeasure.Cm,
                    UnitOfMeasure.Feet,
                    it.toDouble()
                )
                // Worked example with standard factors: 180 cm is about 5.906 ft, floor gives 5
                // ft, and the 0.906 ft remainder becomes about 10.87 in.
                val feet = floor(totalFeet)

                getView()?.findViewById<MyWellnessEditText>(R.id.input_height)?.let { heightView ->
                    heightView.setHeightText(
                        userModel,
                        feet,
                        convert(
                            UnitOfMeasure.Feet,
                            UnitOfMeasure.Inches,
                            totalFeet - feet
                        )
                    )
                }
            }
        } else {
            // In metric mode the stored kilograms and centimetres are passed on unconverted.
            userModel?.weight?.let {
                val weight = it.toDouble()
                getView()?.findViewById<MyWellnessEditText>(R.id.input_weight)?.let { weightView ->
                    weightView.setWeightText(
                        userModel,
                        weight
                    )
                }
            }
            userModel?.height?.let {
                val height = it.toDouble()
                getView()?.findViewById<MyWellnessEditText>(R.id.input_height)?.let { heightView ->
                    heightView.setHeightText(
                        userModel,
                        height
                    )
                }
            }
        }
    }

    override fun onStringItemSelected(tagId: String?, tag: Bundle?, item: String?) {
        if ("dialog_gender" == tagId) {
            // An item that doesn't name a Gender constant, including a null item, makes valueOf
            // throw, so the dialog must send only constant names.
            val newGender = Gender.valueOf(item ?: "")
            // Only M sets male to true; any other constant stores false.
            userModel?.male = Gender.M == newGender

            getView()?.findViewById<EditText>(R.id.input_gender)
                ?.setText(
                    getView()!!.findViewById<EditText>(R.id.input_gender).context.formatGender(
                        newGender
                    )
                )
        }
    }

    override fun onParcelableItemSelected(tagId: String?, tag: Bundle?, item: Parcelable?) {
        if ("dialog_image" == tagId) {
            // The item is cast to ImageSources, so any other Parcelable sent with this tag throws
            // ClassCastException.
            imagePicker.openImageSource(
                item as ImageSources
            )
        }
    }

    /**
     * Dismissing a dialog without a choice leaves the model and the form unchanged.
     */
    override fun onDismissed(tagId: String?, tag: Bundle?) {}


    override fun onResume() {
        super.onResume()
        // Resets the continue icon against the current fields each time the fragment resumes, for
        // example after coming back from the image picker.
        requireView().findViewById<RoundButton>(R.id.button_continue).resetContinueIcon(
            fields
        )
    }

    private fun submitNickname(
        button: RoundButton,
        nickname: String
    ) {
        // Nothing is sent while no user has been loaded; the nickname is written into the shared
        // model before saving, so the model keeps it even if the save fails.
        userModel?.let { model ->
            model.nickname = nickname
            viewModel.saveProfile(requireContext(), model, needPrivacyPolicy,needMergeAccount)
                .observe(viewLifecycleOwner, object : ResourceObserver<HashMap<String, Boolean>>() {
                    override fun onError(
                        hashMap: HashMap<String, Boolean>?,
                        reason: String
                    ) {
                        button.revertAnimation(fields)
                    }

                    override fun onSuccess(hashMap: HashMap<String, Boolean>) {
                        button.revertAnimation(fields)
                    }

                    override fun onLoading() {
                        // The button animates while the save is loading and reverts on both
                        // success and error; the returned map is not read here.
                        button.startAnimation(fields)
                    }
                })
        }
    }

}
