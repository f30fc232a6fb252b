package me.mvp.frame.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import me.mvp.frame.frame.IView;
import me.mvp.frame.integration.lifecycle.ActivityLifecycleable;
import me.mvp.frame.integration.lifecycle.FragmentLifecycleable;

public class RxLifecycleUtils {

    /** Ends the stream at the lifecycle event that matches the view's current one. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        if (view instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) view).provideLifecycleSubject());
        }
        if (view instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) view).provideLifecycleSubject());
        }
        throw new IllegalArgumentException("view is neither ActivityLifecycleable nor FragmentLifecycleable");
    }
}
