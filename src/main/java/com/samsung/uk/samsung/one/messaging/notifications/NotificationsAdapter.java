/*
 * Shows user notifications in a RecyclerView list, one row per item, newest first. Items reach the
 * adapter only through add, which appends to mNotificationList and re-sorts it. onBindViewHolder
 * then reads the item at each position and fills the cached views of a NotificationViewHolder. It
 * turns the seconds-based timestamp into a clock time, a yesterday label or a short date through
 * the static format and same-day helpers. A tap on a row passes that row's item to the
 * NotificationClickListener given to the constructor.
 */
package com.samsung.uk.samsung.one.messaging.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.data.model.UserNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    private final Context mContext;
    /**
     * Grows only through add and is never cleared here, so a list passed twice appears twice.
     */
    private List<UserNotification> mNotificationList = new ArrayList<>();
    private NotificationClickListener mNotificationClickListener;
    /**
     * Picks the separator colour in onBindViewHolder: light grey when true, dark otherwise.
     */
    private boolean isFSM;


    public NotificationsAdapter(Context mContext, NotificationClickListener onNotificationClicked, boolean isFsm) {
        this.mContext = mContext;
        this.mNotificationClickListener = onNotificationClicked;
        this.isFSM = isFsm;

    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the layout params resolve against it.
        View notificationView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_item, parent, false);

        return new NotificationViewHolder(notificationView);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        UserNotification messageNotification = mNotificationList.get(position);

        Resources resources = mContext.getResources();

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.generic);

        if (messageNotification.getNotificationBadge() != null) {
            holder.notificationItemIcon.setImageDrawable(drawable);
        } else {
            holder.notificationItemIcon.setImageDrawable(drawable);
        }

        // The colour is set on every bind; the text set here is replaced by whichever branch below
        // matches the date.
        holder.notificationItemTime.setText("Yesterday");
        holder.notificationItemTime.setTextColor(mContext.getResources().getColor(R.color.cloud_4));
        // Notification time is in seconds
        Date date = new Date(messageNotification.getNotificationTime() * 1000L);
        // The Date above is built in long arithmetic, since the multiplier is a long literal. A
        // date on today's day shows as HH:mm, such as 09:05, and one on the previous day shows the
        // notification_yesterday string. Anything older shows as d/M/yyyy, with no leading zeros
        // on day or month. All day checks use the device's default time zone.
        if (isToday(date)) {
            holder.notificationItemTime.setText(format(date, Template.TIME));
        } else {
            if (isYesterday(date))
                holder.notificationItemTime.setText(mContext.getResources().getText(R.string.notification_yesterday));
            else {
                String day = format(date, "d/M/yyyy");
                holder.notificationItemTime.setText(day);
            }
        }


        holder.separator.setBackgroundColor(resources.getColor(isFSM?R.color.primary_light_grey:R.color.primary_dark));
        holder.notificationItemSubText.setText(messageNotification.getNotificationText());

        // A read time of zero marks the item unread, so the marker shows. Both branches set
        // visibility because a recycled row keeps the previous item's state.
        if (messageNotification.getNotificationTimeRead() == 0) {
            holder.notificationReadStatusImage.setVisibility(View.VISIBLE);
        }else{
            holder.notificationReadStatusImage.setVisibility(View.GONE);
        }

        holder.notificationItemText.setText(messageNotification.getNotificationHeadline());
        holder.notificationItemText.setTextColor(mContext.getResources().getColor(R.color.cloud_4));

        // The lambda captures this position's item, and each rebind replaces the listener, so a
        // recycled row never reports its old item.
        holder.itemView.setOnClickListener(v -> mNotificationClickListener.OnNotificationClicked(messageNotification));

    }
    /**
     * Delegates with the enum's pattern; Template.TIME gives a pattern of "HH:mm".
     */
    public static String format(Date date, Template template) {
        return format(date, template.get());
    }

    /**
     * A null date gives an empty string instead of throwing.
     */
    public static String format(Date date, String pattern) {
        if (date == null)
            return "";

        // A new formatter is made on each call, since a SimpleDateFormat instance holds mutable
        // state. The default locale decides month names in the MMMM patterns.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    public static boolean isYesterday(Date date) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so the first day of a month is
        // matched against the last day of the one before.
        cal.add(Calendar.DATE, -1);
        Date yesterday = cal.getTime();
        return isSameDay(date, yesterday);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /**
     * Null on either side throws IllegalArgumentException. isToday and isYesterday pass the
     * caller's date straight through, so a null date there throws too.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("Dates must not be null");
        }
        // Era, year and day-of-year together identify one calendar day and ignore the time of day,
        // so 00:01 and 23:59 of the same day match.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    /**
     * Appends and then sorts by time, highest first. Collections.sort is stable, so items with
     * equal times keep their arrival order. The parameter shadows the field, hence the this
     * prefix.
     */
    public void add(List<UserNotification> mNotificationList) {
        this.mNotificationList.addAll(mNotificationList);
        // Newest first
        Collections.sort(this.mNotificationList, (o1, o2)
                -> Long.compare(o2.getNotificationTime(), o1.getNotificationTime()));
        // Refreshes every row, because the sort may move any of them.
        notifyDataSetChanged();
    }

    /**
     * Package-private; NotificationsFragment in this package implements it.
     */
    interface NotificationClickListener {
        void OnNotificationClicked(UserNotification item);
    }

    /**
     * Looks up each child view once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        SamsungTextView notificationItemTime;
        SamsungTextView notificationItemText;
        ImageView notificationItemIcon;
        SamsungTextView notificationItemSubText;
        ImageView notificationReadStatusImage;
        FrameLayout separator;

        NotificationViewHolder(View itemView) {
            super(itemView);

            notificationItemTime = itemView.findViewById(R.id.notification_item_time);
            notificationItemText = itemView.findViewById(R.id.notification_item_text);
            notificationItemIcon = itemView.findViewById(R.id.notification_item_icon);
            notificationItemSubText = itemView.findViewById(R.id.notification_item_subtext);
            notificationReadStatusImage = itemView.findViewById(R.id.notification_read_status);
            separator = itemView.findViewById(R.id.notification_separator);
        }
    }

    public enum Template {
        /**
         * Patterns for format: TIME uses a 24-hour clock, and the MMMM forms spell the month out
         * in the default locale.
         */
        STRING_DAY_MONTH_YEAR("d MMMM yyyy"), STRING_DAY_MONTH("d MMMM"), TIME("HH:mm");

        private String template;

        Template(String s) {
            template = s;
        }

        public String get() {
            return template;
        }
    }
}
