/*
 * Shows a vertical pager of short videos and plays one at a time in a single shared VideoView,
 * which is moved into whichever page is selected. initView wires the views, the player and the
 * listeners, then getData asks the view model for the starting video. Each response observed in
 * observeViews appends a next video or prepends a previous one, keeping mVideoList and the adapter
 * in step. Selecting a page starts playback through startPlay and requests that video's
 * neighbours, while the scroll state pauses or resumes preloading. Gestures on the video like it,
 * mute it or hold it, and actions go to the view model.
 */
package com.samsung.uk.backstage.bitesized.player.kotlin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.kotlin.cache.PreloadManager;
import com.samsung.uk.backstage.bitesized.player.kotlin.component.ExoMediaPlayerFactory;
import com.samsung.uk.backstage.bitesized.player.kotlin.controller.TikTokController;
import com.samsung.uk.backstage.bitesized.player.kotlin.player.VideoView;
import com.samsung.uk.backstage.bitesized.player.kotlin.player.VideoViewConfig;
import com.samsung.uk.backstage.bitesized.player.kotlin.player.VideoViewManager;
import com.samsung.uk.backstage.bitesized.player.kotlin.render.TikTokRenderViewFactory;
import com.samsung.uk.backstage.bitesized.player.kotlin.utils.Utils;
import com.samsung.uk.backstage.bitesized.player.listener.GestureListener;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.bitesize.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public class UpdatedScrollerActivity extends PlayerBaseActivity<VideoView> implements UpdatedScrollerAdapter.BitesizedVideoActionListener {

    private static final String KEY_INDEX = "index";
    /**
     * Videos in pager order; every insert here is paired with the matching adapter call, so its
     * positions line up with the adapter's.
     */
    private List<Video> mVideoList = new ArrayList<>();
    private ViewPager2 mViewPager;
    /**
     * Adapter position of the video now in mVideoView; startPlay sets it, and it is shifted by one
     * when a previous video is prepended.
     */
    private int mCurPos;
    private UpdatedScrollerAdapter mTiktok3Adapter;
    private PreloadManager mPreloadManager;
    private RecyclerView mViewPagerImpl;
    /**
     * Elapsed-realtime millis of the last accepted "viewed" event; starting at 0 lets the first
     * one through.
     */
    private long mEventListener = 0L;
    private AppCompatImageView mImageReaction;
    private BottomNavigationView mBottomNavigationView;
    private ImageView mBack;
    private SamsungTextView mTextBitesize;
    /**
     * Set when the intent carried an empty list, so that the first observed response supplies the
     * starting video.
     */
    boolean initVideoView = false;
    private TikTokController mController;
    private GestureDetector mDetector;
    private Animation zoomOutAnim;
    /**
     * Set by a long press and read on ACTION_UP to restore the overlays; only a later single or
     * double tap clears it.
     */
    boolean isLongClicked = false;

    public static void start(Context context, int index) {
        Intent i = new Intent(context, UpdatedScrollerActivity.class);
        i.putExtra(KEY_INDEX, index);
        context.startActivity(i);
    }

    /**
     * 播放器设置
     */
    private void setPlayer() {
        // Sets the global player config, with an Exo-based factory and audio focus off, before
        // initVideoView builds the VideoView.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .setEnableAudioFocus(false)
                .build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok3;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected void initView() {
        // Order matters: initViewPager finds the views and creates the adapter that observeViews
        // and getData use, and setAnimation loads the animation before any gesture needs it.
        // Playback is posted to run after the pager has laid out its pages, because startPlay
        // finds nothing to play before that.
        super.initView();
        setPlayer();
        setStatusBarTransparent();
        initViewPager();
        initVideoView();
        observeViews();
        setAnimation();

        // Fetched here, before any scroll callback can call pausePreload or resumePreload on it.
        mPreloadManager = PreloadManager.getInstance(this);
        getData();
        setListeners();
        setBottomBarColor();
        mViewPager.post(() -> startPlay(mViewPager.getCurrentItem()));
    }

    /**
     * Handling video data for set of videos
     */
    private void getData() {
        if (getIntent() != null) {
            mVideoList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("video");
            // Kept when the list extra is missing; an empty list replaces it with the video_id
            // extra, and a non-empty list with its first video's id.
            String videoId = "0";

            if (mVideoList != null) {
                // An empty list means only an id was passed; the flag makes the first server
                // response seed the list with its video.
                if (mVideoList.isEmpty()) {
                    videoId = Objects.requireNonNull(getIntent().getExtras()).getString("video_id");
                    initVideoView = true;
                } else {
                    mTiktok3Adapter.initVideo(mVideoList.get(0));
                    videoId = String.valueOf(mVideoList.get(0).getId());
                }
            } else {
                mVideoList = new ArrayList<>();
            }

            int fav = Objects.requireNonNull(getIntent().getExtras()).getInt("fav", 0);
            String filter = Objects.requireNonNull(getIntent().getExtras()).getString("filter", "");

            // Both requests use the same id; the response to getSingleVideo reaches the observer
            // in observeViews.
            mBitesizeViewModel.registerEvent(session.getToken(), "1", videoId, "section");
            mBitesizeViewModel.getSingleVideo(session.getToken(), videoId, fav, filter);
        }
    }

    /**
     * observing views
     */
    @SuppressLint("NotifyDataSetChanged")
    private void observeViews() {
        mBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        mTextBitesize.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // Each response carries the current, next and previous videos. Only ones whose id is not
        // already in mVideoList are added, next at the end and previous at the front. Both
        // thumbnails are preloaded through Glide even when the video is already present.
        mBitesizeViewModel.getSingleVideosMutableLiveData().observe(this, responseSingleVideo -> {
            boolean isExists = false;
            Video next = responseSingleVideo.getNext();
            Video prev = responseSingleVideo.getPrev();
            Video videoCurr = responseSingleVideo.getCurrent();

            // Consumes the flag once: the first response seeds the list and starts its video, and
            // its neighbours are merged below as those of later responses are.
            if (initVideoView) {
                initVideoView = false;
                mVideoList.add(videoCurr);
                mTiktok3Adapter.initVideo(videoCurr);
                mViewPager.post(() -> startPlay(mViewPager.getCurrentItem()));
            }

            if (next != null) {
                for (int i = 0; i < mVideoList.size(); i++) {
                    // Ids are compared by intValue, so equal boxed values match.
                    if (mVideoList.get(i).getId().intValue() == next.getId().intValue()) {
                        isExists = true;
                        break;
                    }
                }

                if (!isExists) {
                    mVideoList.add(next);
                    mTiktok3Adapter.addNext(next);
                }

                if (next.getThumbnail_Image() != null) {
                    Glide.with(mContext).load(next.getThumbnail_Image()).preload();
                }
            }

            if (prev != null) {
                // Reset so that the scan for next does not decide the result for prev.
                isExists = false;
                for (int i = 0; i < mVideoList.size(); i++) {
                    if (mVideoList.get(i).getId().intValue() == prev.getId().intValue()) {
                        isExists = true;
                        break;
                    }
                }

                if (!isExists) {
                    mVideoList.add(0, prev);
                    mTiktok3Adapter.addPrevious(prev);
                    // Keeps the shown video on screen, also when the pager has not laid it out yet.
                    mCurPos++;
                    // Example: id 7 shows at position 0 and prev id 6 is inserted, so mCurPos
                    // becomes 1 and the pager moves to 1. onPageSelected(1) then equals mCurPos
                    // and returns, so playback is not restarted and no new request is made.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, false);
                }

                if (prev.getThumbnail_Image() != null) {
                    Glide.with(mContext).load(prev.getThumbnail_Image()).preload();
                }
            }
        });
    }

    /**
     * Initializing video player properties
     */
    private void initVideoView() {
        // One VideoView serves the whole activity and is reused for every page; looping replays a
        // video until the page changes.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    /**
     * Initializing Pager properties
     */
    private void initViewPager() {
        mImageReaction = findViewById(R.id.iv_reaction);
        mBottomNavigationView = findViewById(R.id.nav_view);
        mBack = findViewById(R.id.iv_back);
        mTextBitesize = findViewById(R.id.tv_bitesize);

        mViewPager = findViewById(R.id.vp2);
        // Keeps up to four pages on each side laid out, so holders near the shown page stay among
        // the children that startPlay searches.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter gets the list here, before getData reassigns mVideoList; later changes reach
        // it through initVideo, addNext and addPrevious.
        mTiktok3Adapter = new UpdatedScrollerAdapter(mVideoList, this, this);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Direction of the current drag, passed to the preload manager.
            private boolean mIsReverseScroll;
            // Pager item at the moment dragging started.
            private int mCurItem;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // While the page at drag start still reports, the direction is left as it was.
                // Once a lower position reports, the scroll counts as reverse: dragging back from
                // 5, for example, reports 4.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips a page that is already playing, such as the shift made when a previous
                // video is prepended.
                if (position == mCurPos) {
                    return;
                }
                // Posted to the pager's queue, so startPlay runs after this callback returns.
                mViewPager.post(() -> startPlay(position));

                // Requests the newly selected video's neighbours with the same fav and filter as
                // the first request.
                String videoId = String.valueOf(mTiktok3Adapter.getVideoId(position));
                int fav = Objects.requireNonNull(getIntent().getExtras()).getInt("fav", 0);
                String filter = Objects.requireNonNull(getIntent().getExtras()).getString("filter", "");

                mBitesizeViewModel.getSingleVideo(session.getToken(), videoId, fav, filter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Dragging records the start item for the direction check. Every state other than
                // idle pauses preloading around mCurPos, and idle resumes it.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

        // The cast relies on ViewPager2 holding its RecyclerView as its first child; startPlay
        // walks that view's children.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * Looks through the pager's laid-out children for the holder at position, read from each
     * child's tag; if none matches, nothing changes. For the match it releases the shared player,
     * detaches it from its old page and sets the URL. It adds the player at index 0 of the page's
     * container, so the page's own views stay above it, then starts it and records mCurPos.
     */
    private void startPlay(int position) {
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {

            UpdatedScrollerAdapter.ViewHolder viewHolder = (UpdatedScrollerAdapter.ViewHolder) mViewPagerImpl.getChildAt(i).getTag();
            if (viewHolder.getAbsoluteAdapterPosition() == position) {
                mVideoView.release();
                Utils.removeViewFormParent(mVideoView);

                Video videoBean = mVideoList.get(position);

                // The URL played is whatever PreloadManager maps the video's URL to.
                String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideourl());
                mVideoView.setUrl(playUrl);
                // Adds this page's view as a control component of the shared controller.
                mController.addControlComponent(viewHolder.mTikTokView, true);
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;

                // Binds this page's control view to the player underneath, after start, so it
                // controls the current video.
                viewHolder.mPlayerControllerView.setPlayer(mVideoView.getPlayer());

                // Event names "3" and "2" are both registered with this video's id, and "3" also
                // marks it viewed; any other name is ignored.
                viewHolder.mTikTokView.attach(eventName -> {
                    switch (eventName) {
                        case "3":
                            mBitesizeViewModel.registerEvent(session.getToken(), eventName, String.valueOf(videoBean.getId()), "section");
                            mBitesizeViewModel.videoViewed(session.getToken(), String.valueOf(videoBean.getId()));
                            break;

                        case "2":
                            mBitesizeViewModel.registerEvent(session.getToken(), eventName, String.valueOf(videoBean.getId()), "section");
                            break;
                    }
                });

                // Touch handling is rebound to this page's holder and position each time a video
                // starts.
                setViewListeners(mVideoView, position, viewHolder);
                break;
            }
        }
    }

    /**
     * setting click listeners to handle animation and actions
     */
    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private void setViewListeners(VideoView mVideoView, int position, UpdatedScrollerAdapter.ViewHolder viewHolder) {
        // Each startPlay makes a new detector that replaces the previous one, so gestures act on
        // the page now playing.
        mDetector = new GestureDetector(mContext, new GestureListener() {

            // double click listener
            @Override
            public void onDoubleClick() {
                isLongClicked = false;
                // like action
                mImageReaction.setImageResource(R.drawable.ic_like_white);
                mImageReaction.startAnimation(zoomOutAnim);
                mImageReaction.setVisibility(View.VISIBLE);

                viewHolder.mImageLike.setImageResource(R.drawable.ic_like);
                hideReactionIcon(mImageReaction);

                // Example: a video not yet liked, with 41 likes, shows 42, is liked on the server
                // through onActionEvent and is marked liked locally. A second double tap then
                // changes only the icons.
                Video videoVieweModel = mVideoList.get(position);

                if (!videoVieweModel.getLiked()) {
                    int likeCount = videoVieweModel.getLikesCounts();
                    viewHolder.mLikedCount.setText(String.valueOf(likeCount + 1));
                    onActionEvent(String.valueOf(mVideoList.get(position).getId()), "liked");
                    videoVieweModel.setLikesCounts(likeCount + 1);
                    videoVieweModel.setLiked(true);
                }
            }

            // single click listener
            @Override
            public void onSingleClick() {
                isLongClicked = false;

                // Mute / unmute
                if(mVideoView.isMute()) {
                    mVideoView.setMute(false);
                    mImageReaction.setImageResource(R.drawable.ic_unmute);
                } else {
                    mVideoView.setMute(true);
                    mImageReaction.setImageResource(R.drawable.ic_mute);
                }

                // The reaction view shows the new mute state and is hidden by whichever comes
                // first: the animation's end or hideReactionIcon after 500 ms.
                mImageReaction.startAnimation(zoomOutAnim);
                mImageReaction.setVisibility(View.VISIBLE);
                hideReactionIcon(mImageReaction);
            }

            @Override
            public void onLongPressed() {
                // Paging is disabled as well, so the held video cannot be swiped away; the touch
                // listener undoes all of this on release.
                isLongClicked = true;
                // hide overlay views while the video is held
                viewHolder.hideViews();
                mVideoView.pause();
                mBack.setVisibility(View.GONE);
                mTextBitesize.setVisibility(View.GONE);
                mViewPager.setUserInputEnabled(false);
            }
        });

        // The listener sits on the shared VideoView, so setting it here replaces the previous
        // page's listener.
        mVideoView.setOnTouchListener((v, event) -> {
            if (event != null) {
                // A release after a long press restores the overlays, resumes playback and
                // re-enables paging; the event still goes to the detector afterwards.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isLongClicked) {
                        viewHolder.showViews();
                        mVideoView.resume();
                        mBack.setVisibility(View.VISIBLE);
                        mTextBitesize.setVisibility(View.VISIBLE);
                        mViewPager.setUserInputEnabled(true);
                    }
                }

                return mDetector.onTouchEvent(event);
            }
            // parseBoolean(null) is false, so a null event is reported as not handled.
            return Boolean.parseBoolean(null);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every preload task the manager holds once the activity is destroyed.
        mPreloadManager.removeAllPreloadTask();
    }

    /**
     * Set click listeners for bottom navigation
     */
    private void setListeners() {
        // No tab switches screens here. The chosen screen name, or an empty string for an unknown
        // id, is returned to MainActivity with result code 696969, and the activity closes through
        // the back dispatcher.
        NavigationBarView.OnItemSelectedListener listener = item -> {
            String screen = "";
            if (item.getItemId() == R.id.navigation_news) {
                screen = "newsfeed";

            } else if (item.getItemId() == R.id.navigation_learning) {
                screen = "learning";

            } else if (item.getItemId() == R.id.navigation_bitesized) {
                screen = "bitesized";

            } else if (item.getItemId() == R.id.navigation_extras) {
                screen = "extras";

            } else if (item.getItemId() == R.id.navigation_messaging) {
                screen = "messaging";
            }

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("screen_name", screen);
            setResult(696969, intent);
            getOnBackPressedDispatcher().onBackPressed();
            // Returning true lets the bar show the item as selected.
            return true;
        };

        mBottomNavigationView.setOnItemSelectedListener(listener);
    }

    /**
     * Set custom color and icons, and style associated with navigation bar
     */
    private void setBottomBarColor() {
        BottomNavigationView navigationView = findViewById(R.id.nav_view);
        // The bar colour depends on session.isFSM().
        navigationView.setBackgroundColor(session.isFSM() ? ContextCompat.getColor(this, R.color.color_vi_primary) : ContextCompat.getColor(this, R.color.elite_vi_primary));
        try {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);

            // get the 3rd child of the BottomNavigationMenuView which holds the reference to the view of bitesized icon
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(2);

            if (itemView != null) {
                View arrowView = itemView.findViewById(R.id.navigation_new_arrow);

                // The id check stops a second arrow from being added if the item already has one.
                if (arrowView == null) {
                    arrowView = LayoutInflater.from(mContext).inflate(R.layout.navigation_bottom_arrow, itemView, false);

                    if (arrowView != null) {
                        itemView.addView(arrowView);
                    }
                }
            }
        } catch (Exception e) {
            // the arrow is optional; ignore an unexpected menu layout
        }
    }

    /**
     * Handles video actions
     */
    @Override
    public void onActionEvent(String videoId, String action) {
        // An unknown action does nothing.
        switch (action) {
            case "liked":
                mBitesizeViewModel.likeVideo(session.getToken(), videoId);
                break;

            case "save":
                mBitesizeViewModel.saveVideo(session.getToken(), videoId);
                break;

            case "viewed":
                // Throttles viewed reports to one per second. With the last accepted call at 5000
                // ms, a call at 5400 is dropped and one at 6100 goes through; dropped calls do not
                // move the timestamp.
                if ((SystemClock.elapsedRealtime() - mEventListener) < 1000) {
                    return;
                }

                mEventListener = SystemClock.elapsedRealtime();
                mBitesizeViewModel.videoViewed(session.getToken(), videoId);
                break;
        }
    }

    private void setAnimation() {
        // The shared zoom-out animation hides the reaction view when it ends; it has to be loaded
        // before any gesture uses it.
        zoomOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing here. Animation just started.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mImageReaction.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides the view 500 ms later on the main thread and clears its color filter, whatever the
     * animation is doing.
     */
    private void hideReactionIcon(ImageView reactionView) {
        // Hiding reaction icon
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            reactionView.setVisibility(View.GONE);
            reactionView.clearColorFilter();
        }, 500L);
    }
}
