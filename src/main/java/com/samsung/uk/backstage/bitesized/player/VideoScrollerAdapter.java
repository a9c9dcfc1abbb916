/*
 * Binds a list of Video items to full-screen rows in a RecyclerView, each row with its own
 * ExoPlayer that streams its video through the application-wide media cache. Binding builds the
 * row's player and fills its text and icons. Attaching a row makes its player the current one,
 * rewinds it, starts it, and installs a gesture detector for double-tap like, tap-to-mute and
 * long-press pause; detaching pauses the player and recycling releases it. Like, save, learn-more
 * and playback events go out through VideoEventListener, while mute and long-press changes go to
 * SoundListener and LongPressListener. The fields isMuted, isLongClicked, player, zoomOutAnim and
 * mDetector are shared by all rows, not kept per row.
 */
package com.samsung.uk.backstage.bitesized.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerDrawable;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.listener.GestureListener;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.bitesize.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is a VideoScrollViewHolder inflated from one layout, and getItemViewType keeps the
 * default, so all rows share one view type.
 */
public class VideoScrollerAdapter extends RecyclerView.Adapter<VideoScrollerAdapter.VideoScrollViewHolder> {
    /**
     * Adapter-wide mute flag, flipped by a single tap on any row; it starts false and is not read
     * from the fragment's sound setting that initPlayer uses.
     */
    boolean isMuted = false;
    /**
     * Set by a long press and cleared by taps or by the ACTION_UP that resumes playback; the touch
     * listener uses it to tell a long-press release from an ordinary lift.
     */
    boolean isLongClicked = false;
    private List<Video> mVideoList;
    private final Context mContext;
    /**
     * Taken from BackstageApplication when the adapter is built and shared by every row's cache
     * data source.
     */
    private SimpleCache simpleCache;
    /**
     * Most recently built player; initPlayer overwrites it on each bind, and the tap, long-press
     * and releasePlayer code act on this field, not on the touched row's own player.
     */
    private ExoPlayer player;
    // The players of the rows, until a row is recycled; all are released when the list goes.
    private final List<Player> players = new ArrayList<>();
    /**
     * Player of the row most recently attached to the window; onResume and onPause act only on it.
     */
    private Player currentPlayer;
    /**
     * Rebuilt by setAnimation on every bind, so its end listener hides the reaction icon of the
     * row bound last.
     */
    private Animation zoomOutAnim;
    private VideoEventListener eventListener;
    private LongPressListener longListener;
    private ShimmerDrawable shimmerDrawable;
    private GestureDetector mDetector;
    private Activity activity;
    private SoundListener soundListener;
    /**
     * Volume a new ExoPlayer reports, captured in initPlayer and used to restore sound after a
     * mute sets volume 0.
     */
    private float currentVolume = 0;

    public VideoScrollerAdapter(Activity activity, Context context, List<Video> videoList, VideoEventListener eventListener, LongPressListener longListener, ShimmerDrawable shimmerDrawable, SoundListener soundListener) {
        mContext = context;
        mVideoList = videoList;
        simpleCache = BackstageApplication.globalCache;
        this.eventListener = eventListener;
        this.longListener = longListener;
        this.shimmerDrawable = shimmerDrawable;
        this.soundListener = soundListener;
        this.activity = activity;
    }

    /**
     * Restarts only the current row's player; before any row has attached, currentPlayer is null
     * and nothing happens.
     */
    public void onResume() {
        if (currentPlayer != null) {
            System.out.println("ON RESUME >>>>>");
            currentPlayer.setPlayWhenReady(true);
            currentPlayer.play();
        }
    }

