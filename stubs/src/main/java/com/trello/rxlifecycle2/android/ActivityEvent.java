// Stand-in for RxLifecycle-android (com.trello.rxlifecycle2.android.ActivityEvent): the activity lifecycle events.
package com.trello.rxlifecycle2.android;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
