/*
 * Feeds a vertical list of short videos into a RecyclerView, giving each view holder its own
 * ExoPlayer that streams the item's URL through the application-wide cache and loops it. Binding
 * runs initPlayer, setData, setClickListeners and setAnimation in that order, then plays or pauses
 * the holder depending on whether its position equals currentlyPlayingPosition, which
 * setCurrentItem changes before rebinding everything. Taps, double taps and long presses on the
 * video, and the like, save, title and learn-more controls, update the shown Video object in place
 * and report to the three listener interfaces passed to the constructor. Items are added one at a
 * time with id-based de-duplication, and releasePlayers frees every player that was created.
 */
package com.samsung.uk.backstage.bitesized.player.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import androidx.annotation.OptIn;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerDrawable;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.listener.GestureListener;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.bitesize.Video;
import com.samsung.uk.backstage.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of Video items, the index that should play, and state shared by all holders such
 * as the saved mute volume; each holder owns its player, while this class decides when it plays.
 */
public class VideoPlayerAdapter extends RecyclerView.Adapter<VideoPlayerAdapter.VideoPlayerViewHolder> {

    /**
     * Adapter position of the item that should be playing; -1 means none, so every bound holder
     * pauses until setCurrentItem is called.
     */
    int currentlyPlayingPosition = -1;
    /**
     * Player of the most recently constructed holder, overwritten in each holder constructor and
     * returned by getPlayer.
     */
    public ExoPlayer mPlayer;
    // The player of every holder made, so that releasePlayers reaches all of them.
    private final List<ExoPlayer> mPlayers = new ArrayList<>();
    Context mContext;
    /**
     * Mute state shared by every holder and flipped by the single-tap handler; true while sound is
     * on.
     */
    boolean isSoundAvailable = true;
    /**
     * Volume remembered when a single tap mutes, restored on the next unmuting tap; it is shared
     * across holders, so a mute in one holder sets the value restored in another.
     */
    float currentVolume = 0;
    private List<Video> mVideoList = new ArrayList<>();
    /**
     * Placeholder that Glide shows while a thumbnail loads.
     */
    private ShimmerDrawable shimmerDrawable;
    private SimpleCache simpleCache;
    private BitesizedVideoLongPressListener mLongPressListener;
    private BitesizedVideoRegisterListener mVideoRegisterListener;
    private BitesizedVideoActionListener mVideoActionListener;
    /**
     * Keeps the context for player, resource and activity work; the cache comes from
     * BackstageApplication.globalCache, so every holder's player reads through one shared
     * SimpleCache.
     */
    public VideoPlayerAdapter(Context context, BitesizedVideoLongPressListener longPressedListener,
                              ShimmerDrawable shimmerDrawable,
                              BitesizedVideoRegisterListener videoRegisterListener,
                              BitesizedVideoActionListener videoActionListener) {
        this.mContext = context;
        this.simpleCache = BackstageApplication.globalCache;
        this.mLongPressListener = longPressedListener;
        this.shimmerDrawable=shimmerDrawable;
        this.mVideoRegisterListener=videoRegisterListener;
        this.mVideoActionListener = videoActionListener;
    }

