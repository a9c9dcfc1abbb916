/*
 * RecyclerView adapter that shows videos as cards, each with a thumbnail, a title, pipe-separated
 * tags and badges for elite, new, saved and liked. add appends to the list and clearList empties
 * it, each sending the matching range notification. Binding styles the card for the elite mode
 * chosen at construction. It also shows a shimmer placeholder while Glide loads the thumbnail and
 * applies the badges again once the load ends. Taps on a row go to the listener with the video and
 * its bound position.
 */
package com.samsung.uk.backstage.bitesized;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.bitesize.Video;

import java.util.ArrayList;
import java.util.List;

public class BitesizedAdapter extends RecyclerView.Adapter<BitesizedAdapter.BitesizeViewHolder> {

    /**
     * Backing list owned by the adapter; getAllVideos returns this same list, so changes made
     * through it send no adapter notifications.
     */
    private final List<Video> mVideoList = new ArrayList<>();
    private final BitesizedClickListener mBitesizeClickListener;
    private final Context mContext;
    /**
     * Fixed at construction; it switches cards to the elite colours, white tag separators and the
     * elite shimmer.
     */
    private boolean isElite;

    public BitesizedAdapter(Context context, BitesizedClickListener listener, boolean haveEliteProgram) {
        mContext = context;
        mBitesizeClickListener = listener;
        isElite = haveEliteProgram;
        setHasStableIds(true);
    }

