/*
 * Background job that asks the server whether the app is blocked and reacts on the main thread.
 * When blocked and the required version compares as 1 against "1.7.1", it opens RoadblockActivity
 * with the server's heading, message and url. When not blocked and the block screen is visible, it
 * restarts the task at SplashActivity, which removes the block screen. doWork returns right after
 * subscribing, without waiting for the response, and request errors go to an empty handler.
 */
package com.samsung.uk.samsung.one.roadblock;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.SplashActivity;
import com.samsung.uk.samsung.one.common.VersionHelper;
import com.samsung.uk.samsung.one.common.network.AuthApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RoadblockWorker extends Worker {
    /**
     * Read from the application singleton when the worker is constructed.
     */
    private final AuthApi authApi = SamsungOneApplication.application.authApi;
    private final Context context;

    public RoadblockWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }


    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        try {
            // The request runs on the io scheduler; subscribe returns at once and the handlers
            // below run later on the main thread.
            authApi.getRoadBlockData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            responseAppBlock -> {
                                if (responseAppBlock.getBlockApp()) {
                                    final String requiredVersion = responseAppBlock.getAppVersion();
                                    final String bodyText = responseAppBlock.getMessage();
                                    final String headerText = responseAppBlock.getHeading();
                                    final String url = responseAppBlock.getUrl();

                                    // Any compare result other than 1 leaves the app usable even
                                    // though the server asked to block.
                                    if (VersionHelper.compare(requiredVersion, "1.7.1") == 1) {

                                        Intent intent = new Intent(context, RoadblockActivity.class);
                                        intent.putExtra("EXTRA_HEADER", headerText);
                                        intent.putExtra("EXTRA_SUB_HEADER", bodyText);
                                        intent.putExtra("EXTRA_URL", url);
                                        // Needed to start an activity from a non-activity context
                                        // such as the worker's.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                } else {
                                    try {
                                        // Only acts when the block screen is visible.
                                        if (RoadblockActivity.isShowing()) {
                                            Intent intent = new Intent(context, SplashActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // Combined with NEW_TASK, clears the existing task, so
                                            // the block screen is removed and the splash screen
                                            // starts fresh.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            error -> {
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports success in every case, including a failed request, so the work manager does not
        // retry this run.
        return ListenableWorker.Result.success();

    }
}
