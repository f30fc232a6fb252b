// Stand-in for the QR scanner's camera (a device): a run or test points it at a picture, which the open preview receives as a frame.
package stubdevice;

import android.graphics.Bitmap;

public final class ScanCamera {

    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    private static FrameCallback sPreview;

    private ScanCamera() {
    }

    public static void open(FrameCallback preview) {
        sPreview = preview;
    }

    public static void close(FrameCallback preview) {
        if (sPreview == preview) sPreview = null;
    }

    /** Returns false when no preview is open, so nothing saw the picture. */
    public static boolean show(Bitmap picture) {
        FrameCallback preview = sPreview;
        if (preview == null) return false;
        preview.onFrame(picture);
        return true;
    }
}
