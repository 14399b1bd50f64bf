/*
 * Hosts a QR reader as a child fragment in a FrameLayout and forwards every code it reads to the
 * activity-scoped ScanPresenter. The container id is kept in the saved bundle. After recreation,
 * the reader that the child manager restored is found by that id and reused, not added a second
 * time.
 */
package com.solnotor.mywellness.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.library.modules.qrscanner.QrScanFragment
import com.solnotor.mywellness.v2.features.scan.ScanPresenter

/**
 * The barcode screen of the scan: its reader hands each code it reads to the scan screen, which
 * shows it as the scanned text.
 */
class ScanBarcodeFragment : Fragment() {

    /**
     * NO_ID until the first view is built; after that it keeps the id that the restored reader is
     * attached to.
     */
    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(requireContext())
        if (containerId == View.NO_ID) {
            containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        }
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        view.id = containerId
        // After recreation, the child manager has already put the old reader back under this id.
        val existing = childFragmentManager.findFragmentById(view.id) as? QrScanFragment
        val reader = existing ?: QrScanFragment.newInstance(0, 1000L, true, false)
        val presenter = ViewModelProvider(requireActivity()).get(ScanPresenter::class.java)
        reader.setResultFilter(object : QrScanFragment.QrResultFilter {
            override fun accept(result: String?): Boolean {
                // A null read reaches the presenter as an empty string.
                presenter.setScannedText(result ?: "")
                return false
            }
        })
        if (existing == null) childFragmentManager.beginTransaction().replace(view.id, reader).commit()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    companion object {
        const val TAG = "ScanBarcodeFragment"
        private const val KEY_CONTAINER_ID = "container_id"

        @JvmStatic
        fun newInstance() = ScanBarcodeFragment()
    }
}
