package me.mvp.frame.integration.cache;

/** Kinds of cache and the number of entries each keeps. */
public enum CacheType {
    EXTRAS(500),
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    private final int size;

    CacheType(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
