/*
 * Bounded cache that evicts the least recently used entry once it grows past maxSize. All three
 * operations lock the cache.
 */
package me.mvp.frame.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** Least-recently-used cache on a LinkedHashMap, so null values are kept like any other. */
public class MapCache<K, V> implements Cache<K, V> {

    private final Map<K, V> mMap;

    public MapCache(final int maxSize) {
        // With access order on, a get moves its entry to the end. With maxSize 2: put a, put b,
        // get a, put c evicts b.
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return mMap.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return mMap.remove(key);
    }
}
