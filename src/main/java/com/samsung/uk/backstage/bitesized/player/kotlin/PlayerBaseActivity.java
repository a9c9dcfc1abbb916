package com.samsung.uk.backstage.bitesized.player.kotlin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.bitesized.player.kotlin.player.BaseVideoView;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedViewModel;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;

/**
 * Base of the player screens: sets the layout, builds the BitesizedViewModel and ties the video
 * view held in mVideoView to the activity's life, pausing, resuming and releasing it with the
 * screen.
 */
public abstract class PlayerBaseActivity<T extends BaseVideoView> extends BaseActivity {

    protected T mVideoView;
    protected BitesizedViewModel mBitesizeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The factory and session are injected by super.onCreate.
        mBitesizeViewModel = new ViewModelProvider(this, viewModelFactory).get(BitesizedViewModel.class);
        mBitesizeViewModel.setSession(session);
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract int getTitleResId();

    /**
     * Runs once, after the layout is set; subclasses find their views here.
     */
    protected void initView() {
        setTitle(getTitleResId());
    }

    /**
     * Lets the layout run under a see-through status bar.
     */
    protected void setStatusBarTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    protected void onConnectivityLost() {
    }

    @Override
    protected void onConnectivityRestored() {
    }
}
