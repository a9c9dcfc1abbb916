package com.samsung.uk.backstage.common.ui.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.samsung.uk.backstage.R;

import java.util.Objects;

/**
 * Class for Samsung Message Input
 */
public class SamsungMessageInput extends RelativeLayout
        implements View.OnClickListener, View.OnFocusChangeListener {

    SamsungTextInputEditText messageInput;
    ImageButton messageSendButton;
    ImageButton attachmentButton;
    ViewSwitcher inputViewSwitcher;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    /**
     * Constructor for {@link SamsungMessageInput}
     *
     * @param context An {@link Context} of parent class
     */
    public SamsungMessageInput(Context context) {
        this(context, null, 0);
    }

    /**
     * Constructor for {@link SamsungMessageInput}
     *
     * @param context An {@link Context} of parent class
     * @param attrs   An {@link AttributeSet} of attributes
     */
    public SamsungMessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor for {@link SamsungMessageInput}
     *
     * @param context  An {@link Context} of parent class
     * @param attrs    An {@link AttributeSet} of attributes
     * @param defStyle An int
     */
    public SamsungMessageInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * To set the input listener
     *
     * @param inputListener An {@link InputListener}
     */
    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * To set the attachment listener
     *
     * @param attachmentsListener An {@link AttachmentsListener}
     */
    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A null or empty URL leaves the download icon untouched; it is only ever made visible
        // here.
        if (id == R.id.view_input_send) {
            // Whitespace-only input is ignored and left in the field. Otherwise the trimmed text
            // is submitted, so "  hi " sends "hi". A null getText() throws NullPointerException
            // here.
            if (!TextUtils.isEmpty(Objects.requireNonNull(messageInput.getText()).toString().trim())) {
                // inputListener is called without a null check, so setInputListener must run
                // before text can be sent. The onSubmit result is ignored, and the field is
                // cleared either way.
                inputListener.onSubmit(messageInput.getText().toString().trim());
                messageInput.clearFocus();
                messageInput.setText("");
            }
        } else if (id == R.id.view_input_attach) {
            onAddAttachments();
        }
    }

    private void onAddAttachments() {
        // The attachment listener is optional; with none set, the tap does nothing.
        if (attachmentsListener != null) attachmentsListener.onAddAttachments();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }

    private void init(Context context) {

        // Passing this as root attaches the layout to this view, so the lookups below find its
        // children.
        View view = inflate(context, R.layout.view_message_input, this);

        ButterKnife.bind(view);

        messageInput = view.findViewById(R.id.view_input_edit);
        messageSendButton = view.findViewById(R.id.view_input_send);
        attachmentButton = view.findViewById(R.id.view_input_attach);
        inputViewSwitcher = view.findViewById(R.id.input_view_switcher);

        messageSendButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        messageInput.setText("");
        // Base binding runs first, then the icon and text. messageText must be a SamsungTextView,
        // or the cast throws.
        messageInput.setOnFocusChangeListener(this);

        // Returning false leaves every editor action to the default handling.
        messageInput.setOnEditorActionListener((v, actionId, event) -> false);
    }

    /**
     * To handle the changes in text
     *
     * @param watcher An {@link TextWatcher}
     */
    public void setTextWatcher(final TextWatcher watcher) {
        // Each call adds another wrapping watcher; earlier ones stay attached and all keep firing.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                watcher.beforeTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                watcher.onTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // The send button is only toggled once a watcher is set. Whitespace counts as text
                // here, though onClick still drops it.
                messageSendButton.setEnabled(s.length() > 0);
                watcher.afterTextChanged(editable);
            }
        });
    }

    /**
     * To show the elite mode
     */
    public void showEliteMode() {
        // A ViewSwitcher holds two children, so calling this again switches back.
        inputViewSwitcher.showNext();
    }

    /**
     * To hide upload button
     */
    public void hideUploadButton() {
        attachmentButton.setVisibility(GONE);
    }

    /**
     * To enable the view
     */
    public void setInputPutEnabled() {
        messageInput.setEnabled(true);
    }

    /**
     * To disable the view
     */
    public void setInputPutDisabled() {
        messageInput.setEnabled(false);
    }


    public interface InputListener {

        /**
         * onClick does not read the returned value.
         */
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {

        void onAddAttachments();
    }
}
