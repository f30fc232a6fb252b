// Stand-in for Glide 4's BaseRequestOptions (com.bumptech.glide.request): only the members this app calls.
package com.bumptech.glide.request;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected int placeholderId;
    protected int errorId;
    protected boolean circleCrop;

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

    public T circleCrop() {
        circleCrop = true;
        return (T) this;
    }

    /**
     * Copies only nonzero ids from o, unlike Glide, which copies every option set on o, even a
     * zero id.
     */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.errorId != 0) errorId = o.errorId;
        circleCrop |= o.circleCrop;
        return (T) this;
    }
}
