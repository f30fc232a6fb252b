package me.mvp.frame.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import me.mvp.frame.frame.IView;
import me.mvp.frame.integration.lifecycle.FragmentLifecycleable;

public class RxLifecycleUtils {

    /** Ends the stream at the fragment event that closes the view's current one (every IView is a BaseFragment). */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) view).provideLifecycleSubject());
    }
}
