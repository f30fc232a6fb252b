// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress): only the members this app calls.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressListener {
    /** percent is 0..1, speed in bytes per second. */
    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public abstract void onProgressFinish();
}
