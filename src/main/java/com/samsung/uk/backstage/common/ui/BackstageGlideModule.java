package com.samsung.uk.backstage.common.ui;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: it makes Glide hand out GlideRequests, through GlideApp. Glide's
 * defaults are kept, and no manifest modules are read.
 */
@GlideModule
public final class BackstageGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
