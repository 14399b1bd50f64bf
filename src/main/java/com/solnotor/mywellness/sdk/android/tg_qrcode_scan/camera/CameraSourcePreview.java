/*
 * A ViewGroup that hosts one SurfaceView for a camera preview and scales it to cover the view
 * while keeping a fixed 4:3 ratio. It starts the camera source only when a start has been
 * requested and the surface exists. The surface callback sets surfaceAvailable, and both each
 * layout pass and each surface creation retry the start. Security and I/O failures from starting
 * are logged rather than thrown.
 */
package com.solnotor.mywellness.sdk.android.tg_qrcode_scan.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {
    private CameraNotAvailableListener cameraNotAvailableListener;

    private Context            context;
    private CameraSource       cameraSource;
    private SurfaceView        surfaceView;
    /**
     * Both flags must be true before startCameraIfReady calls start.
     */
    private boolean            startRequested;
    private boolean            surfaceAvailable;


    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        // The callback flips surfaceAvailable as the surface is created and destroyed.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Any orientation other than landscape or portrait, such as undefined, is treated as
     * landscape.
     */
    private boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        Log.d("CameraSourcePreview", "isPortraitMode returning false by default");
        return false;
    }

    /**
     * When both flags are true, cameraSource must be non-null, because start is called on it
     * without a check.
     */
    private void startCameraIfReady() throws IOException, SecurityException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float previewWidth;
        float previewHeight;

        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
        }

        // The preview is treated as a fixed 320x240 frame, turned to 240x320 in portrait.
        boolean isPortraitMode = isPortraitMode();
        if (isPortraitMode) {
            // Swap width and height sizes when in portrait
            previewWidth = 240;
            previewHeight = 320;
        } else {
            previewWidth = 320;
            previewHeight = 240;
        }

        int viewWidth = right - left;
        int viewHeight = bottom - top;

        float widthScaleFactor = viewWidth / previewWidth;
        float heightScaleFactor = viewHeight / previewHeight;

        int childWidth;
        int childHeight;

        // Compute the new size for the camera source view
        if (widthScaleFactor > heightScaleFactor) {
            childWidth = viewWidth;
            childHeight = (int) (previewHeight * widthScaleFactor);
        } else {
            childHeight = viewHeight;
            childWidth = (int) (previewWidth * heightScaleFactor);
        }

        // Adjust the position of the new view to be centered on the screen
        int childXOffset = -((childWidth - viewWidth) / 2);
        int childYOffset = -((childHeight - viewHeight) / 2);

        // Layout the child views
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(childXOffset, childYOffset, childXOffset + childWidth, childYOffset + childHeight);
        }

        // Layout retries the start in case the surface already exists when a start is requested.
        // Errors are logged so that layout still completes.
        try {
            startCameraIfReady();
        } catch (SecurityException se) {
            Log.e("CameraSourcePreview", "Do not have permission to start the camera", se);
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    public void setOnCameraNotAvailableListener(CameraNotAvailableListener cameraNotAvailableListener) {
        this.cameraNotAvailableListener = cameraNotAvailableListener;
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The flag is set before trying, so that the readiness check can pass on this call.
            surfaceAvailable = true;
            try {
                startCameraIfReady();
            } catch (SecurityException se) {
                Log.e("CameraSourcePreview", "Do not have permission to start the camera", se);
            } catch (IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            } catch (RuntimeExecutionException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the flag stops later layout passes from starting the camera on a destroyed
            // surface.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    public interface CameraNotAvailableListener {
    }
}
