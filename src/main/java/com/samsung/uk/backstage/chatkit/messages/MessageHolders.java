/*
 * Maps each adapter item to a view type, turns that type back into a holder, and binds items into
 * holders. getViewType picks the type from the item, getHolder uses it to choose one of six
 * HolderConfig pairs and builds the holder by reflection, and bind hands the holder the adapter's
 * helpers and listeners before calling onBind. The configs are changed in place by the setters, so
 * a setter only affects holders created after it runs. Holder classes share one base, which binds
 * text, time and image wherever the layout has the matching views.
 */
package com.samsung.uk.backstage.chatkit.messages;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.chatkit.commons.ImageLoader;
import com.samsung.uk.backstage.chatkit.commons.ViewHolder;
import com.samsung.uk.backstage.chatkit.commons.models.IMessage;
import com.samsung.uk.backstage.chatkit.commons.models.MessageContentType;
import com.samsung.uk.backstage.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.Date;

/**
 * Holder classes and layouts for each kind of row of a {@link MessagesListAdapter}: date header,
 * loading message, and incoming or outgoing text and image messages. A message is outgoing when
 * its user id equals the adapter's sender id, and an image message when it is a
 * {@link MessageContentType.Image} with an image url.
 */
public class MessageHolders {

    /**
     * The text and image types are also used negated for outgoing rows, so no value may equal
     * another's negative; for example 131 is an incoming text row and -131 an outgoing one.
     */
    static final int VIEW_TYPE_DATE_HEADER = 130;
    private static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    private static final int VIEW_TYPE_IMAGE_MESSAGE = 132;
    private static final int VIEW_TYPE_LOADING_MESSAGE = 133;

    private final HolderConfig dateHeader = new HolderConfig(DefaultDateHeaderViewHolder.class, R.layout.message_date_header);
    private final HolderConfig loading = new HolderConfig(LoadingMessageViewHolder.class, R.layout.image_outgoing_uploading);
    private final HolderConfig incomingText = new HolderConfig(IncomingTextMessageViewHolder.class, R.layout.incoming_text_message);
    private final HolderConfig outgoingText = new HolderConfig(OutgoingTextMessageViewHolder.class, R.layout.outgoing_text_message);
    /**
     * Image rows reuse the text layouts unless a setter replaces them; the image only shows if the
     * layout has R.id.image.
     */
    private final HolderConfig incomingImage = new HolderConfig(IncomingImageMessageViewHolder.class, R.layout.incoming_text_message);
    private final HolderConfig outgoingImage = new HolderConfig(OutgoingImageMessageViewHolder.class, R.layout.outgoing_text_message);

    /**
     * The class must declare a (View, Object) or (View) constructor; if it has neither, the
     * failure comes only when the first row of that kind is created.
     */
    public MessageHolders setIncomingTextHolder(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder) {
        incomingText.holder = holder;
        return this;
    }

    public MessageHolders setIncomingTextLayout(@LayoutRes int layout) {
        incomingText.layout = layout;
        return this;
    }

    public MessageHolders setOutgoingTextHolder(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder) {
        outgoingText.holder = holder;
        return this;
    }

    public MessageHolders setOutgoingTextLayout(@LayoutRes int layout) {
        outgoingText.layout = layout;
        return this;
    }

    public MessageHolders setIncomingImageHolder(Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder) {
        incomingImage.holder = holder;
        return this;
    }

    public MessageHolders setIncomingImageLayout(@LayoutRes int layout) {
        incomingImage.layout = layout;
        return this;
    }

    public MessageHolders setOutgoingImageHolder(Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder) {
        outgoingImage.holder = holder;
        return this;
    }

    public MessageHolders setOutgoingImageLayout(@LayoutRes int layout) {
        outgoingImage.layout = layout;
        return this;
    }

    /**
     * Layout of a {@link MessageContentType.Loading} message, incoming or outgoing alike.
     */
    public MessageHolders setLoadingLayout(@LayoutRes int layout) {
        loading.layout = layout;
        return this;
    }

    public MessageHolders setDateHeaderLayout(@LayoutRes int layout) {
        dateHeader.layout = layout;
        return this;
    }

    /**
     * Outgoing view types are the negative of the incoming ones.
     */
    int getViewType(Object item, String senderId) {
        // Any item that is not a message, such as the Date objects the adapter inserts, is a date
        // header.
        if (!(item instanceof IMessage)) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        // Checked before the image test, so a message that is both is a loading row, and loading
        // rows are never negated into an outgoing type.
        if (message instanceof MessageContentType.Loading) {
            return VIEW_TYPE_LOADING_MESSAGE;
        }
        int viewType = VIEW_TYPE_TEXT_MESSAGE;
        // An image message whose url is null falls back to a text row.
        if (message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            viewType = VIEW_TYPE_IMAGE_MESSAGE;
        }
        // A null user or user id counts as incoming. Example: senderId "a", a message from user
        // "a" with an image url gives 132, negated to -132, an outgoing image row.
        boolean isOutgoing = message.getUser() != null && message.getUser().getId() != null
                && message.getUser().getId().equals(senderId);
        return isOutgoing ? -viewType : viewType;
    }

