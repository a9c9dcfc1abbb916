/*
 * Runs the sign-up screen: personal fields validated as the user types, a chain of six dependent
 * dropdowns (partner, role, channel, sector, vertical, team), a terms line with tappable links,
 * and a confirmation dialog that leads to registration and login. onViewCreated attaches LiveData
 * observers and asks the view model for organisation data. Each incoming list builds an adapter
 * for its level, and choosing an item asks the view model for the next level's data and clears
 * every level beneath it. validateForm combines the has* flags, field contents, layout error
 * states and the terms switch to enable the register button. Profile status updates then move
 * through register, login and the main screen, or send an unapproved user back to the login
 * screen.
 */
package com.samsung.uk.samsung.one.registration.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.base.ui.BaseFragment;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.ui.components.BigDotPasswordTransformationMethod;
import com.samsung.uk.samsung.one.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.samsung.one.common.ui.components.SamsungAppCompatButton;
import com.samsung.uk.samsung.one.common.ui.components.SamsungNoSelectionSpinner;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextInputEditText;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.common.utils.ClickableSpanPatternBuilder;
import com.samsung.uk.samsung.one.common.utils.PasswordValidator;
import com.samsung.uk.samsung.one.common.utils.SamsungOnePreferences;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.login.LoginActivity;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.model.registration.Channel;
import com.samsung.uk.samsung.one.model.registration.Partner;
import com.samsung.uk.samsung.one.model.registration.Role;
import com.samsung.uk.samsung.one.model.registration.Sector;
import com.samsung.uk.samsung.one.model.registration.Team;
import com.samsung.uk.samsung.one.model.registration.Vertical;
import com.samsung.uk.samsung.one.registration.adapters.EmployeeChannelAdapter;
import com.samsung.uk.samsung.one.registration.adapters.EmployeePartnerAdapter;
import com.samsung.uk.samsung.one.registration.adapters.EmployeeRoleAdapter;
import com.samsung.uk.samsung.one.registration.adapters.EmployeeSectorAdapter;
import com.samsung.uk.samsung.one.registration.adapters.EmployeeTeamAdapter;
import com.samsung.uk.samsung.one.registration.adapters.EmployeeVerticalAdapter;
import com.samsung.uk.samsung.one.registration.viewmodel.RegistrationViewModel;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Implements the bottom-sheet dialog listener so the confirmation and error dialogs can report
 * back; a cancelled dialog re-enables the form through onCancel.
 */
public class RegistrationFragment extends BaseFragment implements MessageBottomSheetDialogFragment.MessageDialogListener {

    /**
     * Assigned in onViewCreated, after onCreateView has already attached the listeners that use
     * it; those listeners only fire on later user input, so the view model is set by then.
     */
    private RegistrationViewModel registrationViewModel;
    private SamsungAppCompatButton registerButton;
    private SamsungTextInputEditText firstName;
    private SamsungTextInputEditText lastName;
    private SamsungTextInputEditText email;
    private SamsungTextInputEditText password;

    private TextInputLayout passwordLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;

    /**
     * Readiness flags for each dropdown, all of which validateForm requires. They are set when an
     * item is chosen (or by some display text watchers) and cleared only by the clearBelow*
     * cascade and by sector's onNothingSelected.
     */
    private boolean hasRole;
    private boolean hasChannel;
    private boolean hasSector;
    private boolean hasVertical;
    private boolean hasTeam;
    private boolean haspartner;
    private boolean hasStore;


    private SamsungTextInputEditText roleDisplay;
    private SamsungTextInputEditText channelDisplay;
    private SamsungTextInputEditText sectorDisplay;
    private SamsungTextInputEditText verticalDisplay;
    private SamsungTextInputEditText teamDisplay;
    private SamsungTextInputEditText partnerDisplay;

    /**
     * Names and ids of the current choices. Role and partner start as empty strings and the rest
     * as null, and the names are what registerUser sends.
     */
    private String selectedEmployeeRole = "";
    private String selectedChannel;
    private String selectedSector;
    private String selectedVertical;
    private String selectedTeam;
    /**
     * Registration calls toString on this value, so a team must have been chosen before an
     * EMAIL_AVAILABLE status arrives.
     */
    private Integer selectedTeamId;
    private String selectedPartner = "";
    /**
     * Refreshed from the view model just before registering, and set to null when the email stops
     * passing validation while a partner was selected.
     */
    private String selectedDivision = "";
    private String selectedEmployeeId;
    private String selectedPartnerId;
    private String selectedChannelId;
    private String selectedSectorId;


    /**
     * Captured when the email is confirmed available, so a later REGISTERED status can log in with
     * the same credentials and exitRegistration can pass the email on.
     */
    private String userNameEmail;
    private String passwordText;
    /**
     * Set when the email fails validation; the next role list, or partner list with more than one
     * entry, uses it to clear the levels below role, then resets it to false.
     */
    private boolean clearAll;

    /**
     * Per-spinner guards: the first onItemSelected after an adapter is attached is taken as the
     * spinner's own initial selection and only sets the flag, so only later callbacks count as
     * user choices; the clearBelow* methods reset them when adapters are removed.
     */
    private boolean employeePartnerDataLoaded;
    private boolean employeeRoleDataLoaded;
    private boolean channelDataLoaded;
    private boolean sectorDataLoaded;
    private boolean verticalDataLoaded;
    private boolean teamDataLoaded;

    /**
     * The spinners stay hidden behind their display fields and are opened by code when the
     * matching display field is tapped.
     */
    private SamsungNoSelectionSpinner employeeRoleSpinner;
    private SamsungNoSelectionSpinner channelSpinner;
    private SamsungNoSelectionSpinner sectorSpinner;
    private SamsungNoSelectionSpinner verticalSpinner;
    private SamsungNoSelectionSpinner teamSpinner;
    private SamsungNoSelectionSpinner partnerSpinner;

