/*
 * App-wide services: Retrofit repositories, the image loader, a global extras cache and the cache
 * factory for activities and fragments.
 */
package me.mvp.frame.di.component;

import me.mvp.frame.integration.IRepositoryManager;
import me.mvp.frame.integration.cache.Cache;
import me.mvp.frame.widget.imageloader.ImageLoader;

public interface AppComponent {

    IRepositoryManager getRepositoryManager();

    ImageLoader getImageLoader();

    Cache<String, Object> extras();

    Cache.Factory cacheFactory();
}
