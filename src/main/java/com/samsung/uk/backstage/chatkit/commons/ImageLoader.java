package com.samsung.uk.backstage.chatkit.commons;

import android.widget.ImageView;

/**
 * Interface to loading image in views.
 */
public interface ImageLoader {
    /**
     * Load image from url into the image view
     *
     * @param imageView image view to load image into
     * @param url       image url to be loaded
     * @param payload   optional payload as object, which can be used to do different image processing
     */
    void loadImage(ImageView imageView, String url, Object payload);
}
