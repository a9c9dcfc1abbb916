/*
 * Shows a vertically swiped pager of short videos, growing it one neighbour at a time around
 * whichever video is on screen. initViews reads the intent extras and seeds the pager, or shows a
 * shimmer placeholder, then asks the view model for a single video. The single-video observer in
 * observeViews either seeds the pager or appends the next video and prepends the previous one, and
 * each page selection plays that page and requests its neighbours again. The back arrow, the title
 * and every bottom-navigation item all go through the back dispatcher, whose callback releases the
 * player and finishes the activity.
 */
package com.samsung.uk.backstage.bitesized.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedViewModel;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.bitesize.Video;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements the focus listener only so it can be passed to the AudioManager when requesting and
 * abandoning focus; the callback itself is empty.
 */
public class VideoPlayerFragment extends BaseActivity implements OnAudioFocusChangeListener {

    /**
     * Sent as the result code to setResult together with the chosen screen name, not as a request
     * code.
     */
    private static final int VIDEO_PAGER_REQUEST_CODE = 696969;
    private ShimmerLayout mShimmerView;
    private ShimmerLayout mShimmerViewElite;
    private Group mGroupShimmerHide;
    private SamsungTextView mTextBitesize;
    private ImageView mBack;
    private ViewPager2 mScrollViewPager;
    private ScreenSlidePagerAdapter paagerAdapter;
    private BottomNavigationView mBottomNavigationView;
    private BitesizedViewModel mBitesizeViewModel;
    /**
     * Replaced in initViews by the "video" list extra, which may be null; the observer lambda in
     * observeViews shadows this name with its own parameter.
     */
    private List<Video> videos;
    private int offset = 1;
    private boolean noMoreVideos = false;
    /**
     * Shared sound setting read and written through fetchSound and setSoundAvailable; it starts as
     * true.
     */
    private boolean isSoundAvailable = true;

    int currentPosition = 0;
    @Inject
    Session session;
    /**
     * Set only when the intent carries an empty video list, so that the first single-video
     * response seeds the pager with its current video instead of adding neighbours.
     */
    boolean initVideoView = false;

