package com.samsung.uk.backstage.bitesized.player.kotlin.cache;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheWriter;

import com.samsung.uk.backstage.bitesized.player.kotlin.component.ExoMediaPlayerFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the start of videos into the app-wide media cache before they are shown, one at a time
 * on a background thread, so that a page starts playing without waiting for the network. Tasks are
 * keyed by URL and carry the position of their video in the list being scrolled. Call it from the
 * main thread.
 */
public class PreloadManager {

    /**
     * Bytes fetched from the start of each video.
     */
    private static final long PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sInstance;

    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    /**
     * A URL already known only takes the new position; one already fetched is not fetched again.
     */
    public void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty()) {
            return;
        }
        PreloadTask task = mPreloadTasks.get(url);
        if (task == null) {
            task = new PreloadTask(url);
            mPreloadTasks.put(url, task);
        }
        task.mPosition = position;
        task.start();
    }

    public void removePreloadTask(String url) {
        PreloadTask task = mPreloadTasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        mPreloadTasks.clear();
    }

    /**
     * While the list scrolls the network is left to the video on screen: every running fetch
     * stops, keeping what it has cached so far.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
    }

    /**
     * Starts again the unfinished fetches of the videos that come next in the scroll direction:
     * those after position, or before it when scrolling back.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : mPreloadTasks.values()) {
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) {
                task.start();
            }
        }
    }

    /**
     * The player reads through the same cache, so the URL is played as it is and the preloaded
     * bytes come from disk. The fetch of this URL stops, since the player now loads the rest.
     */
    public String getPlayUrl(String url) {
        PreloadTask task = mPreloadTasks.get(url);
        if (task != null) {
            task.cancel();
        }
        return url;
    }

    private final class PreloadTask implements Runnable {
        private final String mUrl;
        private int mPosition;
        private volatile boolean mQueued;
        private volatile boolean mCancelled;
        private volatile boolean mDone;
        private volatile CacheWriter mCacheWriter;

        PreloadTask(String url) {
            mUrl = url;
        }

        void start() {
            mCancelled = false;
            if (mDone || mQueued) {
                return;
            }
            mQueued = true;
            mExecutor.execute(this);
        }

        void cancel() {
            mCancelled = true;
            CacheWriter cacheWriter = mCacheWriter;
            if (cacheWriter != null) {
                cacheWriter.cancel();
            }
        }

        @Override
        public void run() {
            try {
                if (mCancelled) {
                    return;
                }
                DataSpec dataSpec = new DataSpec.Builder()
                        .setUri(Uri.parse(mUrl))
                        .setLength(PRELOAD_LENGTH)
                        .build();
                mCacheWriter = new CacheWriter(
                        ExoMediaPlayerFactory.buildCacheDataSourceFactory(mContext).createDataSource(),
                        dataSpec, null, null);
                // A cancel that came before the writer existed is applied here.
                if (mCancelled) {
                    return;
                }
                mCacheWriter.cache();
                mDone = true;
            } catch (IOException | RuntimeException e) {
                // Cancelled, or the network or cache failed: the task may be started again.
            } finally {
                mCacheWriter = null;
                mQueued = false;
            }
        }
    }
}