    private SwitchCompat commsCheck;
    private SwitchCompat tcCheck;
    private SamsungTextView loginLink;

    private TextInputLayout roleLayout;
    private TextInputLayout channelLayout;
    private TextInputLayout sectorLayout;
    private TextInputLayout verticalLayout;
    private TextInputLayout teamLayout;
    private TextInputLayout partnerLayout;

    private SamsungTextView tcText;

    /**
     * Each adapter stays null until its level's first list arrives; the clear cascade and the
     * display click handlers use these null checks to tell whether a level exists yet.
     */
    private EmployeeRoleAdapter employeeRoleAdapter;
    private EmployeeChannelAdapter employeeChannelAdapter;
    private EmployeeTeamAdapter employeeTeamAdapter;
    private EmployeeVerticalAdapter employeeVerticalAdapter;
    private EmployeeSectorAdapter employeeSectorAdapter;
    private EmployeePartnerAdapter employeePartnerAdapter;

    /**
     * Supplies the base URL that the terms and privacy links are built on.
     */
    @Inject
    ApiConfig apiConfig;

    /**
     * Handed to the view model in onViewCreated before any data is requested.
     */
    @Inject
    Session session;

    /**
     * Passed to the view model's login call once registration reports REGISTERED.
     */
    @Inject
    CookieJarForAuth cookieJarForAuth;

    /**
     * Judges the password on every edit and on focus loss; its verdict sets or clears the password
     * layout error that validateForm checks.
     */
    private PasswordValidator passwordValidator = new PasswordValidator();

    /**
     * Intent extra key telling the login screen that the account is awaiting approval.
     */
    public static final String AWAITING_REGISTRATION = "AWAITING_REGISTRATION";

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The host context is cast to AppCompatActivity here and in the exit paths, so the
        // fragment must be attached to one; the fullscreen layout flag lets the content draw
        // behind the status bar.
        AppCompatActivity activity = (AppCompatActivity) mContext;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        View view = inflater.inflate(R.layout.registration_fragment, container, false);
        // ButterKnife binding runs first, but every view this class uses is then looked up by hand
        // in initView.
        ButterKnife.bind(this, view);

