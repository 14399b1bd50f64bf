/*
 * Shows one share card for a tracked activity, filled from its fragment arguments: an image, the
 * title, moves, calories, an optional duration and the facility logo. On the gallery page the
 * content stays hidden until the user picks a photo or takes one with the camera through a bottom
 * sheet and ImagePickerHelper. The activity-result and permission callbacks are forwarded to that
 * helper. canShare tells the caller whether the card is ready to share.
 */
package com.solnotor.mywellness.v2.features.user.activity.imagepicker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.utils.isSuperCustomApp
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.formatDigits
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import jp.wasabeef.picasso.transformations.BlurTransformation

class ShareFragment : ToolbarFragment() {

    /**
     * Assigned only in the gallery branch of onViewCreated.
     */
    private lateinit var picker: ImagePickerHelper

    /**
     * True once the card shows content: right after setup on non-gallery pages, and on the gallery
     * page only after an image is picked.
     */
    var canShare = false

    companion object {
        fun newInstance(
            args: Bundle,
            pInspirationalText: String? = null,
            pIsGalleryPage: Boolean = false
        ): ShareFragment {
            val fragment = ShareFragment()
            // The argument Bundle is shallow-copied, so the flags put here do not leak into the
            // Bundle shared by the other pages.
            val bundle = args.clone() as Bundle
            bundle.putBoolean("EXTRA_ACTIVITY_CUSTOM", pIsGalleryPage)
            // Inspirational text clears the image URL, so onViewCreated falls back to the workout
            // texture, and the text replaces the title.
            if (pInspirationalText != null && pInspirationalText.isNotEmpty()) {
                bundle.putString("EXTRA_ACTIVITY_IMAGE", null)
                bundle.putString("EXTRA_ACTIVITY_TITLE", pInspirationalText)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share_page, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        picker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityData = arguments

        if (activityData != null) {
            val isGalleryPage = activityData.getBoolean("EXTRA_ACTIVITY_CUSTOM", false)
            val activityUrl = activityData.getString("EXTRA_ACTIVITY_IMAGE")
            // A null or empty URL selects the workout texture instead of loading an image.
            if (!activityUrl.isNullOrEmpty()) {

                if (isGalleryPage) {
                    Picasso.with(requireContext()).load(activityUrl)
                        .apply {
                            // On the gallery page the activity image is only a blurred background,
                            // with a blur radius of 15, until a photo is picked.
                            transform(BlurTransformation(requireContext(), 15))
                            into(requireView().findViewById<ImageView>(ViewIds.imageActivity))
                        }
                } else {
                    requireView().findViewById<ImageView>(ViewIds.imageActivity).loadUrl(activityUrl)
                }
            } else {
                //workout
                requireView().findViewById<ImageView>(ViewIds.imageActivity)
                    .setImageResource(R.drawable.workout_texture)
            }
            requireView().findViewById<MyWellnessTextView>(ViewIds.textTitle).text =
                activityData.getString("EXTRA_ACTIVITY_TITLE")
            requireView().findViewById<MyWellnessTextView>(ViewIds.textValueMoves).text =
                activityData.getInt("EXTRA_ACTIVITY_MOVES").toString()
            requireView().findViewById<MyWellnessTextView>(ViewIds.textValueCal).text =
                activityData.getInt("EXTRA_ACTIVITY_CALORIES").toString()

            // Zero means no duration, and both the duration block and its separator are hidden.
            val durationValue = activityData.getDouble("EXTRA_ACTIVITY_DURATION")

            if (durationValue != 0.0) {
                // The value is split by 60 into a leading and a trailing part joined by a colon.
                // For example, 125 gives 125/60, about 2.08, and 125 rem 60, which is 5, and each
                // part is passed through formatDigits.
                requireView().findViewById<MyWellnessTextView>(ViewIds.textValueDuration).text = durationValue.div(60).formatDigits(2, 2, 0, 0) + ":" + durationValue.rem(60).formatDigits(2, 2, 0, 0)
            } else {
                ViewUtils.hide(requireView().findViewById<View>(ViewIds.separator2))
                ViewUtils.hide(requireView().findViewById<LinearLayout>(ViewIds.layoutDuration))
            }

            // The logo depends on the isSuperCustomApp flag.
            requireView().findViewById<ImageView>(ViewIds.imageLogo).setImageResource(if (isSuperCustomApp) R.drawable.facility_share_logo else R.drawable.facility_welcome_logo)

            if (!isGalleryPage) {
                requireView().findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.VISIBLE
                requireView().findViewById<RoundButton>(ViewIds.buttonGallery).visibility = View.GONE
                canShare = true
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.GONE
                requireView().findViewById<RoundButton>(ViewIds.buttonGallery).visibility = View.VISIBLE
                canShare = false
                // The sheet offers camera and gallery, and both hand their result back through
                // picker to PickerCallback.
                val sheetDialog = BottomSheetDialog(requireContext())
                sheetDialog.apply {
                        setContentView(R.layout.layout_picker_gallery_camera)
                        // The !! assumes layout_picker_gallery_camera contains both ids; otherwise
                        // this throws while the view is being set up.
                        findViewById<LinearLayout>(ViewIds.layoutCamera)!!.setOnClickListener { picker.openCamera() }
                        findViewById<LinearLayout>(ViewIds.layoutGallery)!!.setOnClickListener { picker.openGallery() }
                        setCancelable(true)
                    }

                picker = ImagePickerHelper(this, PickerCallback(sheetDialog, this, view))

                val onClickListener = SheetOpenListener(sheetDialog)
                requireView().findViewById<RoundButton>(ViewIds.buttonGallery).setOnClickListener(onClickListener)
                // Both the gallery button and a tap anywhere on the page open the same sheet.
                view.setOnClickListener(onClickListener)
            }
        }
    }

    /**
     * Receives the picker's result for the gallery page and switches it from the empty state to
     * showing the picked photo.
     */
    class PickerCallback(private val dialog: BottomSheetDialog,
                         private val fragment: ShareFragment,
                         private val view: View) : ImagePickerHelper.ImagePickerListener {
        override fun onImagePicked(imageUri: Uri, orientation: Int) {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.layoutContent).visibility = View.VISIBLE
            fragment.requireView().findViewById<RoundButton>(ViewIds.buttonGallery).visibility = View.GONE
            Picasso.with(fragment.context).load(imageUri)
                .apply {
                    // The photo is rotated by the orientation the picker reports, so it is shown
                    // upright.
                    rotate(orientation.toFloat())
                    into(fragment.requireView().findViewById<ImageView>(ViewIds.imageActivity))
                }
            // Dismissing the sheet and setting canShare happen only after a successful pick.
            dialog.dismiss()
            fragment.canShare = true
        }

        /**
         * A cancelled pick shows a generic error toast and leaves the sheet, the layout and
         * canShare unchanged.
         */
        override fun onImagePickCancelled() {
            Toast.makeText(fragment.context, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    class SheetOpenListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
        override fun onClick(v: View?) = dialog.show()
    }
}
