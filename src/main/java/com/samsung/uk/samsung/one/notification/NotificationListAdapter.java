/*
 * Shows notification models as a RecyclerView list in which every row is a NotificationItem. A row
 * is filled from the model's user notification object when it has one, and from its message
 * notification otherwise. Rows leave the list when tapped, when their close button is used, or
 * when binding fails. All of these go through the two removeNotification methods, which submit a
 * copy of submittedList without the model, so ListAdapter diffs and animates the change, and then
 * call notificationListener.onNotificationDismiss. The bind setters set each item's text, icon,
 * colour, listener and section visibility per notification type.
 */
package com.samsung.uk.samsung.one.notification;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.service.MessageNotification;
import com.samsung.uk.samsung.one.common.ui.components.NotificationItem;
import com.samsung.uk.samsung.one.model.UserNotificationObject;
import com.samsung.uk.samsung.one.notification.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationListAdapter extends ListAdapter<NotificationModel, NotificationListAdapter.NotificationVh> {
    /**
     * Both checks compare with equals, so a model counts as the same item only while it equals its
     * old version. A changed model is therefore diffed as one removal plus one insertion, not as
     * an update.
     */
    public static final DiffUtil.ItemCallback<NotificationModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<NotificationModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull NotificationModel oldItem, @NonNull NotificationModel newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull NotificationModel oldItem, @NonNull NotificationModel newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };
    /**
     * These values only pick which setter fills a row, because onCreateViewHolder builds the same
     * NotificationItem whatever viewType it receives.
     */
    static int USER_NOTIFICATION = 2;
    static int MESSAGE_NOTIFICATION = 3;
    /**
     * This listener receives onNotificationDismiss after each removal. It is also handed to
     * message, FORUM and COMPLIANCE items so that their action can report to it.
     */
    public NotificationItem.NotificationListener notificationListener;
    /**
     * The list last handed to submitList. getCurrentList changes only once that list's diff has
     * been applied, so removals start from this one, and none is lost while a diff runs.
     */
    private List<NotificationModel> submittedList = new ArrayList<>();

    public NotificationListAdapter(NotificationItem.NotificationListener notificationListener) {
        super(DIFF_CALLBACK);
        this.notificationListener = notificationListener;
    }

    @NonNull
    @Override
    public NotificationVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView;

        contentView = new NotificationItem(parent.getContext(), false);

        return new NotificationVh(contentView);
    }

    @Override
    public int getItemViewType(int position) {
        // A model that has a user notification object is typed as a user notification even if it
        // also carries a message notification.
        NotificationModel notificationModel = getCurrentList().get(position);

        if (notificationModel.userNotificationObject != null) {
            return USER_NOTIFICATION;
        } else {
            return MESSAGE_NOTIFICATION;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationVh holder, int position) {
        if (getItemViewType(position) == USER_NOTIFICATION) {
            setUserNotification(((NotificationItem) holder.itemView), getCurrentList().get(position));
        } else if (getItemViewType(position) == MESSAGE_NOTIFICATION) {
            setMessageNotification(((NotificationItem) holder.itemView), getCurrentList().get(position));
        }

        ((NotificationItem) holder.itemView).notificationClose.setOnClickListener(notificationCloseButtonView -> {
            // The holder is passed instead of the bound position, so removal reads the position at
            // click time. That position stays correct after rows above this one have been removed.
            removeNotification(holder);
        });

        holder.itemView.setOnClickListener(view -> {
            removeNotification(holder);
        });
    }

    @Override
    public void submitList(@Nullable List<NotificationModel> list) {
        submitList(list, null);
    }

    @Override
    public void submitList(@Nullable List<NotificationModel> list, @Nullable Runnable commitCallback) {
        // A null list is recorded as an empty list so later removals can still copy it.
        // ListAdapter itself still receives the null and clears what it shows.
        submittedList = list == null ? new ArrayList<>() : list;
        super.submitList(list, commitCallback);
    }

    /**
     * The submitted list is read-only, so the removal happens on a copy. The holder's position is
     * in the shown list. The listener fires only after the diff has been applied.
     */
    public void removeNotification(NotificationVh holder) {
        // A second tap while the item's own removal runs finds no position: it is on its way out.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The model is looked up in the shown list by position and then removed from a copy of the
        // submitted list by equals, so the first equal entry goes. For example, with [A, B, C]
        // both submitted and shown, tapping B at position 1 submits [A, C]. If a pending diff has
        // already dropped B, the copy stays unchanged.
        ArrayList<NotificationModel> notificationModel = new ArrayList<>(submittedList);
        notificationModel.remove(getCurrentList().get(holder.getAdapterPosition()));
        // The dismiss callback runs only once the new list is committed, so the listener sees the
        // adapter already updated.
        submitList(notificationModel, () -> {
            notificationListener.onNotificationDismiss();
        });
    }

    /**
     * This variant removes by equality, not by position, and calls the listener at once without
     * waiting for the diff. The bind methods use it when a row cannot be filled.
     */
    public void removeNotification(NotificationModel model) {
        ArrayList<NotificationModel> notificationModel = new ArrayList<>(submittedList);
        notificationModel.remove(model);
        submitList(notificationModel);
        notificationListener.onNotificationDismiss();
    }

    public void setMessageNotification(NotificationItem notificationView, NotificationModel notificationModel) {
        MessageNotification messageNotification = notificationModel.messageNotification;

        // Any exception while filling the row drops the model instead of leaving a half-filled
        // row. One example is a model with neither object set, where getMessage is called on null.
        try {
            Resources res = notificationView.getResources();

            notificationView.setMessageText(messageNotification.getMessage());
            notificationView.setHeaderText("New Message From " + messageNotification.getSenderName());
            notificationView.setActionText("Go To Thread");
            notificationView.setNotificationListener(notificationListener);
            notificationView.setMessageNotification(messageNotification);

            notificationView.setIconDrawable(R.drawable.navigation_icons_latest_active_gradient);
            notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

            notificationView.showActionButton(true);
            notificationView.setNotificationHeaderVisibilityShow();
        } catch (Exception e) {
            removeNotification(notificationModel);
        }
    }

    public void setUserNotification(NotificationItem notificationView, NotificationModel notificationModel) {
        try {
            UserNotificationObject userNotificationObject = notificationModel.userNotificationObject;
            MessageNotification messageNotification;
            Resources res = notificationView.getResources();

            // Each case sets its own header, text, icon and visibility. Only FORUM and COMPLIANCE
            // build a MessageNotification carrying the forum link and show an action. POINT, LEARN
            // and CREDIT add capping info as long text only when it is present.
            switch (userNotificationObject.getNotificationType()) {
                case POINT:
                    notificationView.setHeaderText(res.getString(R.string.notification_header_points));
                    notificationView.setMessageText(userNotificationObject.getNotificationShortCopy());

                    notificationView.setIconDrawable(R.drawable.leaderboard_active);
                    notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

                    if (userNotificationObject.getNotificationCappingInfo() != null) {
                        notificationView.setLongMessageText(userNotificationObject.getNotificationCappingInfo(), "point");
                    }

                    notificationView.setNotificationActionVisibilityHide();

                    break;
                case FORUM:
                    messageNotification = new MessageNotification();
                    messageNotification.setForumLink(userNotificationObject.getNotificaitonForumLink());

                    notificationView.setHeaderText("ELITE CHAT");
                    notificationView.setMessageText(userNotificationObject.getNotificationShortCopy());
                    notificationView.setMessageNotification(messageNotification);
                    notificationView.setActionText(res.getString(R.string.notification_action_thred));
                    notificationView.setNotificationListener(notificationListener);
                    notificationView.setLongMessageText(userNotificationObject.getNotificationLongCopy(), "form");

                    notificationView.setIconDrawable(R.drawable.navigation_icons_latest_active_gradient);
                    notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

                    notificationView.setNotificationHeaderVisibilityShow();
                    notificationView.setNotificationTextVisibilityShow();
                    notificationView.setNotificationActionVisibilityShow();
                    // The long copy is set, but its section is hidden, so the row shows only the
                    // short copy.
                    notificationView.setNotificationLongTextVisibilityHide();

                    break;
                case COMPLIANCE:
                    messageNotification = new MessageNotification();
                    messageNotification.setForumLink(userNotificationObject.getNotificaitonForumLink());

                    notificationView.setHeaderText("COMPLIANCE");
                    notificationView.setMessageText(userNotificationObject.getNotificationShortCopy());
                    notificationView.setMessageNotification(messageNotification);
                    notificationView.setActionText("Go To Report");
                    notificationView.setNotificationListener(notificationListener);
                    notificationView.setLongMessageText(userNotificationObject.getNotificationLongCopy(), "compliance");

                    notificationView.setIconDrawable(R.drawable.navigation_icons_latest_active_gradient);
                    notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

                    notificationView.setNotificationHeaderVisibilityShow();
                    notificationView.setNotificationTextVisibilityShow();
                    notificationView.setNotificationActionVisibilityShow();
                    notificationView.setNotificationLongTextVisibilityHide();

                    break;
                case LEARN:
                    notificationView.setHeaderText("Learn");
                    notificationView.setMessageText(userNotificationObject.getNotificationShortCopy());

                    notificationView.setIconDrawable(R.drawable.leaderboard_active);
                    notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

                    if (userNotificationObject.getNotificationCappingInfo() != null) {
                        notificationView.setLongMessageText(userNotificationObject.getNotificationCappingInfo(), "point");
                    }

                    notificationView.setNotificationActionVisibilityHide();

                    break;
                case CREDIT:
                    // CREDIT and ADMIN take their header from the notification's own name, not
                    // from a fixed label.
                    notificationView.setHeaderText(userNotificationObject.getNotificationName());
                    notificationView.setMessageText(userNotificationObject.getNotificationShortCopy());

                    notificationView.setIconDrawable(R.drawable.ic_notification_star);
                    notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

                    if (userNotificationObject.getNotificationCappingInfo() != null) {
                        notificationView.setLongMessageText(userNotificationObject.getNotificationCappingInfo(), "point");
                    }

                    notificationView.setNotificationActionVisibilityHide();

                    break;
                case ADMIN:
                    notificationView.setHeaderText(userNotificationObject.getNotificationName());
                    notificationView.setMessageText(userNotificationObject.getNotificationShortCopy());

                    notificationView.setIconDrawable(R.drawable.ic_notification_star);
                    notificationView.setBackgroundColor(res.getColor(R.color.charcoal_grey_50));

                    notificationView.setNotificationActionVisibilityHide();

                    break;
                default:
                    // Any type without a case here, STRIKE and BADGE among them, is removed from
                    // the list instead of being shown as an empty row.
                    removeNotification(notificationModel);
            }
        } catch (Exception e) {
            // A null notification type makes the switch throw, which lands here and drops the
            // model, as does any failing setter.
            removeNotification(notificationModel);

        }
    }

    /**
     * The holder keeps no fields of its own, so all row state lives in the NotificationItem it
     * wraps.
     */
    static class NotificationVh extends RecyclerView.ViewHolder {
        public NotificationVh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
