/*
 * Shows one short video as a full-screen page with a cached, looping player, a thumbnail
 * placeholder, and like, save, mute and link controls. Taps on those controls update both the
 * screen and the Video object and are sent to the activity-wide view model. onViewCreated wires
 * things in a fixed order (views, animation, listeners, text, then the player) and then either
 * starts playback or shows the thumbnail, depending on playAudio. The host activity, cast to
 * VideoPlayerFragment, drives the page through playVideo, showThumb and releasePlayer, and it
 * holds the mute choice shared between pages. Loops, seeks back to the start and link taps are
 * reported as events through the view model.
 */
package com.samsung.uk.backstage.bitesized.player;

import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.listener.GestureListener;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedViewModel;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.bitesize.Video;

import javax.inject.Inject;

public class ScrollerFragment extends BaseFragment {
    /**
     * Like and save taps change this object's flags and count in place, so every later tap reads
     * the updated state rather than the state the page was built with.
     */
    private Video video;
    private String token;
    private FragmentActivity fragmentActivity;
    private BitesizedViewModel mBitesizeViewModel;
    private ImageView mThumbnail;
    private TextView mTags;
    private SamsungTextView mLikedCount, mTitle , mSubTitle , mLearnMoreText , mLearnMore;
    private ConstraintLayout mConstraintSave, mConstraintLike , mConstraintLearnMore , mConstraintVideoDetails;
    private AppCompatImageView mImageLike, mImageSave, mImageReaction;
    /**
     * When true the page starts playing as soon as its view is built; when false it only shows the
     * thumbnail.
     */
    private boolean playAudio;
    private GestureDetector mDetector;
    private Animation zoomOutAnim;
    private Group mGroupLongPressed;
    /**
     * Null before initPlayer runs and after the player is released; playVideo builds a new one
     * when it finds null here.
     */
    private ExoPlayer player;
    private VideoPlayerFragment videoPlayerFragment;
    /**
     * Read from the freshly built player before any mute, so an unmute restores the player's
     * starting volume.
     */
    float currentVolume = 0.0f;
    /**
     * Last mute choice made by a single tap; it is passed to the host, which hands it back through
     * fetchSound when a page starts playing.
     */
    boolean isSoundAvailable = true;
    /**
     * Set by a long press and cleared by the following finger lift, and that lift is what resumes
     * playback.
     */
    boolean isLongClicked = false;
    private AspectRatioFrameLayout mAspectRatioFrame;
    private PlayerControlView mPlayerControllerView;

    /**
     * Taken from the application-wide cache, so bytes downloaded for one page can be read by any
     * page that plays the same URL.
     */
    private SimpleCache simpleCache;
    private PlayerView mPlayerView;

    @Inject
    Session session;

    /**
     * The fields are set directly for immediate use, and the same values also go into the
     * arguments bundle below.
     */
    public ScrollerFragment(Video video, String token, FragmentActivity fragmentActivity, boolean playAudio) {
        this.video = video;
        this.token = token;
        this.fragmentActivity = fragmentActivity;
        this.playAudio = playAudio;
        // Kept for the no-argument constructor, which the system calls after rotation or process
        // death.
        Bundle arguments = new Bundle();
        arguments.putParcelable("video", video);
        arguments.putString("token", token);
        arguments.putBoolean("playAudio", playAudio);
        setArguments(arguments);
    }