    private void setListeners() {

        // An item id that matches none of the five branches leaves the screen name as an empty
        // string. The result is set before the back press because the back callback calls finish.
        OnItemSelectedListener bottomNavListener = item -> {
            String redirectTo = "";
            if (item.getItemId() == R.id.navigation_news) {
                redirectTo = "newsfeed";
            } else if (item.getItemId() == R.id.navigation_learning) {
                redirectTo = "learning";
            } else if (item.getItemId() == R.id.navigation_bitesized) {
                redirectTo = "bitesized";
            } else if (item.getItemId() == R.id.navigation_extras) {
                redirectTo = "extras";
            } else if (item.getItemId() == R.id.navigation_messaging) {
                redirectTo = "messaging";
            }
            Intent goBackMain = new Intent(getApplicationContext(), MainActivity.class);
            goBackMain.putExtra("screen_name", redirectTo);
            setResult(VIDEO_PAGER_REQUEST_CODE, goBackMain);
            // Routes through the callback registered in onCreate, so the player is released before
            // the activity closes.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        };

        mBottomNavigationView.setOnItemSelectedListener(bottomNavListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_video_player);

        // viewModelFactory and session are fields filled by member injection before this point;
        // the view model reads the session for its requests.
        mBitesizeViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(BitesizedViewModel.class);
        mBitesizeViewModel.setSession(session);

        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is held for the life of the activity and given up in onDestroy.
        manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Every back route ends here: the arrow, the title text, bottom navigation and the
                // system back gesture.
                mBitesizeViewModel.releasePlayerEvent(true);
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initViews must run before observeViews, showNavigationArrow and setListeners, because
        // those use the adapter and the views it looks up.
        setBottomBarColor();
        initViews();
        observeViews();
        showNavigationArrow();
        setListeners();
    }

    private void initViews() {
        mGroupShimmerHide = findViewById(R.id.group_shimmer_hide);
        mShimmerView = findViewById(R.id.shimmer_layout);
        mShimmerViewElite = findViewById(R.id.shimmer_elite_layout);
        mBottomNavigationView = findViewById(R.id.nav_view);
        mBack = findViewById(R.id.iv_back);
        mTextBitesize = findViewById(R.id.tv_bitesize);
        mScrollViewPager = findViewById(R.id.vp_video_view);
        paagerAdapter = new ScreenSlidePagerAdapter(this);
        mScrollViewPager.setAdapter(paagerAdapter);
        // requireNonNull throws if the intent has no extras. The pager is asked to land one page
        // past the given position before any item has been submitted.
        int adapterPosition = Objects.requireNonNull(getIntent().getExtras())
                .getInt("adapterPosition");
        mScrollViewPager.setCurrentItem(adapterPosition + 1, false);
        // Keeps up to two pages alive on each side of the visible one, so neighbouring fragments
        // are created ahead of a swipe.
        mScrollViewPager.setOffscreenPageLimit(2);
        // Stops the parent from saving and restoring the pager's view state; pages are always
        // rebuilt from the adapter's fragment list.
        mScrollViewPager.setSaveFromParentEnabled(false);
        mBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        mTextBitesize.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        videos = new ArrayList<>();
        if (getIntent() != null) {
            videos = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("video");
            // Stays "0" when the list extra is absent, and that id is still sent to the view
            // model.
            String videoIdStr = "0";
            if (videos != null) {
                // An empty list means only an id was passed: the pager stays empty behind the
                // shimmer until the first response arrives.
                if (videos.isEmpty()) {
                    videoIdStr = Objects.requireNonNull(getIntent().getExtras()).getString("video_id");
                    initVideoView = true;
                    showShimmerView(true);
                } else {
                    paagerAdapter.submitInitialItem(videos.get(0));
                    videoIdStr = String.valueOf(videos.get(0).getId());
                }
            }
            int fav = Objects.requireNonNull(getIntent().getExtras()).getInt("fav", 0);
            String filter = Objects.requireNonNull(getIntent().getExtras()).getString("filter", "");
            mBitesizeViewModel.registerEvent(session.getToken(), "1", videoIdStr,"section");
            // The response arrives in the single-video observer, which fills the pager around this
            // video.
            mBitesizeViewModel.getSingleVideo(session.getToken(), videoIdStr, fav, filter);
        }

        mScrollViewPager.registerOnPageChangeCallback(new OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // Each selection fetches the selected video's neighbours. For example, with pages
                // [A, B, C], selecting C at 2 requests C's data; the next video D is appended at
                // 3, and the previous video B is skipped because it is already present.
                paagerAdapter.getList().get(position).playVideo();
                String videoIdStr = String
                        .valueOf(paagerAdapter.getList().get(position).getVideoId());
                int fav = Objects.requireNonNull(getIntent().getExtras()).getInt("fav", 0);
                String filter = Objects.requireNonNull(getIntent().getExtras())
                        .getString("filter", "");
                mBitesizeViewModel.getSingleVideo(session.getToken(), videoIdStr, fav, filter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    private void observeViews() {

        mBitesizeViewModel.getVideosMutableLiveData().observe(this, videos -> {
            // This flag is only written here; this class never reads it.
            if (videos.isEmpty()) {
                noMoreVideos = true;
            } else {
                noMoreVideos = false;
            }
        });
        mBitesizeViewModel.getSingleVideosMutableLiveData().observe(this, responseSingleVideo -> {
            // Any response hides the placeholder, including responses to later page selections
            // when it is already hidden.
            showShimmerView(false);

            Video nextVideo = responseSingleVideo.getNext();
            Video prevVideo = responseSingleVideo.getPrev();
            Video currentVideo = responseSingleVideo.getCurrent();
            // Consumed once: after the pager is seeded, later responses only add neighbours.
            if (initVideoView) {
                initVideoView = false;
                paagerAdapter.submitInitialItem(currentVideo);
            } else {
                if (nextVideo != null) {
                    paagerAdapter.addFragment(nextVideo);

                    if (nextVideo.getThumbnail_Image() != null) {
                        // Warms Glide's cache with the thumbnail so the page shows an image as
                        // soon as it is swiped to.
                        Glide.with(mContext).load(nextVideo.getThumbnail_Image()).preload();
                    }
                }
                if (prevVideo != null) {
                    paagerAdapter.addAtPreviousPosition(prevVideo);
                    if (prevVideo.getThumbnail_Image() != null) {
                        Glide.with(mContext).load(prevVideo.getThumbnail_Image()).preload();
                    }
                }
            }

        });

        // A true value shows the back controls and allows swiping; false hides them and locks the
        // pager.
        mBitesizeViewModel.getLongPressedMutableLiveData().observe(this, aBoolean -> {
            visibilityBackButton(aBoolean);
        });

    }

    /**
     * Holds the page fragments themselves rather than creating them on demand. Pages can be
     * inserted at the front, so ids come from fragment identity and never from position.
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        private List<ScrollerFragment> fragmentList;
        FragmentActivity fragmentActivity;

        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
            fragmentActivity = fa;
            fragmentList = new ArrayList<>();
        }

        /**
         * Adds without checking for duplicates. It is the only place that constructs a page with
         * true as the last argument.
         */
        public void submitInitialItem(Video video) {
            fragmentList.add(new ScrollerFragment(video, session.getToken(), fragmentActivity, true));
            notifyItemInserted(fragmentList.size() - 1);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }

        /**
         * Linear scan that compares the video id of each existing page; a video already present is
         * ignored, so repeated responses do not duplicate pages.
         */
        public void addFragment(Video video) {
            boolean exist = false;
            for (int i = 0; i < fragmentList.size(); i++) {
                if (Objects.equals(fragmentList.get(i).getVideoId(), video.getId())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                fragmentList.add(new ScrollerFragment(video, session.getToken(), fragmentActivity, false));
                notifyItemInserted(fragmentList.size() - 1);
            }
        }

        public void addAtPreviousPosition(Video video) {
            boolean exist = false;
            for (int i = 0; i < fragmentList.size(); i++) {
                if (Objects.equals(fragmentList.get(i).getVideoId(), video.getId())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                // Inserting at index 0 shifts every existing page's position up by one, which is
                // why getItemId and containsItem use hash codes.
                fragmentList.add(0, new ScrollerFragment(video, session.getToken(), fragmentActivity, false));
                notifyItemInserted(0);
            }
        }

        public List<ScrollerFragment> getList() {
            return fragmentList;
        }

        @Override
        public long getItemId(int position) {
            // Give the fragment at "position" a unique ID.
            // DO NOT use the position itself.
            // Here, the hash code of the fragment at "position" is used.
            return fragmentList.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Returns true if the fragment with the unique ID "itemId" exists
            for(Fragment fragment : fragmentList) {
                // Linear scan over the list, matching the same hash-code ids that getItemId hands
                // out.
                if(fragment.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    protected void onDestroy() {
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Releases the focus requested in onCreate before the base class tears down.
        manager.abandonAudioFocus(this);
        super.onDestroy();
    }

    private void setBottomBarColor() {
        BottomNavigationView navBar = findViewById(R.id.nav_view);
        View bottomView = findViewById(R.id.bottom_view);
        // The navigation bar colour depends on session.isFSM; the strip below it is always
        // charcoal grey.
        navBar.setBackgroundColor(session.isFSM() ? ContextCompat.getColor(this, R.color.color_vi_primary) : ContextCompat.getColor(this, R.color.elite_vi_primary));
        bottomView.setBackgroundColor(ContextCompat.getColor(this, R.color.charcoal_grey));
    }

    private void showNavigationArrow() {
        // Child 0 of the navigation view is its menu view; child 2 is the third item, which gets
        // the arrow overlay.
        BottomNavigationMenuView menuBottomNavigation = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        View v = menuBottomNavigation.getChildAt(2);  // menu positions start from 0
        BottomNavigationItemView itemBottomNavigation = (BottomNavigationItemView) v;
        // The arrow is inflated only if it is not already present, so repeated calls never stack
        // overlays.
        if (itemBottomNavigation.findViewById(R.id.navigation_new_arrow) == null) {
            itemBottomNavigation.addView(LayoutInflater.from(mContext)
                    .inflate(R.layout.navigation_bottom_arrow, itemBottomNavigation, false));
        }
    }

    /**
     * Called from the long-press observer. Swipe input is enabled or disabled together with the
     * back arrow and title.
     */
    public void visibilityBackButton(boolean val) {
        if (val) {
            mTextBitesize.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.VISIBLE);
            mScrollViewPager.setUserInputEnabled(true);
        } else {
            mTextBitesize.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            mScrollViewPager.setUserInputEnabled(false);
        }
    }

    public boolean fetchSound() {
        return isSoundAvailable;

    }

    public void setSoundAvailable(boolean value) {
        isSoundAvailable = value;
    }

    /**
     * Passing true shows the hide group and starts only the shimmer that matches session.isElite,
     * hiding the other. Passing false hides all three and stops the matching animation.
     */
    private void showShimmerView(boolean hideShow) {
        if (session.isElite()) {
            if (hideShow) {
                mGroupShimmerHide.setVisibility(View.VISIBLE);
                mShimmerView.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.VISIBLE);
                mShimmerViewElite.startShimmerAnimation();
            } else {
                mGroupShimmerHide.setVisibility(View.GONE);
                mShimmerView.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.GONE);
                mShimmerViewElite.stopShimmerAnimation();
            }
        } else {
            if (hideShow) {
                mGroupShimmerHide.setVisibility(View.VISIBLE);
                mShimmerView.setVisibility(View.VISIBLE);
                mShimmerViewElite.setVisibility(View.GONE);
                mShimmerView.startShimmerAnimation();
            } else {
                mGroupShimmerHide.setVisibility(View.GONE);
                mShimmerView.setVisibility(View.GONE);
                mShimmerViewElite.setVisibility(View.GONE);
                mShimmerView.stopShimmerAnimation();
            }
        }
    }

    @Override
    protected void onConnectivityLost() {

    }

    @Override
    protected void onConnectivityRestored() {

    }

}