    @Override
    public BitesizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View baseView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bitesized_videos, parent, false);
        return new BitesizeViewHolder(baseView);
    }

    @Override
    public void onBindViewHolder(BitesizeViewHolder holder, int position) {
        Video video = mVideoList.get(position);

        // Tags arrive comma-separated; for example, a,b becomes a | b and then a <font
        // color='#000000'>|</font> b, so only the bars are coloured once the string is rendered as
        // HTML.
        String tags = video.getTags().replace(",", " | ");
        String html_tag = tags.replace("|","<font color='#000000'>|</font>");
        if(isElite) {
            holder.mParentCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_vi_message_card));
            holder.mVideoTitle.setTextColor(ContextCompat.getColor(mContext, R.color.recycler_bg));
            holder.mTags.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // Rebuilt from tags so the bars are white; the black version built above is discarded.
            html_tag = tags.replace("|","<font color='#FFFFFF'>|</font>");
        }

        // Visibility is set in both branches because a recycled holder may still show the previous
        // video's state.
        if (video.getHaselitefilter()){
            holder.mEliteLogo.setVisibility(View.VISIBLE);
        } else {
            holder.mEliteLogo.setVisibility(View.GONE);
        }

        // The shimmer stays visible until a Glide callback hides it. With no thumbnail URL, it is
        // hidden straight away.
        holder.mShimmerFrameLayout.setVisibility(View.VISIBLE);
        // Exactly one of the two shimmer variants shows, chosen by the elite flag.
        if (isElite) {
            holder.mLinearEliteShimmer.setVisibility(View.VISIBLE);
            holder.mCardOthersShimmer.setVisibility(View.GONE);
        } else {
            holder.mLinearEliteShimmer.setVisibility(View.GONE);
            holder.mCardOthersShimmer.setVisibility(View.VISIBLE);
        }

        String imageUrl = video.getThumbnail_Image();
        // Both Glide callbacks reveal the content group, hide the shimmer and apply the badges
        // again; returning false lets Glide still put the loaded image or the error drawable into
        // the thumbnail.
        if (imageUrl != null) {
            GlideApp.with(mContext).load(imageUrl).error(R.drawable.ic_profile_faq).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    System.out.println("onLoadFailed >>>>");
                    holder.mGroupShimmerHide.setVisibility(View.VISIBLE);
                    holder.mShimmerFrameLayout.setVisibility(View.GONE);
                    setViews(holder, video);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.mThumbnail.setImageDrawable(resource);
                    holder.mGroupShimmerHide.setVisibility(View.VISIBLE);
                    holder.mShimmerFrameLayout.setVisibility(View.GONE);
                    setViews(holder, video);
                    return false;
                }
            }).into(holder.mThumbnail);

        } else {
            holder.mGroupShimmerHide.setVisibility(View.VISIBLE);
            holder.mShimmerFrameLayout.setVisibility(View.GONE);
        }
        holder.mVideoTitle.setText(video.getTitle());
        holder.mTags.setText(Html.fromHtml(html_tag, Html.FROM_HTML_MODE_LEGACY));

        // Badges are set now too, so they show before the thumbnail load finishes.
        setViews(holder,video);

        // The position captured here is the one at bind time.
        holder.mParentView.setOnClickListener(v -> mBitesizeClickListener.onBitesizeClicked(video, position));
    }

    private void setViews(BitesizeViewHolder holder, Video video) {
        // A saved video hides the new badge even when it is new, so at most one of the two shows;
        // the liked badge is independent of both.
        if (video.getNew()) {
            holder.mIsNewVideo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bitesize_new));
            holder.mIsNewVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mIsNewVideo.setVisibility(View.GONE);
        }

        if (video.getFavourite()) {
            holder.mImageSaved.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bitesize_save));
            holder.mImageSaved.setVisibility(View.VISIBLE);
            holder.mIsNewVideo.setVisibility(View.GONE);
        } else {
            holder.mImageSaved.setVisibility(View.GONE);
        }

        if (video.getLiked()) {
            holder.mIvVideoLiked.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVideoLiked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public void add(List<Video> newList) {
        // Appends and notifies only the new range; with 5 items and 3 added, positions 5 to 7 are
        // reported as inserted.
        int startPosition = mVideoList.size();
        mVideoList.addAll(newList);
        notifyItemRangeInserted(startPosition, newList.size());
    }

    public void clearList() {
        // The size is read before clearing because it is the count reported as removed; an empty
        // list reports a range of 0.
        int size = mVideoList.size();
        mVideoList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public List<Video> getAllVideos() {
        return mVideoList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a pooled holder is reused only at the position it
        // was created for.
        return position;
    }

    /**
     * Looks up each row view once, when the holder is created from item_bitesized_videos.
     */
    class BitesizeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mThumbnail;
        private final SamsungTextView mTags;
        private final ConstraintLayout mParentView;
        private final SamsungTextView mVideoTitle;
        private final ImageView mIsNewVideo, mImageSaved, mIvVideoLiked;

        private final ConstraintLayout mEliteLogo;

        private final MaterialCardView mParentCardView;

        private final ShimmerFrameLayout mShimmerFrameLayout;
        /**
         * Group revealed once the shimmer is hidden.
         */
        private final Group mGroupShimmerHide;
        private final LinearLayout mLinearEliteShimmer;
        private final CardView mCardOthersShimmer;

        BitesizeViewHolder(View view) {
            super(view);
            mTags = view.findViewById(R.id.tv_tags);
            mThumbnail = view.findViewById(R.id.iv_thumbnail);
            mParentView = view.findViewById(R.id.parent_item_bitesize);
            mVideoTitle = view.findViewById(R.id.tv_video_title);
            mIsNewVideo = view.findViewById(R.id.iv_new_video);
            mIvVideoLiked = view.findViewById(R.id.iv_like_video);
            mParentCardView = view.findViewById(R.id.material_card_view);
            mEliteLogo = view.findViewById(R.id.constraint_elite_logo);
            mImageSaved = view.findViewById(R.id.iv_saved);

            mShimmerFrameLayout = view.findViewById(R.id.shimmer_layout);
            mGroupShimmerHide = view.findViewById(R.id.group_shimmer_hide);
            mLinearEliteShimmer = view.findViewById(R.id.linear_elite_shimmer);
            mCardOthersShimmer = view.findViewById(R.id.iv_others_shimmer);
        }
    }

    /**
     * Receives the tapped video and the position it was bound at.
     */
    public interface BitesizedClickListener {
        void onBitesizeClicked(Video video, int position);
    }
}
