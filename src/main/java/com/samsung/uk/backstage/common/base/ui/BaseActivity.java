/*
 * Shared base for the app's Dagger-injected activities. It records itself in the application's
 * static current-activity slot on create and resume, registers a network-change receiver in
 * onCreate and unregisters it in onDestroy. It offers two independent blocking loading dialogs,
 * each built lazily on first show and reused afterwards. The webview header loading and loaded
 * events drive the main spinner. Errors in receiver and dialog handling are caught and ignored,
 * and subclasses must implement the connectivity-lost and restored hooks.
 */
package com.samsung.uk.backstage.common.base.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.receiver.NetworkChangeReceiver;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

public abstract class BaseActivity extends DaggerAppCompatActivity implements WebViewFragment.WebviewHeaderListener {

    @Inject
    public Session session;

    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    public NetworkChangeReceiver receiver;
    public Profile currentProfile;
    /**
     * Set to this activity in onCreate; registerWifiReceiver reads it, so it must be assigned
     * first.
     */
    public Context mContext;

    /**
     * Null until the first showSpinner, then kept for reuse by later show and hide calls.
     */
    private AlertDialog loadingDialog = null;
    ProgressBar progressBar;

    /**
     * A second dialog, so the messaging spinner shows and hides without touching the main one.
     */
    private AlertDialog messagingLoadingDialog = null;
    ProgressBar progressBarMessaging;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DaggerAppCompatActivity injects the @Inject fields in this call, so session and
        // viewModelFactory are usable only after it returns.
        super.onCreate(savedInstanceState);

        mContext = this;

        BackstageApplication.mApplicationActivity = this;

        try {
            registerWifiReceiver();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            unregisterWifiReceiver();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written again here so the static slot points back at this activity whenever it returns
        // to the front.
        BackstageApplication.mApplicationActivity = this;
    }

    protected abstract void onConnectivityLost();

    protected abstract void onConnectivityRestored();

    private void unregisterWifiReceiver() {
        try {
            // Skips the call when no receiver was created; unregisterReceiver throws
            // IllegalArgumentException for one that is not registered, and the catch absorbs it.
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {

        }
    }

    private void registerWifiReceiver() {
        try {
            // A fresh receiver is made on each onCreate.
            receiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // ContextCompat needs an explicit export flag; RECEIVER_NOT_EXPORTED marks the
            // receiver as not exported to other apps.
            ContextCompat.registerReceiver(mContext, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {

        }
    }

    public void showSpinner(Context context) {

        try {
            // Builds only on the first call; later calls reuse the dialog and ignore the context
            // passed then.
            if (loadingDialog == null) {

                // Inflated with a null parent because the dialog hosts the view itself.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

                loadingDialog = builder.create();
                loadingDialog.setView(customLayout);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);

                progressBar = customLayout.findViewById(R.id.progress);

                // One full turn about the view's centre (half its own width and height), taking
                // 800 ms, repeating forever at constant speed.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate.setDuration(800);
                rotate.setRepeatMode(Animation.RESTART);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());

                // The animation has no explicit start time, so it begins when the progress bar is
                // first drawn.
                progressBar.setAnimation(rotate);
                progressBar.animate();
            }

            // Runs on every call, even if the dialog is already showing; any exception here is
            // swallowed.
            loadingDialog.show();

        } catch (Exception ignored) {

        }

    }

    /**
     * Dismisses but keeps the dialog so the next showSpinner reuses it; does nothing before the
     * first show.
     */
    public void hideSpinner() {

        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    /**
     * Mirrors showSpinner on its own dialog and progress bar, so both spinners can be visible at
     * once.
     */
    public void showMessagingSpinner(Context context) {

        try {
            if (messagingLoadingDialog == null) {

                View customLayout = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

                messagingLoadingDialog = builder.create();
                messagingLoadingDialog.setView(customLayout);
                messagingLoadingDialog.setCanceledOnTouchOutside(false);
                messagingLoadingDialog.setCancelable(false);

                progressBarMessaging = customLayout.findViewById(R.id.progress);

                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate.setDuration(800);
                rotate.setRepeatMode(Animation.RESTART);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());

                progressBarMessaging.setAnimation(rotate);
                progressBarMessaging.animate();
            }

            messagingLoadingDialog.show();

        } catch (Exception ignored) {

        }
    }

    public void hideMessagingSpinner() {

        try {
            if (messagingLoadingDialog != null)
                messagingLoadingDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void doLogout() {
    }

    @Override
    public void onLoading(Context context) {
        showSpinner(context);
    }

    @Override
    public void onLoaded() {
        hideSpinner();
    }

    @Override
    public void onHeaderDetected(String textHeader, boolean containsImage) {
    }

}
