/*
 * Shows a snackbar on the activity held in BackstageApplication.mApplicationActivity whenever a
 * connectivity broadcast arrives. A lasting warning appears while the network is unavailable, and
 * a short notice appears only when the connection returns after a loss.
 */
package com.samsung.uk.backstage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.google.android.material.snackbar.Snackbar;
import com.samsung.uk.backstage.BackstageApplication;

/**
 * Monitors for network connectivity change
 */

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Starts true, so a first broadcast that finds a connection shows nothing. The short notice
     * needs a change from false to true.
     */
    private boolean isConnected = true;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (checkInternet(context)) {
            if (!isConnected) {
                isConnected = true;
                showSnackBar("Connected to internet.", Snackbar.LENGTH_SHORT);
            }
        } else {
            // There is no change check on this branch, so every broadcast that finds no connection
            // shows the indefinite snackbar again.
            isConnected = false;
            showSnackBar("No internet connection available.", Snackbar.LENGTH_INDEFINITE);
        }
    }

    private boolean checkInternet(Context context) {
        try {
            return new NetworkUtil(context).isNetworkAvailable();
        } catch (Exception e) {
            // Any exception while checking is treated as connected, so a failed check shows no
            // warning.
            return true;
        }
    }

    private void showSnackBar(String message, int duration) {
        // Nothing is shown when no activity is registered.
        if (BackstageApplication.mApplicationActivity != null) {
            String colour = "#FF4A6A";
            // Only the short duration, used for the reconnect notice, gets the second colour; the
            // indefinite warning keeps the first.
            if (duration == Snackbar.LENGTH_SHORT) colour = "#A5D366";
            Snackbar snackbar = Snackbar.make(BackstageApplication.mApplicationActivity.findViewById(
                    android.R.id.content), message, duration);
            snackbar.getView().setBackgroundColor(Color.parseColor(colour));
            Snackbar.SnackbarLayout layout =
                    (Snackbar.SnackbarLayout) snackbar.getView();
            layout.setMinimumHeight(150);
            snackbar.show();
        }
    }
}
