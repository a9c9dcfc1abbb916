/*
 * Shows a full-screen blocking screen whose header and sub-header come from the EXTRA_HEADER and
 * EXTRA_SUB_HEADER extras of the launching intent. Tapping anywhere on the layout opens EXTRA_URL
 * with an ACTION_VIEW intent. The back key asks for confirmation and then closes the whole task
 * instead of returning to an earlier screen.
 */
package com.samsung.uk.backstage.roadblock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;

public class RoadblockActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0, 0 turns off the enter animation for this activity.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Lets the content lay out behind the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_roadblock);
        initView();

    }

    private void initView() {
        SamsungTextView headerText = findViewById(R.id.activity_roadblock_header);
        SamsungTextView subHeaderText = findViewById(R.id.activity_roadblock_subheader);

        // This root layout uses splash-named ids and is the tap target for the whole screen.
        ConstraintLayout layout = findViewById(R.id.activity_splash_layout);


        String header = getIntent().getStringExtra("EXTRA_HEADER");
        String subHeader = getIntent().getStringExtra("EXTRA_SUB_HEADER");
        final String url = getIntent().getStringExtra("EXTRA_URL");

        headerText.setText(header);
        subHeaderText.setText(subHeader);
        // A null or empty URL makes the tap do nothing. Any exception from starting the viewer,
        // such as no app handling the URI, is swallowed, so a failed launch leaves this screen as
        // it was.
        layout.setOnClickListener(view -> {
            try {
                if (url != null && !url.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception ignored) {

            }

        });

        ImageView logo = findViewById(R.id.activity_splash_backstageLogo);
        ImageView largeB = findViewById(R.id.activity_splash_large_b_image);
        ImageView chevron = findViewById(R.id.activity_splash_chevron);
        // Hides two images of the shared layout and swaps in a different logo drawable.
        largeB.setVisibility(View.GONE);
        chevron.setVisibility(View.GONE);
        logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_samsung_one));
    }

    @Override
    public void onBackPressed() {
        // Back never simply pops this screen; it always goes through the exit dialog.
        showExitDialog();
    }

    protected void showExitDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setMessage("Are you sure you want to exit the app?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    dialog.dismiss();
                    // finishAffinity closes this activity and every activity below it in the task
                    // with the same affinity, so confirming leaves the app rather than going back.
                    finishAffinity();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

}
