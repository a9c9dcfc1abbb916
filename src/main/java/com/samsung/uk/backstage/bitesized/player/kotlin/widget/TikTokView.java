package com.samsung.uk.backstage.bitesized.player.kotlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.Player;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.kotlin.controller.TikTokController;
import com.samsung.uk.backstage.bitesized.player.kotlin.player.BaseVideoView;

/**
 * The overlay of one scroller page: the thumbnail, which covers the page until the video shows its
 * first frame, and the title and details. While the page's video plays, it reports "3" each time
 * the video loops back to the start (watched to the end) and "2" when the user seeks back to the
 * start.
 */
public class TikTokView extends FrameLayout implements TikTokController.ControlComponent {

    public interface OnVideoEventListener {
        void onVideoEvent(String eventName);
    }

    private final ImageView mThumb;
    private OnVideoEventListener mEventListener;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        mThumb = findViewById(R.id.iv_thumb);
    }

    /**
     * Replaces the listener set before, so only the latest caller hears the events.
     */
    public void attach(OnVideoEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == BaseVideoView.STATE_IDLE) {
            mThumb.setVisibility(View.VISIBLE);
        } else if (playState == BaseVideoView.STATE_PLAYING) {
            mThumb.setVisibility(View.GONE);
        }
    }

    /**
     * Only jumps that land in the first second count.
     */
    @Override
    public void onPositionDiscontinuity(long positionMs, int reason) {
        if (mEventListener == null || positionMs >= 1000) {
            return;
        }
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            mEventListener.onVideoEvent("3");
        } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            mEventListener.onVideoEvent("2");
        }
    }
}
