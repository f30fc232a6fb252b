/*
 * Registered recursively on each activity's FragmentManager: gives each IFragment the
 * AppComponent when it attaches, registers it on the EventBus while it lives and pushes its
 * lifecycle events for RxLifecycle.
 */
package me.mvp.frame.integration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.simple.eventbus.EventBus;

import me.mvp.frame.base.IFragment;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.integration.lifecycle.FragmentLifecycleable;

/**
 * Each callback pushes one FragmentEvent. Attach, create and destroy do their setup first.
 */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * The same component that the constructing ActivityLifecycle holds.
     */
    private final AppComponent mAppComponent;

    public FragmentLifecycle(AppComponent appComponent) {
        this.mAppComponent = appComponent;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        // Attach comes before the fragment's onCreate, so the component is set before a presenter
        // can be obtained there.
        if (f instanceof IFragment) {
            ((IFragment<?>) f).setComponent(mAppComponent);
        }
        push(f, FragmentEvent.ATTACH);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // Registration runs from create to destroy, not with the view, so a fragment whose view is
        // torn down still gets events.
        if (f instanceof IFragment && ((IFragment<?>) f).useEventBus()) {
            EventBus.getDefault().register(f);
        }
        push(f, FragmentEvent.CREATE);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        push(f, FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.START);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.RESUME);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.PAUSE);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        push(f, FragmentEvent.STOP);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Streams bound to DESTROY_VIEW end here even though the fragment itself may live on, for
        // example in a back stack.
        push(f, FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        // useEventBus is asked again here, so its answer must stay fixed across the fragment's
        // life.
        if (f instanceof IFragment && ((IFragment<?>) f).useEventBus()) {
            EventBus.getDefault().unregister(f);
        }
        push(f, FragmentEvent.DESTROY);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        // DETACH is the last event pushed for a fragment.
        push(f, FragmentEvent.DETACH);
    }

    private static void push(Fragment f, FragmentEvent event) {
        // Fragments that are not FragmentLifecycleable get no events, though the IFragment setup
        // above still applies to them.
        if (f instanceof FragmentLifecycleable) {
            ((FragmentLifecycleable) f).provideLifecycleSubject().onNext(event);
        }
    }
}
