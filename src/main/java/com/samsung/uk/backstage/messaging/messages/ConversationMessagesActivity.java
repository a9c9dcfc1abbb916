/*
 * Hosts one conversation screen. It reads the conversation ID, title, profile image URL and group
 * flag from the launching Intent, places a ConversationMessagesFragment in R.id.container, and
 * builds a custom toolbar with an avatar and a title. The fragment does the message work. The
 * activity passes toolbar delete clicks and granted permission results on to that fragment, so
 * conversationMessagesFragment must be set before either can arrive. setToolbar picks the avatar
 * style from the ID and flags, and switchAvatar then shows either an initial letter or an image
 * loaded by Glide, falling back to the letter if loading fails.
 */
package com.samsung.uk.backstage.messaging.messages;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.messaging.messages.fragments.ConversationMessagesFragment;
import com.samsung.uk.backstage.model.Session;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

public class ConversationMessagesActivity extends DaggerAppCompatActivity {

    /**
     * dagger.android injects this field inside super.onCreate, so it can be read only after that
     * call, as the isADM check does.
     */
    @Inject
    Session session;
    public static final int THREAD_DELETED_CODE = 23094;

    private Toolbar toolbar;
    private SamsungTextView toolbarTitle;
    private SamsungTextView toolbarProfileInitial;
    private ImageView toolbarImage;
    /**
     * Defaults to 0 when the Intent has no "conversationUserID" extra. The same value is handed to
     * the fragment as its argument.
     */
    private long conversationID;
    /**
     * Comes from the "IsGroup" extra and only affects which avatar setToolbar shows.
     */
    private boolean admGroup = false;


    /**
     * Stays null until the Intent or setConversationHeader supplies it. Once it is non-null,
     * setConversationHeader ignores any later value.
     */
    private String conversationHeader;
    private String conversationProfile;
    /**
     * Recovered from the fragment manager after recreation, so it refers to the fragment actually
     * on screen.
     */
    private ConversationMessagesFragment conversationMessagesFragment;

