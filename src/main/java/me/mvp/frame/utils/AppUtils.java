package me.mvp.frame.utils;

import android.content.Context;

import me.mvp.frame.base.App;
import me.mvp.frame.di.component.AppComponent;

/** Reaches the AppComponent held by the Application from any context. */
public class AppUtils {

    public static final class Companion {

        private Companion() {
        }

        public static AppComponent obtainAppComponentFromContext(Context context) {
            return ((App) context.getApplicationContext()).getAppComponent();
        }
    }
}
