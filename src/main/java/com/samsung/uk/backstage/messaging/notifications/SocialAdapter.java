/*
 * RecyclerView adapter for a list of Social links, each shown as a remote icon tinted white plus a
 * dot that may be hidden, with taps on a row sent to a NotificationClickListener. Items enter only
 * through add, which appends and announces the inserted range. Binding picks the icon size by
 * title: a title containing "YouTube" gets a 28 by 22 dp icon with a top margin of 3, and every
 * other title gets 20 by 20 dp with the margins reset to zero. The dp sizes are turned into pixels
 * with the static density helpers.
 */
package com.samsung.uk.backstage.messaging.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.model.marketconfig.Social;

import java.util.ArrayList;
import java.util.List;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.SocialViewHolder> {

    private final List<Social> mSocialList = new ArrayList<>();
    private final Context mContext;
    private final NotificationClickListener mNotificationClickListener;

    public SocialAdapter(Context context, NotificationClickListener socialClickListener, boolean showCheck) {
        mContext = context;
        mNotificationClickListener = socialClickListener;
    }

    @NonNull
    @Override
    public SocialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_list_item, parent, false);
        return new SocialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialViewHolder holder, int position) {
        Social social = mSocialList.get(position);

        // The match is case-sensitive and on a substring, and a null title throws. The else branch
        // must reset the margins, or a recycled row that last showed a YouTube entry would keep
        // its top offset.
        if (social.getTitle().contains("YouTube")) {
            // Margins are set in raw pixels, unlike the icon size, which is converted from dp.
            setMargins(holder.socialIcon, 0, 3, 0, 0);
            GlideApp
                    .with(mContext)
                    .load(social.getIconurl())
                    .placeholder(R.drawable.insta_light)
                    .override(pxFromDp(mContext, 28), pxFromDp(mContext, 22))
                    .into(holder.socialIcon);
        } else {
            setMargins(holder.socialIcon, 0, 0, 0, 0);
            GlideApp
                    .with(mContext)
                    .load(social.getIconurl())
                    .placeholder(R.drawable.insta_light)
                    .override(pxFromDp(mContext, 20), pxFromDp(mContext, 20))
                    .into(holder.socialIcon);
        }
        // SRC_IN paints the whole icon shape white, whatever colours the loaded image has.
        holder.socialIcon.setColorFilter(mContext.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        // Both branches set visibility so recycled rows never keep a stale dot; INVISIBLE keeps
        // its space.
        if (social.getHasdot()) {
            holder.mDot.setVisibility(View.VISIBLE);
        } else {
            holder.mDot.setVisibility(View.INVISIBLE);
        }
        // The whole row is the tap target, and the lambda reports the entry bound last.
        holder.itemView.setOnClickListener(view -> mNotificationClickListener.OnNotificationClicked(social));

    }

    /**
     * Does nothing when the view's layout params carry no margins. Otherwise the margins are
     * changed in place, and requestLayout makes the new values take effect.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Divides by display density: 60 px at density 3.0 gives 20 dp.
     */
    public static float dpFromPx(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Multiplies by density and truncates toward zero: 28 dp at density 2.625 gives 73.5, cast to
     * 73 px.
     */
    public static int pxFromDp(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        return mSocialList.size();
    }

    public void add(List<Social> socialList) {
        mSocialList.addAll(socialList);
        // The start is derived after appending: 5 items after adding 2 gives start 3 (5 − 2), with
        // count 2.
        notifyItemRangeInserted(mSocialList.size() - socialList.size(), socialList.size());
    }

    public interface NotificationClickListener {
        void OnNotificationClicked(Social social);
    }


    class SocialViewHolder extends RecyclerView.ViewHolder {

        private final ImageView socialIcon;
        private final ImageView mDot;

        SocialViewHolder(View itemView) {
            super(itemView);
            socialIcon = itemView.findViewById(R.id.iv_social_icon);
            mDot = itemView.findViewById(R.id.iv_dot);
        }
    }
}
