package me.mvp.frame.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

/** A fragment whose lifecycle events are pushed into a subject for RxLifecycle. */
public interface FragmentLifecycleable {

    Subject<FragmentEvent> provideLifecycleSubject();
}
