// Stand-in for the BGAQRCode scanner view (cn.bingoogolapple:bga-qrcode-zbar), which no registry
// here serves. There is no camera: this plain View only keeps the camera and spotting state, and
// scan(code) hands a code on to the delegate as if it had been scanned while the camera and
// spotting are on.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {
    private Delegate delegate;
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    /** There is no scan box to draw and no flash to switch. */
    public void showScanRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Hands the code to the delegate as a successful scan. Returns false, doing nothing, while the
     * camera or spotting is off or no delegate is set.
     */
    public boolean scan(String code) {
        if (!cameraOn || !spotting || delegate == null) {
            return false;
        }
        delegate.onScanQRCodeSuccess(code);
        return true;
    }

    /**
     * Only onScanQRCodeSuccess is ever called here, whereas the library also reports camera open
     * errors and ambient brightness changes.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
