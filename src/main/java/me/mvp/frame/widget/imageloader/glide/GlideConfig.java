/*
 * Immutable load description filled in through Builder. Fields the builder never set stay null, 0
 * or false.
 */
package me.mvp.frame.widget.imageloader.glide;

import android.widget.ImageView;

/** What to load into which ImageView: the URL, the drawable shown on failure, a circle crop. */
public class GlideConfig {

    private final String url;
    private final ImageView imageView;
    /**
     * Drawable resource id shown when loading fails; 0 unless the builder set one.
     */
    private final int error;
    private final boolean circle;

    /**
     * Copies the builder's values, so later builder calls do not change a config that was already
     * built.
     */
    private GlideConfig(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.error = builder.error;
        this.circle = builder.circle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getError() {
        return error;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * Each setter returns the builder for chaining. build can be called more than once, giving
     * separate configs.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int error;
        private boolean circle;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public Builder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        /**
         * Nothing is checked here; a config without URL or ImageView is still built.
         */
        public GlideConfig build() {
            return new GlideConfig(this);
        }
    }
}
