package com.samsung.uk.backstage.bitesized.player.kotlin.player;

import com.samsung.uk.backstage.bitesized.player.kotlin.component.ExoMediaPlayerFactory;

/**
 * Settings shared by every video view, installed through VideoViewManager.setConfig.
 */
public class VideoViewConfig {

    final ExoMediaPlayerFactory mPlayerFactory;

    /**
     * When true, the player asks for audio focus while it plays and pauses when focus is lost.
     */
    final boolean mEnableAudioFocus;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory != null ? builder.mPlayerFactory : ExoMediaPlayerFactory.create();
        mEnableAudioFocus = builder.mEnableAudioFocus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private ExoMediaPlayerFactory mPlayerFactory;
        private boolean mEnableAudioFocus = true;

        private Builder() {
        }

        public Builder setPlayerFactory(ExoMediaPlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public Builder setEnableAudioFocus(boolean enableAudioFocus) {
            mEnableAudioFocus = enableAudioFocus;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
