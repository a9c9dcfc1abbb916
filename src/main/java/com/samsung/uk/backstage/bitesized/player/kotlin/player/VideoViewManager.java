package com.samsung.uk.backstage.bitesized.player.kotlin.player;

/**
 * Holds the one VideoViewConfig that every video view reads when it creates its player.
 */
public final class VideoViewManager {

    private static VideoViewConfig sConfig;

    private VideoViewManager() {
    }

    /**
     * Applies to players created from now on; a player already playing keeps its settings.
     */
    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    /**
     * Falls back to the default settings when no config has been set.
     */
    public static VideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = VideoViewConfig.newBuilder().build();
        }
        return sConfig;
    }
}
