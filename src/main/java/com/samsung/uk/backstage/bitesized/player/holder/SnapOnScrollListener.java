package com.samsung.uk.backstage.bitesized.player.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Tells the listener the adapter position of the item the SnapHelper snaps to, each time it
 * changes.
 */
public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Report while the list is still moving, as soon as another item becomes the snap target.
     */
    public static final int NOTIFY_ON_SCROLL = 0;
    /**
     * Report only once the list has come to rest.
     */
    public static final int NOTIFY_ON_SCROLL_STATE_IDLE = 1;

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChange(int position);
    }

    private final SnapHelper mSnapHelper;
    private final int mBehavior;
    private final OnSnapPositionChangeListener mListener;
    private int mSnapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, int behavior, OnSnapPositionChangeListener listener) {
        mSnapHelper = snapHelper;
        mBehavior = behavior;
        mListener = listener;
    }

    /**
     * RecyclerView also calls this after a layout, so the first item is reported once it is laid
     * out.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (mBehavior == NOTIFY_ON_SCROLL) {
            notifyIfSnapPositionChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (mBehavior == NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfSnapPositionChanged(recyclerView);
        }
    }

    private void notifyIfSnapPositionChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        if (position != mSnapPosition) {
            mSnapPosition = position;
            mListener.onSnapPositionChange(position);
        }
    }
}
