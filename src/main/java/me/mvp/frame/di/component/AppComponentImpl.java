/*
 * Builds each app-wide service once and returns the same instance from every getter. Callers
 * therefore share one repository manager, image loader and extras cache.
 */
package me.mvp.frame.di.component;

import me.mvp.frame.integration.IRepositoryManager;
import me.mvp.frame.integration.RepositoryManager;
import me.mvp.frame.integration.cache.Cache;
import me.mvp.frame.integration.cache.CacheType;
import me.mvp.frame.integration.cache.MapCache;
import me.mvp.frame.widget.imageloader.ImageLoader;

import okhttp3.Interceptor;

/** AppComponent built by the Application from the base URL and the request interceptor. */
public class AppComponentImpl implements AppComponent {

    private final IRepositoryManager mRepositoryManager;
    private final ImageLoader mImageLoader = new ImageLoader();
    /**
     * Every cache built here is a MapCache sized by its CacheType, whatever the type.
     */
    private final Cache.Factory mCacheFactory = new Cache.Factory() {
        @Override
        public <K, V> Cache<K, V> build(CacheType type) {
            return new MapCache<>(type.getSize());
        }
    };
    /**
     * Field order matters: mCacheFactory is initialised above, so it is non-null here.
     */
    private final Cache<String, Object> mExtras = mCacheFactory.build(CacheType.EXTRAS);

    public AppComponentImpl(String baseUrl, Interceptor interceptor) {
        // Built in the constructor because it needs the base URL and the interceptor.
        mRepositoryManager = new RepositoryManager(baseUrl, interceptor);
    }

    @Override
    public IRepositoryManager getRepositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    @Override
    public Cache<String, Object> extras() {
        return mExtras;
    }

    @Override
    public Cache.Factory cacheFactory() {
        return mCacheFactory;
    }
}
