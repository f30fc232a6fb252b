// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress): only the members this app calls.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;

/** Delivers the progress callbacks on the main thread. */
public abstract class ProgressUIListener extends ProgressListener {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }

    @Override
    public void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
        onMain(() -> onUIProgressChanged(numBytes, totalBytes, percent, speed));
    }

    @Override
    public void onProgressFinish() {
        onMain(this::onUIProgressFinish);
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