    /**
     * Acts only while the current player is playing, so a player that is still buffering keeps its
     * play-when-ready flag.
     */
    public void onPause() {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.setPlayWhenReady(false);
            currentPlayer.pause();
        }
    }

    @NonNull
    @Override
    public VideoScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_player_view, parent, false);
        return new VideoScrollViewHolder(view);
    }

    /**
     * Order matters: setAnimation builds the zoomOutAnim that the gesture callbacks installed at
     * attach time start, and initPlayer runs last so the new player is set on the row's view.
     */
    @Override
    public void onBindViewHolder(VideoScrollViewHolder holder, int position) {
        Video video = mVideoList.get(position);
        setAnimation(holder);
        setClickListeners(holder, video, position);
        setData(holder, video);

        initPlayer(holder, video);
    }

    private void initPlayer(VideoScrollViewHolder holder, Video video) {
        // 0.5625 is 9 / 16, a portrait 9:16 frame whose width is 0.5625 of its height.
        holder.mAspectRatioFrame.setAspectRatio(0.5625F);
        // The thumbnail covers the row until the player reports ready; the shimmer drawable shows
        // while the image loads.
        if (video.getThumbnail_Image() != null) {
            GlideApp.with(mContext)
                    .load(video.getThumbnail_Image()).placeholder(shimmerDrawable)
                    .into(holder.mThumbnail);
            holder.mThumbnail.setVisibility(View.VISIBLE);
        }

        player = new ExoPlayer.Builder(mContext).build();
        // Tracked so onDetachedFromRecyclerView can release it if the row is never recycled.
        players.add(player);
        // Read before any setVolume call, so it holds a new ExoPlayer's default volume of 1.0.
        currentVolume = player.getVolume();

        holder.mPlayerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(video.getVideourl()));
        // Redirects between http and https are followed, which the default HTTP factory does not
        // do.
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

        // DefaultDataSource wraps the HTTP factory so file, asset and content URIs also resolve,
        // with network URLs going to the HTTP factory.
        DefaultDataSource.Factory defaultDataSourceFactory = new DefaultDataSource.Factory(mContext, defaultHttpDataSourceFactory);

        // Reads try the shared cache and fall back to the network; FLAG_IGNORE_CACHE_ON_ERROR
        // makes a cache error bypass the cache for that request instead of failing playback.
        CacheDataSource.Factory factory = new CacheDataSource.Factory().setCache(simpleCache).setUpstreamDataSourceFactory(defaultDataSourceFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // Progressive source: the URL is played as one media file, not an adaptive-streaming
        // manifest.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);

        player.setMediaSource(mediaSource);
        // Prepared but not started; onViewAttachedToWindow sets play-when-ready when the row
        // appears.
        player.setPlayWhenReady(false);
        // REPEAT_MODE_ONE loops the clip, and each loop back to the start is an auto-transition
        // discontinuity that the analytics listener reports.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare();
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPositionDiscontinuity(@NonNull EventTime eventTime, @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
                // Integer division: any position under 1000 ms counts, for example 999 / 1000 is
                // 0, so only jumps landing in the first second are reported.
                if (eventTime.currentPlaybackPositionMs / 1000 < 1) {
                    // An automatic loop sends event type "3"; a seek into the first second, such
                    // as the seekTo(0) in onViewAttachedToWindow, sends a "viewed" value and then
                    // event type "2".
                    if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                        eventListener.setEvent("3", String.valueOf(video.getId()), "");
                    } else if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                        eventListener.setEvent("", String.valueOf(video.getId()), "viewed");
                        eventListener.setEvent("2", String.valueOf(video.getId()), "");

                    }

                }

            }
        });
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // State 2 is Player.STATE_BUFFERING, so the thumbnail comes back while data loads.
                if (playbackState == 2) {
                    holder.mThumbnail.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    System.out.println("PLAY BACK READY >>>>>> ");
                    holder.mPlayerView.setVisibility(View.VISIBLE);
                    holder.mThumbnail.setVisibility(View.GONE);
                    System.out.println("player.getDuration() >>>>>>> " + holder.mPlayerView.getPlayer().getDuration());
                    holder.mTimeBar.setDuration(holder.mPlayerView.getPlayer().getDuration());
                    holder.mTimeBar.setVisibility(View.VISIBLE);

                }
            }
        });
        // The activity must be a VideoPlayerFragment for this cast to succeed; its fetchSound
        // decides whether a new row starts at currentVolume or silent.
        if (((VideoPlayerFragment) activity).fetchSound()) {
            player.setVolume(currentVolume);
        } else {
            player.setVolume(0);
        }
    }

    /**
     * getTags must not be null, as replace is called on it; commas become " |" separators, so
     * "news,tech" shows as "news |tech".
     */
    private void setData(VideoScrollViewHolder holder, Video video) {
        holder.mLikedCount.setText(String.valueOf(video.getLikesCounts()));
        holder.mTitle.setText(video.getTitle());
        holder.mTags.setText(video.getTags().replace(",", " |"));
        holder.mSubTitle.setText(video.getSubtitle());
        // Resources.getSystem gives the whole display's width: above 1500 pixels the video fits
        // inside the frame, otherwise RESIZE_MODE_FILL ignores the aspect ratio and stretches it
        // to fill.
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 1500) {
            holder.mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            holder.mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        }

        // The liked and saved states pick the icons shown for this row.
        if (video.getLiked()) {
            holder.mImageLike.setImageResource(R.drawable.ic_like);
        } else {
            holder.mImageLike.setImageResource(R.drawable.ic_unlike);
        }
        if (video.getFavourite()) {
            holder.mImageSave.setImageResource(R.drawable.ic_saved);
        } else {
            holder.mImageSave.setImageResource(R.drawable.ic_unsave);
        }
        // Without CTA text the view keeps the text it already had, which may come from a video the
        // holder showed before.
        if (video.getCta_text() != null)
            holder.mLearnMoreText.setText(video.getCta_text());
    }


    /**
     * Each listener captures this bind's holder and video, and each toggle writes the new state
     * back to the Video so a later bind shows it.
     */
    private void setClickListeners(VideoScrollViewHolder holder, Video video, int position) {
        holder.mTitle.setOnClickListener(v -> {
            // The current max line count picks the state: 2 or fewer expands to 4 lines and shows
            // tags, subtitle and learn-more; more collapses back to 2 lines and hides them.
            if (holder.mTitle.getMaxLines() <= 2) {
                holder.mTitle.setMaxLines(4);
                holder.mTags.setVisibility(View.VISIBLE);
                holder.mSubTitle.setVisibility(View.VISIBLE);
                holder.mLearnMoreText.setVisibility(View.VISIBLE);
                holder.mLearnMore.setVisibility(View.VISIBLE);
            } else {
                holder.mTitle.setMaxLines(2);
                holder.mTags.setVisibility(View.GONE);
                holder.mSubTitle.setVisibility(View.GONE);
                holder.mLearnMoreText.setVisibility(View.GONE);
                holder.mLearnMore.setVisibility(View.GONE);
            }
            holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTitle.setText(video.getTitle());
        });

        // Both branches send the same "favourite" event, so the event does not carry the
        // direction; only the icon and the flipped flag differ.
        holder.mConstraintSave.setOnClickListener(view -> {
            if (video.getFavourite()) {
                holder.mImageSave.setImageResource(R.drawable.ic_unsave);
                eventListener.setEvent("favourite", String.valueOf(video.getId()), "");
            } else {
                holder.mImageSave.setImageResource(R.drawable.ic_saved);
                eventListener.setEvent("favourite", String.valueOf(video.getId()), "");
            }
            video.setFavourite(!video.getFavourite());
        });

        // The count moves by one from the stored value: with 10 likes, a tap on a liked video
        // shows 9 and a second tap shows 10 again, and count and flag are written back to the
        // Video.
        holder.mConstraintLike.setOnClickListener(view -> {
            int likeCounts = 0;
            if (video.getLiked()) {
                holder.mImageLike.setImageResource(R.drawable.ic_unlike);
                likeCounts = video.getLikesCounts();
                likeCounts--;
                holder.mLikedCount.setText(String.valueOf(likeCounts));
                eventListener.setEvent("like", String.valueOf(video.getId()), "");

            } else {
                holder.mImageLike.setImageResource(R.drawable.ic_like);
                if (!video.getLiked()) {
                    likeCounts = video.getLikesCounts();
                    likeCounts++;
                    eventListener.setEvent("like", String.valueOf(video.getId()), "");

                }
            }

            holder.mLikedCount.setText(String.valueOf(likeCounts));
            video.setLikesCounts(likeCounts);
            video.setLiked(!video.getLiked());
        });

        holder.mLearnMore.setOnClickListener(view -> {
            eventListener.setEvent("4", String.valueOf(video.getId()), "");
            String link = video.getLink();
            if (!link.contains("https") && !link.contains("http://")) {
                link = "http://" + link;
            }
            try {
                CustomTabsIntent builder = new CustomTabsIntent.Builder().build();
                builder.launchUrl(mContext, Uri.parse(link));
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * Loads a new zoom-out animation on each bind; its end hides the reaction icon, alongside the
     * timed hide in hideReactionIcon.
     */
    private void setAnimation(VideoScrollViewHolder holder) {
        zoomOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                holder.mImageReaction.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VideoScrollViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        System.out.println("onViewAttachedToWindow >>>>>");
        Player player = holder.mPlayerView.getPlayer();
        currentPlayer = player;
        if (player != null) {
            player.seekTo(0);
            player.setPlayWhenReady(true);
            if (player.getPlayerError() != null) {
                player.prepare();
            }
        }
        // A single detector field, replaced on each attach, so every row's touches go to the
        // detector built for the row attached last.
        mDetector = new GestureDetector(mContext, new GestureListener() {
            @Override
            public void onDoubleClick() {
                isLongClicked = false;
                holder.mImageReaction.setImageResource(R.drawable.ic_like);
                holder.mImageReaction.startAnimation(zoomOutAnim);
                holder.mImageReaction.setVisibility(View.VISIBLE);
                holder.mImageLike.setImageResource(R.drawable.ic_like);
                hideReactionIcon(holder.mImageReaction);

                // A double tap only likes, never unlikes, and sends value "1" where the like
                // button sends an empty value; at NO_POSITION the model is left alone though the
                // icons still animate.
                if (holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    Video video = mVideoList.get(holder.getAbsoluteAdapterPosition());
                    int likeCounts = 0;
                    if (!video.getLiked()) {
                        likeCounts = video.getLikesCounts();
                        likeCounts++;
                        holder.mLikedCount.setText(String.valueOf(likeCounts));
                        eventListener.setEvent("like", String.valueOf(video.getId()), "1");
                        video.setLikesCounts(likeCounts);
                        video.setLiked(true);
                    }
                }
            }

            @Override
            public void onSingleClick() {
                isLongClicked = false;

                // Muting sets volume 0 and unmuting restores currentVolume; soundListener receives
                // the flag after it flips, so true means now muted.
                if (isMuted) {
                    player.setVolume(currentVolume);
                    holder.mImageReaction.setImageResource(R.drawable.ic_unmute);
                } else {
                    player.setVolume(0f);
                    holder.mImageReaction.setImageResource(R.drawable.ic_mute);
                }
                holder.mImageReaction.startAnimation(zoomOutAnim);
                holder.mImageReaction.setVisibility(View.VISIBLE);
                hideReactionIcon(holder.mImageReaction);
                isMuted = !isMuted;
                soundListener.soundListener(isMuted);
            }

            @Override
            public void onLongPressed() {

                // While held, the overlay group and time bar are hidden, longListener is told
                // false and playback pauses; the touch listener undoes this on release.
                isLongClicked = true;
                holder.mGroupLongPressed.setVisibility(View.GONE);
                holder.mTimeBar.setVisibility(View.GONE);
                longListener.longPressed(false);
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    player.pause();

                }
            }


        });

        // Setting onTouch listener for passing touch
        // event to onTouchEvent() method.
        holder.mPlayerView.setOnTouchListener((v, event) -> {

            // An ACTION_UP after a long press resumes playback and restores the overlay; the event
            // is still passed to the detector below.
            if (event != null && event.getAction() == MotionEvent.ACTION_UP && isLongClicked) {

                holder.mGroupLongPressed.setVisibility(View.VISIBLE);
                System.out.println("setOnTouchListener >>>>>>");
                player.setPlayWhenReady(true);
                player.play();
                isLongClicked = false;
                longListener.longPressed(true);
                holder.mTimeBar.setVisibility(View.VISIBLE);
            }

            if (event != null) {
                return mDetector.onTouchEvent(event);
            }
            // Boolean.parseBoolean(null) is false, so a null event is not consumed.
            return Boolean.parseBoolean(null);
        });


    }

    /**
     * Hides the view 500 ms after the call whether or not the animation has ended; new Handler()
     * binds to the calling thread's looper, here the main thread.
     */
    private void hideReactionIcon(ImageView view) {
        new Handler().postDelayed(
                () -> view.setVisibility(View.GONE), 500);
    }

    /**
     * Releases every player still tracked once the list is gone, then clears the list.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (Player rowPlayer : players)
            rowPlayer.release();
        players.clear();

    }

    /**
     * Releases the recycled row's player and drops it from players; for a holder without a player,
     * removing null from the list changes nothing.
     */
    @Override
    public void onViewRecycled(@NonNull VideoScrollViewHolder holder) {
        super.onViewRecycled(holder);
        Player player = holder.mPlayerView.getPlayer();
        if (player != null)
            player.release();
        players.remove(player);
    }

    /**
     * Pausing keeps the player and its buffer, so a re-attached holder resumes without rebuilding;
     * onViewAttachedToWindow then rewinds it.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VideoScrollViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Player player = holder.mPlayerView.getPlayer();
        if (player != null)
            player.pause();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        System.out.println("onAttachedToRecyclerView >>>>>> ");

    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * Frees only the player held in the player field, the one initPlayer built last, and nulls
     * that field.
     */
    public void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VideoScrollViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    /**
     * Payload binds log and call super, which forwards to the two-argument onBindViewHolder, so
     * each one rebuilds the row and a new player.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoScrollViewHolder holder, int position, @NonNull List<Object> payloads) {

        super.onBindViewHolder(holder, position, payloads);
        System.out.println("onBindViewHolder >>>>>>>");
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    /**
     * Callers in this adapter pass event types "2", "3", "4", "like" and "favourite", with values
     * "", "viewed" or "1".
     */
    public interface VideoEventListener {
        void setEvent(String eventType, String videoId, String values);
    }

    /**
     * Receives false when a long press pauses playback and true when the release resumes it.
     */
    public interface LongPressListener {
        void longPressed(boolean isPlaying);
    }

    /**
     * Receives isMuted after each single tap flips it.
     */
    public interface SoundListener {
        void soundListener(boolean isPlaying);
    }

    /**
     * Appends and notifies the inserted range: with 10 items and 5 new ones, positions 10 to 14
     * are inserted; the list given to the constructor is the one changed.
     */
    public void addMoreItems(@NonNull List<Video> items) {
        final int oldPosition = mVideoList.size();
        mVideoList.addAll(items);
        notifyItemRangeInserted(oldPosition, items.size());
    }

    /**
     * Inserts items just after index i unless an equal Video is already in the list; with i = 3 it
     * lands at position 4, and i + 1 beyond the list size makes add throw.
     */
    public void setCurrentItem(Video position, @NonNull Video items, int i) {

        if (!mVideoList.contains(items)) {
            mVideoList.add(i + 1, items);
            notifyItemInserted(i + 1);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Video> getList() {
        return mVideoList;
    }

    /**
     * Looks up all row views once at creation; the adapter reads these fields directly in its
     * bind, attach and gesture code.
     */
    public class VideoScrollViewHolder extends RecyclerView.ViewHolder {
        private final SamsungTextView mLikedCount;
        private final PlayerView mPlayerView;
        private final Group mGroupLongPressed;
        private final SamsungTextView mTitle;
        private final ConstraintLayout mConstraintSave;
        private final AppCompatImageView mImageSave;
        private final AppCompatImageView mImageReaction;
        private final ConstraintLayout mConstraintLike;
        private final AppCompatImageView mImageLike;
        private final TextView mTags;
        private final SamsungTextView mSubTitle;
        private final ConstraintLayout mConstraintVideoDetails;
        private final SamsungTextView mLearnMoreText;
        private final SamsungTextView mLearnMore;
        private final ImageView mThumbnail;
        private final ConstraintLayout mConstraintLearnMore;
        private AspectRatioFrameLayout mAspectRatioFrame;
        private DefaultTimeBar mTimeBar;

        VideoScrollViewHolder(View itemView) {
            super(itemView);
            mLikedCount = itemView.findViewById(R.id.reactionCount);
            mPlayerView = itemView.findViewById(R.id.videoFrame);
            mTags = itemView.findViewById(R.id.tv_video_tag);
            mGroupLongPressed = itemView.findViewById(R.id.group_long_press);
            mTitle = itemView.findViewById(R.id.tv_title);
            mSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mConstraintLearnMore = itemView.findViewById(R.id.constraint_learn_more);
            mConstraintSave = itemView.findViewById(R.id.constraint_save);
            mImageSave = itemView.findViewById(R.id.iv_save);
            mImageReaction = itemView.findViewById(R.id.iv_reaction);
            mConstraintLike = itemView.findViewById(R.id.constraint_like);
            mImageLike = itemView.findViewById(R.id.iv_like);
            mConstraintVideoDetails = itemView.findViewById(R.id.constraint_video_details);
            mLearnMoreText = itemView.findViewById(R.id.tv_cta_text);
            mLearnMore = itemView.findViewById(R.id.tv_learn_more);
            mThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            mAspectRatioFrame = itemView.findViewById(R.id.aspect_ratio_frame);
            mTimeBar = itemView.findViewById(R.id.exo_progress);

        }
    }

    /**
     * Inserts at index 0 and notifies that position, so every existing row shifts down by one.
     */
    public void appendAtStart(Video video) {
        mVideoList.add(0, video);
        notifyItemInserted(0);
    }
}
