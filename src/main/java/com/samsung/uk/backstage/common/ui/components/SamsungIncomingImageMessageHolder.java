package com.samsung.uk.backstage.common.ui.components;

import android.text.TextUtils;
import android.view.View;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.chatkit.messages.MessageHolders;
import com.samsung.uk.backstage.messaging.messages.model.MessageUIModel;

/**
 * SamsungIncomingImageMessageHolder class that inherits {@link MessageHolders.IncomingImageMessageViewHolder}
 */
public class SamsungIncomingImageMessageHolder
        extends MessageHolders.IncomingImageMessageViewHolder<MessageUIModel> {

    /**
     * Constructor for SamsungIncomingImageMessageHolder
     *
     * @param view    incoming image message view
     * @param payload An {@link Object} of payload
     */
    public SamsungIncomingImageMessageHolder(View view, Object payload) {
        super(view, payload);
    }

    /**
     * Binds one message: base binding first, then the download icon, then the text into
     * messageText, which must be a SamsungTextView or the cast throws.
     */
    @Override
    public void onBind(MessageUIModel message) {
        super.onBind(message);
        String imageUrl = message.getImageUrl();
        // A null or empty URL leaves the icon's visibility unchanged; this method only ever shows
        // it.
        if (!TextUtils.isEmpty(imageUrl)) {
            itemView.findViewById(R.id.download_icon).setVisibility(View.VISIBLE);
        }
        ((SamsungTextView) itemView.findViewById(R.id.messageText)).setText(message.getText());
    }

}
