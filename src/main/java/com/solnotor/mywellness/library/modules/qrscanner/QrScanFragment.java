/*
 * Hosts a camera QR reader inside a Fragment and passes each decoded string to an optional
 * QrResultFilter. The options given to newInstance travel as Bundle arguments and are copied into
 * fields in onCreateView, which returns only an empty FrameLayout. The reader view is built and
 * started in onResume once the camera permission is held, and it is torn down in onStop. The
 * filter comes from setResultFilter or from a host that implements QrResultFilter. onQRCodeRead
 * pauses decoding while the filter runs, then resumes it unless the filter accepts the text.
 */
package com.solnotor.mywellness.library.modules.qrscanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class QrScanFragment extends Fragment implements QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Returning true stops decoding on the current reader; decoding comes back only when
     * startScanner builds a new reader, as on the next onResume.
     */
    public static interface QrResultFilter {
        boolean accept(String result);
    }

    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    private QRCodeReaderView reader;
    private QrResultFilter resultFilter;
    private boolean flashEnabled;
    private FrameLayout container;
    private int cameraFacing;
    private long autofocusInterval;
    private boolean autofocusOnTouch;
    /**
     * Keeps onResume from asking for permission twice within one visible period of the screen.
     */
    private boolean permissionRequested;

    /**
     * camera 0 selects the back camera and any other value selects the front one; onCreateView
     * reads the values back under these same keys.
     */
    public static QrScanFragment newInstance(int camera, long autofocus_interval, boolean autofocus_ontouch, boolean flash_enable) {
        Bundle args = new Bundle();
        args.putInt("camera", camera);
        args.putLong("autofocus_interval", autofocus_interval);
        args.putBoolean("autofocus_ontouch", autofocus_ontouch);
        args.putBoolean("flash_enable", flash_enable);

        QrScanFragment fragment = new QrScanFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    /**
     * The choice is stored even when no reader exists, so startScanner can apply it later; with a
     * live reader the torch changes at once.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;

        if (reader != null)
            reader.setTorchEnabled(flashEnabled);
    }

    public void setResultFilter(QrResultFilter resultFilter) {
        this.resultFilter = resultFilter;
    }

    /**
     * Both onAttach overloads run the same check, so whichever one the framework calls, a host
     * implementing QrResultFilter replaces any filter set earlier.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof QrResultFilter)
            setResultFilter((QrResultFilter) context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof QrResultFilter)
            setResultFilter((QrResultFilter) activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container stays empty here; startScanner adds the reader to it on resume.
        this.container = new FrameLayout(getActivity());

        Bundle bundle = getArguments();
        // Without arguments the fields keep Java defaults: back camera, no flash, no tap focus and
        // an autofocus interval of 0. When arguments exist but lack that key, the interval falls
        // back to 2000.
        if (bundle != null) {
            flashEnabled = bundle.getBoolean("flash_enable");
            cameraFacing = bundle.getInt("camera");
            autofocusInterval = bundle.getLong("autofocus_interval",2000);
            autofocusOnTouch=bundle.getBoolean("autofocus_ontouch");
        }

        return this.container;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The permission can change while the screen is away, so it is checked again on every
        // resume.
        if (hasCameraPermission())
            startScanner();
        else if (!permissionRequested)
            requestCameraPermission();
    }

    private void startScanner() {
        // Removes any previous reader first, so repeated resumes do not leave two camera views in
        // the container.
        stopScanner();

        reader = new QRCodeReaderView(getActivity());
        this.container.addView(reader, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        reader.setOnQRCodeReadListener(this);

        // For example, newInstance(1, ...) stores cameraFacing 1, so the front camera is used.
        if (cameraFacing == 0) {
            reader.setBackCamera();
        } else {
            reader.setFrontCamera();
        }

        reader.setAutofocusInterval(autofocusInterval);
        reader.startCamera();
        reader.setQRDecodingEnabled(true);
        // Applies the stored flash choice on each start, including a choice made through
        // setFlashEnabled while no reader existed.
        reader.setTorchEnabled(flashEnabled);
        if (autofocusOnTouch) {
            reader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                reader.forceAutoFocus();
            }
        });
        }else {
            reader.setOnClickListener(null);
        }
    }

    public final boolean hasCameraPermission() {
        try {
            // Any exception during the check is printed and counted as not granted.
            return ContextCompat.checkSelfPermission(getActivity(), cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void requestCameraPermission() {
        permissionRequested = true;
        // The dialog pauses the fragment, and closing it resumes the fragment again; onResume then
        // starts the scanner if the permission was granted.
        requestPermissions(cameraPermissions, 235);
    }

    @Override
    public void onStop() {
        super.onStop();

        stopScanner();
        // The permission prompt does not stop the screen, so only a later visit asks again.
        permissionRequested = false;
    }

    /**
     * The reader field keeps pointing at the stopped view until the next startScanner replaces it.
     */
    private void stopScanner() {
        if (reader != null) {
            reader.stopCamera();
            container.removeView(reader);
        }
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Switching decoding off first stops further results from arriving while the filter
        // decides.
        reader.setQRDecodingEnabled(false);

        // Keep decoding unless the filter accepted the scanned text
        boolean continueScan = true;
        // With no filter, every result is ignored and scanning goes on.
        if (resultFilter != null)
            continueScan = !resultFilter.accept(text);

        reader.setQRDecodingEnabled(continueScan);
    }
}
