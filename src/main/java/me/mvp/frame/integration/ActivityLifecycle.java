/*
 * Registered by the Application: gives each IActivity the AppComponent before its presenter is
 * obtained, registers it on the EventBus while it lives, pushes its lifecycle events for
 * RxLifecycle and watches the fragments of those that use them.
 */
package me.mvp.frame.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.simple.eventbus.EventBus;

import me.mvp.frame.base.IActivity;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.integration.lifecycle.ActivityLifecycleable;

/**
 * Each callback does its setup before pushing the event, so subscribers see CREATE only after the
 * component is set.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * One component shared by every activity and, through mFragmentLifecycle, by every fragment.
     */
    private final AppComponent mAppComponent;
    /**
     * One callbacks object reused for every activity's FragmentManager.
     */
    private final FragmentLifecycle mFragmentLifecycle;

    public ActivityLifecycle(AppComponent appComponent) {
        this.mAppComponent = appComponent;
        this.mFragmentLifecycle = new FragmentLifecycle(appComponent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Dispatched from Activity.onCreate, so BaseActivity has its component before it calls
        // obtainPresenter.
        if (activity instanceof IActivity) {
            IActivity<?> iActivity = (IActivity<?>) activity;
            // Runs for every IActivity, before the EventBus and fragment checks below.
            iActivity.setComponent(mAppComponent);
            if (iActivity.useEventBus()) {
                // useEventBus is asked again in onActivityDestroyed, so its answer must not change
                // over the activity's life.
                EventBus.getDefault().register(activity);
            }
            // The true flag also covers fragments nested inside fragments. Activities that are not
            // FragmentActivity get no fragment callbacks.
            if (iActivity.useFragment() && activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
            }
        }
        // Runs for every activity, IActivity or not; push skips those that are not
        // ActivityLifecycleable.
        push(activity, ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        push(activity, ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        push(activity, ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        push(activity, ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        push(activity, ActivityEvent.STOP);
    }

    /**
     * No event is pushed, because ActivityEvent has none for saving state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof IActivity && ((IActivity<?>) activity).useEventBus()) {
            EventBus.getDefault().unregister(activity);
        }
        // Pushed after unregistering, and this is the last event the subject gets from here.
        push(activity, ActivityEvent.DESTROY);
    }

    private static void push(Activity activity, ActivityEvent event) {
        // Streams bound through RxLifecycle to this subject end when their chosen event arrives
        // here, for example DESTROY.
        if (activity instanceof ActivityLifecycleable) {
            ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
        }
    }
}
