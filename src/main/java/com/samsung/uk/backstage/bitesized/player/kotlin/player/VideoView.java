package com.samsung.uk.backstage.bitesized.player.kotlin.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.ExoPlayer;

import com.samsung.uk.backstage.bitesized.player.kotlin.controller.TikTokController;
import com.samsung.uk.backstage.bitesized.player.kotlin.render.TikTokRenderViewFactory;

/**
 * The video view of the scroller: the picture is drawn in a render view made by the render view
 * factory, and play states and position jumps go to the video controller.
 */
public class VideoView extends BaseVideoView {

    private TikTokRenderViewFactory mRenderViewFactory = TikTokRenderViewFactory.create();
    private View mRenderView;
    private TikTokController mVideoController;

    public VideoView(Context context) {
        super(context);
    }

    public void setRenderViewFactory(TikTokRenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    /**
     * The controller is laid over the picture, replacing any controller set before.
     */
    public void setVideoController(TikTokController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onPlayerCreated(ExoPlayer player) {
        mRenderView = mRenderViewFactory.createRenderView(getContext(), player);
        // Index 0 keeps the picture under the controller.
        addView(mRenderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The render view goes with the player, so no frame of this video shows on the next page. The
     * controller is told IDLE first and then drops the components of this video.
     */
    @Override
    public void release() {
        super.release();
        if (mRenderView != null) {
            removeView(mRenderView);
            mRenderView = null;
        }
        if (mVideoController != null) {
            mVideoController.removeAllPrivateComponents();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }

    @Override
    protected void onPositionDiscontinuity(long positionMs, int reason) {
        if (mVideoController != null) {
            mVideoController.onPositionDiscontinuity(positionMs, reason);
        }
    }
}
