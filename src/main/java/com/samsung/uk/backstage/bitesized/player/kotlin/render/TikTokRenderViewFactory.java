package com.samsung.uk.backstage.bitesized.player.kotlin.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Makes the views the scroller's videos are drawn in. A portrait video fills the whole page and is
 * cropped at the edges; a landscape video keeps its whole frame, fitted to the page width.
 */
public class TikTokRenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    /**
     * The returned view shows the player's video and follows its size.
     */
    public View createRenderView(Context context, ExoPlayer player) {
        TikTokRenderView renderView = new TikTokRenderView(context);
        player.setVideoTextureView(renderView);
        player.addListener(renderView);
        return renderView;
    }

    @SuppressLint("ViewConstructor")
    private static final class TikTokRenderView extends TextureView implements Player.Listener {
        private int mVideoWidth;
        private int mVideoHeight;

        TikTokRenderView(Context context) {
            super(context);
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            mVideoWidth = (int) (videoSize.width * videoSize.pixelWidthHeightRatio);
            mVideoHeight = videoSize.height;
            requestLayout();
        }

        /**
         * The view may come out larger than the page; the page is centred on it and clips the
         * rest.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
                float videoRatio = (float) mVideoWidth / mVideoHeight;
                if (mVideoHeight > mVideoWidth) {
                    if (videoRatio > (float) width / height) {
                        width = (int) (height * videoRatio);
                    } else {
                        height = (int) (width / videoRatio);
                    }
                } else {
                    height = (int) (width / videoRatio);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
