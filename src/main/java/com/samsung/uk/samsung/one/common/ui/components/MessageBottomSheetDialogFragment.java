/*
 * Shows a configurable message in a bottom sheet. Callers get a Builder from newBuilder, set the
 * text, an optional lower-cased input field, a header, a cancel link and badge or strike icons,
 * then call build to get the fragment the builder made at the start. The fragment keeps that
 * builder and reads its fields only in onCreateView, so the views show whatever was set before the
 * view is inflated. Clicks on the action button, the close icon and the cancel link go back to the
 * MessageDialogListener. When the view model is a RegistrationViewModel, the input is checked as
 * an email on each change, and the action button passes it to checkEmail before dismissing.
 */
package com.samsung.uk.samsung.one.common.ui.components;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.registration.viewmodel.RegistrationViewModel;

public class MessageBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.fragment_error_dialog_bottom_action)
    SamsungAppCompatButton actionButton;
    @BindView(R.id.fragment_error_dialog_bottom_text)
    SamsungTextView messageText;
    @BindView(R.id.fragment_error_dialog_bottom_header)
    SamsungTextView dialogHeader;
    @BindView(R.id.fragment_error_dialog_cancel_link)
    SamsungTextView cancelLink;
    @BindView(R.id.fragment_message_dialog_sub_header)
    SamsungTextView subHeader;
    @BindView(R.id.strike_layout)
    LinearLayout strikeLayout;
    @BindView(R.id.strike_one)
    ImageView strike_one;
    @BindView(R.id.strike_two)
    ImageView strike_two;
    @BindView(R.id.strike_three)
    ImageView strike_three;
    @BindView(R.id.fragment_message_dialog_badge)
    ImageView achievementBadge;
    @BindView(R.id.notification_close)
    ImageView closeButton;
    @BindView(R.id.fragment_message_dialog_center_layout)
    FrameLayout centerLayout;
    @BindView(R.id.fragment_error_dialog_bottom_input)
    SamsungTextInputEditText inputText;
    @BindView(R.id.fragment_error_dialog_bottom_input_layout)
    TextInputLayout inputTextLayout;
    /**
     * Each instance keeps the listener passed to the newBuilder call that created it.
     */
    private MessageDialogListener dialogListener;
    /**
     * Null only on instances the system recreates through the public constructor; onCreate and
     * onCreateView test it before anything reads it.
     */
    private final Builder builder;
    /**
     * Decides the registration behaviour: only a RegistrationViewModel gets the email watcher and
     * the check-and-dismiss path on the action button.
     */
    private ViewModel targetViewModel;

    private MessageBottomSheetDialogFragment(ViewModel viewModel, Builder builder) {
        this.targetViewModel = viewModel;
        this.builder = builder;
    }

    /**
     * Used by the system to make the sheet again after rotation or process death. Its builder,
     * listener and view model are not kept, and its buttons could not act, so the sheet closes.
     */
    public MessageBottomSheetDialogFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissing here closes a recreated sheet before it is shown; onCreateView returns no
        // view for the same case.
        if (builder == null) {
            dismiss();
        }
    }

    /**
     * onDialogAction fires on every action button click that finds a listener; onCancel fires from
     * the close icon, from the cancel link, and from the action button in registration mode when
     * there is no input.
     */
    public interface MessageDialogListener {
        void onDialogAction();

        void onCancel();
    }

    /**
     * The listener is stored on the fragment the new Builder already holds, so it is in place
     * before build returns.
     */
    public static Builder newBuilder(ViewModel viewModel, MessageDialogListener listener) {
        Builder newBuilder = new Builder(viewModel);
        newBuilder.dialogFragment.dialogListener = listener;
        return newBuilder;
    }


    /**
     * Each Builder makes its fragment in its constructor, and build hands back that same instance
     * every time. Because the fragment reads these fields only when its view is created, setters
     * called after build but before then still take effect.
     */
    public static final class Builder {
        private String actionButtonText;
        private String messageText;
        private SpannableStringBuilder messageTextWithBold;
        private boolean hasInput;
        /**
         * The header is on by default; turning it off enlarges the header view and hides the
         * message text instead.
         */
        private boolean hasHeader = true;
        private int strikes;
        private boolean hasStrikes;
        private boolean hasBadge;
        private int badgeDrawable;
        private String headerText;
        private boolean hasCancel;
        private String inputTextString;
        private boolean hasSubHeader;
        private String subHeaderText;
        private MessageBottomSheetDialogFragment dialogFragment;

        private Builder(ViewModel viewModel) {
            dialogFragment = new MessageBottomSheetDialogFragment(viewModel, this);
        }

        public Builder setActionButtonText(String actionButtonText) {
            this.actionButtonText = actionButtonText;
            return this;
        }

        /**
         * A non-null bold part makes a spanned text that takes precedence over any plain
         * messageText in onCreateView; a null bold part stores the first part as plain text. For
         * "Hello " and "Sam" the text is "Hello Sam" and bold covers indices 6 to 9.
         */
        public Builder setMessageText(String firstPartOfMessage, String boldPartOfMessage) {
            if (boldPartOfMessage != null) {
                String messageWithBoldPart = firstPartOfMessage + boldPartOfMessage;
                messageTextWithBold = new SpannableStringBuilder(messageWithBoldPart);
                // String.valueOf turns a null first part into "null", matching what the
                // concatenation above inserted, so the start index stays aligned: null plus "Sam"
                // bolds indices 4 to 7.
                int indexOfBoldPartStart = String.valueOf(firstPartOfMessage).length();
                int indexOfBoldPartEnd = indexOfBoldPartStart + boldPartOfMessage.length();
                messageTextWithBold.setSpan(new StyleSpan(Typeface.BOLD), indexOfBoldPartStart, indexOfBoldPartEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                messageText = firstPartOfMessage;
            }
            return this;
        }

        public Builder setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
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

        /**
         * Any call marks strikes as shown, even with 0; onCreateView activates the second icon for
         * values above 1 and the third only for exactly 3.
         */
        public Builder setStrikes(int strikes) {
            this.strikes = strikes;
            this.hasStrikes = true;
            return this;
        }

        /**
         * The badge is a drawable resource id, loaded with ContextCompat.getDrawable when the view
         * is built.
         */
        public Builder setBadge(int badge) {
            this.badgeDrawable = badge;
            this.hasBadge = true;
            return this;
        }

        public Builder setDialogHeader(String header) {
            this.headerText = header;
            return this;
        }

        public Builder setHasCancel(boolean hasCancel) {
            this.hasCancel = hasCancel;
            return this;
        }

        /**
         * The sub header is only handled inside the badge-or-strikes block of onCreateView, so
         * this text shows only when a badge or strikes are also set.
         */
        public Builder setSubHeaderText(String subHeaderText) {
            this.subHeaderText = subHeaderText;
            this.hasSubHeader = true;
            return this;
        }

        public MessageBottomSheetDialogFragment build() {
            return dialogFragment;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog builds the dialog, so that the
        // MessageDialog theme applies to it.
        setStyle(STYLE_NO_FRAME, R.style.MessageDialog);

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated instance has no builder; returning no view avoids reading its fields while
        // the dismiss from onCreate takes effect.
        if (builder == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_message_dialog_bottom, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        actionButton.setText(builder.actionButtonText, 0.4f);
        // Despite extending AllCaps, this filter forces the input to lower case
        InputFilter capsFilter = new InputFilter.AllCaps() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return String.valueOf(source.subSequence(start, end)).toLowerCase(java.util.Locale.ROOT);
            }
        };

        // The filter is in place before the prefilled text is set below, so inputTextString is
        // lower-cased too.
        inputText.setFilters(new InputFilter[] { capsFilter });
        // The watcher is added before the prefilled input is set, so a prefilled address is
        // validated at once; validateEmail relies on this type check for its cast.
        if (targetViewModel instanceof RegistrationViewModel) {
            inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    validateEmail(s.toString());
                }

            });
        }
        closeButton.setOnClickListener(view1 -> {
            dialogListener.onCancel();
            this.dismiss();
        });
        if (builder.messageTextWithBold != null) {
            messageText.setText(builder.messageTextWithBold);
        } else {
            messageText.setText(builder.messageText);
        }
        if (builder.hasInput) {
            inputText.setVisibility(View.VISIBLE);
            inputTextLayout.setVisibility(View.VISIBLE);
            String inputTextString = builder.inputTextString;
            // An empty or null prefill leaves the field as the layout defines it.
            if(!TextUtils.isEmpty(inputTextString)) {
                inputText.setText(inputTextString);
            }
        }

        dialogHeader.setText(builder.headerText);
        // The listener is always told first. Only with a RegistrationViewModel does the button
        // also submit the input to checkEmail, or report a cancel when there is no input, and then
        // dismiss; for other view models the sheet is not dismissed here.
        actionButton.setOnClickListener(view12 -> {
            if (dialogListener != null) {
                dialogListener.onDialogAction();
                if (targetViewModel instanceof RegistrationViewModel) {
                    if (builder.hasInput) {
                        ((RegistrationViewModel) targetViewModel).checkEmail(inputText.getText().toString());
                    } else {
                        dialogListener.onCancel();
                    }
                    dismiss();
                }
            }
        });
        if (!builder.hasHeader) {
            dialogHeader.setTextSize(24);
            messageText.setVisibility(View.GONE);
        }
        if (builder.hasCancel) {
            cancelLink.setVisibility(View.VISIBLE);
            // The label is a fixed English "Cancel", underlined over all 6 characters.
            SpannableStringBuilder cancelSpan = new SpannableStringBuilder("Cancel");
            cancelSpan.setSpan(new UnderlineSpan(), 0, "Cancel".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            cancelLink.setText(cancelSpan);
            cancelLink.setOnClickListener(view13 -> {
                dialogListener.onCancel();
                this.dismiss();
            });
        }

        // The centre area shows when either a badge or strikes were set; if both are, the badge
        // image is loaded but then hidden in favour of the strikes.
        boolean showPersonalScore = builder.hasBadge || builder.hasStrikes;
        centerLayout.setVisibility(showPersonalScore ? View.VISIBLE : View.GONE);
        if (showPersonalScore) {
            if (builder.hasBadge) {
                achievementBadge.setImageDrawable(ContextCompat.getDrawable(requireContext(), builder.badgeDrawable));
            }
            if (builder.hasStrikes) {
                strikeLayout.setVisibility(View.VISIBLE);
                achievementBadge.setVisibility(View.GONE);
                // The first strike icon is never changed here. A count of 2 activates the second
                // icon, 3 activates the second and third, and 0 or 1 leaves both as the layout has
                // them.
                if (builder.strikes > 1) {
                    strike_two.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_strike_active));
                    if (builder.strikes == 3) {
                        strike_three.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_strike_active));
                    }
                }
            }
            subHeader.setVisibility(builder.hasSubHeader ? View.VISIBLE : View.GONE);
            if (builder.hasSubHeader) {
                subHeader.setText(builder.subHeaderText);
            }

        }
        // This is deferred to the show listener because the sheet is only measured by then; before
        // layout, getHeight returns 0.
        getDialog().setOnShowListener(dialog -> {
            // Expand the bottom sheet fully by peeking at its whole height
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bottomSheet.getParent();
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
            // Requesting layout on the coordinator's parent applies the new peek height to the
            // sheet already on screen.
            coordinatorLayout.getParent().requestLayout();
        });
        return view;
    }

    /**
     * Looks up each view again by id, assigning the same fields that ButterKnife.bind has just
     * filled.
     */
    private void initViews(View view) {
        actionButton = view.findViewById(R.id.fragment_error_dialog_bottom_action);
        messageText = view.findViewById(R.id.fragment_error_dialog_bottom_text);
        dialogHeader = view.findViewById(R.id.fragment_error_dialog_bottom_header);
        cancelLink = view.findViewById(R.id.fragment_error_dialog_cancel_link);
        subHeader = view.findViewById(R.id.fragment_message_dialog_sub_header);
        strikeLayout = view.findViewById(R.id.strike_layout);
        strike_one = view.findViewById(R.id.strike_one);
        strike_two = view.findViewById(R.id.strike_two);
        strike_three = view.findViewById(R.id.strike_three);
        achievementBadge = view.findViewById(R.id.fragment_message_dialog_badge);
        closeButton = view.findViewById(R.id.notification_close);
        centerLayout = view.findViewById(R.id.fragment_message_dialog_center_layout);
        inputText = view.findViewById(R.id.fragment_error_dialog_bottom_input);
        inputTextLayout = view.findViewById(R.id.fragment_error_dialog_bottom_input_layout);
    }

    /**
     * Must only run with a RegistrationViewModel, because it casts without a check. A valid
     * address on a refused domain and an invalid address both show an error and disable the
     * button. A valid address on an accepted domain clears the error and enables the button,
     * unless hasDomainChanged reports true; then the changed-domain error shows and the button
     * keeps its current state.
     */
    public void validateEmail(String email) {
        RegistrationViewModel registrationViewModel = (RegistrationViewModel) targetViewModel;
        boolean isEmailValid = registrationViewModel.isEmailValid(email);
        boolean isDomainValid = registrationViewModel.isDomainValid(email);

        if (isEmailValid && !isDomainValid) {
            inputTextLayout.setErrorEnabled(true);
            inputTextLayout.setError(getString(R.string.registration_changed_domain));
            actionButton.setEnabled(false);
        } else if (!isEmailValid) {
            inputTextLayout.setErrorEnabled(true);
            inputTextLayout.setError(getString(R.string.registration_invalid_email));
            actionButton.setEnabled(false);
        }

        if (isEmailValid && isDomainValid) {
            if (registrationViewModel.hasDomainChanged()) {
                inputTextLayout.setErrorEnabled(true);
                inputTextLayout.setError(getString(R.string.registration_changed_domain));
            } else {
                inputTextLayout.setErrorEnabled(false);
                actionButton.setEnabled(true);
            }
        }
    }

    /**
     * Sets the error text without touching setErrorEnabled or the action button.
     */
    public void setError(String error) {
        inputTextLayout.setError(error);
    }

    /**
     * Both read the builder, so they are only meaningful on an instance made through newBuilder.
     */
    public boolean hasStrikes() {
        return builder.hasStrikes;
    }

    public boolean hasBadge() {
        return builder.hasBadge;
    }
}