    @NonNull
    @Override
    public VideoPlayerAdapter.VideoPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate the item Layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_player_view, parent, false);
        // pass the view to View Holder
        return new VideoPlayerViewHolder(view);
    }

    /**
     * The order matters: initPlayer attaches and prepares the player before setData adds listeners
     * to it, and the play or pause decision comes last so it acts on the freshly prepared media.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoPlayerViewHolder holder, int position) {
        // bind and set data
        Video item = mVideoList.get(position);
        initPlayer(holder, item);
        setData(holder, item);
        setClickListeners(holder, item);
        setAnimation(holder);
        // Only the holder at currentlyPlayingPosition starts; any other, including a recycled
        // holder that was playing, is paused and shows its thumbnail.
        if (currentlyPlayingPosition == position) {
            holder.playVideo();
        } else {
            holder.pauseVideo();
        }
    }

    /**
     * Re-applies the play or pause rule when a holder comes back on screen, since its bind may
     * have happened before currentlyPlayingPosition changed.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull VideoPlayerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAbsoluteAdapterPosition() == currentlyPlayingPosition) {
            holder.playVideo();
        } else {
            holder.pauseVideo();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Only the holder at currentlyPlayingPosition is paused on detach; others are left as they
     * are.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull VideoPlayerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // pause player
        if (holder.getAbsoluteAdapterPosition() == currentlyPlayingPosition)
            holder.pauseVideo();
    }

    /**
     * Builds a fresh media source on every bind, so a recycled holder's player switches to the new
     * item. Reads go to the cache first, then through a default data source wrapping HTTP with
     * cross-protocol redirects allowed, for example http to https.
     */
    public void initPlayer(VideoPlayerViewHolder holder, Video fetchItem) {
        holder.mPlayerView.setPlayer(holder.player);
        holder.mPlayerControllerView.setPlayer(holder.player);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(fetchItem.getVideourl()));
        // Produces DataSource instances through which media data is loaded.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

        DefaultDataSource.Factory dataSourceFactory =
                new DefaultDataSource.Factory(
                        mContext, httpDataSourceFactory);
        // FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall back to the upstream source for
        // that request instead of failing playback.
        CacheDataSource.Factory cacheDataSourceFactory =
                new CacheDataSource.Factory()
                        .setCache(simpleCache)
                        .setUpstreamDataSourceFactory(dataSourceFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // Prepare the player with the source.
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(mediaItem);
        holder.player.setMediaSource(mediaSource);
        // Prepared with playWhenReady false so the video buffers without starting; playVideo
        // decides when it runs.
        holder.player.setPlayWhenReady(false);
        // REPEAT_MODE_ONE loops the single item indefinitely, which is what produces the
        // auto-transition discontinuities counted in setData.
        holder.player.setRepeatMode(Player.REPEAT_MODE_ONE);
        holder.player.prepare();
    }

    /**
     * Guarded by isPlaying, so calling it on a holder that is already playing does nothing.
     */
    public void resumePlayer(VideoPlayerViewHolder holder) {
        if (!holder.player.isPlaying()) {
            holder.player.setPlayWhenReady(true);
            holder.player.play();
        }
    }

    public void pausePlayer(VideoPlayerViewHolder holder) {
        if (holder.player.isPlaying()) {
            holder.player.setPlayWhenReady(false);
            holder.player.pause();
        }
    }

    /**
     * Stops and releases the player only while it is playing; a paused player is left untouched
     * and can still be used.
     */
    public void stopPlayer(VideoPlayerViewHolder holder) {
        if (holder.player.isPlaying()) {
            holder.player.setPlayWhenReady(false);
            holder.player.stop();
            holder.player.release();
        }
    }

    /**
     * Fills the holder from the Video and swaps in new player listeners bound to this item, so
     * playback events report the current item's id.
     */
    private void setData(VideoPlayerViewHolder holder, Video fetchItem) {
        DefaultTimeBar mTimeBar = holder.mPlayerView.findViewById(R.id.exo_progress);
        // Without a thumbnail the Glide load is skipped and the image view keeps its previous
        // content and visibility.
        if (fetchItem.getThumbnail_Image() != null) {
            GlideApp.with(mContext)
                    .load(fetchItem.getThumbnail_Image())
                    .placeholder(shimmerDrawable)
                    .into(holder.mThumbnail);
            holder.mThumbnail.setVisibility(View.VISIBLE);
        }
        holder.mLikedCount.setText(String.valueOf(fetchItem.getLikesCounts()));
        // Comma-separated tags are shown with pipes, e.g. "news,tech" becomes "news | tech".
        holder.mTags.setText(fetchItem.getTags().replace(",", " | "));
        holder.mSubTitle.setText(fetchItem.getSubtitle());

        // Icon set for ReadMore
        String str;
        // Titles over 60 characters are cut to their first 60, then a six-character marker is
        // appended for the more icon. A 75-character title becomes a 66-character string with the
        // marker at 60 to 66; a 20-character title keeps all 20 with the marker at 20 to 26.
        if (fetchItem.getTitle().length() > 60) {
            str = fetchItem.getTitle().substring(0, 60) + "%icon%";
        } else {
            str = fetchItem.getTitle() + "%icon%";
        }

        SpannableString title = new SpannableString(str);
        Drawable moreImg = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_more, null);
        // Bounds are left 20, top -10, right intrinsic width, bottom intrinsic height, so the
        // drawn icon is shifted right and up from its natural box.
        moreImg.setBounds(20, -10, moreImg.getIntrinsicWidth(), moreImg.getIntrinsicHeight());
        ImageSpan icon = new ImageSpan(moreImg, ImageSpan.ALIGN_BOTTOM);
        int indexOf = str.indexOf("%icon%");
        // The image span covers exactly the six marker characters, so the marker is drawn as the
        // icon instead of as letters.
        title.setSpan(icon, indexOf, indexOf + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mTitle.setText(title);

        // Uses the whole display's width in pixels: wider than 1500, e.g. 1600, letterboxes with
        // FIT; 1500 or less, e.g. 1080, fills the view with FILL and may crop.
        int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        if (screenWidth > 1500) {
            holder.mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            holder.mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        }

        // The listeners added on the previous bind are removed first, so each player keeps only
        // the callbacks for the item it is bound to.
        if (holder.mAnalyticsListener != null) {
            holder.player.removeAnalyticsListener(holder.mAnalyticsListener);
        }
        if (holder.mPlayerListener != null) {
            holder.player.removeListener(holder.mPlayerListener);
        }
        // Reports loop and removal events that happen within the first second of playback, for
        // this bound item only.
        holder.mAnalyticsListener = new AnalyticsListener() {
            @Override
            public void onPositionDiscontinuity(@NonNull EventTime eventTime, @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
                // Integer division truncates: 999 ms gives 0 and passes, 1000 ms gives 1 and is
                // ignored.
                if (eventTime.currentPlaybackPositionMs / 1000L < 1) {
                    // 0 is Player.DISCONTINUITY_REASON_AUTO_TRANSITION, which under
                    // REPEAT_MODE_ONE fires each time the video wraps back to its start, so each
                    // completed loop registers event "3" and a "viewed" action.
                    if (reason == 0) {
                        mVideoRegisterListener.onRegisterEvent("3", String.valueOf(fetchItem.getId()), "section");
                        mVideoActionListener.onActionEvent(String.valueOf(fetchItem.getId()), "viewed");
                    } else if (reason == 4) {
                        mVideoRegisterListener.onRegisterEvent("2", String.valueOf(fetchItem.getId()), "section");
                    }
                }
            }
        };
        holder.player.addAnalyticsListener(holder.mAnalyticsListener);

        // Keeps the thumbnail over the video while buffering and swaps to the player view and time
        // bar once the player is ready to show frames.
        holder.mPlayerListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                Player.Listener.super.onPlaybackStateChanged(state);
                if (state == ExoPlayer.STATE_BUFFERING) {
                    holder.mThumbnail.setVisibility(View.VISIBLE);
                } else if (state == ExoPlayer.STATE_READY) {
                    holder.mPlayerView.setVisibility(View.VISIBLE);
                    holder.mThumbnail.setVisibility(View.GONE);
                    mTimeBar.setVisibility(View.VISIBLE);
                }
            }
        };
        holder.player.addListener(holder.mPlayerListener);

        // Icons reflect the item's stored flags, which the click handlers flip in place, so a
        // rebind shows the latest toggled state.
        if (fetchItem.getLiked()) {
            holder.mImageLike.setImageResource(R.drawable.ic_like);
        } else {
            holder.mImageLike.setImageResource(R.drawable.ic_unlike);
        }
        if (fetchItem.getFavourite()) {
            holder.mImageSave.setImageResource(R.drawable.ic_saved);
        } else {
            holder.mImageSave.setImageResource(R.drawable.ic_unsave);
        }
        if (fetchItem.getCta_title() != null) {
            holder.mLearnMoreText.setText(fetchItem.getCta_title());
        }
        if (fetchItem.getCta_text() != null) {
            holder.mLearnMore.setText(fetchItem.getCta_text());
        }
    }

    private void setAnimation(VideoPlayerViewHolder holder) {
        // Each holder gets its own animation on every bind, so its end listener hides the
        // reaction icon of the holder that started it.
        holder.zoomOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);
        holder.zoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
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


    private void setClickListeners(VideoPlayerViewHolder holder, Video fetchItem) {
        // Toggles the title between a collapsed two-line view with the more icon and an expanded
        // four-line view with tags, subtitle and call-to-action text; a max line count of 2 or
        // fewer counts as collapsed.
        holder.mTitle.setOnClickListener(v -> {
            //click listeners
            String title = fetchItem.getTitle();
            SpannableString text;
            if (holder.mTitle.getMaxLines() <= 2) {
                holder.mTitle.setMaxLines(4);
                holder.mTags.setVisibility(View.VISIBLE);
                holder.mSubTitle.setVisibility(View.VISIBLE);
                holder.mLearnMoreText.setVisibility(View.VISIBLE);
                holder.mLearnMore.setVisibility(View.VISIBLE);
                text = new SpannableString(title);
                // The learn-more link shows when relatedProgId is non-null and non-zero, or zero
                // with a non-empty link; a null id hides it. This overrides the VISIBLE set a few
                // lines above.
                if (fetchItem.getRelatedProgId() != null) {
                    if (fetchItem.getRelatedProgId() != 0) {
                        holder.mLearnMore.setVisibility(View.VISIBLE);
                    } else {
                        if (fetchItem.getLink().isEmpty()) {
                            holder.mLearnMore.setVisibility(View.GONE);
                        } else {
                            holder.mLearnMore.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.mLearnMore.setVisibility(View.GONE);
                }

            } else {
                holder.mTitle.setMaxLines(2);
                holder.mTags.setVisibility(View.GONE);
                holder.mSubTitle.setVisibility(View.GONE);
                holder.mLearnMoreText.setVisibility(View.GONE);
                holder.mLearnMore.setVisibility(View.GONE);

                String str;
                // Rebuilds the same truncated title with the more icon as setData does, so
                // collapsing looks like the first bind.
                if (fetchItem.getTitle().length() > 60) {
                    str = fetchItem.getTitle().substring(0, 60) + "%icon%";
                } else {
                    str = fetchItem.getTitle() + "%icon%";
                }
                text = new SpannableString(str);
                Drawable moreImg = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_more, null);
                moreImg.setBounds(20, -10, moreImg.getIntrinsicWidth(), moreImg.getIntrinsicHeight());
                ImageSpan icon = new ImageSpan(moreImg, ImageSpan.ALIGN_BOTTOM);
                int indexOf = str.indexOf("%icon%");
                text.setSpan(icon, indexOf, indexOf + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            holder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTitle.setText(text);
        });

        // Both branches send the same "save" action; only saving plays the reaction animation. The
        // favourite flag is flipped after the icon is chosen, so the branch taken reflects the
        // state before the tap.
        holder.mConstraintSave.setOnClickListener(v -> {
            if (fetchItem.getFavourite()) {
                holder.mImageSave.setImageResource(R.drawable.ic_unsave);
                mVideoActionListener.onActionEvent(String.valueOf(fetchItem.getId()), "save");
            } else {
                holder.mImageSave.setImageResource(R.drawable.ic_saved);
                mVideoActionListener.onActionEvent(String.valueOf(fetchItem.getId()), "save");
                holder.mImageReaction.setColorFilter(ContextCompat.getColor(mContext, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.mImageReaction.setImageResource(R.drawable.ic_saved);
                holder.mImageReaction.startAnimation(holder.zoomOutAnim);
                holder.mImageReaction.setVisibility(View.VISIBLE);
                hideReactionIcon(holder.mImageReaction);
            }
            fetchItem.setFavourite(!fetchItem.getFavourite());
        });

        holder.mConstraintLike.setOnClickListener(v -> {
            int reactCount = 0;
            // Unliking lowers the stored count by one and liking raises it, e.g. 10 becomes 11 on
            // like and back to 10 on unlike; both send the same "liked" action, and only liking
            // shows the reaction.
            if (fetchItem.getLiked()) {
                holder.mImageLike.setImageResource(R.drawable.ic_unlike);
                reactCount = fetchItem.getLikesCounts() - 1;
                holder.mLikedCount.setText(String.valueOf(reactCount));
                mVideoActionListener.onActionEvent(String.valueOf(fetchItem.getId()), "liked");
            } else {
                holder.mImageLike.setImageResource(R.drawable.ic_like);
                if (!fetchItem.getLiked()) {
                    reactCount = fetchItem.getLikesCounts() + 1;
                    mVideoActionListener.onActionEvent(String.valueOf(fetchItem.getId()), "liked");
                    holder.mImageReaction.setColorFilter(ContextCompat.getColor(mContext, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                    holder.mImageReaction.setImageResource(R.drawable.ic_like);
                    holder.mImageReaction.startAnimation(holder.zoomOutAnim);
                    holder.mImageReaction.setVisibility(View.VISIBLE);
                    hideReactionIcon(holder.mImageReaction);
                }
            }
            // The new count and the flipped liked flag are written back to the Video, so the
            // double-tap handler and later binds see them.
            holder.mLikedCount.setText(String.valueOf(reactCount));
            fetchItem.setLikesCounts(reactCount);
            fetchItem.setLiked(!fetchItem.getLiked());
        });

        // Records event "4", pauses this holder's video, then opens a page chosen from
        // relatedProgId and link; a null relatedProgId opens nothing.
        holder.mLearnMore.setOnClickListener(v -> {
            mVideoRegisterListener.onRegisterEvent("4", String.valueOf(fetchItem.getId()), "section");
            if (holder.player != null && holder.player.isPlaying()) {
                holder.player.pause();
            }
            if (fetchItem.getRelatedProgId() != null) {
                if (fetchItem.getRelatedProgId() != 0) {
                    holder.mLearnMore.setVisibility(View.VISIBLE);
                    // A non-zero program id is placed into a fixed learning-portal program address
                    // that opens inside WebViewActivity.
                    String url = "https://www.learning-portal.example/totara/program/view.php?id=" + fetchItem.getRelatedProgId() + "&webview=true";
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("eliteManage", "learn");
                    intent.putExtra("url_link", url);
                    mContext.startActivity(intent);
                } else {
                    // With a zero program id the item's own link is used and an empty link opens
                    // nothing; links on the learning portal open in WebViewActivity, all others in
                    // a Custom Tab.
                    String url = fetchItem.getLink();
                    if (!url.isEmpty()) {
                        url = url + "?webview=true";
                        if (url.contains("https://www.learning-portal.example")) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("eliteManage", "learn");
                            intent.putExtra("url_link", url);
                            mContext.startActivity(intent);
                        } else {
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            // Any exception from launching the Custom Tab is swallowed, so a
                            // failed launch leaves the user on the paused video.
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(mContext, Uri.parse(url));

                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the reaction icon and clears its tint 500 ms later on the main thread, alongside the
     * zoom animation's own end listener, which also hides it.
     */
    private void hideReactionIcon(ImageView icon) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            icon.setVisibility(View.GONE);
            icon.clearColorFilter();
        }, 500);
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    /**
     * Appends only if no existing item has the same id compared as an int; duplicates are dropped
     * silently. The scan is linear, so its cost grows with the list size.
     */
    public void addNext(Video item) {
        boolean isAvailable = false;
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getId().intValue() == item.getId().intValue()) {
                isAvailable = true;
                break;
            }
        }
        if (!isAvailable) {
            mVideoList.add(item);
            notifyItemInserted(mVideoList.size() - 1);
        }
    }

    /**
     * Uses the same id check as addNext but inserts at the front; every existing item moves one
     * position later while currentlyPlayingPosition keeps its old number.
     */
    public void addPrevious(Video item) {
        boolean isAvailable = false;
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getId().intValue() == item.getId().intValue()) {
                isAvailable = true;
                break;
            }
        }
        if (!isAvailable) {
            mVideoList.add(0, item);
            notifyItemInserted(0);
        }
    }

    /**
     * Replaces the whole list with one item and reports it as an insert at position 0.
     */
    public void initVideo(Video item) {
        mVideoList.clear();
        mVideoList.add(item);
        notifyItemInserted(0);
    }

    public String getVideoId(int position) {
        return String.valueOf(mVideoList.get(position).getId());
    }

    /**
     * Returns the player of the holder created most recently, which need not be the one at
     * currentlyPlayingPosition.
     */
    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Releases every player created by a holder constructor; the list itself is not emptied, and a
     * released player cannot be prepared again.
     */
    public void releasePlayers() {
        for (ExoPlayer player : mPlayers) {
            player.release();
        }
    }

    /**
     * Passing the current position returns early; otherwise every bound holder is rebound, which
     * re-prepares its media, and only the matching one plays.
     */
    public void setCurrentItem(int position) {
        if (currentlyPlayingPosition == position)
            return;

        currentlyPlayingPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Receives true when a long press pauses the video and hides the overlay, and false when the
     * finger lifts and playback resumes.
     */
    public interface BitesizedVideoLongPressListener {
        void onLongPressed(boolean isClicked);
    }

    /**
     * Given a numeric event code as a string, the item id, and the fixed content type "section".
     */
    public interface BitesizedVideoRegisterListener {
        void onRegisterEvent(String type, String contentId, String contentType);
    }

    /**
     * Given the item id and an action name: "viewed", "liked" or "save".
     */
    public interface BitesizedVideoActionListener {
        void onActionEvent(String contentId, String type);
    }

    //View Holder Class to handle Recycler View.
    public class VideoPlayerViewHolder extends RecyclerView.ViewHolder {
        // creating a variable for exoPlayerView.
        public PlayerView mPlayerView;
        // creating a variable for exoplayer
        public ExoPlayer player;
        /**
         * Set by a long press and cleared on finger lift, tap or double tap; it tells the touch
         * listener that the next ACTION_UP must resume playback.
         */
        boolean isLongClicked = false;
        private ImageView mThumbnail;
        private SamsungTextView mTitle;
        private SamsungTextView mLikedCount;
        private SamsungTextView mLearnMore;
        private SamsungTextView mLearnMoreText;
        private SamsungTextView mSubTitle;
        private AppCompatImageView mImageReaction;
        private GestureDetector mDetector;
        private Group mGroupLongPressed;
        private AppCompatImageView mImageLike, mImageSave;
        private ConstraintLayout mConstraintLike, mConstraintSave, mConstraintLearnMore;
        private TextView mTags;
        private PlayerControlView mPlayerControllerView;
        private Animation zoomOutAnim;
        private AnalyticsListener mAnalyticsListener;
        private Player.Listener mPlayerListener;

        @OptIn(markerClass = UnstableApi.class)
        VideoPlayerViewHolder(View itemView) {
            super(itemView);
            mPlayerView = itemView.findViewById(R.id.videoFrame);
            mThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            mTitle = itemView.findViewById(R.id.tv_title);
            // Each holder builds its own player once and registers it in mPlayers; later binds
            // reuse it by swapping the media source.
            player = new ExoPlayer.Builder(mContext).build();
            mPlayers.add(player);
            mImageReaction = itemView.findViewById(R.id.iv_reaction);
            mLikedCount = itemView.findViewById(R.id.reactionCount);
            mLearnMoreText = itemView.findViewById(R.id.tv_cta_text);
            mLearnMore = itemView.findViewById(R.id.tv_learn_more);
            mTags = itemView.findViewById(R.id.tv_video_tag);
            mSubTitle = itemView.findViewById(R.id.tv_sub_title);
            mGroupLongPressed = itemView.findViewById(R.id.group_long_press);
            mImageLike = itemView.findViewById(R.id.iv_like);
            mConstraintLike = itemView.findViewById(R.id.constraint_like);
            mConstraintSave = itemView.findViewById(R.id.constraint_save);
            mImageSave = itemView.findViewById(R.id.iv_save);
            mPlayerControllerView = itemView.findViewById(R.id.exoBottomControls);
            mPlayer = player;
            DefaultTimeBar mTimeBar = mPlayerView.findViewById(R.id.exo_progress);
            mConstraintLearnMore = itemView.findViewById(R.id.constraint_learn_more);
            // The touch listener below feeds every event from the player view into this detector,
            // which turns them into the three callbacks.
            mDetector = new GestureDetector(mContext, new GestureListener() {
                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onDoubleClick() {
                    isLongClicked = false;
                    mImageReaction.setColorFilter(ContextCompat.getColor(mContext, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                    mImageReaction.setImageResource(R.drawable.ic_like);
                    mImageReaction.startAnimation(zoomOutAnim);
                    mImageReaction.setVisibility(View.VISIBLE);
                    mImageLike.setImageResource(R.drawable.ic_like);
                    hideReactionIcon(mImageReaction);
                    // Looks up the item by the holder's binding position at the moment of the tap,
                    // not the item captured at bind time.
                    Video currentItem = mVideoList.get(getBindingAdapterPosition());
                    // A double tap only likes, never unlikes: the icon and reaction always show,
                    // but the count rises and the action is sent only when the item was not yet
                    // liked, e.g. 5 becomes 6 once and stays 6 on later double taps.
                    if (!currentItem.getLiked()) {
                        int reactCount = currentItem.getLikesCounts() + 1;
                        mLikedCount.setText(String.valueOf(reactCount));
                        mVideoActionListener.onActionEvent(String.valueOf(mVideoList.get(getBindingAdapterPosition()).getId()), "liked");
                        currentItem.setLikesCounts(reactCount);
                        currentItem.setLiked(true);
                    }
                }

                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onSingleClick() {
                    isLongClicked = false;
                    // Any volume below 1 counts as muted and restores the shared saved volume;
                    // full volume saves itself and drops to 0. From 1.0, a tap mutes to 0 and
                    // saves 1.0, and the next tap restores 1.0.
                    if (player.getVolume() < 1) {
                        player.setVolume(currentVolume);
                        mImageReaction.setImageResource(R.drawable.ic_unmute);
                        isSoundAvailable = true;
                    } else {
                        currentVolume = player.getVolume();
                        player.setVolume(0);
                        mImageReaction.setImageResource(R.drawable.ic_mute);
                        isSoundAvailable = false;
                    }
                    mImageReaction.startAnimation(zoomOutAnim);
                    mImageReaction.setVisibility(View.VISIBLE);
                    hideReactionIcon(mImageReaction);
                }

                @OptIn(markerClass = UnstableApi.class)
                @Override
                public void onLongPressed() {
                    // Hides the overlay group and time bar, tells the listener, and pauses;
                    // playback resumes in the touch listener on ACTION_UP.
                    isLongClicked = true;
                    mGroupLongPressed.setVisibility(View.GONE);
                    mTimeBar.setVisibility(View.GONE);
                    mLongPressListener.onLongPressed(true);
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                        player.pause();
                    }
                }
            });

            mPlayerView.setOnTouchListener((v, event) -> {
                // Lifting the finger after a long press undoes it: overlay and time bar return,
                // playback resumes and the listener gets false. The event is still passed to the
                // detector afterwards.
                if (event != null && (event.getAction() == MotionEvent.ACTION_UP) && isLongClicked) {
                    mGroupLongPressed.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(true);
                    player.play();
                    isLongClicked = false;
                    mLongPressListener.onLongPressed(false);
                    mTimeBar.setVisibility(View.VISIBLE);
                }
                if (event != null) {
                    return mDetector.onTouchEvent(event);
                }
                return false;
            });
        }

        /**
         * Does nothing when already playing; otherwise starts playback and shows the video in
         * place of the thumbnail.
         */
        public void playVideo() {
            if (!player.isPlaying()) {
                player.setPlayWhenReady(true);
                player.play();
                mPlayerView.setVisibility(View.VISIBLE);
                mThumbnail.setVisibility(View.GONE);
            }
        }

        public void pauseVideo() {
            // The thumbnail replaces the video only when a playing or about-to-play video is paused.
            if (player.isPlaying() || player.getPlayWhenReady()) {
                player.pause();
                mPlayerView.setVisibility(View.GONE);
                mThumbnail.setVisibility(View.VISIBLE);
            }
        }

    }
}
