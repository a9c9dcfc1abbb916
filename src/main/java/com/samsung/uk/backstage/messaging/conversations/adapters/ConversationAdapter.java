/*
 * Backs a RecyclerView list of conversations that can be narrowed by channel. It keeps two lists.
 * conversationList holds the rows on screen and is the caller's own list object. originalEntryList
 * is the unfiltered set that addItems and addUpdateCompliance merge into, sort with NEWEST_FIRST
 * and copy back into the shown rows. After each merge a new ConversationFilter is built from a
 * snapshot, and its publishResults replaces the shown rows and reports their count through
 * FilterItemCount. Tapping a row builds an Intent and hands it to ConversationInit instead of
 * starting it here.
 */
package com.samsung.uk.backstage.messaging.conversations.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.model.Conversation;
import com.samsung.uk.backstage.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> implements Filterable {
    public static final int MESSAGE_CHAT_REQUEST = 32348;
    /**
     * Newest first by comparing timestamp strings, which matches numeric order only while they
     * have the same number of digits. Entries with no time go after the dated ones.
     */
    public static final Comparator<Conversation> NEWEST_FIRST = (chatItem1, chatItem2) -> {
        if (chatItem1.getTimecreatedLastMessage() != null && chatItem2.getTimecreatedLastMessage() != null) {
            return chatItem2.getTimecreatedLastMessage().compareTo(chatItem1.getTimecreatedLastMessage());
        }
        if (chatItem1.getTimecreatedLastMessage() != null) return -1;
        if (chatItem2.getTimecreatedLastMessage() != null) return 1;

        return 0;
    };
    /**
     * Today's rows show only the 24-hour time, so a message at 9:05 pm shows "21:05". Older rows
     * use dateFormatter, which writes the day without a leading zero and the month always with two
     * digits.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm");
    private final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d/MM/yyyy");
    /**
     * Both dates are fixed when the adapter is built, so an adapter kept past midnight still
     * labels rows against the day it was created.
     */
    private final LocalDate TODAY = LocalDate.now();
    private final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

    private final ConversationInit responseData;
    private final Context context;
    private final FilterItemCount filterItemCount;
    /**
     * Rows on screen. The caller's list object itself is stored, so clearing and refilling it here
     * also changes the list the caller passed in.
     */
    private final CopyOnWriteArrayList<Conversation> conversationList;
    private final Resources resources;
    private String userType = "";
    /**
     * Unfiltered master copy used for merging; the shown list may be a filtered subset of it.
     */
    private List<Conversation> originalEntryList;
    private Filter filter;

    public ConversationAdapter(CopyOnWriteArrayList<Conversation> conversationList, Context context, String userType, ConversationInit responseData, FilterItemCount filterItemCount) {
        this.resources = context.getResources();
        this.conversationList = conversationList;
        this.context = context;
        this.userType = userType;
        this.responseData = responseData;
        this.filterItemCount = filterItemCount;
        this.filter = new ConversationFilter(conversationList);

        // originalEntryList has no initial value, so this branch always runs in the constructor
        // and starts the master list as a copy of the rows passed in.
        if (originalEntryList == null) {
            originalEntryList = new ArrayList<>();
            originalEntryList.addAll(conversationList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Conversation conversation = conversationList.get(position);
        String fullname = conversation.getFullname();
        String channel = conversation.getChannelName();
        // Timestamps arrive as seconds in a string and are scaled to milliseconds for Joda, so
        // "1500" becomes 1500000. A null or "0" value gives an empty label, and a non-numeric
        // string makes parseLong throw NumberFormatException.
        String timestamp = conversation.getTimecreatedLastMessage() != null && !conversation.getTimecreatedLastMessage().equals("0") ? getTimeLabel(Long.parseLong(conversation.getTimecreatedLastMessage()) * 1000) : "";

        holder.conversationTime.setText(timestamp);
        holder.conversationChannel.setText(channel);

        // The branches are checked in order and match the user id's decimal text as a substring.
        // Any id containing 999999, such as 1999999, gets the letter E before the 120331 and group
        // checks are tried. Only the last branch tries a profile image.
        if (String.valueOf(conversation.getUserid()).contains("999999")) {
            holder.avatarLetter.setText("E");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_support));
            holder.switchAvatar(false, conversation.getProfileimageurl(), R.drawable.bg_circle_support);


        } else if (String.valueOf(conversation.getUserid()).contains("120331")) {
            holder.avatarLetter.setText("S");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_support));
            holder.switchAvatar(false, conversation.getProfileimageurl(), R.drawable.bg_circle_support);
        } else if (conversation.getAdmGroup()) {
            holder.avatarLetter.setText("A");
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_others));
            holder.switchAvatar(false, conversation.getProfileimageurl(), R.drawable.bg_circle_others);

        } else {
            // Uses the first character of fullname, so an empty name throws
            // StringIndexOutOfBoundsException here.
            holder.avatarLetter.setText(fullname.substring(0, 1));
            holder.avatarLetter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_others));
            holder.switchAvatar(true, conversation.getProfileimageurl(), R.drawable.bg_circle_others);
        }


        holder.conversationName.setText(fullname);
        holder.conversationPreview.setText(conversation.getLastmessage());

        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up the
        // same way.
        holder.unreadDot.setVisibility(conversation.getIsread() ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            Intent intent;
            // These two full names open a web view for the channel instead of a chat, and their
            // rows are not marked read.
            if (conversation.getFullname().equals("Your reports") || conversation.getFullname().equals("Reports List")) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("channel", conversation.getChannelName());
                intent.putExtra("create", "message");
            } else {
                intent = new Intent(context, ConversationMessagesActivity.class);
                intent.putExtra("conversationUserID", conversation.getUserid());
                intent.putExtra("conversationHeader", fullname);
                intent.putExtra("conversationProfile", conversation.getProfileimageurl());
                intent.putExtra("IsGroup", conversation.getAdmGroup());
                intent.putExtra("channel", conversation.getChannelName());

                // Marking the row read before the activity opens hides its unread dot at once.
                // Passing the conversation as a payload makes RecyclerView rebind just this row.
                conversation.setIsread(true);
                notifyItemChanged(position, conversation);
            }
            intent.putExtra("loggedIn", true);
            // The adapter only builds the Intent; how it is launched is left to the
            // ConversationInit callback.
            responseData.respond(intent);
        });
    }

    @Override
    public int getItemCount() {
        return conversationList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SamsungTextView avatarLetter;
        private SamsungTextView conversationChannel;
        private ImageView conversationIcon;
        private SamsungTextView conversationName;
        private SamsungTextView conversationTime;
        private SamsungTextView conversationPreview;
        private ImageView unreadDot;

        public ViewHolder(View view) {
            super(view);
            avatarLetter = view.findViewById(R.id.conversation_avatar_letter);
            conversationChannel = view.findViewById(R.id.conversation_channel);
            conversationIcon = view.findViewById(R.id.conversation_icon);
            conversationName = view.findViewById(R.id.conversation_name);
            conversationTime = view.findViewById(R.id.conversation_time);
            conversationPreview = view.findViewById(R.id.conversation_preview);
            unreadDot = view.findViewById(R.id.unread_dot_icon);
        }

        /**
         * Shows either the letter badge or the image view, never both. When there is no URL, or
         * useProfilePic is false, the letter stays visible.
         */
        private void switchAvatar(boolean useProfilePic, String profileUrl, int defaultIcon) {
            avatarLetter.setVisibility(useProfilePic ? View.GONE : View.VISIBLE);
            conversationIcon.setVisibility(useProfilePic ? View.VISIBLE : View.GONE);

            if (useProfilePic && profileUrl != null) {
                // Disk caching is off, so an image not in Glide's memory cache is fetched again.
                // defaultIcon shows while the image loads.
                GlideApp.with(context)
                        .load(profileUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new RoundedCorners(resources.getDimensionPixelSize(R.dimen.profile_radius_small)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(defaultIcon)
                        .addListener(new RequestListener<Drawable>() {
                            // On failure the row falls back to the letter badge. Returning false
                            // lets Glide still apply its own failure handling to the target.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                avatarLetter.setVisibility(View.VISIBLE);
                                conversationIcon.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(conversationIcon);
            } else {
                avatarLetter.setVisibility(View.VISIBLE);
                conversationIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The timestamp to display in the conversation list,
     * grouped as today, yesterday or by date
     *
     * @param timestamp The timestamp to be compared
     * @return String message to display
     */
    private String getTimeLabel(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        // Both values use the device's default time zone, so the day a message falls on depends on
        // the zone the phone is set to.
        LocalDate localDate = new LocalDate(timestamp);
        LocalDateTime dateTime = new LocalDateTime(timestamp);
        String time = "";

        if (TODAY.equals(localDate)) {
            time = dateTime.toString(timeFormatter);
        } else if (YESTERDAY.equals(localDate)) {
            time = "YESTERDAY";
        } else {
            time = localDate.toString(dateFormatter);
        }
        return time;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Merges fresh conversations into the master list by user id. An incoming item counts as new
     * when no existing entry has its user id, when that entry's last message differs, or when that
     * entry has no last message. New items replace the existing entries with the same user id. For
     * example, existing A("hi"), B("yo") and incoming A("hi"), B("ok"), C("hey") give B("ok"),
     * C("hey") plus the kept A("hi"), which are then sorted newest first.
     */
    public void addItems(List<Conversation> listNew) {
        List<Long> userIds = new ArrayList<Long>();
        List<Conversation> newItems = new ArrayList<Conversation>();
        List<Conversation> tempList = new ArrayList<Conversation>();

        for (Conversation ci : listNew) {
            boolean found = false;

            for (Conversation c : originalEntryList) {
                if (c.getUserid().equals(ci.getUserid())) {
                    if (c.getLastmessage() != null)
                        found = c.getLastmessage().equals(ci.getLastmessage());
                    break;
                }
            }
            if (!found) {
                userIds.add(ci.getUserid());
                newItems.add(ci);
            }
        }

        if (newItems.size() == 0) {
            tempList.addAll(originalEntryList);
        } else {
            tempList.addAll(newItems);

            for (Conversation c : originalEntryList) {
                if (!userIds.contains(c.getUserid())) {
                    tempList.add(c);
                }
            }
        }

        originalEntryList.clear();
        conversationList.clear();
        notifyDataSetChanged();

        // If sorting throws, the exception is swallowed and tempList is used in whatever order it
        // was left.
        try {
            Collections.sort(tempList, NEWEST_FIRST);
        } catch (Exception ch) {
        }

        originalEntryList.addAll(tempList);
        conversationList.addAll(tempList);

        notifyDataSetChanged();
        // Built from originalEntryList, so a search after a merge covers every row, not only the
        // rows still shown.
        filter = new ConversationFilter(originalEntryList);
    }

    /**
     * Adds one conversation unless an entry with the same channel name and full name already
     * exists, ignoring case. Existing entries are never updated. The incoming channel name and
     * full name must be non-null, because they are lowercased whenever a candidate has both values
     * set.
     */
    public void addUpdateCompliance(Conversation conversation) {
        boolean itemFound = false;

        for (Conversation compareItem : originalEntryList) {
            if (compareItem.getChannelName() != null && compareItem.getFullname() != null && compareItem.getChannelName().toLowerCase().equals(
                    conversation.getChannelName().toLowerCase()) && compareItem.getFullname().toLowerCase().equals(conversation.getFullname().toLowerCase())) {
                itemFound = true;
                break;
            }
        }
        if (!itemFound) {
            originalEntryList.add(conversation);
            // Unlike addItems, this sorts the master list in place and copies it to the shown
            // rows, so any active filter is dropped and every row becomes visible again.
            conversationList.clear();
            notifyDataSetChanged();
            try {
                Collections.sort(originalEntryList, NEWEST_FIRST);
            } catch (Exception ch) {
            }
            conversationList.addAll(originalEntryList);
            notifyDataSetChanged();
            filter = new ConversationFilter(conversationList);
        }
    }

    public interface ConversationInit {
        void respond(Intent data);
    }

    public interface FilterItemCount {
        void setItemCount(int m);
    }

    /**
     * Filters a private copy of the list it was built with. As android.widget.Filter arranges,
     * performFiltering runs on a worker thread and publishResults runs on the main thread.
     */
    class ConversationFilter extends Filter {
        int lastSearchLength = 0;
        final List<Conversation> originalList = new ArrayList<>();

        public ConversationFilter(List<Conversation> list) {
            originalList.addAll(list);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null constraint leaves results without a list, so publishResults keeps the shown
            // rows and only reports their count. An empty constraint restores the full copy.
            if (constraint != null) {
                final int length = constraint.length();

                if (length > 0) {
                    lastSearchLength = length;
                    final List<Conversation> list = new ArrayList<>();

                    // Match conversations by channel name; RPAdmin users also see the "all" channel
                    for (Conversation conversation : originalList) {
                        String channel = conversation.getChannelName();
                        // For an RPAdmin user, compared ignoring case, every row on the "all"
                        // channel is kept whatever the query. Otherwise a row matches only when
                        // its whole channel name equals the query ignoring case, so "news" matches
                        // "News" but not "Newsroom".
                        if (!TextUtils.isEmpty(userType) && userType.equalsIgnoreCase("RPAdmin")) {
                            if (channel != null && channel.toLowerCase().equals("all")) {
                                list.add(conversation);
                            } else if (channel != null && channel.toLowerCase().equals(constraint.toString().toLowerCase())) {
                                if (!list.contains(conversation)) {
                                    list.add(conversation);
                                }
                            }
                        } else {
                            if (channel != null && channel.toLowerCase().equals(constraint.toString().toLowerCase())) {
                                if (!list.contains(conversation)) {
                                    list.add(conversation);
                                }
                            }
                        }
                    }

                    results.values = list;
                    results.count = list.size();
                } else {
                    results.values = originalList;
                    results.count = originalList.size();
                }
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing the contents of conversationList rather than the reference keeps the
            // caller's shared list in step with the screen.
            if (results.values != null) {
                conversationList.clear();
                conversationList.addAll((List<Conversation>) results.values);
                notifyDataSetChanged();
            }

            // Runs even when the results carried no list, so the reported count always matches the
            // rows now shown.
            filterItemCount.setItemCount(conversationList.size());
        }
    }
}
