/*
 * Builds one notification card by inflating either a compact or a full layout into this
 * FrameLayout, chosen once by the isSmall flag at construction. The setters fill in text, icon and
 * visibility of the header, text, long text and action views. In the full layout, tapping the
 * action reads the listener and the notification object at the moment of the tap. It then routes
 * the tap to the forum-link callback when the notification has a forum link, and to the action
 * callback otherwise.
 */
package com.samsung.uk.samsung.one.common.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.service.MessageNotification;

/**
 * Every constructor ends in init, so the child views exist before any setter runs; callers must
 * pass isSmall, which has no XML-only constructor path.
 */
public class NotificationItem extends FrameLayout {

    SamsungTextView notificationAction;
    public SamsungTextView notificationHeader;
    SamsungTextView notificationText;
    SamsungTextView notificationLongText;
    public ImageView notificationClose;
    ImageView notificationIcon;

    /**
     * Fixed for the life of the view: it selects the inflated layout and whether the action click
     * handler is installed.
     */
    private boolean isSmall;

    private NotificationListener notificationListener;

    /**
     * Read when the action is tapped, so setMessageNotification must be called before the card can
     * be clicked.
     */
    private MessageNotification notificationObject;

    public NotificationItem(@NonNull Context context, boolean isSmall) {
        this(context, null, isSmall);
    }

    public NotificationItem(@NonNull Context context, @Nullable AttributeSet attrs, boolean isSmall) {
        this(context, attrs, 0, isSmall);
    }

    public NotificationItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean isSmall) {
        super(context, attrs, defStyleAttr);
        this.isSmall = isSmall;
        init(context);
    }

    private void init(Context context) {

        // Passing this as the root attaches the layout as a child, so the returned view is this
        // item itself and the lookups below search its new children.
        View view = inflate(context, isSmall ? R.layout.notification_small : R.layout.notification_large, this);
        ButterKnife.bind(view);

        notificationAction = view.findViewById(R.id.notification_action);
        notificationHeader = view.findViewById(R.id.notification_header);
        notificationText = view.findViewById(R.id.notification_text);
        notificationLongText = view.findViewById(R.id.notification_long_text);
        notificationClose = view.findViewById(R.id.notification_close);
        notificationIcon = view.findViewById(R.id.notification_icon);

        // The compact layout gets no click handler on its action view, so taps there reach no
        // listener.
        if (!isSmall) {
            notificationAction.setOnClickListener(view1 -> {
                if (notificationListener != null) {
                    // A null or empty forum link falls through to the generic action callback; any
                    // other link is passed on with the header's current text as the title.
                    if (TextUtils.isEmpty(notificationObject.getForumLink())) {
                        notificationListener.onNotificationActionClicked(notificationObject);
                    } else {
                        notificationListener.onForumLinkClicked(notificationObject.getForumLink(), notificationHeader.getText().toString());
                    }
                }
            });
        }

    }

    public void setNotificationHeaderVisibilityShow() {
        notificationHeader.setVisibility(View.VISIBLE);
    }

    public void setNotificationHeaderVisibilityHide() {
        notificationHeader.setVisibility(View.GONE);
    }

    public void setNotificationTextVisibilityShow() {
        notificationText.setVisibility(View.VISIBLE);
    }

    public void setNotificationTextVisibilityHide() {
        notificationText.setVisibility(View.GONE);
    }

    public void setNotificationLongTextVisibilityShow() {
        notificationLongText.setVisibility(View.VISIBLE);
    }

    public void setNotificationLongTextVisibilityHide() {
        notificationLongText.setVisibility(View.GONE);
    }

    public void setNotificationActionVisibilityShow() {
        notificationAction.setVisibility(View.VISIBLE);
    }

    public void setNotificationActionVisibilityHide() {
        notificationAction.setVisibility(View.GONE);
    }

    public void setMessageText(String text) {
        notificationText.setText(text);
    }

    /**
     * The slug is compared ignoring case, so "point" and "POINT" both hide the long text and any
     * other value shows it; slug must be non-null. The text is set in both cases, so a later show
     * call displays the current text.
     */
    public void setLongMessageText(String text, String slug) {
        if (slug.equalsIgnoreCase("point")) {
            notificationLongText.setVisibility(GONE);
        } else {
            notificationLongText.setVisibility(VISIBLE);
        }
        notificationLongText.setText(text);
    }

    public void setActionText(String text) {
        notificationAction.setText(text);
    }

    public void setHeaderText(String text) {
        notificationHeader.setText(text);
    }

    /**
     * The drawable id is resolved against this view's context, and the invalidate call requests a
     * redraw with the new icon.
     */
    public void setIconDrawable(int drawableId) {
        notificationIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        invalidate();
    }

    /**
     * Single-call form of the action show/hide pair; GONE also removes the button's space from the
     * layout.
     */
    public void showActionButton(boolean show) {
        notificationAction.setVisibility(show ? VISIBLE : GONE);
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public MessageNotification getNotificationObject() {
        return notificationObject;
    }

    /**
     * Only stores the reference; the card's text and icon are not updated from it and must be set
     * through the other setters.
     */
    public void setMessageNotification(MessageNotification notificationObject) {
        this.notificationObject = notificationObject;
    }

    public interface NotificationListener {
        void onNotificationActionClicked(MessageNotification notification);

        void onNotificationDismiss();

        void onForumLinkClicked(String link, String header);
    }
}
