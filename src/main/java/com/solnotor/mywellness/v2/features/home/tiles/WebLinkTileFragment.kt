/*
 * Builds a configurable home-screen tile that opens a web page. newInstance stores the id, url,
 * texts, image and an auth flag in the arguments, and onCreateView reads them into a
 * PictureInfoView. No text has a fallback, so a blank header, title or content view is hidden. On
 * tap, the withAuth flag chooses between FacilityWebViewActivity and showWebUrlFromString, and
 * each path is logged under its own analytics event with the tile title.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.utils.exercisetype.showWebUrlFromString
import kotlinx.android.synthetic.main.view_picture_info.view.*

class WebLinkTileFragment : BaseHomeFragment<Void>() {

    // Set only in onCreateView from the arguments and read by both click listeners. getBoolean
    // yields false when the key is missing, so a tile built without the flag takes the plain link
    // path.
    private var withAuth: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var id: String = ""
        var url: String = ""
        var header: String = ""
        var title: String = ""
        var content: String = ""
        var image: String = ""
        // Missing keys or a null arguments bundle leave every string empty. The url is not
        // checked, so an empty url is passed on to whichever opener runs.
        arguments?.also {
            id = it.getString("id", "")
            header = it.getString("header", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            image = it.getString("image", "")
            url = it.getString("url", "")
            withAuth = it.getBoolean("withAuth")
        }
        return PictureInfoView(requireContext()).apply {
            setImage(image)
            if(header.isBlank()) this.header.hide() else this.header.text = header
            // this tile has no button label
            if("".isBlank()) this.button.hide() else this.button.text = ""
            if(title.isBlank()) this.title.hide() else this.title.text = title
            if(content.isBlank()) this.subtitle.hide() else this.subtitle.text = content
            setOnClickListener {
                // When withAuth is true, the url and title go to FacilityWebViewActivity;
                // otherwise the host activity's showWebUrlFromString handles the url. The title is
                // logged as "name" even when it is blank and hidden, giving for example {name=}.
                if (withAuth) {
                    AnalyticsHelper.getInstance().logEventWithValues("viewMemberPortalTile", mapOf("name" to title))
                    startActivity(FacilityWebViewActivity.createIntent(requireActivity(), url, title))
                } else {
                    AnalyticsHelper.getInstance().logEventWithValues("viewCustomTile", mapOf("name" to title))
                    requireActivity().showWebUrlFromString(url)
                }
            }
            // Duplicates the tile listener exactly, so keep both branches in step when changing
            // either one.
            this.button.setOnClickListener {
                if (withAuth) {
                    AnalyticsHelper.getInstance().logEventWithValues("viewMemberPortalTile", mapOf("name" to title))
                    startActivity(FacilityWebViewActivity.createIntent(requireActivity(), url, title))
                } else {
                    AnalyticsHelper.getInstance().logEventWithValues("viewCustomTile", mapOf("name" to title))
                    requireActivity().showWebUrlFromString(url)
                }
            }
            if(addPaddingTop) applyTopPadding(this)
        }
    }

    companion object {

        /**
         * withAuth defaults to false, so callers that omit it get the viewCustomTile path and an
         * external link opener rather than the in-app web view.
         */
        fun newInstance(id:String,url:String,header:String,title:String,content:String,image:String,withAuth:Boolean = false): WebLinkTileFragment {
            return WebLinkTileFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("url", url)
                    putString("header", header)
                    putString("title", title)
                    putString("content", content)
                    putString("image", image)
                    putBoolean("withAuth", withAuth)
                }
            }
        }
    }
}
