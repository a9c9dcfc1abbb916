/*
 * Glide listener for PictureDrawable loads that adjusts the target ImageView's layer type. On
 * failure it shows the branded logo drawable in the view and turns the view's layer type off. On
 * success it switches the view to a software layer before Glide sets the picture. Both callbacks
 * cast the target to ImageViewTarget, so any other kind of target fails with a ClassCastException.
 */
package com.samsung.uk.backstage.common.utils;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.samsung.uk.backstage.R;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model,
                                Target<PictureDrawable> target,
                                boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        ((ImageViewTarget<?>) target).setDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.branded_logo));
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning true tells Glide the failure is fully handled here, so Glide skips its own
        // error handling for the target.
        return true;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource,
                                   Object model,
                                   Target<PictureDrawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // A software layer makes the view draw the Picture through a software canvas.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Returning false lets Glide go on and set the PictureDrawable on the target itself.
        return false;
    }
}
