/*
 * Base for the app's Dagger-injected activities. It receives a ViewModelFactory and a Session,
 * records itself as the application's current activity, and shows or hides a shared loading
 * spinner. registerNetworkListener installs a connectivity callback that calls the subclass's
 * onConnectivityRestored and onConnectivityLost as qualifying networks come and go. That callback
 * is unregistered in onDestroy. The spinner is driven by the web view header listener's onLoading
 * and onLoaded.
 */
package com.samsung.uk.samsung.one.common.base.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

public abstract class BaseActivity extends DaggerAppCompatActivity implements WebViewFragment.WebviewHeaderListener {

    public Context mContext;
    public Profile currentProfile;
    private ProgressBar progressBar;
    private FrameLayout loadingView;
    private ConnectivityManager.NetworkCallback networkCallback;

    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    public Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // These lookups run right after super.onCreate and return null if the layout is not set
        // yet; showSpinner repeats them and hideSpinner checks for null.
        progressBar = findViewById(R.id.progress);
        loadingView = findViewById(R.id.loading_view);


        // Every activity created or resumed overwrites this static field, as does
        // BaseFragment.onAttach, so it holds the most recent one.
        SamsungOneApplication.mApplicationActivity = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume so returning to this activity makes it current once more.
        SamsungOneApplication.mApplicationActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops connectivity hooks reaching a destroyed
        // activity; the field is cleared so the callback is not unregistered twice.
        if (networkCallback != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Only networks with internet access that are not restricted are reported. Each call replaces
     * the previous callback, and its hooks may run off the main thread.
     */
    protected void registerNetworkListener() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build();
        // Without the system service nothing is registered, and neither connectivity hook will
        // ever run.
        if (connectivityManager != null) {
            if (networkCallback != null) connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Fires once for each matching network that becomes available, so with Wi-Fi
                    // and mobile data both up it can be called twice.
                    onConnectivityRestored();
                }

                // onLosing, onUnavailable and onCapabilitiesChanged only defer to the base class
                // and trigger no subclass hook.
                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Fires per network, so losing one of two matching networks still calls
                    // onConnectivityLost while the other stays up.
                    onConnectivityLost();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);

                }
            };
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        }
    }

    protected abstract void onConnectivityRestored();

    protected abstract void onConnectivityLost();

    public void showSpinner() {

        if(loadingView == null) loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);

        // Pivots at half the view's width and height so it spins about its centre; one full turn
        // takes 800 ms and repeats forever at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (progressBar == null) progressBar = findViewById(R.id.progress);
        progressBar.setAnimation(rotateAnimation);
        progressBar.animate();
    }

    public void hideSpinner() {
        // The null check covers a call before any showSpinner, or a layout without the loading
        // view.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }


    /**
     * Detected headers are ignored here; a subclass can override this to react to them.
     */
    @Override
    public void onHeaderDetected(String headerId, boolean isProfileHeader) {

    }

    @Override
    public void onLoading() {
        // Web view loading events map straight onto the shared spinner.
        showSpinner();
    }

    @Override
    public void onLoaded() {
        hideSpinner();
    }
}
