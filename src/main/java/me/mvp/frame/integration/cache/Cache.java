package me.mvp.frame.integration.cache;

/** Key-value cache; values may be null. */
public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    V remove(K key);

    interface Factory {
        <K, V> Cache<K, V> build(CacheType type);
    }
}
