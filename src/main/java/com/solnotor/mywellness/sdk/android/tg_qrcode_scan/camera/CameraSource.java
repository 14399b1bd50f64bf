/*
 * The camera source that the preview starts on its surface. As written, getPreviewSize and start
 * each throw a NullPointerException instead of returning.
 */
package com.solnotor.mywellness.sdk.android.tg_qrcode_scan.camera;

import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSource {
    public CameraSource() {
    }

    public Size getPreviewSize() {
        throw null;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        throw null;
    }
}
