/*
 * Shows a swipeable carousel of promotional images with a page indicator, a club info block and an
 * info button. Image URLs come in through the fragment arguments set by newInstance, and
 * PictureAdapter turns each one into a page loaded with Picasso. Clicks on a picture or on the
 * info button are passed to the facility area interface from the base fragment. The selected
 * facility's public profile is fetched through FacilityRepository and observed with
 * PromotionalInfoObserver, which fills the info text once data arrives.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView
import com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator.UnderlinePageIndicator
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.widget.HeightWrappingViewPager
import com.solnotor.sdk.theme.widget.SolnotorButton

class PromotionalPicturesFragment : BaseHomeFragment<Void>() {

    /**
     * Forwards the clicked page's image URL, received here as tile, to the facility area interface
     * with the fragment's context.
     */
    private val listener = object : PictureAdapter.OnPictureClickListener {

        override fun onPictureClick(tile: String) {
            getFacilityAreaInterface()?.onPromotionalPicturesClicked(requireContext(), tile)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_promotional_pictures, container, false)

        // Reads back the array stored by newInstance under EXTRA_IMAGES.
        val images = arguments?.getStringArray(EXTRA_IMAGES)
        // takeIf yields null for an empty array, so the run branch builds a one-page adapter from
        // the bundled carousel drawable's URI instead.
        images.takeIf { it?.isNotEmpty()!! }?.toList()?.let { imageList ->
            view.findViewById<HeightWrappingViewPager>(ViewIds.pager).adapter =
                PictureAdapter(requireContext(), imageList)
                    .setOnPictureClickListener(listener)
        } ?: run {
            // No images configured: show the default carousel picture
            view.findViewById<HeightWrappingViewPager>(ViewIds.pager).adapter =
                PictureAdapter(
                    requireContext(), listOf(
                        GraphicUtils.resourceToUri(
                            resources,
                            R.drawable.facility_area_carousel_1
                        ).toString()
                    )
                )
                    .setOnPictureClickListener(listener)
        }
        // The indicator is bound after the adapter is set, so it sees the final page count.
        view.findViewById<UnderlinePageIndicator>(ViewIds.pager_indicator)
            .setViewPager(view.findViewById(ViewIds.pager))
        // The indicator stays visible only when more than one image was supplied; the single
        // default picture never shows it.
        ViewUtils.setVisible(view.findViewById(ViewIds.pager_indicator), images!!.size > 1)

        // The info block's visibility depends only on a boolean resource, not on the loaded
        // profile.
        view.findViewById<LinearLayout>(ViewIds.info).visibility =
            if (resources.getBoolean(R.bool.facility_show_clubinfo)) View.VISIBLE else View.GONE

        view.findViewById<SolnotorButton>(ViewIds.info_button).setOnClickListener {
            getFacilityAreaInterface()?.onPromotionalPicturesInfoClicked(requireContext())
        }

        // The fragment is the lifecycle owner, so profile updates reach PromotionalInfoObserver
        // only while the fragment is active.
        FacilityRepository(
            FacilityApi(requireContext(), ModuleInfo),
            FacilityStorage(requireContext())
        ).getSelectedFacilityPublicProfile()
            .observe(this, PromotionalInfoObserver(view))

        return view
    }

    /**
     * Pager adapter whose pages are inflated views keyed by the view itself.
     */
    class PictureAdapter(context: Context, private val items: List<String>)
        : PagerAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private var listener: OnPictureClickListener? = null

        /**
         * The count falls back to 0 when GraphicUtils.isNotEmpty rejects the list.
         */
        override fun getCount(): Int = if (GraphicUtils.isNotEmpty(items)) items.size else 0

        /**
         * instantiateItem returns the page view as its key, so identity comparison finds the
         * matching page.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageUrl = items[position]

            val imageLayout = inflater.inflate(R.layout.item_promotional_pictures, container, false)
            // Each page captures its own URL, and the listener is read at click time, so one set
            // after the page is created still applies.
            imageLayout.setOnClickListener { listener?.onPictureClick(imageUrl) }

            // An empty URL loads the placeholder drawable instead of a remote image.
            if (imageUrl.isNotEmpty()) {
                Picasso.with(imageLayout.context).load(imageUrl).into(imageLayout.findViewById<AspectRatioImageView>(ViewIds.image))
            } else {
                Picasso.with(imageLayout.context).load(R.drawable.video_placeholder).into(imageLayout.findViewById<AspectRatioImageView>(ViewIds.image))
            }

            // The adapter adds the page to the container itself; destroyItem removes this same
            // view later.
            container.addView(imageLayout)
            return imageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Returns the adapter so it can be chained straight into the pager assignment.
         */
        fun setOnPictureClickListener(listener: OnPictureClickListener): PictureAdapter {
            this.listener = listener
            return this
        }

        interface OnPictureClickListener {
            fun onPictureClick(url: String)
        }
    }

    companion object {

        private const val EXTRA_IMAGES = "images"

        /**
         * The list is stored as a string array under EXTRA_IMAGES, the key onCreateView reads.
         */
        fun newInstance(images: List<String>): PromotionalPicturesFragment {
            return PromotionalPicturesFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(EXTRA_IMAGES, images.toTypedArray())
                }
            }
        }
    }
}
