/*
 * Retrofit (RxJava2 call adapter, Gson converter) on an OkHttp client carrying the app's
 * interceptor; one service instance per interface.
 */
package me.mvp.frame.integration;

import java.util.HashMap;
import java.util.Map;

import me.mvp.frame.frame.IModel;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance is built here and shared by every service it creates, so all calls go
 * through the same OkHttp client. Repositories are built by reflection with this manager as their
 * only constructor argument.
 */
public class RepositoryManager implements IRepositoryManager {

    private final Retrofit mRetrofit;
    /**
     * Holds the service created for each interface class. It is read and written only inside the
     * synchronized createRetrofitService.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(String baseUrl, Interceptor interceptor) {
        // Added as an application interceptor, so every request made through any service created
        // here passes through it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        // Look up first and create on a miss. Because the method is synchronized, two threads
        // asking for the same interface get one shared proxy.
        Object api = mServices.get(service);
        if (api == null) {
            api = mRetrofit.create(service);
            mServices.put(service, api);
        }
        // The map stores Object, so a checked cast restores the requested type.
        return service.cast(api);
    }

    @Override
    public <T extends IModel> T createRepository(Class<T> model) {
        try {
            // Only a public constructor taking exactly IRepositoryManager is found. Nothing is
            // cached, so each call builds a new model.
            return model.getConstructor(IRepositoryManager.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, an abstract class, or an exception thrown by the constructor
            // all end up here as IllegalArgumentException, with the cause kept.
            throw new IllegalArgumentException("Cannot create " + model.getName(), e);
        }
    }
}