        // initView must come before setupView, because setupView attaches listeners to the fields
        // that initView fills.
        initView(view);
        setupView();
        return view;
    }

    /**
     * Each dropdown level uses three views: a hidden spinner holding the items, a text layout for
     * hint and styling, and a read-only display field the user taps and that shows the chosen
     * name.
     */
    private void initView(View view) {
        firstName = view.findViewById(R.id.fragment_registration_first);
        lastName = view.findViewById(R.id.fragment_registration_last);
        email = view.findViewById(R.id.fragment_registration_email);
        password = view.findViewById(R.id.fragment_registration_password_input);

        passwordLayout = view.findViewById(R.id.fragment_registration_password);
        emailLayout = view.findViewById(R.id.fragment_registration_email_layout);
        firstNameLayout = view.findViewById(R.id.firstNameLayout);
        lastNameLayout = view.findViewById(R.id.lastNameLayout);

        employeeRoleSpinner = view.findViewById(R.id.fragment_registration_employee_role);
        roleLayout = view.findViewById(R.id.fragment_registration_employee_role_layout);
        roleDisplay = view.findViewById(R.id.fragment_registration_employee_role_edit);

        channelSpinner = view.findViewById(R.id.fragment_registration_channel);
        channelLayout = view.findViewById(R.id.fragment_registration_channel_layout);
        channelDisplay = view.findViewById(R.id.fragment_registration_channel_edit);

        sectorSpinner = view.findViewById(R.id.fragment_registration_sector);
        sectorLayout = view.findViewById(R.id.fragment_registration_sector_layout);
        sectorDisplay = view.findViewById(R.id.fragment_registration_sector_edit);

        verticalSpinner = view.findViewById(R.id.fragment_registration_vertical);
        verticalLayout = view.findViewById(R.id.fragment_registration_vertical_layout);
        verticalDisplay = view.findViewById(R.id.fragment_registration_vertical_edit);

        teamSpinner = view.findViewById(R.id.fragment_registration_team);
        teamLayout = view.findViewById(R.id.fragment_registration_team_layout);
        teamDisplay = view.findViewById(R.id.fragment_registration_team_edit);

        partnerDisplay = view.findViewById(R.id.fragment_registration_employee_partner_edit);
        partnerSpinner = view.findViewById(R.id.fragment_registration_employee_partner);
        partnerLayout = view.findViewById(R.id.fragment_registration_employee_partner_layout);

        tcText = view.findViewById(R.id.fragment_registration_tc_text);
        registerButton = view.findViewById(R.id.fragment_registration_register_button);
        commsCheck = view.findViewById(R.id.fragment_registration_comms_check);
        tcCheck = view.findViewById(R.id.fragment_registration_tc_check);
        loginLink = view.findViewById(R.id.fragment_registration_login);
    }

    private void setupView() {

        registerButton.setText(getResources().getText(R.string.fragment_registration_create_account), 0.4f);
        // Starts disabled; only validateForm turns it on. A click does not register directly but
        // opens the email confirmation dialog.
        registerButton.setEnabled(false);
        registerButton.setOnClickListener(v -> showConfirmationMessage(email.getText().toString()));

        setupPersonalFields();

        // Finishes the host activity rather than starting a login screen.
        loginLink.setOnClickListener(v -> {
            getActivity().finish();
        });

        setupSpinners();
        setupTandCs();
    }

    /**
     * Every dropdown is wired the same way: a text watcher restyles the display field when its
     * text changes, and a click handler opens the hidden spinner when that level has items.
     */
    private void setupSpinners() {

        /*
         * Set Up Partner Fields
         *
         * */

        partnerDisplay.addTextChangedListener(new TextWatcher() {
            // Runs before any change, including setText from code, so a display field switches to
            // the bold 16sp style the first time a value is put into it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                partnerDisplay.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                partnerDisplay.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only ever sets the flag; emptying the text leaves it true, and the clearBelow*
                // methods are what clear it.
                if (s.length() > 0) {
                    haspartner = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The spinner is made INVISIBLE rather than VISIBLE so it can be opened by performClick
        // while the display field stays on screen; after a selection the handler sets it to GONE.
        // With one partner the adapter is null, so a tap does nothing.
        partnerDisplay.setOnClickListener(v -> {
            clearFormFocus();
            if (employeePartnerAdapter != null && employeePartnerAdapter.getCount() > 0) {
                partnerSpinner.setVisibility(View.INVISIBLE);
                partnerSpinner.performClick();
            }
        });

        /*
         * Set Up Employee Role Fields
         * */

        roleDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                roleDisplay.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                roleDisplay.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hasRole = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens the role list only once roles have arrived and the adapter has at least one item.
        roleDisplay.setOnClickListener(v -> {
            clearFormFocus();
            if (employeeRoleAdapter != null && employeeRoleAdapter.getCount() > 0) {
                employeeRoleSpinner.setVisibility(View.INVISIBLE);
                employeeRoleSpinner.performClick();
            }
        });

        /*
         * Set Up Channel Fields
         * */

        channelDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                channelDisplay.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                channelDisplay.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hasChannel = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the channel list under the same conditions as the other levels: an adapter exists
        // and holds items.
        channelDisplay.setOnClickListener(v -> {
            clearFormFocus();
            if (employeeChannelAdapter != null && employeeChannelAdapter.getCount() > 0) {
                channelSpinner.setVisibility(View.INVISIBLE);
                channelSpinner.performClick();
            }
        });

        /*
         * Set Up Sector Fields
         * */

        sectorDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sectorDisplay.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                sectorDisplay.setTextSize(16.0f);
            }

            // Unlike partner, role and channel, this watcher leaves hasSector alone; only
            // updateSectorSelection sets it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sectorDisplay.setOnClickListener(v -> {
            clearFormFocus();
            if (employeeSectorAdapter != null && employeeSectorAdapter.getCount() > 0) {
                sectorSpinner.setVisibility(View.INVISIBLE);
                sectorSpinner.performClick();
            }
        });

        /*
         * Set Up Vertical Fields
         * */

        verticalDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                verticalDisplay.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                verticalDisplay.setTextSize(16.0f);
            }

            // hasVertical is likewise set only through updateVerticalSelection or the list's first
            // spinner callback.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verticalDisplay.setOnClickListener(v -> {
            clearFormFocus();
            if (employeeVerticalAdapter != null && employeeVerticalAdapter.getCount() > 0) {
                verticalSpinner.setVisibility(View.INVISIBLE);
                verticalSpinner.performClick();
            }
        });


        /*
         * Set Up Team Fields
         * */

        teamDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                teamDisplay.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                teamDisplay.setTextSize(16.0f);
            }

            // hasTeam is set only through updateTeamSelection or the list's first spinner
            // callback.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        teamDisplay.setOnClickListener(v -> {
            clearFormFocus();
            if (employeeTeamAdapter != null && employeeTeamAdapter.getCount() > 0) {
                teamSpinner.setVisibility(View.INVISIBLE);
                teamSpinner.performClick();
            }
        });
    }

    /**
     * Hides the keyboard using the password field's window token, which belongs to the same window
     * as the whole form. Clearing focus from the four text fields also fires their focus-loss
     * listeners, so empty or invalid fields show their errors when a dropdown or switch is used.
     */
    private void clearFormFocus() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
        password.clearFocus();
        email.clearFocus();
        firstName.clearFocus();
        lastName.clearFocus();
    }

    private void setupTandCs() {

        // The marketing switch only clears focus; it plays no part in validateForm.
        commsCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                clearFormFocus();
            }
        });

        // The terms sentence comes from a string resource and must contain the phrases "Terms &
        // Conditions" and "Privacy Policy" for the bold and clickable spans to land on them.
        SpannableString spannableString = new SpannableString(getString(R.string.fragment_registration_tc));
        // One intent is shared by both links; each click overwrites the url_link extra before
        // starting the web view, so the last link tapped decides the page.
        Intent intent = new Intent(mContext, WebViewActivity.class);

        Resources res = getResources();

        // The bold spans use fixed lengths: 18 is the length of "Terms & Conditions" and 14 the
        // length of "Privacy Policy", each counted from where its first word is found.
        int tcindex = spannableString.toString().indexOf("Terms");
        int privacyindex = spannableString.toString().indexOf("Privacy");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), tcindex, tcindex + 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyindex, privacyindex + 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tcText.setText(spannableString);

        // Adds coloured clickable spans wherever each phrase matches; each URL is the configured
        // base URL followed by a path taken from resources.
        new ClickableSpanPatternBuilder()
                .addPattern(Pattern.compile("Terms & Conditions"),
                        res.getColor(R.color.hover_dark), clickedText -> {
                            intent.putExtra("url_link", apiConfig.getBaseUrl() + res.getString(R.string.tac_url));
                            startActivity(intent);
                        }, false)

                .addPattern(Pattern.compile("Privacy Policy"),
                        res.getColor(R.color.hover_dark), clickedText -> {
                            intent.putExtra("url_link", apiConfig.getBaseUrl() + res.getString(R.string.privacy_url));
                            startActivity(intent);
                        }, false)

                .into(tcText);

        // Every personal-field listener calls validateForm only while this switch is checked, so
        // checking it is the moment the register button can first become enabled, and unchecking
        // it disables the button again.
        tcCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            clearFormFocus();
            validateForm();
        });
    }

    private void setupPersonalFields() {

        // Of the two transformation methods set below, the later plain password transformation
        // replaces the big-dot one, and the end icon's password toggle then switches masking on
        // and off.
        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setTypeface(Typeface.DEFAULT);
        password.setTransformationMethod(new BigDotPasswordTransformationMethod());
        password.setLetterSpacing(0.36f);

        passwordLayout.setEndIconDrawable(ContextCompat.getDrawable(mContext, R.drawable.password_toggle_selector));
        password.setTransformationMethod(new PasswordTransformationMethod());
        passwordLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

        // On focus loss an empty first name turns the layout error on and text turns it off;
        // validateForm reads that error state.
        firstName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(firstName.getText().toString())) {
                    firstNameLayout.setErrorEnabled(false);
                } else {
                    firstNameLayout.setErrorEnabled(true);
                    firstNameLayout.setError("First Name is required");
                }
                if (tcCheck.isChecked()) {
                    validateForm();
                }
            }
        });

        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                firstName.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                firstName.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Repeats the focus-loss check on every edit, so the error clears as soon as one
            // character is typed.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    firstNameLayout.setErrorEnabled(false);
                } else {
                    firstNameLayout.setErrorEnabled(true);
                    firstNameLayout.setError("First Name is required");
                }
                if (tcCheck.isChecked()) {
                    validateForm();
                }
            }
        });

        // Last name follows the same rules as first name, with its own error message.
        lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastName.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                lastName.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    lastNameLayout.setErrorEnabled(false);
                } else {
                    lastNameLayout.setErrorEnabled(true);
                    lastNameLayout.setError("Last Name is required");
                }
                if (tcCheck.isChecked()) {
                    validateForm();
                }
            }
        });

        lastName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(lastName.getText().toString())) {
                    lastNameLayout.setErrorEnabled(false);
                } else {
                    lastNameLayout.setErrorEnabled(true);
                    lastNameLayout.setError("Last Name is required");
                }
                if (tcCheck.isChecked()) {
                    validateForm();
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                password.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                password.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toggle drawable is re-applied once the field holds any text.
                if (s.toString().length() > 0) {
                    passwordLayout.setEndIconDrawable(ContextCompat.getDrawable(mContext, R.drawable.password_toggle_selector));
                }
                // The validator's result decides the error state; the long message shown while
                // typing and the shorter one on focus loss both go through the same error flag.
                if (passwordValidator.validate(s.toString())) {
                    passwordLayout.setErrorEnabled(false);
                } else {
                    passwordLayout.setErrorEnabled(true);
                    passwordLayout.setError("Password needs to have a min 8 characters and contain at least one number, " +
                            "one uppercase and one special character");
                }
                if (tcCheck.isChecked()) {
                    validateForm();
                }

            }
        });

        // Runs the same validator when focus leaves the field, for example when clearFormFocus
        // runs before a dropdown opens.
        password.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (passwordValidator.validate(password.getText().toString())) {
                    passwordLayout.setErrorEnabled(false);
                } else {
                    passwordLayout.setErrorEnabled(true);
                    passwordLayout.setError("Password needs to have a min 8 characters and contain at least one number");
                }
                if (tcCheck.isChecked()) {
                    validateForm();
                }
            }
        });

        // Every edit re-runs the full email validation, which can also wipe partner and role
        // choices.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                email.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                email.setTextSize(16.0f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mEmail = s.toString();
                emailFieldValidation(mEmail);
            }
        });

        email.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String mEmail = email.getText().toString();
                emailFieldValidation(mEmail);
            }
        });
    }

    /**
     * Two checks from the view model: format, then allowed domain. A well-formed address on a
     * domain that is not allowed shows the domain message; a malformed one shows the invalid-email
     * message; only an address that passes both turns the error off. Because the error flag stays
     * on, validateForm keeps the register button disabled until both checks pass.
     */
    private void emailFieldValidation(String mEmail) {
        boolean validEmail = registrationViewModel.isEmailValid(mEmail);
        boolean emailAllowed = registrationViewModel.isDomainValid(mEmail);
        if (validEmail && !emailAllowed) {
            emailLayout.setError(getString(R.string.registration_invalid_domain));
        } else {
            if (!validEmail) {
                emailLayout.setError(getString(R.string.registration_invalid_email));
            }
        }
        // A failing email also marks clearAll, and if a partner had been chosen it blanks the
        // partner, division and partner name and empties roles and everything below them, so
        // choices tied to an earlier address cannot be submitted.
        if (!validEmail || !emailAllowed) {
            clearAll = true;
            if (registrationViewModel.getSelectedPartner() != null) {
                partnerDisplay.setText("");
                selectedDivision = null;
                selectedPartner = null;
                if (employeeRoleAdapter != null) {
                    employeeRoleAdapter.clearData();
                    roleDisplay.setText("");
                    clearBelowRole();
                }
            }
        }

        if (validEmail && emailAllowed) {
            emailLayout.setErrorEnabled(false);
        } else {
            emailLayout.setErrorEnabled(true);
        }
        if (tcCheck.isChecked()) {
            validateForm();
        }
    }

    /**
     * Called once from onViewCreated, after every observer has been attached.
     */
    private void getOrganisationData() {
        registrationViewModel.getOrganisationData();
    }

    /**
     * The button is enabled only when all seven dropdown flags are true, the four text fields are
     * non-empty, the terms switch is checked and none of the four layouts shows an error. For
     * example, a form complete except for a team gives hasTeam false and the button stays
     * disabled.
     */
    private void validateForm() {
        if (haspartner && hasSector && hasRole && hasChannel && hasSector && hasVertical && hasTeam) {
            if (!TextUtils.isEmpty(password.getText().toString())
                    && !TextUtils.isEmpty(email.getText().toString())
                    && !TextUtils.isEmpty(firstName.getText().toString())
                    && !TextUtils.isEmpty(lastName.getText().toString())
                    && tcCheck.isChecked()
                    && !passwordLayout.isErrorEnabled()
                    && !emailLayout.isErrorEnabled()
                    && !lastNameLayout.isErrorEnabled()
                    && !firstNameLayout.isErrorEnabled()) {
                registerButton.setEnabled(true);
            } else {
                registerButton.setEnabled(false);
            }
        } else {
            registerButton.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // attach afresh if it is recreated.
        registrationViewModel = new ViewModelProvider(this, viewModelFactory).get(RegistrationViewModel.class);
        registrationViewModel.setSession(session);
        registrationViewModel.getProfileMutableLiveData().observe(getViewLifecycleOwner(), this::displayRegistrationResponse);
        registrationViewModel.getEmployeePartnerLiveData().observe(getViewLifecycleOwner(), this::updatePartnerList);
        registrationViewModel.getEmployeeRolesLiveData().observe(getViewLifecycleOwner(), this::updateRoleList);
        registrationViewModel.getRetailerLiveData().observe(getViewLifecycleOwner(), this::updateChannelList);
        registrationViewModel.getSectorsLiveData().observe(getViewLifecycleOwner(), this::updateSectorList);
        registrationViewModel.getVerticalLiveData().observe(getViewLifecycleOwner(), this::updateVerticalList);
        registrationViewModel.getTeamLiveData().observe(getViewLifecycleOwner(), this::updateTeamList);
        // Only a false approval result acts; a true value falls through without any effect here.
        registrationViewModel.getIsRegistrationApproved().observe(getViewLifecycleOwner(), this::exitRegistration);
        getOrganisationData();
    }


    /**
     * Sends an unapproved user to the login screen with the awaiting flag and the registered
     * email, then finishes the host activity.
     */
    private void exitRegistration(Boolean isApproved) {
        if (!isApproved) {
            Intent mIntent = new Intent(mContext, LoginActivity.class);
            mIntent.putExtra(AWAITING_REGISTRATION, true);
            mIntent.putExtra("EMAIL_REGISTRATION", userNameEmail);
            startActivity(mIntent);
            AppCompatActivity activity = (AppCompatActivity) mContext;
            activity.finish();
        }
    }

    /**
     * Shared by automatic single-item selection and user choice; records the name and id, shows a
     * truncated name, sets the flag and re-checks the form.
     */
    private void updateRoleSelection(List<Role> employeeRoles, int position) {
        Role role = employeeRoles.get(position);
        selectedEmployeeRole = role.getRoleName();
        selectedEmployeeId = String.valueOf(role.getId());
        roleDisplay.setTruncatedText(selectedEmployeeRole);
        hasRole = true;
        validateForm();
    }

    private void updateTeamSelection(List<Team> employeeTeams, int position) {
        Team team = employeeTeams.get(position);
        selectedTeam = team.getTeamName();
        selectedTeamId = team.getId();
        teamDisplay.setTruncatedText(selectedTeam);
        hasTeam = true;
        validateForm();
    }

    private void updateVerticalSelection(List<Vertical> employeeVerticals, int position) {
        Vertical vertical = employeeVerticals.get(position);
        selectedVertical = vertical.getVerticalName();
        verticalDisplay.setTruncatedText(selectedVertical);
        hasVertical = true;
        validateForm();
    }

    private void updateChannelSelection(List<Channel> employeeChannels, int position) {
        Channel channel = employeeChannels.get(position);
        selectedChannel = channel.getChannelName();
        selectedChannelId = String.valueOf(channel.getId());
        channelDisplay.setTruncatedText(selectedChannel);
        hasChannel = true;
        validateForm();
    }

    private void updateSectorSelection(List<Sector> employeeSectors, int position) {
        Sector sector = employeeSectors.get(position);
        selectedSector = sector.getSectorName();
        selectedSectorId = String.valueOf(sector.getId());
        sectorDisplay.setTruncatedText(selectedSector);
        hasSector = true;
        validateForm();
    }

    /**
     * Teams are sorted by name ignoring case, and the adapter is built from a copy taken after
     * sorting, so spinner positions line up with the list the listener indexes.
     */
    private void updateTeamList(List<Team> employeeTeams) {
        enableField(teamDisplay, teamLayout);
        Collections.sort(employeeTeams, (lhs, rhs) -> lhs.getTeamName().compareToIgnoreCase(rhs.getTeamName()));
        ArrayList<Team> teams = new ArrayList<>(employeeTeams);
        employeeTeamAdapter = new EmployeeTeamAdapter(mContext, teams);
        teamSpinner.setAdapter(employeeTeamAdapter);
        // A list of one is chosen automatically, without waiting for a tap.
        if (employeeTeams.size() == 1) {
            updateTeamSelection(employeeTeams, 0);
        }
        teamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterChannelView, View view, int itemPos, long id) {
                // A real selection shows the display again, hides the spinner and records the
                // team.
                if (teamDataLoaded) {
                    teamDisplay.setVisibility(View.VISIBLE);
                    teamLayout.setVisibility(View.VISIBLE);
                    teamSpinner.setVisibility(View.GONE);
                    updateTeamSelection(employeeTeams, itemPos);
                } else {
                    teamDataLoaded = true;
                    // The initial spinner callback sets hasTeam true only for a one-item list, so
                    // with several teams the default first item never counts as chosen.
                    hasTeam = employeeTeams.size() == 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                teamDisplay.setTruncatedText(selectedTeam);
            }
        });
    }

    /**
     * Same sort-copy-adapter steps as teams, plus an automatic request for team data when only one
     * vertical exists.
     */
    private void updateVerticalList(List<Vertical> employeeVerticals) {
        enableField(verticalDisplay, verticalLayout);
        Collections.sort(employeeVerticals, (lhs, rhs) -> lhs.getVerticalName().compareToIgnoreCase(rhs.getVerticalName()));
        ArrayList<Vertical> verticals = new ArrayList<>(employeeVerticals);
        employeeVerticalAdapter = new EmployeeVerticalAdapter(mContext, verticals);
        verticalSpinner.setAdapter(employeeVerticalAdapter);
        if (employeeVerticals.size() == 1) {
            updateVerticalSelection(employeeVerticals, 0);
            // Position 0 is the only index a one-item list has, so the team request matches the
            // automatic choice.
            registrationViewModel.updateTeamData(0);
        }
        verticalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterChannelView, View view, int itemPos, long id) {
                if (verticalDataLoaded) {
                    verticalDisplay.setVisibility(View.VISIBLE);
                    verticalLayout.setVisibility(View.VISIBLE);
                    verticalSpinner.setVisibility(View.GONE);
                    // Old teams are cleared before the new vertical's team data is requested, so
                    // stale teams never sit beside the new choice.
                    if (employeeTeamAdapter != null) {
                        clearTeams();
                    }
                    updateVerticalSelection(employeeVerticals, itemPos);
                    registrationViewModel.updateTeamData(itemPos);
                } else {
                    verticalDataLoaded = true;
                    hasVertical = employeeVerticals.size() == 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                verticalDisplay.setTruncatedText(selectedVertical);
            }
        });
    }

    /**
     * Sectors are handled like verticals: sorted ignoring case, auto-chosen when there is one, and
     * each choice requests vertical data for its position.
     */
    private void updateSectorList(List<Sector> employeeSectors) {
        enableField(sectorDisplay, sectorLayout);
        Collections.sort(employeeSectors, (lhs, rhs) -> lhs.getSectorName().compareToIgnoreCase(rhs.getSectorName()));
        ArrayList<Sector> sectors = new ArrayList<>(employeeSectors);
        employeeSectorAdapter = new EmployeeSectorAdapter(mContext, sectors);
        sectorSpinner.setAdapter(employeeSectorAdapter);
        if (employeeSectors.size() == 1) {
            updateSectorSelection(employeeSectors, 0);
            registrationViewModel.updateVerticalData(0);
        }
        sectorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterChannelView, View view, int itemPos, long id) {
                if (sectorDataLoaded) {
                    sectorDisplay.setVisibility(View.VISIBLE);
                    sectorLayout.setVisibility(View.VISIBLE);
                    sectorSpinner.setVisibility(View.GONE);
                    updateSectorSelection(employeeSectors, itemPos);
                    if (employeeVerticalAdapter != null) {
                        // Clears verticals and teams after recording the new sector and before
                        // asking for the new verticals.
                        clearBelowSector();
                    }
                    registrationViewModel.updateVerticalData(itemPos);
                } else {
                    // Unlike verticals and teams, the initial callback here leaves hasSector
                    // unchanged.
                    sectorDataLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                sectorDisplay.setTruncatedText(selectedSector);
                // If the spinner reports no selection, the last sector name is shown again but the
                // sector no longer counts toward validateForm.
                hasSector = false;
            }
        });
    }

    /**
     * Channels keep the order they arrived in, so each position passed to updateSectorData is the
     * channel's index in that list.
     */
    private void updateChannelList(List<Channel> employeeChannels) {
        enableField(channelDisplay, channelLayout);
        ArrayList<Channel> channels = new ArrayList<>(employeeChannels);
        employeeChannelAdapter = new EmployeeChannelAdapter(mContext, channels);
        channelSpinner.setAdapter(employeeChannelAdapter);
        if (employeeChannels.size() == 1) {
            updateChannelSelection(employeeChannels, 0);
            registrationViewModel.updateSectorData(0);
        }
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterChannelView, View view, int itemPos, long id) {
                if (channelDataLoaded) {
                    // The selection is recorded inline rather than through updateChannelSelection,
                    // and the name is shown with setText instead of truncated text.
                    selectedChannel = employeeChannels.get(itemPos).getChannelName();
                    selectedChannelId = String.valueOf(employeeChannels.get(itemPos).getId());
                    channelDisplay.setVisibility(View.VISIBLE);
                    channelLayout.setVisibility(View.VISIBLE);
                    channelSpinner.setVisibility(View.GONE);
                    channelDisplay.setText(selectedChannel);
                    // The sector text is blanked even when no sector list has arrived yet; the
                    // clear cascade below runs only if a sector adapter exists.
                    sectorDisplay.setText("");
                    if (employeeSectorAdapter != null) {
                        clearBelowChannel();
                    }
                    hasChannel = true;
                    registrationViewModel.updateSectorData(itemPos);
                    validateForm();
                } else {
                    channelDataLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                channelDisplay.setText(selectedChannel);
            }
        });
    }

    /**
     * Starts each new partner list from no selection and re-arms the first-callback guard for the
     * new adapter.
     */
    private void updatePartnerList(List<Partner> employeePartners) {
        selectedPartner = "";
        employeePartnerDataLoaded = false;
        // With a single partner no spinner is offered: the partner is chosen, passed to the view
        // model together with the current email, and role data for index 0 is requested at once.
        if (employeePartners.size() == 1) {
            partnerDisplay.setVisibility(View.VISIBLE);
            partnerLayout.setVisibility(View.VISIBLE);
            partnerSpinner.setVisibility(View.GONE);
            selectedPartner = employeePartners.get(0).getPartnerName();
            selectedPartnerId = String.valueOf(employeePartners.get(0).getId());
            registrationViewModel.setSelectedPartner(selectedPartner, email.getText().toString());
            partnerDisplay.setText(selectedPartner);
            registrationViewModel.updateRoleData(0);
            haspartner = true;
            // Dropping the adapter makes partner taps do nothing, and resetField then shows the
            // field as disabled because there is nothing to choose.
            partnerSpinner.setAdapter(null);
            employeePartnerAdapter = null;
            resetField(partnerDisplay, partnerLayout);
            validateForm();
        } else if (employeePartners.size() > 1) {
            // Partners are sorted case-sensitively, unlike teams, verticals and sectors.
            Collections.sort(employeePartners, (lhs, rhs) -> lhs.getPartnerName().compareTo(rhs.getPartnerName()));
            enableField(partnerDisplay, partnerLayout);
            ArrayList<Partner> partners = new ArrayList<>(employeePartners);
            employeePartnerAdapter = new EmployeePartnerAdapter(mContext, partners);
            partnerSpinner.setAdapter(employeePartnerAdapter);
            // After an email change, a fresh multi-partner list clears whatever sits below role.
            if (clearAll) {
                if (employeePartnerAdapter != null) {
                    clearBelowRole();
                }
                clearAll = false;
            }
            partnerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterChannelView, View view, int itemPos, long id) {
                    if (employeePartnerDataLoaded) {
                        partnerDisplay.setVisibility(View.VISIBLE);
                        partnerLayout.setVisibility(View.VISIBLE);
                        partnerSpinner.setVisibility(View.GONE);
                        selectedPartner = employeePartners.get(itemPos).getPartnerName();
                        selectedPartnerId = String.valueOf(employeePartners.get(itemPos).getId());
                        // The view model receives the partner name and the current email text
                        // before roles for this position are requested.
                        registrationViewModel.setSelectedPartner(selectedPartner, email.getText().toString());
                        partnerDisplay.setText(selectedPartner);
                        if (employeePartnerAdapter != null) {
                            // Role and every level below it are cleared before the new partner's
                            // roles are requested.
                            clearBelowPartner();
                        }
                        registrationViewModel.updateRoleData(itemPos);
                        haspartner = true;
                        validateForm();
                    } else {
                        employeePartnerDataLoaded = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    partnerDisplay.setText(selectedPartner);
                }
            });
        }
    }

    /**
     * Role lists arrive after a partner is set, so the partner name is read back from the view
     * model here.
     */
    private void updateRoleList(List<Role> employeeRoles) {
        enableField(roleDisplay, roleLayout);
        ArrayList<Role> roles = new ArrayList<>(employeeRoles);
        selectedPartner = registrationViewModel.getSelectedPartner();
        employeeRoleAdapter = new EmployeeRoleAdapter(mContext, roles);
        employeeRoleSpinner.setAdapter(employeeRoleAdapter);
        // Roles arriving after an email change clear channel and below, when channels exist, then
        // reset clearAll.
        if (clearAll) {
            if (employeeChannelAdapter != null) {
                clearBelowRole();
            }
            clearAll = false;
        }

        // A single role is chosen automatically and channel data for it is requested straight
        // away.
        if (employeeRoles.size() == 1) {
            updateRoleSelection(employeeRoles, 0);
            registrationViewModel.updateChannelData(0);
        }

        employeeRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterChannelView, View view, int itemPos, long id) {
                if (employeeRoleDataLoaded) {
                    roleDisplay.setVisibility(View.VISIBLE);
                    roleLayout.setVisibility(View.VISIBLE);
                    employeeRoleSpinner.setVisibility(View.GONE);
                    selectedEmployeeRole = employeeRoles.get(itemPos).getRoleName();
                    selectedEmployeeId = String.valueOf(employeeRoles.get(itemPos).getId());

                    roleDisplay.setText(selectedEmployeeRole);
                    if (employeeChannelAdapter != null) {
                        // A new role invalidates channel, sector, vertical and team, so all of
                        // them are cleared before new channels are requested.
                        clearBelowRole();
                    }
                    registrationViewModel.updateChannelData(itemPos);
                    hasRole = true;
                    validateForm();
                } else {
                    employeeRoleDataLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                roleDisplay.setText(selectedEmployeeRole);
            }
        });
    }

    /**
     * Each clear method empties its own level and then calls the next one down, stopping at the
     * first level whose adapter is still null. For example, with role and channel adapters present
     * and no sector adapter, changing partner clears role and channel and then stops.
     */
    private void clearBelowPartner() {
        if (employeeRoleAdapter != null) {
            resetField(roleDisplay, roleLayout);
            employeeRoleDataLoaded = false;
            employeeRoleAdapter.clearData();
            // Removing the adapter also re-arms the first-callback guard, since the loaded flag
            // was reset just above.
            employeeRoleSpinner.setAdapter(null);
            hasRole = false;
            roleDisplay.setText("");
            clearBelowRole();
        }
    }

    private void clearBelowRole() {
        if (employeeChannelAdapter != null) {
            resetField(channelDisplay, channelLayout);
            channelDataLoaded = false;
            employeeChannelAdapter.clearData();
            channelSpinner.setAdapter(null);
            hasChannel = false;
            channelDisplay.setText("");
            clearBelowChannel();
        }
    }

    private void clearBelowChannel() {
        if (employeeSectorAdapter != null) {
            resetField(sectorDisplay, sectorLayout);
            sectorDataLoaded = false;
            hasSector = false;
            sectorDisplay.setText("");
            employeeSectorAdapter.clearData();
            sectorSpinner.setAdapter(null);
            clearBelowSector();
        }
    }

    private void clearBelowSector() {
        if (employeeVerticalAdapter != null) {
            resetField(verticalDisplay, verticalLayout);
            verticalDataLoaded = false;
            employeeVerticalAdapter.clearData();
            verticalSpinner.setAdapter(null);
            verticalDisplay.setText("");
            hasVertical = false;
            clearTeams();
        }
    }

    /**
     * The last level of the cascade; it clears only teams and calls nothing further.
     */
    private void clearTeams() {
        if (employeeTeamAdapter != null) {
            resetField(teamDisplay, teamLayout);
            teamDataLoaded = false;
            employeeTeamAdapter.clearData();
            teamSpinner.setAdapter(null);
            teamDisplay.setText("");
            hasTeam = false;
        }
    }

    /**
     * Makes a display field look and act as an active dropdown: enabled, visible, a chevron on the
     * right with 12px padding, and the active text and hint styling.
     */
    private void enableField(SamsungTextInputEditText samsungTextInputEditText, TextInputLayout textInputLayout) {
        samsungTextInputEditText.setEnabled(true);
        samsungTextInputEditText.setVisibility(View.VISIBLE);
        samsungTextInputEditText.setCompoundDrawablePadding(12);
        samsungTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_chevron_down_dark), null);
        samsungTextInputEditText.setTextAppearance(mContext, R.style.dropdownEditTextStyle);
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.primary_dark)));
    }

    /**
     * Disables the field, removes the chevron and greys the text and hint, but leaves the field
     * visible.
     */
    private void resetField(SamsungTextInputEditText samsungTextInputEditText, TextInputLayout textInputLayout) {
        samsungTextInputEditText.setEnabled(false);
        samsungTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        samsungTextInputEditText.setTextAppearance(mContext, R.style.dropdownEditTextStyle_Disabled);
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.cloud_3)));
    }

    /**
     * Reacts to each profile status from the view model. EMAIL_AVAILABLE submits the registration,
     * REGISTERED logs in with the saved credentials, and LOGGED_IN moves to the main screen;
     * LOADING, ERROR and UNCONFIRMED only manage the progress spinner, the error dialog and the
     * awaiting-confirmation step.
     */
    private void displayRegistrationResponse(Profile profile) {
        switch (profile.getStatus()) {
            case EMAIL_AVAILABLE:
                // The returned email and the typed password are stored here because the REGISTERED
                // case needs them for the login call.
                userNameEmail = profile.getEmail();
                passwordText = password.getText().toString();
                selectedDivision = registrationViewModel.getSelectedDivision();
                selectedPartner = registrationViewModel.getSelectedPartner();

                // The email is lowercased and passed in two argument positions; the marketing
                // switch is sent as "1" when checked and "0" otherwise.
                registrationViewModel.registerUser(
                        userNameEmail.toLowerCase(),
                        passwordText,
                        firstName.getText().toString(),
                        lastName.getText().toString(),
                        userNameEmail.toLowerCase(),
                        selectedDivision,
                        selectedPartner,
                        selectedEmployeeRole,
                        selectedChannel,
                        selectedSector,
                        selectedVertical,
                        selectedTeam,
                        selectedTeamId.toString(),
                        "1",
                        commsCheck.isChecked() ? "1" : "0");
                break;
            case LOADING:
                showSpinner();
                break;
            case ERROR:
                hideSpinner();
                showErrorMessage(profile.getErrorMessage());
                break;
            case UNCONFIRMED:
                hideSpinner();
                registrationViewModel.displayAwaitingConfirmation();
                break;
            case REGISTERED:
                // Depends on the EMAIL_AVAILABLE step having run earlier in this fragment
                // instance, since that step set the email and password used here.
                registrationViewModel.login(userNameEmail, passwordText, cookieJarForAuth);
                break;
            case LOGGED_IN:
                hideSpinner();
                completeLogin(profile.getId());
                break;
        }
    }

    /**
     * Stores the first-launch flags and the user id in preferences, opens the main activity with
     * the id as an extra, and finishes the registration activity.
     */
    private void completeLogin(long id) {
        SamsungOnePreferences.setFirstTimeLaunch(mContext, true);
        SamsungOnePreferences.setFirstTimeLaunchUser(mContext, String.valueOf(id));
        Intent mIntent = new Intent(mContext, MainActivity.class);
        mIntent.putExtra("id", id);
        startActivity(mIntent);
        AppCompatActivity activity = (AppCompatActivity) mContext;
        activity.finish();
    }

    /**
     * Left empty: in this class the dialogs report back only through onCancel.
     */
    @Override
    public void onDialogAction() {

    }

    /**
     * A null message falls back to the already-registered error string, and the dialog offers a
     * single retry button.
     */
    private void showErrorMessage(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = getResources().getString(R.string.error_email_registered);
        }

        MessageBottomSheetDialogFragment.newBuilder(registrationViewModel, this)
                .setActionButtonText("TRY AGAIN")
                .setHasHeader(false)
                .setDialogHeader(errorMessage)
                .build()
                .show(getFragmentManager(), "");
    }

    /**
     * The text after the first "@" is sent to the view model as the domain, which assumes the
     * address contains one. The form is locked while the dialog is open and unlocked again by
     * onCancel or onResume.
     */
    private void showConfirmationMessage(String emailAddress) {
        String[] splitEmail = emailAddress.split("@");
        registrationViewModel.setLastDomain(splitEmail[1]);
        disableForm();
        MessageBottomSheetDialogFragment.newBuilder(registrationViewModel, this)
                .setActionButtonText("CONFIRM")
                .setHasInput(true)
                .setHasHeader(true)
                .setInputTextString(emailAddress)
                .setMessageText("Please check and confirm\nyour email address:\n\n", null)
                .setDialogHeader("Confirm email")
                .build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void onCancel() {
        enableForm();
    }

    @Override
    public void onResume() {
        super.onResume();
        enableForm();
    }


    /**
     * Only the four text fields and the two switches are toggled here; the dropdown display fields
     * are left as they were.
     */
    private void enableForm() {
        firstName.setEnabled(true);
        lastName.setEnabled(true);
        email.setEnabled(true);
        password.setEnabled(true);
        commsCheck.setEnabled(true);
        tcCheck.setEnabled(true);
    }

    private void disableForm() {
        firstName.setEnabled(false);
        lastName.setEnabled(false);
        email.setEnabled(false);
        password.setEnabled(false);
        commsCheck.setEnabled(false);
        tcCheck.setEnabled(false);
    }


}