    public static final String ARG_ID = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so the inflated views
        // pick it up.
        setTheme(R.style.Backstage_Other_User);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_conversation);
        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent status flag is cleared and the
        // window draws system bar backgrounds, which is why these three calls go together.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.elite_vi_primary));
        // Must run after setContentView and before setSupportActionBar and setToolbar, because
        // both use the toolbar fields it fills.
        initView();
        // Stores this activity in a static field of the application. onResume repeats this so the
        // field points here again whenever the screen returns to the foreground.
        BackstageApplication.mApplicationActivity = this;

        conversationID = getIntent().getLongExtra("conversationUserID", 0);
        conversationHeader = getIntent().getStringExtra("conversationHeader");
        conversationProfile = getIntent().getStringExtra("conversationProfile");
        admGroup = getIntent().getBooleanExtra("IsGroup", false);

        // setting & adding messages conversation fragment

        if (savedInstanceState == null) {
            // Runs only on first creation. After recreation the fragment manager restores the
            // existing fragment with its arguments, and adding a new one would stack a duplicate.
            conversationMessagesFragment = ConversationMessagesFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putLong("conversationUserID", conversationID);
            conversationMessagesFragment.setArguments(bundle);

            // commitNow attaches the fragment synchronously, so it is in place before any toolbar
            // listener or permission result can reach it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, conversationMessagesFragment)
                    .commitNow();
        } else {
            conversationMessagesFragment = (ConversationMessagesFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
        }

        // Must come before getSupportActionBar, which returns the action bar built from this
        // toolbar.
        setSupportActionBar(toolbar);
        setToolbar();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_vi));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // The delete button is made visible only for ADM sessions, and its click is passed to the
        // fragment only if one exists.
        if (session.isADM()) {
            View toolbarDelete = toolbar.findViewById(R.id.toolbar_delete);
            toolbarDelete.setVisibility(View.VISIBLE);

            toolbarDelete.setOnClickListener(view -> {
                if (conversationMessagesFragment != null) {
                    conversationMessagesFragment.deleteThread();
                }
            });
        }


        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Checks run in a fixed order: ID text containing 999999, then ID text containing 120331, then
     * the group flag, then the default. The first three always show a fixed letter on a fixed
     * background. Only the default branch tries to load the profile image.
     */
    private void setToolbar() {
        // This is a substring test on the decimal text, not an equality test, so IDs such as
        // 1999999 or 9999990 also match. Because it runs first, it wins even when admGroup is
        // true.
        if (String.valueOf(conversationID).contains("999999")) {
            toolbarProfileInitial.setText("E");
            toolbarProfileInitial.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_circle_support));
            switchAvatar(false, conversationProfile, R.drawable.bg_circle_support);
        } else if (String.valueOf(conversationID).contains("120331")) {
            toolbarProfileInitial.setText("S");
            toolbarProfileInitial.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_circle_support));
            switchAvatar(false, conversationProfile, R.drawable.bg_circle_support);
        } else if (admGroup) {
            toolbarProfileInitial.setText("A");
            toolbarProfileInitial.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_circle_others));
            switchAvatar(false, conversationProfile, R.drawable.bg_circle_others);
        } else {
            // The default branch needs the header for its initial. Without a header, the avatar
            // views are left untouched until setConversationHeader calls this method again.
            if (conversationHeader != null) {
                // Takes the header's first character. For example, "Mia" shows "M" whenever the
                // image is not displayed.
                toolbarProfileInitial.setText(conversationHeader.substring(0, 1));
                toolbarProfileInitial.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_circle_others));
                switchAvatar(true, conversationProfile, R.drawable.bg_circle_others);
            }
        }

        if (conversationHeader != null) {
            toolbarTitle.setText(conversationHeader);
        }
    }

    /**
     * Looks up the title and avatar views inside the toolbar, so it requires the content view to
     * be set already.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbarImage = toolbar.findViewById(R.id.toolbar_profile_image);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarProfileInitial = toolbar.findViewById(R.id.toolbar_profile_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackstageApplication.mApplicationActivity = this;
    }

    /**
     * Only the first grant result is checked. A denial, or a request code not listed below, does
     * nothing. A granted code reruns the fragment action that asked for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // request codes: gallery, file selection, file download
            switch (requestCode) {
                case ConversationMessagesFragment.SELECT_IMAGE_REQUESTED:
                    conversationMessagesFragment.openGallery();
                    break;
                case ConversationMessagesFragment.SELECT_PDF_REQUESTED:
                    conversationMessagesFragment.openFileSelection();
                    break;
                case ConversationMessagesFragment.DOWNLOAD_FILE:
                    conversationMessagesFragment.downloadClickedFile();
                    break;
            }
        }
    }


    /**
     * Accepts a header only if none came from the Intent or an earlier call, then rebuilds the
     * toolbar with it. Later calls are ignored.
     */
    public void setConversationHeader(String conversationHeader) {
        if (this.conversationHeader == null) {
            this.conversationHeader = conversationHeader;
            setToolbar();
        }
    }

    /**
     * When isInitial is true, the initial letter is hidden and the image view is shown while Glide
     * loads the URL, with backgroundDrawable as the placeholder. Disk caching is off, so each load
     * fetches the URL again.
     */
    private void switchAvatar(boolean isInitial, String url, int backgroundDrawable) {
        toolbarProfileInitial.setVisibility(isInitial ? View.GONE : View.VISIBLE);
        toolbarImage.setVisibility(isInitial ? View.VISIBLE : View.GONE);
        // A true isInitial with a null URL takes the else branch, so the letter ends up visible
        // after all.
        if (isInitial && url != null) {
            GlideApp.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.profile_radius_small)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(backgroundDrawable)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load switches back to the letter so the toolbar never shows
                            // an empty image.
                            toolbarProfileInitial.setVisibility(View.VISIBLE);
                            toolbarImage.setVisibility(View.GONE);
                            // Returning false lets Glide continue its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into
                            // toolbarImage itself.
                            return false;
                        }
                    })
                    .into(toolbarImage);
        }
        else {
            toolbarProfileInitial.setVisibility(View.VISIBLE);
            toolbarImage.setVisibility(View.GONE);
        }
    }
}
