package com.samsung.uk.backstage.common.ui.components;

import android.text.TextUtils;
import android.view.View;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.chatkit.messages.MessageHolders;
import com.samsung.uk.backstage.messaging.messages.model.MessageUIModel;

/**
 * Class for the Samsung Incoming Message Holder
 */
public class SamsungIncomingMessageHolder
        extends MessageHolders.IncomingTextMessageViewHolder<MessageUIModel> {

    /**
     * Constructor for {@link SamsungIncomingMessageHolder}
     *
     * @param view    incoming message view
     * @param payload An {@link Object} of payload
     */
    public SamsungIncomingMessageHolder(View view, Object payload) {
        super(view, payload);
    }

    /**
     * Base binding runs first, then the icon and text. messageText must be a SamsungTextView, or
     * the cast throws.
     */
    @Override
    public void onBind(MessageUIModel message) {
        super.onBind(message);
        String imageUrl = message.getImageUrl();
        // TextUtils.isEmpty treats null and "" alike; either leaves the download icon as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            itemView.findViewById(R.id.download_icon).setVisibility(View.VISIBLE);
        }
        ((SamsungTextView) itemView.findViewById(R.id.messageText)).setText(message.getText());
    }

}
