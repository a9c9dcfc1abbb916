/*
 * Shows a full-screen block screen whose header, subheader and link come from intent extras, and
 * tapping anywhere on the layout opens that link. A static reference to the current instance is
 * set in onCreate and cleared in onDestroy, so isShowing can report from outside whether the
 * screen is visible. Back press does not close the screen; it asks whether to leave the app.
 */
package com.samsung.uk.samsung.one.roadblock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;

public class RoadblockActivity extends AppCompatActivity {
    private static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Zero resource ids turn off the enter animation, so the block screen appears at once.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_roadblock);
        // Set before the view is built so isShowing reflects the newest instance.
        mActivity = this;
        initView();
    }

    private void initView() {
        final SamsungTextView header = findViewById(R.id.activity_roadblock_header);
        final SamsungTextView subHeader = findViewById(R.id.activity_roadblock_subheader);
        final ConstraintLayout layout = findViewById(R.id.activity_splash_layout);

        // These keys must match the ones the worker puts on the intent.
        final String headerString = getIntent().getStringExtra("EXTRA_HEADER");
        final String subHeaderString = getIntent().getStringExtra("EXTRA_SUB_HEADER");
        final String url = getIntent().getStringExtra("EXTRA_URL");

        header.setText(headerString);
        subHeader.setText(subHeaderString);

        layout.setOnClickListener(v -> {
            try {
                // A null or empty url makes the tap do nothing; a failing launch, such as no app
                // for the link, is caught below.
                if (url != null && !url.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * With no live instance mActivity is null, the call throws, and the catch turns that into
     * false.
     */
    public static boolean isShowing() {
        try {
            return mActivity.getWindow().getDecorView().getRootView().isShown();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against a newer instance created before this one is destroyed losing its
        // reference.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    protected void showExitDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setMessage("Are you sure you want to exit the app?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    dialog.dismiss();
                    // Closes this activity and those below it in the task with the same affinity.
                    finishAffinity();
                }).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).show();
    }
}
