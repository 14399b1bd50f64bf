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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(requireContext())
        view.id = View.generateViewId()
        val reader = QrScanFragment.newInstance(0, 1000L, true, false)
        val presenter = ViewModelProvider(requireActivity()).get(ScanPresenter::class.java)
        reader.setResultFilter(object : QrScanFragment.QrResultFilter {
            override fun accept(result: String?): Boolean {
                presenter.setScannedText(result ?: "")
                return false
            }
        })
        childFragmentManager.beginTransaction().replace(view.id, reader).commit()
        return view
    }

    companion object {
        const val TAG = "ScanBarcodeFragment"

        @JvmStatic
        fun newInstance() = ScanBarcodeFragment()
    }
}
