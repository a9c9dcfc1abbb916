package com.samsung.uk.backstage.bitesized.player.kotlin.component;

import android.content.Context;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.samsung.uk.backstage.BackstageApplication;

/**
 * Makes the ExoPlayer instances of the video views. Media is read through the app-wide cache, so
 * whatever PreloadManager has already fetched is played from disk.
 */
public class ExoMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    public ExoPlayer createPlayer(Context context) {
        return new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new ProgressiveMediaSource.Factory(buildCacheDataSourceFactory(context)))
                .build();
    }

    /**
     * Reads go to BackstageApplication.globalCache first and then to the network. After a cache
     * error the rest of the read bypasses the cache instead of failing; an http URL may redirect
     * to https and back.
     */
    public static CacheDataSource.Factory buildCacheDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        return new CacheDataSource.Factory()
                .setCache(BackstageApplication.globalCache)
                .setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context, httpDataSourceFactory))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
