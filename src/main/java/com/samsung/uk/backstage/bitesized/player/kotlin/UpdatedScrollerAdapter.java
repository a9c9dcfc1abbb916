/*
 * Shows one full-screen video card per row in a vertical feed, binding each Video's thumbnail,
 * title, tags, counts and action buttons to a recycled holder. Binding queues the video URL with
 * PreloadManager, and detaching the row removes that task again. Tapping like or save changes the
 * icon at once, reports the action through BitesizedVideoActionListener, then flips the flag on
 * the shared Video object so later binds show the new state. The feed grows at either end through
 * initVideo, addNext and addPrevious, which change the backing list and tell RecyclerView about
 * the insertion.
 */
package com.samsung.uk.backstage.bitesized.player.kotlin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.bitesized.player.kotlin.cache.PreloadManager;
import com.samsung.uk.backstage.bitesized.player.kotlin.widget.TikTokView;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.bitesize.Video;
import com.samsung.uk.backstage.webview.WebViewActivity;

import java.util.List;

public class UpdatedScrollerAdapter extends RecyclerView.Adapter<UpdatedScrollerAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Video> mVideoBeans;
    /**
     * Number of title characters kept before the more icon while the title is collapsed.
     */
    int maxLength = 60;
    /**
     * Replaced on every bind by setAnimation; the like and save handlers read this field when
     * tapped, so they play whichever instance was loaded last.
     */
    private Animation zoomOutAnim;
    /**
     * Receives the video id and the action name ("save" or "liked") from the button handlers
     * below.
     */
    private final BitesizedVideoActionListener mVideoActionListener;

    public UpdatedScrollerAdapter(List<Video> videoBeans, Context context, BitesizedVideoActionListener videoActionListener) {
        mVideoBeans = videoBeans;
        mContext = context;
        mVideoActionListener = videoActionListener;
    }

    /**
     * Loads a new zoom-out animation whose end listener hides this holder's reaction image, so the
     * overlay icon disappears once the zoom finishes.
     */
    private void setAnimation(final ViewHolder holder) {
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tik_tok, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Context context = viewHolder.itemView.getContext();
        Video videoBean = mVideoBeans.get(position);
        setAnimation(viewHolder);

        // Queued by adapter position; the matching removal happens in onViewDetachedFromWindow,
        // keyed by URL.
        PreloadManager.getInstance(context)
                .addPreloadTask(videoBean.getVideourl(), position);
        Glide.with(context)
                .load(videoBean.getThumbnail_Image())
                .placeholder(android.R.color.white)
                .into(viewHolder.mThumb);
        viewHolder.mTitle.setText(videoBean.getTitle());
        viewHolder.mLikedCount.setText(String.valueOf(videoBean.getLikesCounts()));
        // Comma-separated tags are shown with a vertical bar between them, for example "a,b"
        // becomes "a | b".
        viewHolder.mTags.setText(videoBean.getTags().replace(",", " | "));
        viewHolder.mSubTitle.setText(videoBean.getSubtitle());

        // Icons are set in both branches because a recycled holder may still show the previous
        // video's state.
        if (videoBean.getLiked()) {
            viewHolder.mImageLike.setImageResource(R.drawable.ic_like);
        } else {
            viewHolder.mImageLike.setImageResource(R.drawable.ic_unlike);
        }

        if (videoBean.getFavourite()) {
            viewHolder.mImageSave.setImageResource(R.drawable.ic_saved);
        } else {
            viewHolder.mImageSave.setImageResource(R.drawable.ic_unsave);
        }

        // A null call-to-action text or title leaves whatever text the view already holds.
        if (videoBean.getCta_text() != null) {
            viewHolder.mLearnMore.setText(videoBean.getCta_text());
        }

        if (videoBean.getCta_title() != null) {
            viewHolder.mLearnMoreText.setText(videoBean.getCta_title());
        }

        //Truncate textview data
        String finalString;

        String details = videoBean.getTitle();
        // A title over 60 characters is cut to its first 60 and the placeholder "%icon%" is
        // appended; for a 75-character title the string is 66 long, the placeholder starts at 60
        // and the span covers 60 to 66.
        if (details.length() > 60) {
            finalString = videoBean.getTitle().substring(0, maxLength) + "%icon%";
        } else {
            finalString = videoBean.getTitle() + "%icon%";
        }
        SpannableString ss = new SpannableString(finalString);
        //Show ellipsize icon
        Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_more, null);
        // Bounds start 20 px from the left and 10 px above the span's top, so the more icon sits
        // apart from the text and a little raised.
        d.setBounds(20, -10, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        int startIndex = finalString.indexOf("%icon%");
        int endIndex = startIndex + 6;
        ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.mTitle.setText(ss);
        // Tapping the title toggles between the collapsed two-line view with the icon and an
        // expanded four-line view with the full plain title and the extra detail views.
        viewHolder.mTitle.setOnClickListener(view -> {
            SpannableString string;
            String values = videoBean.getTitle();

            // Two or fewer max lines is treated as the collapsed state, so the first tap expands.
            if (viewHolder.mTitle.getMaxLines() <= 2) {
                viewHolder.mTitle.setMaxLines(4);
                viewHolder.mTags.setVisibility(View.VISIBLE);
                viewHolder.mSubTitle.setVisibility(View.VISIBLE);
                viewHolder.mLearnMoreText.setVisibility(View.VISIBLE);
                viewHolder.mLearnMore.setVisibility(View.VISIBLE);
                string = new SpannableString(values);

                //LearnMore is shown if there is a related programme or a link
                if (videoBean.getRelatedProgId() != null) {
                    if (videoBean.getRelatedProgId() != 0) {
                        viewHolder.mLearnMore.setVisibility(View.VISIBLE);
                    } else if (!videoBean.getLink().isEmpty()) {
                        viewHolder.mLearnMore.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.mLearnMore.setVisibility(View.GONE);
                } else {
                    viewHolder.mLearnMore.setVisibility(View.GONE);
                }

            } else {
                viewHolder.mTitle.setMaxLines(2);
                viewHolder.mTags.setVisibility(View.GONE);
                viewHolder.mSubTitle.setVisibility(View.GONE);
                viewHolder.mLearnMoreText.setVisibility(View.GONE);
                viewHolder.mLearnMore.setVisibility(View.GONE);
                String collapsedString;
                // Uses the same 60-character cut as the initial bind so collapsing restores the
                // exact text shown before.
                if (details.length() > 60) {
                    collapsedString = videoBean.getTitle().substring(0, maxLength) + "%icon%";
                } else {
                    collapsedString = videoBean.getTitle() + "%icon%";
                }
                string = new SpannableString(collapsedString);

                //Show ellipsize icon
                d.setBounds(20, -10, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                int startIndex1 = collapsedString.indexOf("%icon%");
                int endIndex1 = startIndex1 + 6;
                string.setSpan(span, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            viewHolder.mTitle.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.mTitle.setText(string);
        });

        //To open webview or external link on button click
        viewHolder.mLearnMore.setOnClickListener(view -> {
            // A null related programme id does nothing; a non-zero id opens the programme page in
            // WebViewActivity; a zero id falls through to the video's own link.
            if (videoBean.getRelatedProgId() != null) {
                if (videoBean.getRelatedProgId() != 0) {
                    viewHolder.mLearnMore.setVisibility(View.VISIBLE);
                    // The programme id is placed into a fixed URL with a webview flag so
                    // WebViewActivity loads that programme page.
                    String link = "https://www.learning-portal.example/totara/program/view.php?id=" + videoBean.getRelatedProgId() + "&webview=true";
                    Intent browserIntent = new Intent(mContext, WebViewActivity.class);
                    browserIntent.putExtra("eliteManage", "learn");
                    browserIntent.putExtra("url_link", link);
                    mContext.startActivity(browserIntent);

                } else {
                    String link = videoBean.getLink();
                    if (!link.isEmpty()) {
                        // The flag is appended with "?", so a link that already has a query string
                        // gets a second question mark.
                        link += "?webview=true";
                        // Links on the learning portal host stay in the in-app WebViewActivity;
                        // any other link goes to a Custom Tab.
                        if (link.contains("https://www.learning-portal.example")) {
                            Intent browserIntent = new Intent(mContext, WebViewActivity.class);
                            browserIntent.putExtra("eliteManage", "learn");
                            browserIntent.putExtra("url_link", link);
                            mContext.startActivity(browserIntent);
                        } else {
                            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                link = "http://" + link;
                            }
                            // Any exception from building or launching the Custom Tab is dropped,
                            // so a failed launch leaves the user on the feed.
                            try {
                                CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
                                tabsIntent.launchUrl(mContext, Uri.parse(link));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        });

        //To set favourite icon is save or unsaved
        viewHolder.mConstraintSave.setOnClickListener(view -> {
            // Both branches send the same "save" action, so the receiver has to toggle from its
            // own state; only saving plays the reaction icon.
            if (videoBean.getFavourite()) {
                viewHolder.mImageSave.setImageResource(R.drawable.ic_unsave);
                mVideoActionListener.onActionEvent(String.valueOf(videoBean.getId()), "save");

            } else {
                viewHolder.mImageSave.setImageResource(R.drawable.ic_saved);
                mVideoActionListener.onActionEvent(String.valueOf(videoBean.getId()), "save");
                //To display reaction icon
                viewHolder.mImageReaction.setImageResource(R.drawable.ic_save_white);
                viewHolder.mImageReaction.startAnimation(zoomOutAnim);
                viewHolder.mImageReaction.setVisibility(View.VISIBLE);
                hideReactionIcon(viewHolder.mImageReaction);

            }
            // Flipped after the icon change so the branch above reads the state before the tap.
            videoBean.setFavourite(!videoBean.getFavourite());
        });

        //To set like icon is like or unlike
        viewHolder.mConstraintLike.setOnClickListener(view -> {
            // The new count is worked out from the model: liked with 10 likes gives 9, not liked
            // with 10 gives 11.
            int likescounts = 0;
            if (videoBean.getLiked()) {
                viewHolder.mImageLike.setImageResource(R.drawable.ic_unlike);
                likescounts = videoBean.getLikesCounts() - 1;
                viewHolder.mLikedCount.setText(String.valueOf(likescounts));
                mVideoActionListener.onActionEvent(String.valueOf(videoBean.getId()), "liked");

            } else {
                viewHolder.mImageLike.setImageResource(R.drawable.ic_like);

                // Inside the else branch getLiked is already false, so this block runs on every
                // like.
                if (!videoBean.getLiked()) {
                    likescounts = videoBean.getLikesCounts() + 1;
                    mVideoActionListener.onActionEvent(String.valueOf(videoBean.getId()), "liked");

                    //To display reaction icon
                    viewHolder.mImageReaction.setImageResource(R.drawable.ic_like_white);
                    viewHolder.mImageReaction.startAnimation(zoomOutAnim);
                    viewHolder.mImageReaction.setVisibility(View.VISIBLE);
                    hideReactionIcon(viewHolder.mImageReaction);

                }
            }
            viewHolder.mLikedCount.setText(String.valueOf(likescounts));
            // Writing the count and flag back to the Video keeps a later bind of this row in step
            // with what the user saw.
            videoBean.setLikesCounts(likescounts);
            videoBean.setLiked(!videoBean.getLiked());
        });
    }

    /**
     * Hides the reaction image 500 ms later on the main thread, whatever the animation's state,
     * and clears any colour filter on it.
     */
    private void hideReactionIcon(ImageView imageView) {
        final Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> {
            imageView.setVisibility(View.GONE);
            imageView.clearColorFilter();
        }, 500);
    }

    @Override
    public void onViewDetachedFromWindow(final ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The holder's current position: addPrevious moves every bound row down by one after
        // its bind.
        final Video videoBean = mVideoBeans.get(holder.getBindingAdapterPosition());
        // Removes the preload task added at bind for the row that has left the window.
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(videoBean.getVideourl());
    }

    /**
     * Returns the id of the video at the given position as text; it throws if the position is
     * outside the list.
     */
    public String getVideoId(int adapterPosition) {
        return String.valueOf(mVideoBeans.get(adapterPosition).getId());
    }

    /**
     * Caches the row's child views once, at inflation, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public PlayerControlView mPlayerControllerView;
        public TikTokView mTikTokView;
        public SamsungTextView mLikedCount;
        private SamsungTextView mLearnMore;
        private SamsungTextView mSubTitle;
        private SamsungTextView mLearnMoreText;
        public AppCompatImageView mImageLike;
        private AppCompatImageView mImageSave;
        private AppCompatImageView mImageReaction;
        private TextView mTags;
        private ConstraintLayout mConstraintLike;
        private ConstraintLayout mConstraintSave;
        private Group mGroupLongPressed;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // Title and thumbnail are looked up inside the TikTokView, the other views from the
            // whole row.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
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
            mImageReaction = itemView.findViewById(R.id.iv_reaction);
            // Stores the holder on the row view so code that has only the view can get its holder
            // back.
            itemView.setTag(this);
        }

        /**
         * hideViews and showViews switch the views in the long-press group off and on together.
         */
        public void hideViews() {
            mGroupLongPressed.setVisibility(View.GONE);
        }

        public void showViews() {
            mGroupLongPressed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty feed.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    /**
     * Replaces the whole list with one video; only the insertion at 0 is reported, not the removed
     * rows.
     */
    public void initVideo(Video videoBean) {
        mVideoBeans.clear();
        mVideoBeans.add(videoBean);
        notifyItemInserted(0);
    }

    public void addNext(Video videoBean) {
        mVideoBeans.add(videoBean);
        // The new video sits at the last index, size minus one, which is the position reported.
        notifyItemInserted(mVideoBeans.size() - 1);
    }

    public void addPrevious(Video videoBean) {
        // Inserting at 0 shifts every existing video one position down, which is why positions
        // saved at bind time can go stale.
        mVideoBeans.add(0, videoBean);
        notifyItemInserted(0);
    }

    /**
     * Called by the like and save handlers with the video id as text and the action name.
     */
    public interface BitesizedVideoActionListener {
        void onActionEvent(String id, String value);
    }
}
