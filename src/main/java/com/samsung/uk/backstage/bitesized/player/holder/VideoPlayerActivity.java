/*
 * Shows a vertically snapping feed of short videos. onCreate sets up the view model, audio focus
 * and back handling, then onPostCreate builds the shimmer, views, first data request, observers
 * and bottom-bar listeners in that order. The intent's "video" list seeds the first item, or, when
 * that list is empty, the "video_id" extra is fetched and the first single-video response seeds
 * the adapter. Later responses add next and previous neighbours, and each snap to a new position
 * asks for that video's neighbours again. Adapter callbacks send long presses, register events and
 * save, like and viewed actions back here, with a one-second throttle on register and viewed
 * events.
 */
package com.samsung.uk.backstage.bitesized.player.holder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedViewModel;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.bitesize.Video;

import java.util.List;
import java.util.Objects;

public class VideoPlayerActivity extends BaseActivity implements AudioManager.OnAudioFocusChangeListener,
        VideoPlayerAdapter.BitesizedVideoLongPressListener, VideoPlayerAdapter.BitesizedVideoRegisterListener,
        VideoPlayerAdapter.BitesizedVideoActionListener {

    /**
     * Set when the intent carried an empty video list, so the next single-video response seeds the
     * adapter instead of adding neighbours; it is cleared after that first use.
     */
    boolean initVideoView = false;
    private RecyclerView mRecyclerPlayer;
    private VideoPlayerAdapter socialAdapter;
    private ShimmerDrawable shimmerDrawable;
    private ImageView mBack;
    private SamsungTextView mTextBitesize;
    private List<Video> videos;
    private BottomNavigationView mBottomNavigationView;
    private BitesizedViewModel mBitesizeViewModel;
    /**
     * Times from SystemClock.elapsedRealtime of the last accepted register event and the last
     * accepted viewed action, used to drop repeats within 1000 ms; the starting value of zero lets
     * the first call through.
     */
    private long mRegisterEventListener = 0;
    private long mEventListener = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_player_new);
        // session and viewModelFactory are injected members, so they are read only after
        // super.onCreate.
        mBitesizeViewModel = new ViewModelProvider(this, viewModelFactory).get(BitesizedViewModel.class);
        mBitesizeViewModel.setSession(session);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream; focus changes are ignored, and focus is
        // given up in onDestroy.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Signals the view model to release players, which the observer in observeViews
                // turns into socialAdapter.releasePlayers, then closes the activity.
                mBitesizeViewModel.releasePlayerEvent(true);
                finish();
            }
        };

        // Register the callback that will be invoked when system back pressed
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Order matters: the shimmer drawable must exist before initViews hands it to the adapter,
        // the adapter must exist before getData seeds it, and views must be found before observers
        // and listeners attach to them.
        setShimmer();
        initViews();
        getData();
        observeViews();
        setListeners();
        setBottomBarColor();
    }

    @Override
    public void onAudioFocusChange(int i) {}

    private void setListeners() {
        // Each bottom-bar tap maps the item to a screen name (empty for unknown ids), returns it
        // to the caller with result code 696969, then runs the back dispatcher so the player
        // release and finish happen as for a system back.
        NavigationBarView.OnItemSelectedListener navListener = item -> {
            String screenName;
            if (item.getItemId() == R.id.navigation_news) {
                screenName = "newsfeed";
            } else if (item.getItemId() == R.id.navigation_learning) {
                screenName = "learning";
            } else if (item.getItemId() == R.id.navigation_bitesized) {
                screenName = "bitesized";
            } else if (item.getItemId() == R.id.navigation_extras) {
                screenName = "extras";
            } else if (item.getItemId() == R.id.navigation_messaging) {
                screenName = "messaging";
            } else {
                screenName = "";
            }
            Intent data = new Intent(getApplicationContext(), MainActivity.class);
            data.putExtra("screen_name", screenName);
            setResult(696969, data);
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        };
        mBottomNavigationView.setOnItemSelectedListener(navListener);
    }

    private void setBottomBarColor() {
        BottomNavigationView nav = findViewById(R.id.nav_view);
        View view = findViewById(R.id.bottom_view);
        // FSM sessions get one primary colour and all others the elite one, while the strip under
        // the bar is always charcoal grey.
        if (session.isFSM()) {
            nav.setBackgroundColor(ContextCompat.getColor(this, R.color.color_vi_primary));
        } else {
            nav.setBackgroundColor(ContextCompat.getColor(this, R.color.elite_vi_primary));
        }

        view.setBackgroundColor(ContextCompat.getColor(this, R.color.charcoal_grey));
    }

    private void setShimmer() {
        // Builds an auto-starting alpha shimmer that sweeps left to right over 1800 ms; initViews
        // passes it to the adapter.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1800)
                .setBaseAlpha(0.7f)
                .setHighlightAlpha(0.6f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();

        shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts the adapter's current player if there is one; any exception from play is
            // swallowed, so it does not end the resume.
            if (socialAdapter != null && socialAdapter.getPlayer() != null) {
                socialAdapter.getPlayer().play();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onConnectivityRestored() {

    }

    @Override
    protected void onConnectivityLost() {

    }

    @Override
    protected void onDestroy() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    private void initViews() {
        mRecyclerPlayer = findViewById(R.id.recycler_video_view);
        mBack = findViewById(R.id.iv_back);
        mTextBitesize = findViewById(R.id.tv_bitesize);
        mBottomNavigationView = findViewById(R.id.nav_view);
        socialAdapter = new VideoPlayerAdapter(this, this, shimmerDrawable, this, this);
        // A cache size of zero keeps no off-screen holders in the cache, so holders that scroll
        // away go straight to the recycled pool.
        mRecyclerPlayer.setItemViewCacheSize(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerPlayer.setLayoutManager(layoutManager);
        mRecyclerPlayer.setAdapter(socialAdapter);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerPlayer);
        // For each position the snap listener reports, the current item is set on a later message
        // through post, and the view model is asked for that video again with the same fav and
        // filter extras, so the observer adds its neighbours.
        mRecyclerPlayer.addOnScrollListener(new SnapOnScrollListener(snapHelper, 0, position -> {
            mRecyclerPlayer.post(() -> socialAdapter.setCurrentItem(position));
            String tempId = String.valueOf(socialAdapter.getVideoId(position));
            int isCategory = 0;
            String category = "";
            // The extras bundle is required here; an intent without extras throws
            // NullPointerException.
            if (Objects.requireNonNull(getIntent().getExtras()).containsKey("fav")) {
                isCategory = Objects.requireNonNull(getIntent().getExtras()).getInt("fav", 0);
            }
            if (Objects.requireNonNull(getIntent().getExtras()).containsKey("filter")) {
                category = Objects.requireNonNull(getIntent().getExtras()).getString("filter", "");
            }
            mBitesizeViewModel.getSingleVideo(session.getToken(), tempId, isCategory, category);
        }));

    }

    private void getData() {
        if (getIntent() != null) {
            // Three cases set the first id. A non-empty "video" list seeds the adapter with its
            // first entry and uses that id. An empty list uses the "video_id" extra and leaves
            // seeding to the first response through initVideoView. A missing list leaves the id as
            // "0".
            videos = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("video");
            String id = "0";
            if (videos != null) {
                if (videos.isEmpty()) {
                    id = Objects.requireNonNull(getIntent().getExtras()).getString("video_id");
                    initVideoView = true;
                } else {
                    socialAdapter.initVideo(videos.get(0));
                    id = String.valueOf(videos.get(0).getId());
                }
            }

            int isCategory = 0;
            String category = "";
            if (Objects.requireNonNull(getIntent().getExtras()).containsKey("fav")) {
                isCategory = Objects.requireNonNull(getIntent().getExtras()).getInt("fav", 0);
            }
            if (Objects.requireNonNull(getIntent().getExtras()).containsKey("filter")) {
                category = Objects.requireNonNull(getIntent().getExtras()).getString("filter", "");
            }

            // Records a "section" event of type "1" for the opening video before fetching that
            // video and its neighbours.
            mBitesizeViewModel.registerEvent(session.getToken(), "1",
                    id, "section");
            mBitesizeViewModel.getSingleVideo(session.getToken(), id, isCategory, category);
        }
    }

    /**
     * A long press hides the title and back button and suppresses layout and scrolling on the
     * list; releasing it restores both.
     */
    public void visibilityBackButton(boolean isLongPressed) {
        if (isLongPressed) {
            mTextBitesize.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            mRecyclerPlayer.suppressLayout(true);
        } else {
            mTextBitesize.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.VISIBLE);
            mRecyclerPlayer.suppressLayout(false);
        }
    }

    private void observeViews() {
        mBitesizeViewModel.getReleasePlayerdMutableLiveData().observe(VideoPlayerActivity.this, aBoolean -> {
            if (aBoolean) {
                socialAdapter.releasePlayers();
            }
        });

        // Long presses arrive both from this LiveData and directly through onLongPressed, and both
        // end in visibilityBackButton.
        mBitesizeViewModel.getLongPressedMutableLiveData().observe(VideoPlayerActivity.this, this::visibilityBackButton);

        // assign actions for short press
        mBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        mTextBitesize.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        mBitesizeViewModel.getSingleVideosMutableLiveData().observe(VideoPlayerActivity.this,
                responseVideo -> {
                    Video nextVideo = responseVideo.getNext();
                    Video prevVideo = responseVideo.getPrev();
                    Video video = responseVideo.getCurrent();
                    // Only the first response after an empty-list start seeds the adapter, and its
                    // neighbours are not added. Later responses ignore the current video, add next
                    // and previous, and preload their thumbnails through Glide so they are cached
                    // before they are shown.
                    if (initVideoView) {
                        initVideoView = false;
                        socialAdapter.initVideo(video);
                    } else {

                        if (nextVideo != null) {
                            socialAdapter.addNext(nextVideo);
                            if (nextVideo.getThumbnail_Image() != null)
                                Glide.with(mContext).load(nextVideo.getThumbnail_Image()).preload();
                        }

                        if (prevVideo != null) {
                            socialAdapter.addPrevious(prevVideo);
                            if (prevVideo.getThumbnail_Image() != null)
                                Glide.with(mContext).load(prevVideo.getThumbnail_Image()).preload();
                        }
                    }

                });

    }

    @Override
    public void onLongPressed(boolean isLongPress) {
        visibilityBackButton(isLongPress);
    }

    @Override
    public void onRegisterEvent(String registerType, String id, String section) {
        // Drops a register event that comes within 1000 ms of the last accepted one. For example,
        // with calls at 5000, 5600 and 6100 ms, the call at 5600 is dropped and the call at 6100
        // is sent, because dropped calls do not move the timestamp.
        if (SystemClock.elapsedRealtime() - mRegisterEventListener < 1000) {
            return;
        }
        mRegisterEventListener = SystemClock.elapsedRealtime();
        mBitesizeViewModel.registerEvent(session.getToken(), registerType, id,
                section);
    }

    @Override
    public void onActionEvent(String id, String type) {
        // Save and like go straight to the view model, viewed has its own 1000 ms throttle
        // separate from register events, and unknown types are ignored.
        switch (type) {
            case "save":
                mBitesizeViewModel.saveVideo(session.getToken(), id);
                break;

            case "liked":
                mBitesizeViewModel.likeVideo(session.getToken(), id);
                break;

            case "viewed":
                if (SystemClock.elapsedRealtime() - mEventListener < 1000) {
                    return;
                }
                mEventListener = SystemClock.elapsedRealtime();
                mBitesizeViewModel.videoViewed(session.getToken(), id);
                break;
        }
    }
}
