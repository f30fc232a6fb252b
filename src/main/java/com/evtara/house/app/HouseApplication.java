/*
 * The app's Application: builds the AppComponent (Retrofit on the base URL, with the member's
 * token in each request), initialises MMKV and registers the activity and fragment lifecycle glue.
 */
package com.evtara.house.app;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.evtara.house.BuildConfig;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;
import me.mvp.frame.base.App;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.di.component.AppComponentImpl;
import me.mvp.frame.integration.ActivityLifecycle;
import okhttp3.Request;

public class HouseApplication extends Application implements App {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        // Errors that arrive after a stream was disposed have no subscriber left; they are logged
        // instead of crashing the app.
        RxJavaPlugins.setErrorHandler(e -> Log.w("HouseApplication", "Undeliverable Rx error", e));
        String baseUrl = System.getProperty("house.base_url", BuildConfig.BASE_URL);
        mAppComponent = new AppComponentImpl(baseUrl, chain -> {
            // The token of this session, else the one saved at login; no header when there is none.
            String token = Constants.TEMP_TOKEN;
            if (TextUtils.isEmpty(token)) {
                token = SPUtils.getInstance().getValue("app_token", "");
            }
            Request request = chain.request();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mAppComponent));
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
