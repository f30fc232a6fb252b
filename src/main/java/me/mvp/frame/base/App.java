package me.mvp.frame.base;

import me.mvp.frame.di.component.AppComponent;

/** Implemented by the Application, which holds the app-wide component. */
public interface App {

    AppComponent getAppComponent();
}
