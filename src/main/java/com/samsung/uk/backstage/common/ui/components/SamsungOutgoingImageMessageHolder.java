package com.samsung.uk.backstage.common.ui.components;

import android.text.TextUtils;
import android.view.View;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.chatkit.messages.MessageHolders;
import com.samsung.uk.backstage.messaging.messages.model.MessageUIModel;

/**
 * Class for Samsung Outgoing Image Message Holder
 */
public class SamsungOutgoingImageMessageHolder
        extends MessageHolders.OutgoingImageMessageViewHolder<MessageUIModel> {

    /**
     * Constructor for {@link SamsungOutgoingImageMessageHolder}
     *
     * @param view    outgoing image message view
     * @param payload An {@link Object} for payload
     */
    public SamsungOutgoingImageMessageHolder(View view, Object payload) {
        super(view, payload);
    }

    @Override
    public void onBind(MessageUIModel message) {
        super.onBind(message);
        String imageUrl = message.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            itemView.findViewById(R.id.download_icon).setVisibility(View.VISIBLE);
        }
        ((SamsungTextView) itemView.findViewById(R.id.messageText)).setText(message.getText());
    }

}
