/*
 * Shows a configurable message as a bottom sheet: a header, body text, an action button, and
 * optionally a cancel link, a text input, an achievement badge or a row of strike icons. A caller
 * gets a Builder from newBuilder, which already holds the fragment that build() will return and
 * has put the listener on it. The setters only record values, and onCreateView reads them all at
 * once to fill the inflated layout. Action and cancel clicks report to the listener and then
 * dismiss the sheet.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.samsung.uk.backstage.R;

import java.util.Objects;

public class MessageBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Null only for an instance made through the no-argument constructor; onCreate and
     * onCreateView check for that, but hasStrikes and hasBadge read it directly.
     */
    private final Builder builder;
    /**
     * Each instance keeps the listener passed to the newBuilder call that created it.
     */
    private MessageDialogListener dialogListener;
    @BindView(R.id.fragment_error_dialog_bottom_action) SamsungTextView actionButton;
    @BindView(R.id.fragment_error_dialog_bottom_text) SamsungTextView messageText;
    @BindView(R.id.fragment_error_dialog_bottom_header) SamsungTextView dialogHeader;
    @BindView(R.id.fragment_error_dialog_cancel_link) SamsungTextView cancelLink;
    @BindView(R.id.fragment_message_dialog_sub_header) SamsungTextView subHeader;
    @BindView(R.id.strike_layout) LinearLayout strikeLayout;
    @BindView(R.id.strike_one) ImageView strike_one;
    @BindView(R.id.strike_two) ImageView strike_two;
    @BindView(R.id.strike_three) ImageView strike_three;
    @BindView(R.id.fragment_message_dialog_badge) ImageView achievementBadge;
    @BindView(R.id.notification_close) ImageView closeButton;
    @BindView(R.id.fragment_message_dialog_center_layout) FrameLayout centerLayout;
    @BindView(R.id.fragment_error_dialog_bottom_input) SamsungTextInputEditText inputText;

    private MessageBottomSheetDialogFragment(Builder builder) {
        this.builder = builder;
    }

    /**
     * Used by the system to make the sheet again after rotation or process death. Its builder and
     * listener are not kept, and its buttons could not act, so the sheet closes.
     */
    public MessageBottomSheetDialogFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            dismiss();
        }
    }

    /**
     * Returns a new builder for the MessageBottomSheetDialogFragment
     * @return the builder
     */
    public static Builder newBuilder(MessageDialogListener listener) {
        // The fragment already exists inside the new builder, so the listener goes straight onto
        // it; build() later returns this same instance, and calling build() twice gives the same
        // fragment both times.
        Builder newBuilder = new Builder();
        newBuilder.dialogFragment.dialogListener = listener;
        return newBuilder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog, which builds the dialog with the theme
        // in effect at that moment.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MessageDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) {
            // With no builder there is nothing to fill in, so no view is made.
            return null;
        }
        View contentView = inflater.inflate(R.layout.fragment_message_dialog_bottom, container, false);
        ButterKnife.bind(this, contentView);

        initView(contentView);

        actionButton.setText(builder.actionButtonText, 0.4f);

        // Although it extends AllCaps, the override lowercases each inserted character with
        // Locale.ROOT, so typing "AbC" gives "abc" whatever the device locale; the filter is set
        // before the prefilled text below, so that text is lowercased too.
        inputText.setFilters(new InputFilter[] { new InputFilter.AllCaps() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return String.valueOf(source.subSequence(start, end)).toLowerCase(java.util.Locale.ROOT);
            }
        } });

        if (!builder.showCloseIcon) {
            // INVISIBLE rather than GONE keeps the icon's space, so the rest of the layout does
            // not shift.
            closeButton.setVisibility(View.INVISIBLE);
        }

        closeButton.setOnClickListener(v -> {
            dismiss();
        });


        // Set message text
        if(builder.messageTextWithBold != null)
            messageText.setText(builder.messageTextWithBold);
        else
            messageText.setText(builder.messageText);

        //editText
        if (builder.hasInput) {
            // Without hasInput the field keeps the visibility the layout gives it; a null or empty
            // inputTextString leaves the field blank.
            inputText.setVisibility(View.VISIBLE);
            final String str = builder.inputTextString;
            if (!TextUtils.isEmpty(str)) {
                inputText.setText(str);
            }
        }

        // Set dialog header
        dialogHeader.setText(builder.headerText);

        // Set action listener
        actionButton.setOnClickListener(v -> {
            if(dialogListener != null) {
                // With input enabled the listener gets the typed text, already lowercased by the
                // filter, and otherwise null; the sheet is dismissed after the callback whether or
                // not a listener is set.
                dialogListener.onDialogAction(builder.hasInput ? Objects.requireNonNull(inputText.getText()).toString() : null);
            }
            dismiss();
        });
        // Set text style according to whether there is a header or not
        if(!builder.hasHeader) {
            // hasHeader defaults to true; without a header, the header view grows to 24 and the
            // message view is hidden, so the header text is the only text shown.
            dialogHeader.setTextSize(24);
            messageText.setVisibility(View.GONE);
        }
        if(builder.hasCancel){
            cancelLink.setVisibility(View.VISIBLE);
            String cancelText;
            if(builder.cancelText != null && !builder.cancelText.equals("")){
                cancelText = builder.cancelText;
            }else{
                cancelText = "Cancel";
            }
            cancelLink.setText(cancelText);
            // Replaces the plain text set just above with an underlined version parsed from HTML,
            // so cancelText is read as markup.
            cancelLink.setText(Html.fromHtml("<u>" +cancelText+"</u>"));
            cancelLink.setOnClickListener(v -> {
                if(dialogListener != null) {
                    dialogListener.onCancel();
                }
                dismiss();
            });
        }
        // if no badge or strikes don't show frame layout
        final boolean centerLayoutVisible = builder.hasBadge || builder.hasStrikes;

        // A sub header is only handled inside the branch below, so without a badge or strikes it
        // keeps its layout visibility whatever setSubHeaderText was given.
        centerLayout.setVisibility(centerLayoutVisible ? View.VISIBLE : View.GONE);

        if (centerLayoutVisible) {
            if (builder.hasBadge) {
                achievementBadge.setImageDrawable(ContextCompat.getDrawable(requireContext(), builder.badgeDrawable));
            }

            if (builder.hasStrikes) {
                strikeLayout.setVisibility(View.VISIBLE);
                // Strikes take precedence: the badge is hidden even when setBadge was also called,
                // though its drawable was already set above.
                achievementBadge.setVisibility(View.GONE);

                // Only the second and third icons switch to the active drawable, and the first
                // keeps its layout image. A strikes value of 2 changes the second, 3 changes both,
                // and 4 changes only the second, since the third needs exactly 3.
                if (builder.strikes > 1) {
                    strike_two.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_strike_active));
                }
                if (builder.strikes == 3) {
                    strike_three.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_strike_active));
                }
            }

            final boolean subHeaderVisible = builder.hasSubHeader;
            subHeader.setVisibility(subHeaderVisible ? View.VISIBLE : View.GONE);
            if (subHeaderVisible) {
                subHeader.setText(builder.subHeaderText);
            }
        }

        // The dialog already exists here because it is created before the view. Once the sheet is
        // on screen its real height is known; setting the peek height to it shows the whole sheet
        // when collapsed, and requestLayout lays the container out again with that height.
        Objects.requireNonNull(getDialog()).setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            {
                FrameLayout parent = d.findViewById(R.id.design_bottom_sheet);
                if (parent != null) {
                    //behaviour
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent.getParent();
                    BottomSheetBehavior from = BottomSheetBehavior.from(parent);
                    from.setPeekHeight(parent.getHeight());
                    coordinatorLayout.getParent().requestLayout();
                }
            }
        });


        return contentView;
    }

    /**
     * Assigns the same thirteen view fields by ID from the inflated view; it runs right after
     * ButterKnife.bind, so both routes set them.
     */
    private void initView(View contentView) {
        actionButton = contentView.findViewById(R.id.fragment_error_dialog_bottom_action);
        messageText = contentView.findViewById(R.id.fragment_error_dialog_bottom_text);
        dialogHeader = contentView.findViewById(R.id.fragment_error_dialog_bottom_header);
        cancelLink = contentView.findViewById(R.id.fragment_error_dialog_cancel_link);
        subHeader = contentView.findViewById(R.id.fragment_message_dialog_sub_header);
        strikeLayout = contentView.findViewById(R.id.strike_layout);
        strike_one = contentView.findViewById(R.id.strike_one);
        strike_two = contentView.findViewById(R.id.strike_two);
        strike_three = contentView.findViewById(R.id.strike_three);
        achievementBadge = contentView.findViewById(R.id.fragment_message_dialog_badge);
        closeButton = contentView.findViewById(R.id.notification_close);
        centerLayout = contentView.findViewById(R.id.fragment_message_dialog_center_layout);
        inputText = contentView.findViewById(R.id.fragment_error_dialog_bottom_input);
    }

    public boolean hasStrikes() {
        // Throws NullPointerException on an instance the system recreated without a builder; the
        // same holds for hasBadge.
        return builder.hasStrikes;
    }

    public boolean hasBadge() {
        return builder.hasBadge;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is destroyed this instance has no listener, so a view created for it later
        // would dismiss on action or cancel without any callback.
        dialogListener = null;
    }

    /**
     * onDialogAction gets the input text, or null when the sheet has no input; onCancel fires only
     * from the cancel link, not from the close icon.
     */
    public interface MessageDialogListener {
        void onDialogAction(String textDialog);
        void onCancel();
    }

    /**
     * Builder for MessageBottomSheetDialogFragment
     */
    public static final class Builder {
        private String headerText;
        private String messageText;
        private SpannableStringBuilder messageTextWithBold;
        private String actionButtonText;
        /**
         * Only 2 and 3 change which strike icons look active.
         */
        private int strikes;
        private String cancelText;
        /**
         * A drawable resource ID, loaded through ContextCompat when the view is made.
         */
        private int badgeDrawable;
        private String subHeaderText;
        private String inputTextString;

        /**
         * hasHeader and showCloseIcon start true and the other flags start false; setStrikes,
         * setBadge and setSubHeaderText turn their flag on with no way to turn it back off, even
         * for a null sub header.
         */
        private boolean hasHeader = true;
        private boolean hasCancel;
        private boolean hasBadge;
        private boolean hasStrikes;
        private boolean hasSubHeader;
        private boolean hasInput;
        private boolean showCloseIcon = true;

        /**
         * The fragment is handed this builder, so setter calls made even after build() still take
         * effect as long as they come before onCreateView.
         */
        private MessageBottomSheetDialogFragment dialogFragment = new MessageBottomSheetDialogFragment(this);

        private Builder() {

        }

        public Builder setActionButtonText(String actionButtonText) {
            this.actionButtonText = actionButtonText;
            return this;
        }

        /**
         * One call fills either the bold version or the plain text; if separate calls fill both,
         * onCreateView shows the bold version.
         */
        public Builder setMessageText(String messageText, String bold) {
            if(bold != null) {
                // The bold part is appended, and the appended part gets the span. ("Hi ", "Hi")
                // gives "Hi Hi" with the last "Hi" in bold. A null messageText becomes "null"
                // plus bold. In this branch the messageText field stays unset.
                messageText += bold;
                messageTextWithBold = new SpannableStringBuilder(messageText);
                int b = messageText.lastIndexOf(bold);
                messageTextWithBold.setSpan(new StyleSpan(Typeface.BOLD), b, b + bold.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.messageText = messageText;
            }

            return this;
        }

        public Builder setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setHasInput(boolean hasInput) {
            this.hasInput = hasInput;
            return this;
        }

        public Builder setInputTextString(String inputText) {
            this.inputTextString = inputText;
            return this;
        }

        public Builder setStrikes(int strikes) {
            this.strikes = strikes;
            this.hasStrikes = true;
            return this;
        }

        public Builder setBadge(int badgeDrawable) {
            this.badgeDrawable = badgeDrawable;
            this.hasBadge = true;
            return this;
        }

        public Builder setDialogHeader(String dialogHeader) {
            this.headerText = dialogHeader;
            return this;
        }

        public Builder setHasCancel(boolean hasCancel) {
            this.hasCancel = hasCancel;
            return this;
        }

        public Builder setSubHeaderText(String subHeaderText){
            this.subHeaderText = subHeaderText;
            this.hasSubHeader=true;
            return this;
        }

        public MessageBottomSheetDialogFragment build() {
            return dialogFragment;
        }

        public Builder showCloseIcon(boolean showCloseIcon) {
            this.showCloseIcon = showCloseIcon;
            return this;
        }

    }
}
