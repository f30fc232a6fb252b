package me.mvp.frame.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/** An activity whose lifecycle events are pushed into a subject for RxLifecycle. */
public interface ActivityLifecycleable {

    Subject<ActivityEvent> provideLifecycleSubject();
}
