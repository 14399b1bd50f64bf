// Stand-in for the QR code reader view library (not served): a plain view with no camera or decoder behind it, so it never reports a code.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private boolean decodingEnabled = true;
    private boolean frontCamera;
    private boolean torchEnabled;
    private boolean cameraStarted;
    private long autofocusInterval;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        this.decodingEnabled = enabled;
    }

    public void setTorchEnabled(boolean enabled) {
        this.torchEnabled = enabled;
    }

    public void setFrontCamera() {
        this.frontCamera = true;
    }

    public void setBackCamera() {
        this.frontCamera = false;
    }

    public void setAutofocusInterval(long autofocusIntervalInMs) {
        this.autofocusInterval = autofocusIntervalInMs;
    }

    /**
     * Empty in this stub, unlike the library, which asks the camera to autofocus.
     */
    public void forceAutoFocus() {
    }

    /**
     * Only sets a flag in this stub, so the listener is never called; the library starts the
     * camera preview.
     */
    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }
}
