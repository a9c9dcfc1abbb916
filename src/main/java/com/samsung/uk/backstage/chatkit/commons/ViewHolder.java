package com.samsung.uk.backstage.chatkit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder for access to common view holders.
 */
abstract public class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    /**
     * Base constructor.
     *
     * @param itemView view.
     */
    public ViewHolder(View itemView) {
        // Holders are reused by RecyclerView, so onBind runs again for each new item and must
        // overwrite all shown state.
        super(itemView);
    }

    /**
     * Assigns object for binding to view holder. On this step you should just recieve data
     * {@link DATA} and set up your listeners.
     *
     * @param item object to be bound to view.
     */
    public abstract void onBind(DATA item);
}