    ViewHolder<?> getHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                return dateHeader.create(parent);
            case VIEW_TYPE_LOADING_MESSAGE:
                return loading.create(parent);
            case VIEW_TYPE_TEXT_MESSAGE:
                return incomingText.create(parent);
            case -VIEW_TYPE_TEXT_MESSAGE:
                return outgoingText.create(parent);
            case VIEW_TYPE_IMAGE_MESSAGE:
                return incomingImage.create(parent);
            case -VIEW_TYPE_IMAGE_MESSAGE:
                return outgoingImage.create(parent);
            // Reached only by values getViewType never returns, such as -130 or -133.
            default:
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    /**
     * Hands the adapter's helpers to the holder, sets the click listeners of a message row and
     * binds the item.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <MESSAGE extends IMessage> void bind(ViewHolder holder, Object item, ImageLoader imageLoader,
                                         MessagesListAdapter.OnMessageClickListener<MESSAGE> onMessageClickListener,
                                         SparseArray<MessagesListAdapter.OnMessageViewClickListener<MESSAGE>> viewClickListeners,
                                         DateFormatter.Formatter dateHeadersFormatter) {
        if (item instanceof IMessage) {
            // Unchecked: the item is assumed to be of the adapter's message type.
            MESSAGE message = (MESSAGE) item;
            ((BaseMessageViewHolder) holder).imageLoader = imageLoader;
            // A null listener clears any click handler left on a recycled row.
            holder.itemView.setOnClickListener(onMessageClickListener == null ? null
                    : v -> onMessageClickListener.onMessageClick(message));
            // Rows whose layout lacks a registered view id skip that listener; each lambda
            // captures the listener and message of its own iteration.
            for (int i = 0; i < viewClickListeners.size(); i++) {
                View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
                MessagesListAdapter.OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
                if (view != null) {
                    view.setOnClickListener(v -> listener.onMessageViewClick(v, message));
                }
            }
        } else if (holder instanceof DefaultDateHeaderViewHolder) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        // Called last, so the image loader and date formatter are already in place when onBind
        // reads them.
        holder.onBind(item);
    }

    /**
     * One mutable class and layout pair per row kind; the setters write into it directly.
     */
    private static class HolderConfig {
        Class<? extends ViewHolder> holder;
        int layout;

        HolderConfig(Class<? extends ViewHolder> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }

        /**
         * Builds the holder through its (View, Object payload) constructor, or else its (View)
         * one. The payload is null: no caller sets one.
         */
        ViewHolder<?> create(ViewGroup parent) {
            // Not attached to the parent here, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            try {
                Constructor<? extends ViewHolder> constructor;
                try {
                    // setAccessible lets the constructor be used even when it is not public.
                    constructor = holder.getDeclaredConstructor(View.class, Object.class);
                    constructor.setAccessible(true);
                    return constructor.newInstance(view, null);
                } catch (NoSuchMethodException e) {
                    // The date header holder takes this path, as it has only a (View) constructor.
                    constructor = holder.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return constructor.newInstance(view);
                }
            } catch (Exception e) {
                // Any reflection failure, including a class with neither constructor or one that
                // throws, is wrapped in this exception.
                throw new UnsupportedOperationException("Cannot create the view holder " + holder.getName(), e);
            }
        }
    }

    /**
     * Base of the message holders: binds the text into R.id.messageText and the time into
     * R.id.messageTime, where the layout has them, and the image of an image message.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        /**
         * Handed unchanged to the image loader with each image; holders built by create receive
         * null.
         */
        protected final Object payload;
        /**
         * Set by MessageHolders.bind before every onBind; stays null when the adapter was given no
         * loader, and then no image is loaded.
         */
        protected ImageLoader imageLoader;
        protected final TextView text;
        protected final TextView time;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
            // Either view may be null when the layout lacks that id; onBind checks both before
            // use.
            text = itemView.findViewById(R.id.messageText);
            time = itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
            // The image of an image message goes into R.id.image, where the layout has one and an
            // image loader is set.
            ImageView image = itemView.findViewById(R.id.image);
            if (message instanceof MessageContentType.Image && image != null && imageLoader != null) {
                imageLoader.loadImage(image, ((MessageContentType.Image) message).getImageUrl(), payload);
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutgoingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public OutgoingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /**
     * Adds no behaviour of its own; the image is bound by the base onBind, so this class differs
     * from its parent only in type.
     */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends IncomingTextMessageViewHolder<MESSAGE> {

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutgoingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends OutgoingTextMessageViewHolder<MESSAGE> {

        public OutgoingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /**
     * Shows the loading text of a message that is still being sent, e.g. an uploading file.
     */
    public static class LoadingMessageViewHolder<MESSAGE extends MessageContentType.Loading> extends BaseMessageViewHolder<MESSAGE> {

        public LoadingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        @Override
        public void onBind(MESSAGE message) {
            // The base sets the text first and it is overwritten just below, while the time and
            // any image still come from the base.
            super.onBind(message);
            if (text != null) {
                text.setText(message.getLoadingMessage());
            }
        }
    }

    /**
     * Date header shown above the messages of one day, in R.id.messageText. Without a formatter
     * the date reads like "4 March 2024".
     */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {

        protected final TextView text;
        /**
         * Set by MessageHolders.bind before each onBind; when null, onBind falls back to the
         * default date template.
         */
        protected DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                text.setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(date)
                        : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            }
        }
    }
}
