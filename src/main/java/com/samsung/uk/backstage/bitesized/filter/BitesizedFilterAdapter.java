/*
 * Shows a list of FilterModel tags as chips in a RecyclerView and lets the user toggle each one.
 * The selected flag lives on the FilterModel objects themselves, so the owner reads the selection
 * back through getList rather than through a callback. Each bind first applies the base unselected
 * look for the mode chosen by isFsm, then the selected look on top. A click restyles the chip from
 * the model's current flag and then flips that flag.
 */
package com.samsung.uk.backstage.bitesized.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.bitesize.filter.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class BitesizedFilterAdapter extends RecyclerView.Adapter<BitesizedFilterAdapter.BitesizeViewHolder> {

    /**
     * Owned by the adapter and filled only through add; getList hands out this same list, so the
     * caller sees every toggle made by clicks.
     */
    private final List<FilterModel> mFilterList;
    private final Context mContext;
    private String selectedFilter;
    /**
     * Picks which of the two unselected chip styles is used, both on bind and when a click
     * deselects a chip.
     */
    private boolean isFsm;

    public BitesizedFilterAdapter(Context context, boolean isFsm, String selectedFilter) {
        mFilterList = new ArrayList<>();
        this.mContext = context;
        this.isFsm = isFsm;
        this.selectedFilter = selectedFilter;
    }

    @NonNull
    @Override
    public BitesizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_all, parent, false);
        return new BitesizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BitesizeViewHolder holder, int position) {
        // A recycled holder still shows the previous item's styling, so both style steps below run
        // on every bind to reset it.
        FilterModel runtime = mFilterList.get(position);
        holder.mTagTitle.setText(runtime.getFilter());
        // The branch reads the flag before it is flipped, so it paints the state the chip is
        // moving to: a chip with selected=false gets the selected style, then becomes true.
        // Flipping first would invert every click.
        holder.mTagTitle.setOnClickListener(view -> {
            if (runtime.isSelected()) {
                if (isFsm) {
                    holder.mTagTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_material_dialog));
                    holder.mTagTitle.setTextColor(ContextCompat.getColor(mContext, R.color.et_hint_color));
                } else {
                    holder.mTagTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_un_selected_roung));
                    holder.mTagTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            } else {
                holder.mTagTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selected_material_dialog));
                holder.mTagTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            runtime.setSelected(!runtime.isSelected());
        });
        // Order matters. The base look for the mode is applied first, then a selected item
        // overrides it.
        if (!isFsm) {
            holder.mTagTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_un_selected_roung));
            holder.mTagTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.mTagTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_material_dialog));
            holder.mTagTitle.setTextColor(ContextCompat.getColor(mContext, R.color.et_hint_color));
        }
        if (runtime.isSelected()) {
            holder.mTagTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_selected_material_dialog));
            holder.mTagTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * The dialog calls this once, on an empty list, so the range 0..size covers exactly the new
     * items; for example, 5 filters notify positions 0 to 4.
     */
    public void add(List<FilterModel> response) {
        mFilterList.addAll(response);
        notifyItemRangeInserted(0, mFilterList.size());
    }

    class BitesizeViewHolder extends RecyclerView.ViewHolder {
        private final SamsungTextView mTagTitle;

        BitesizeViewHolder(View itemView) {
            super(itemView);
            // The tag view is looked up once per holder and reused on every bind.
            mTagTitle = itemView.findViewById(R.id.tv_tag);
        }
    }

    public List<FilterModel> getList() {
        return mFilterList;
    }

    /**
     * Callback shape for reporting a single tapped filter.
     */
    public interface BitesizedClickListener {
        void onBitesizeClicked(FilterModel filter);
    }
}
