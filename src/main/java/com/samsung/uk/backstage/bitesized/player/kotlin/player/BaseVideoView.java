package com.samsung.uk.backstage.bitesized.player.kotlin.player;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * A view that plays one URL at a time with an ExoPlayer made from the VideoViewManager config. The
 * player is created by start and dropped by release, so one view can be moved from page to page.
 */
public abstract class BaseVideoView extends FrameLayout {

    /**
     * No player: nothing was started yet, or the last one was released.
     */
    public static final int STATE_IDLE = 0;
    /**
     * The player is loading the media and has not shown a frame yet.
     */
    public static final int STATE_PREPARING = 1;
    /**
     * The first frame has been drawn.
     */
    public static final int STATE_PLAYING = 2;

    protected ExoPlayer mPlayer;
    private String mUrl;
    private boolean mIsLooping;
    private boolean mIsMute;

    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onRenderedFirstFrame() {
            onPlayStateChanged(STATE_PLAYING);
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                            @NonNull Player.PositionInfo newPosition, int reason) {
            BaseVideoView.this.onPositionDiscontinuity(newPosition.positionMs, reason);
        }
    };

    public BaseVideoView(Context context) {
        super(context);
    }

    /**
     * Takes effect on the next start after a release.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * A looping view repeats its video until it is paused or released.
     */
    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mPlayer != null) {
            mPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * The mute state belongs to the view, so it carries over to the players of later videos.
     */
    public void setMute(boolean mute) {
        mIsMute = mute;
        if (mPlayer != null) {
            mPlayer.setVolume(mute ? 0f : 1f);
        }
    }

    public boolean isMute() {
        return mIsMute;
    }

    /**
     * Null before start and after release.
     */
    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Creates and prepares a player for the URL set last and plays it. A player that exists
     * already just plays on. Without a URL nothing happens.
     */
    public void start() {
        if (mPlayer == null) {
            if (mUrl == null || mUrl.isEmpty()) {
                return;
            }
            VideoViewConfig config = VideoViewManager.getConfig();
            mPlayer = config.mPlayerFactory.createPlayer(getContext());
            mPlayer.setAudioAttributes(AudioAttributes.DEFAULT, config.mEnableAudioFocus);
            mPlayer.setRepeatMode(mIsLooping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            mPlayer.setVolume(mIsMute ? 0f : 1f);
            mPlayer.addListener(mPlayerListener);
            onPlayerCreated(mPlayer);
            mPlayer.setMediaItem(MediaItem.fromUri(mUrl));
            mPlayer.prepare();
            onPlayStateChanged(STATE_PREPARING);
        }
        mPlayer.play();
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void resume() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    /**
     * Stops and frees the player. The URL, looping and mute settings stay for the next start.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.removeListener(mPlayerListener);
            mPlayer.release();
            mPlayer = null;
        }
        onPlayStateChanged(STATE_IDLE);
    }

    /**
     * Called once for each new player, before its media is prepared, to connect its output.
     */
    protected abstract void onPlayerCreated(ExoPlayer player);

    /**
     * One of the STATE_ values above.
     */
    protected abstract void onPlayStateChanged(int playState);

    /**
     * A jump in the playback position: a loop back to the start
     * (Player.DISCONTINUITY_REASON_AUTO_TRANSITION) or a seek (DISCONTINUITY_REASON_SEEK).
     */
    protected abstract void onPositionDiscontinuity(long positionMs, int reason);
}
