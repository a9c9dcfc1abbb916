/*
 * Shows in-app notifications in a full-size overlay attached to the root view of the window of
 * SamsungOneApplication.mApplicationActivity. showNotification reuses an overlay already attached
 * there or adds a new one, then routes the model by the type of the current activity. Strike and
 * badge messages can go to the activity's own display methods, and other types are queued on the
 * overlay. Every method finds the overlay through the same scan of the root's children, so all of
 * them need mApplicationActivity to be set.
 */
package com.samsung.uk.samsung.one.notification;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.ui.components.NotificationDialog;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.notification.model.NotificationModel;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

public class NotificationHelper {

    public static void showNotification(NotificationModel notificationModel) {
        NotificationDialog notificationDialog = getNotificationDialogView();

        if (notificationDialog == null) {
            // A new overlay is built only when the scan finds none, so later notifications are
            // added to the same dialog.
            notificationDialog = new NotificationDialog(SamsungOneApplication.mApplicationActivity);

            final ViewGroup root = ((ViewGroup)SamsungOneApplication.mApplicationActivity.getWindow().getDecorView().getRootView());

            root.addView(notificationDialog);
            // The params are read back after addView because the root assigns them during the add.
            // The cast holds only when the root hands out FrameLayout.LayoutParams.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) notificationDialog.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // 32dp converted to pixels, rounded
            params.topMargin = (int) ((32 * Resources.getSystem().getDisplayMetrics().density) + 0.5F);

            // At a density of 2.625, for example, the margin is (int)(84.0 + 0.5) = 84 px.
            notificationDialog.setLayoutParams(params);
        }
        // On MainActivity, STRIKE and BADGE go to the activity's own methods, the six other listed
        // types are queued, and a model that carries only a message notification is queued too.
        if (SamsungOneApplication.mApplicationActivity instanceof MainActivity) {
            if (notificationModel.userNotificationObject != null) {
                MainActivity mApplicationActivity = (MainActivity) SamsungOneApplication.mApplicationActivity;
                switch (notificationModel.userNotificationObject.getNotificationType()) {
                    case STRIKE:
                        mApplicationActivity.showStrikeMessage(notificationModel.userNotificationObject);
                        break;
                    case BADGE:
                        mApplicationActivity.showBadgeMessage(notificationModel.userNotificationObject);
                        break;
                    case FORUM:
                    case POINT:
                    case COMPLIANCE:
                    case CREDIT:
                    case ADMIN:
                    case LEARN:
                        notificationDialog.addNotification(notificationModel);
                        break;
                }
            } else if (notificationModel.messageNotification != null) {
                notificationDialog.addNotification(notificationModel);
            }
        } else if (SamsungOneApplication.mApplicationActivity instanceof WebViewActivity) {
            // WebViewActivity shows BADGE itself and queues five types. STRIKE, LEARN and
            // message-only models are not shown here.
            WebViewActivity mApplicationActivity = (WebViewActivity) SamsungOneApplication.mApplicationActivity;
            if (notificationModel.userNotificationObject != null) {
                switch (notificationModel.userNotificationObject.getNotificationType()) {
                    case BADGE:
                        mApplicationActivity.showBadgeMessage(notificationModel.userNotificationObject);
                        break;
                    case FORUM:
                    case POINT:
                    case COMPLIANCE:
                    case CREDIT:
                    case ADMIN:
                        notificationDialog.addNotification(notificationModel);
                        break;
                }
            }
        } else {
            // Any other activity queues only FORUM, POINT, COMPLIANCE, CREDIT and ADMIN.
            if (notificationModel.userNotificationObject != null) {
                switch (notificationModel.userNotificationObject.getNotificationType()) {
                    case FORUM:
                        notificationDialog.addNotification(notificationModel);
                        break;
                    case POINT:
                        notificationDialog.addNotification(notificationModel);
                        break;
                    case COMPLIANCE:
                        notificationDialog.addNotification(notificationModel);
                        break;
                    case CREDIT:
                        notificationDialog.addNotification(notificationModel);
                        break;
                    case ADMIN:
                        notificationDialog.addNotification(notificationModel);
                        break;
                }
            }
        }
    }

    public static void dismissAllNotifications() {
        NotificationDialog notificationDialog = getNotificationDialogView();

        // Only the first overlay the scan finds is removed, and with none attached the call does
        // nothing.
        if (notificationDialog != null) {
            ((ViewGroup) notificationDialog.getParent()).removeView(notificationDialog);
        }
    }

    public static boolean isNotificationDialogShown() {
        return (getNotificationDialogView() != null);
    }

    private static NotificationDialog getNotificationDialogView() {
        final ViewGroup root = ((ViewGroup) SamsungOneApplication.mApplicationActivity.getWindow().getDecorView().getRootView());

        // The scan returns the first NotificationDialog among the root's direct children.
        // getChildAt returns null past the last index, and null fails the instanceof test.
        for (int i = 0; i <= root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof NotificationDialog) {
                return (NotificationDialog) root.getChildAt(i);
            }
        }

        return null;
    }
}
