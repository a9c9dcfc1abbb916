/*
 * RecyclerView adapter that shows a growing list of Secondary entries, each as a title, a remote
 * icon tinted white and a dot that may be hidden, and reports the tapped entry to a click
 * listener. Entries come in only through add, which appends and announces just the new range.
 * Binding looks the entry up by position and sets the text, icon, dot and click handler on every
 * call, so a recycled row carries nothing over from the entry it showed before.
 */
package com.samsung.uk.backstage.messaging.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.marketconfig.Secondary;

import java.util.ArrayList;
import java.util.List;

public class SecondryAdapter extends RecyclerView.Adapter<SecondryAdapter.SocialViewHolder> {
    /**
     * The adapter owns this list. It is created once and only ever appended to, so positions of
     * existing rows never shift.
     */
    private final List<Secondary> mSocialList = new ArrayList<>();
    private final Context mContext;
    private final SecondaryClickListener mSecondaryClickListener;
    boolean showCheck;

    public SecondryAdapter(Context context, SecondaryClickListener socialClickListener, boolean showCheck) {
        mContext = context;
        mSecondaryClickListener = socialClickListener;
        this.showCheck = showCheck;
    }

    @NonNull
    @Override
    public SocialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.secondary_list_item, parent, false);
        return new SocialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialViewHolder holder, int position) {
        Secondary secondary = mSocialList.get(position);
        holder.mSecondaryText.setText(secondary.getTitle());
        // The size passed to override is in raw pixels, not dp, so the icon's on-screen size
        // changes with display density. The placeholder shows until the load finishes.
        GlideApp
                .with(mContext)
                .load(secondary.getIconurl())
                .placeholder(R.drawable.ic_profile_faq)
                .override(60, 60)
                .into(holder.mIcon);
        // Both branches are needed because rows are recycled; INVISIBLE rather than GONE keeps the
        // dot's space, so the row layout does not shift.
        if(secondary.getHasdot()){
            holder.mDot.setVisibility(View.VISIBLE);
        }else {
            holder.mDot.setVisibility(View.INVISIBLE);
        }
        // SRC_IN keeps the icon's shape but paints all of it white, and the tint is reapplied on
        // every bind.
        holder.mIcon.setColorFilter(mContext.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

        // The lambda captures the entry bound here, so a tap reports whichever entry the row last
        // showed.
        holder.mParentView.setOnClickListener(view -> mSecondaryClickListener.onSecondaryClicked(secondary));
    }


    @Override
    public int getItemCount() {
        return mSocialList.size();
    }

    public void add(List<Secondary> secondaryList) {
        // The start is read before appending: with 3 entries and 2 added, positions 3 and 4 are
        // announced.
        int start = mSocialList.size();
        mSocialList.addAll(secondaryList);
        notifyItemRangeInserted(start, secondaryList.size());
    }

    public interface SecondaryClickListener {
        void onSecondaryClicked(Secondary secondary);
    }

    class SocialViewHolder extends RecyclerView.ViewHolder {

        private final SamsungTextView mSecondaryText;
        private final LinearLayout mParentView;
        private final ImageView mIcon;
        private final ImageView mDot;

        SocialViewHolder(View itemView) {
            super(itemView);
            mSecondaryText = itemView.findViewById(R.id.profile_link_text);
            mParentView = itemView.findViewById(R.id.link_layout);
            mIcon = itemView.findViewById(R.id.profile_link_icon);
            mDot = itemView.findViewById(R.id.iv_dot);

        }
    }
}
