package com.samsung.uk.backstage.chatkit.messages;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.chatkit.commons.ImageLoader;
import com.samsung.uk.backstage.chatkit.commons.ViewHolder;
import com.samsung.uk.backstage.chatkit.commons.models.IMessage;
import com.samsung.uk.backstage.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Adapter of a {@link MessagesList}. Items run from the newest message at position 0 to the
 * oldest, each day's messages followed by the date header of that day; the list lays them out in
 * reverse, so the newest message is at the bottom and each header above its day.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder<?>> {

    private final MessageHolders holders;
    private final String senderId;
    private final List<Object> items = new ArrayList<>();
    private final ImageLoader imageLoader;
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private RecyclerView.LayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private DateFormatter.Formatter dateHeadersFormatter;

    /**
     * @param senderId    id of the current user: messages of this user are outgoing
     * @param holders     holder classes and layouts of the rows
     * @param imageLoader loads the images of image messages, or null
     */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder<?> holder, int position) {
        holders.bind(holder, items.get(position), imageLoader, onMessageClickListener, viewClickListeners, dateHeadersFormatter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    /**
     * Adds the newest message at the bottom, with a date header first if its day has none yet.
     *
     * @param scroll true to scroll the list to the new message
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean isNewDay = items.isEmpty()
                || !DateFormatter.isSameDay(((IMessage) items.get(0)).getCreatedAt(), message.getCreatedAt());
        if (isNewDay) {
            items.add(0, message.getCreatedAt());
        }
        items.add(0, message);
        notifyItemRangeInserted(0, isNewDay ? 2 : 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages above the ones shown, with their date headers.
     *
     * @param messages messages from newest to oldest
     * @param reverse  true when the messages come from oldest to newest: they are reversed first
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) return;
        if (reverse) Collections.reverse(messages);

        // The oldest shown day's header moves above the added messages of the same day.
        int lastPosition = items.size() - 1;
        if (lastPosition >= 0 && DateFormatter.isSameDay(messages.get(0).getCreatedAt(), (Date) items.get(lastPosition))) {
            items.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
        int oldSize = items.size();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(message);
            if (i == messages.size() - 1
                    || !DateFormatter.isSameDay(message.getCreatedAt(), messages.get(i + 1).getCreatedAt())) {
                items.add(message.getCreatedAt());
            }
        }
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    /**
     * Replaces the message with the given id, e.g. a loading message by the sent one.
     *
     * @return false when no message has that id
     */
    public boolean update(String oldId, MESSAGE newMessage) {
        int position = getMessagePositionById(oldId);
        if (position < 0) return false;
        items.set(position, newMessage);
        notifyItemChanged(position);
        return true;
    }

    /**
     * Removes the message with the given id, and the date header of its day if it was the day's
     * only message.
     */
    public void deleteById(String id) {
        int position = getMessagePositionById(id);
        if (position < 0) return;
        items.remove(position);
        notifyItemRemoved(position);
        // A header right after the start or after another header has no messages left.
        if (position < items.size() && items.get(position) instanceof Date
                && (position == 0 || items.get(position - 1) instanceof Date)) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Sets a click listener on the view with this id in every message row that has one.
     */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        viewClickListeners.append(viewId, onMessageViewClickListener);
    }

    /**
     * Formats the text of the date headers; rows already shown keep theirs until rebound.
     */
    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Called by the list when it is scrolled near its oldest message.
     */
    void onLoadMore(int page) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, getMessagesCount());
        }
    }

    private int getMessagesCount() {
        int count = 0;
        for (Object item : items) {
            if (item instanceof IMessage) count++;
        }
        return count;
    }

    private int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IMessage && ((IMessage) item).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public interface OnLoadMoreListener {
        /**
         * @param page            number of this load, from 1
         * @param totalItemsCount number of messages in the list
         */
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }
}