    public ScrollerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system: the page reads back what the other constructor kept.
        if (video == null) {
            video = requireArguments().getParcelable("video");
            token = requireArguments().getString("token");
            playAudio = requireArguments().getBoolean("playAudio");
            fragmentActivity = requireActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        requireActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return inflater.inflate(R.layout.fragment_player_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so all pages hosted by the same activity share
        // one view model and its LiveData.
        mBitesizeViewModel = new ViewModelProvider(fragmentActivity, viewModelFactory).get(BitesizedViewModel.class);
        mBitesizeViewModel.setSession(session);
        // The host activity must be a VideoPlayerFragment, otherwise this cast throws
        // ClassCastException.
        videoPlayerFragment = (VideoPlayerFragment) fragmentActivity;
        // initViews has to run first, because every later step reads the views it looks up, and
        // initPlayer also needs the simpleCache it sets.
        initViews();
        setAnimation();
        setClickListeners();
        setData();
        initPlayer();
        observeViews();
        if(playAudio){
            playVideo();
        }else {
            showThumb();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen puts the thumbnail back. showThumb releases the player only if it is
        // playing at that moment.
        showThumb();
    }

    private void observeViews() {
        // Observed with the view's lifecycle, so the callback stops when the view is destroyed. A
        // true value releases this page's player; false does nothing.
        mBitesizeViewModel.getReleasePlayerdMutableLiveData().observe(getViewLifecycleOwner(), isPause -> {
            if(isPause){
                releasePlayer();
            }
        });
    }

    private void initViews() {
        simpleCache = BackstageApplication.globalCache;
        mPlayerView = requireView().findViewById(R.id.videoFrame);
        mThumbnail = requireView().findViewById(R.id.iv_thumbnail);
        mLikedCount = requireView().findViewById(R.id.reactionCount);
        mTags = requireView().findViewById(R.id.tv_video_tag);
        mGroupLongPressed = requireView().findViewById(R.id.group_long_press);
        mTitle = requireView().findViewById(R.id.tv_title);
        mSubTitle = requireView().findViewById(R.id.tv_sub_title);
        mConstraintLearnMore = requireView().findViewById(R.id.constraint_learn_more);
        mConstraintSave = requireView().findViewById(R.id.constraint_save);
        mImageSave = requireView().findViewById(R.id.iv_save);
        mImageReaction = requireView().findViewById(R.id.iv_reaction);
        mConstraintLike = requireView().findViewById(R.id.constraint_like);
        mImageLike = requireView().findViewById(R.id.iv_like);
        mConstraintVideoDetails = requireView().findViewById(R.id.constraint_video_details);
        mLearnMoreText = requireView().findViewById(R.id.tv_cta_text);
        mLearnMore = requireView().findViewById(R.id.tv_learn_more);
        mAspectRatioFrame = requireView().findViewById(R.id.aspect_ratio_frame);
        // A width-over-height ratio of 9/16 gives a portrait frame, for example 1080 wide by 1920
        // high.
        mAspectRatioFrame.setAspectRatio(9f/16f);
        mPlayerControllerView = requireView().findViewById(R.id.exoBottomControls);
    }

    /**
     * Reads the id straight from video, which is set by the constructor or restored in onCreate.
     */
    public int getVideoId(){
        return video.getId();
    }

    private void initPlayer() {
        // The thumbnail shows while the first frames load, and the playback-state listener below
        // hides it once playback is ready.
        setThumb();

        // With decoder fallback on, the player tries another decoder when the first one fails to
        // initialise instead of failing playback.
        player = new ExoPlayer.Builder(requireContext())
                .setRenderersFactory(new DefaultRenderersFactory(mContext)
                        .setEnableDecoderFallback(true))
                .build();
        currentVolume = player.getVolume();
        mPlayerView.setPlayer(player);

        mPlayerControllerView.setPlayer(player);

        // The time bar is looked up inside the player view; the ready state and the gesture
        // handlers below show and hide it.
        DefaultTimeBar mTimeBar = mPlayerView.findViewById(R.id.exo_progress);

        // This is the MediaSource representing the media to be played.
        Uri contentUri = Uri.parse(video.getVideourl());

        MediaItem mediaItem = MediaItem.fromUri(contentUri);

        // Cross-protocol redirects let the stream follow a redirect from http to https or the
        // reverse.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);

        // DefaultDataSource uses the HTTP factory for network URIs and handles local schemes such
        // as file or content itself.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(requireContext(), httpDataSourceFactory);

        // Reads try the shared cache first and fall back to the upstream source. With
        // FLAG_IGNORE_CACHE_ON_ERROR, a cache read error makes the rest of that request bypass the
        // cache instead of failing.
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem);

        // Prepare the player with the source.
        player.setMediaSource(mediaSource);
        // The player is prepared but left paused, so building a page never starts sound by itself.
        // REPEAT_MODE_ONE loops the single item, and each loop arrives below as an auto-transition
        // discontinuity.
        player.setPlayWhenReady(false);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare();

        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
                // Only jumps that land under one second count: the integer division turns 999 ms
                // into 0 and 1000 ms into 1.
                if(eventTime.currentPlaybackPositionMs / 1000 < 1){
                    if(reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION){
                        // Automatic loop back to the start: register event "3" and record the view
                        mBitesizeViewModel.registerEvent(token, "3",
                                String.valueOf(video.getId()), "section");
                        mBitesizeViewModel.videoViewed(token,
                                String.valueOf(video.getId()));
                    } else if(reason == Player.DISCONTINUITY_REASON_SEEK){
                        // Seek back to the start: register event "2"
                        mBitesizeViewModel.registerEvent(token, "2",
                                String.valueOf(video.getId()), "section");
                    }
                }
            }
        });

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // Buffering covers the player with the thumbnail; ready hides the thumbnail and
                // reveals the player and the time bar.
                if(playbackState == Player.STATE_BUFFERING){
                    mThumbnail.setVisibility(View.VISIBLE);
                } else if(playbackState == Player.STATE_READY){
                    mPlayerView.setVisibility(View.VISIBLE);
                    mThumbnail.setVisibility(View.GONE);
                    mTimeBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Rewinds to the start and keeps playback paused; a player that already holds an error is
        // prepared again.
        if (player != null) {
            player.seekTo(0L);
            player.setPlayWhenReady(false);
            if (player.getPlayerError() != null) {
                player.prepare();
            }
        }

        // The gesture callbacks read the player field when they run, so after a rebuild they act
        // on the new player.
        mDetector = new GestureDetector(requireContext(), new GestureListener() {
            @Override
            public void onLongPressed() {
                // A long press pauses playback and hides the overlay group and time bar. The
                // finger lift in the touch listener below undoes this.
                isLongClicked = true;
                mGroupLongPressed.setVisibility(View.GONE);
                mTimeBar.setVisibility(View.GONE);
                mBitesizeViewModel.setLongPressedEvent(false);
                if(player.isPlaying()){
                    player.setPlayWhenReady(false);
                    player.pause();
                }
            }

            @Override
            public void onSingleClick() {
                isLongClicked = false;
                // A volume below 1 counts as muted. For example, with currentVolume 1.0, a tap at
                // 1.0 sets 0, and the next tap at 0 restores 1.0.
                if (player.getVolume() < 1f) {
                    player.setVolume(currentVolume);
                    mImageReaction.setImageResource(R.drawable.ic_unmute);
                    isSoundAvailable = true;
                } else {
                    player.setVolume(0f);
                    mImageReaction.setImageResource(R.drawable.ic_mute);
                    isSoundAvailable = false;
                }

                mImageReaction.startAnimation(zoomOutAnim);
                mImageReaction.setVisibility(View.VISIBLE);
                hideReactionIcon(mImageReaction);

                // The host keeps this choice, so playVideo on any page applies the same mute
                // through fetchSound.
                videoPlayerFragment.setSoundAvailable(isSoundAvailable);
            }

            @Override
            public void onDoubleClick() {
                isLongClicked = false;
                // The white tint set here is removed again by hideReactionIcon.
                mImageReaction.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);

                mImageReaction.setImageResource(R.drawable.ic_like);
                mImageReaction.startAnimation(zoomOutAnim);
                mImageReaction.setVisibility(View.VISIBLE);

                mImageLike.setImageResource(R.drawable.ic_like);
                hideReactionIcon(mImageReaction);

                int likeCounts;
                // A double tap only ever adds a like. For example, an unliked video with 7 likes
                // becomes liked with 8; an already liked video only shows the heart pop-up again.
                if (!video.getLiked()) {
                    likeCounts = video.getLikesCounts() + 1;
                    mLikedCount.setText(String.valueOf(likeCounts));

                    mBitesizeViewModel.likeVideo(token, String.valueOf(video.getId()));
                    video.setLikesCounts(likeCounts);
                    video.setLiked(true);
                }
            }
        });

        mPlayerView.setOnTouchListener((view, motionEvent) -> {
            // Releasing a long press resumes playback
            if(motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP){
                if(isLongClicked){
                    mGroupLongPressed.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(true);
                    player.play();
                    isLongClicked = false;
                    mBitesizeViewModel.setLongPressedEvent(true);
                    mTimeBar.setVisibility(View.VISIBLE);
                }
            }
            if(motionEvent != null){
                // Every event goes to the detector so it can tell single, double and long presses
                // apart, and its result decides whether the touch is consumed.
                return mDetector.onTouchEvent(motionEvent);
            }else{
                // parseBoolean(null) returns false, so a null event is not consumed.
                return Boolean.parseBoolean(null);
            }
        });
    }

    private void setThumb() {
        // Skipped when the fragment is not added, since requireContext would throw, or when the
        // video has no thumbnail.
        if (isAdded() && video.getThumbnail_Image() != null) {
            // The shimmer is the placeholder while Glide loads the image: a 1.8 second
            // left-to-right alpha sweep that starts by itself.
            Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                    .setDuration(1800)
                    .setBaseAlpha(0.7f)
                    .setHighlightAlpha(0.6f)
                    .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                    .setAutoStart(true)
                    .build();

            ShimmerDrawable shimmerDrawable = new ShimmerDrawable();

            shimmerDrawable.setShimmer(shimmer);

            GlideApp.with(requireContext()).load(video.getThumbnail_Image()).placeholder(shimmerDrawable)
                    .into(mThumbnail);

            mThumbnail.setVisibility(View.VISIBLE);
        }
    }


    private void hideReactionIcon(ImageView imageView) {
        // After 500 ms on the main thread, the icon hides and loses any tint, so a later mute or
        // unmute icon is drawn untinted.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            imageView.setVisibility(View.GONE);
            imageView.clearColorFilter();
        }, 500);
    }

    private void setClickListeners() {
        mTitle.setOnClickListener(view -> {
            // Two or fewer lines means the details are collapsed. A tap expands the title to four
            // lines and shows tags, subtitle and link text; the next tap collapses them again.
            if(mTitle.getMaxLines() <= 2){
                mTitle.setMaxLines(4);
                mTags.setVisibility(View.VISIBLE);
                mSubTitle.setVisibility(View.VISIBLE);
                mLearnMoreText.setVisibility(View.VISIBLE);
                mLearnMore.setVisibility(View.VISIBLE);
            }else {
                mTitle.setMaxLines(2);
                mTags.setVisibility(View.GONE);
                mSubTitle.setVisibility(View.GONE);
                mLearnMoreText.setVisibility(View.GONE);
                mLearnMore.setVisibility(View.GONE);
            }
            // The ellipsis and the text are set again after the line limit changes.
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTitle.setText(video.getTitle());
        });
        // The icon follows the state before the tap, and the flag flips afterwards. The same
        // saveVideo call is made in both directions, and only saving shows the pop-up icon.
        mConstraintSave.setOnClickListener(view -> {
            if (video.getFavourite()) {
                mImageSave.setImageResource(R.drawable.ic_unsave);
                mBitesizeViewModel.saveVideo(token, String.valueOf(video.getId()));
            } else {
                mImageSave.setImageResource(R.drawable.ic_saved);
                mBitesizeViewModel.saveVideo(token, String.valueOf(video.getId()));
                mImageReaction.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
                mImageReaction.setImageResource(R.drawable.ic_saved);
                mImageReaction.startAnimation(zoomOutAnim);
                mImageReaction.setVisibility(View.VISIBLE);
                hideReactionIcon(mImageReaction);
            }
            video.setFavourite(!video.getFavourite());
        });

        // The count moves by one against the state before the tap. For example, liked with 8 shows
        // 7 and becomes unliked, while unliked with 7 shows 8 and becomes liked. likeVideo is
        // called either way.
        mConstraintLike.setOnClickListener(view -> {
            int likeCounts = 0;
            if (video.getLiked()) {
                mImageLike.setImageResource(R.drawable.ic_unlike);
                likeCounts = video.getLikesCounts() - 1;
                mLikedCount.setText(String.valueOf(likeCounts));

                mBitesizeViewModel.likeVideo(token, String.valueOf(video.getId()));
            } else {
                mImageLike.setImageResource(R.drawable.ic_like);
                if (!video.getLiked()) {
                    likeCounts = video.getLikesCounts() + 1;
                    mBitesizeViewModel.likeVideo(token, String.valueOf(video.getId()));
                    mImageReaction.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
                    mImageReaction.setImageResource(R.drawable.ic_like);
                    mImageReaction.startAnimation(zoomOutAnim);
                    mImageReaction.setVisibility(View.VISIBLE);
                    hideReactionIcon(mImageReaction);
                }
            }
            mLikedCount.setText(String.valueOf(likeCounts));
            video.setLikesCounts(likeCounts);
            video.setLiked(!video.getLiked());
        });

        mLearnMore.setOnClickListener(view -> {
            mBitesizeViewModel.registerEvent(token, "4", String.valueOf(video.getId()), "section");
            String url = video.getLink();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            try {
                // Playback is paused before the browser tab covers the page.
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                }

                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(requireContext(), Uri.parse(url));
            } catch (Exception e) {
            }
        });
    }

    private void setData() {
        mLikedCount.setText(String.valueOf(video.getLikesCounts()));
        mTitle.setText(video.getTitle());
        // Commas become a separator, so "a,b" shows as "a |b".
        mTags.setText(video.getTags().replace(",", " |"));
        mSubTitle.setText(video.getSubtitle());
        // Uses the whole display width from the system resources. Above 1500 pixels the video fits
        // inside the frame; otherwise it fills the frame.
        if(Resources.getSystem().getDisplayMetrics().widthPixels > 1500){
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        }

        // Icons are set only for the liked or saved states; otherwise the layout's default icons
        // stay.
        if (video.getLiked()) {
            mImageLike.setImageResource(R.drawable.ic_like);
        }
        if (video.getFavourite()) {
            mImageSave.setImageResource(R.drawable.ic_saved);
        }
        // Without call-to-action text, the layout's own text stays.
        if(video.getCta_text() != null){
            mLearnMoreText.setText(video.getCta_text());
        }
    }

    private void setAnimation() {
        zoomOutAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_out);
        zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon hides when the zoom ends and also through the delayed task in
                // hideReactionIcon, whichever comes first.
                mImageReaction.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * May return null before initPlayer runs or after the player is released.
     */
    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * The null checks allow the host to call this before the view or the player exists.
     */
    public void showThumb(){
        if(mThumbnail != null){
            mThumbnail.setVisibility(View.VISIBLE);
        }
        setThumb();
        if(mPlayerView != null){
            mPlayerView.setVisibility(View.GONE);
        }
        if(player != null){
            // The player is rewound and released only while it is playing; a paused player stays
            // alive for reuse.
            if(player.isPlaying()){
                player.seekTo(0L);
                player.pause();
                player.setPlayWhenReady(false);
                player.release();
                player = null;
            }
        }
    }

    /**
     * With no player, this builds one and calls itself once, and the second call finds the new
     * player. initPlayer's setThumb shows the thumbnail again, and that second call hides it.
     */
    public void playVideo(){
        if(mThumbnail != null){
            mThumbnail.setVisibility(View.GONE);
        }
        if(mPlayerView != null){
            mPlayerView.setVisibility(View.VISIBLE);
        }
        if(player != null){
            player.setPlayWhenReady(true);
            player.play();
            // The volume follows the host's shared mute choice rather than this page's own
            // isSoundAvailable flag.
            if(videoPlayerFragment.fetchSound()){
                player.setVolume(currentVolume);
            } else {
                player.setVolume(0f);
            }
        } else {
            initPlayer();
            playVideo();
        }
    }

    /**
     * Stops and releases the player, then clears the field so a later playVideo builds a fresh
     * one.
     */
    public void releasePlayer(){
        if(player != null){
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
        }
    }
}
