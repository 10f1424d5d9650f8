/*
 * Lazily creates a single shared GlideImageLoader and hands it out as the ImageLoader. Both steps
 * are synchronized, so concurrent first calls receive the same loader.
 */
package com.veltevio.basic_lib.util.glide;

public class ImageLoaderFactory {

    private static ImageLoaderFactory instance;
    private static GlideImageLoader loader;

    public synchronized static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoaderFactory();
        }

        return instance.getLoader();
    }

    private synchronized ImageLoader getLoader() {
        if (loader == null) {
            loader = new GlideImageLoader();
        }
        return loader;
    }


}
