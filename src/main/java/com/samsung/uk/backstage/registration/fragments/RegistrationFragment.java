/*
 * Runs a staff registration screen in which text fields, three dependent dropdowns and a terms
 * switch feed one register button, while the view model's LiveData streams drive each network
 * step. onCreateView inflates the layout and wires the listeners, then onViewCreated gets the view
 * model, observes its streams and asks for organisation data. Employee types arrive first, a type
 * choice asks for retailers and a retailer choice asks for stores, each handler resetting the
 * state further down the chain. The register button asks for a whitelist check, whose answer opens
 * a confirm dialog; its action calls registerUser, and the profile stream then moves through
 * registration and login to MainActivity.
 */
package com.samsung.uk.backstage.registration.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungNoSelectionSpinner;
import com.samsung.uk.backstage.common.ui.components.SamsungTextInputEditText;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.common.utils.ClickableSpanPatternBuilder;
import com.samsung.uk.backstage.common.utils.PasswordValidator;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.EmployeeType;
import com.samsung.uk.backstage.model.Retailer;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.Store;
import com.samsung.uk.backstage.model.WhiteListLangModel;
import com.samsung.uk.backstage.model.WhiteListResponse;
import com.samsung.uk.backstage.registration.adapters.EmployeeRetailerAdapter;
import com.samsung.uk.backstage.registration.adapters.EmployeeStoreAdapter;
import com.samsung.uk.backstage.registration.adapters.EmployeeTypesAdapter;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationViewModel;
import com.samsung.uk.backstage.webview.WebViewActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Implements the dialog listener so that every bottom sheet built here with newBuilder(this)
 * reports its button press to onDialogAction and its dismissal to onCancel.
 */
public class RegistrationFragment extends BaseFragment implements MessageBottomSheetDialogFragment.MessageDialogListener {

    /**
     * One validator instance is shared by both password listeners and validateForm, so the inline
     * error and the button gate apply the same rule to the same text.
     */
    private final PasswordValidator passwordValidator = new PasswordValidator();
    private RegistrationViewModel registrationViewModel;
    private SamsungTextInputEditText firstName;
    private SamsungTextInputEditText lasttName;
    private SamsungTextInputEditText email;
    private SamsungTextInputEditText mPassword;
    /**
     * Each dropdown is a spinner paired with a display text view: the display shows the chosen
     * name and opens the spinner when tapped, and the spinner is hidden again once a real pick is
     * made.
     */
    private SamsungNoSelectionSpinner employeeTypeSpinner;
    private ProgressBar employeeTypeProgress;
    private SamsungTextView employeeTypeDisplay;
    private SamsungNoSelectionSpinner retailerSpinner;
    private SamsungTextView retailerDisplay;
    private SamsungNoSelectionSpinner employeeStoreSpinner;
    private SamsungTextView storeDisplay;
    private SamsungTextInputEditText employeeNumber;
    private SamsungTextView tcText;
    private SamsungTextView registerButton;
    private SamsungTextView loginLink;
    private SwitchCompat commsCheck;
    private SwitchCompat tcCheck;
    /**
     * Kept as a field rather than a local so the employee type handler can empty it and the store
     * display click can check how many stores it holds.
     */
    private EmployeeStoreAdapter employeeStoreAdapter;
    private SamsungTextView mErrorEmail;
    private SamsungTextView mErrorPassword;
    private SamsungTextView mErrorLastName;
    private SamsungTextView mErrorFirstName;
    private SamsungTextView mErrorEmployeeNumber;
    /**
     * Starts as an empty string, so onNothingSelected before any pick writes empty text. The
     * retailer and store names start as null.
     */
    private String selectedEmployeeType = "";
    private String selectedRetailer;
    private String selectedStore;
    /**
     * Ids are kept as strings: selectedRetailerId goes to the whitelist check and selectedStoreId
     * goes to registerUser.
     */
    private String selectedEmployeeId;
    private String selectedRetailerId;
    private String selectedStoreId;
    /**
     * First-callback flags. While false, the next onItemSelected for that spinner is treated as
     * the automatic one that follows setting a list and is only used to set the flag; once true,
     * callbacks are handled as the user's picks.
     */
    private boolean employeeTypeDataLoaded;
    private boolean retailerDataLoaded;
    private boolean storeDataLoaded;
    /**
     * Captured just before registerUser is called, so the REGISTERED branch can log in with the
     * same email and password.
     */
    private String userNameEmail;
    private String passwordText;
    private ClickableSpanPatternBuilder spanPatternBuilder = null;
    /**
     * True while the password is masked; each tap on the end icon flips it along with the icon and
     * the transformation.
     */
    boolean showPassowrdIcon = true;
    /**
     * Gate flags for validateForm: the button can only be enabled when all three are true.
     * Upstream choices clear the downstream ones, so changing employee type clears retailer and
     * store, and changing retailer clears store.
     */
    private boolean hasEmployeeType;
    private boolean hasRetailer;
    private boolean hasStore;
    /**
     * Supplies the base URL that is put in front of the terms and privacy paths opened in the web
     * view.
     */
    @Inject
    ApiConfig apiConfig;

    /**
     * Passed to the view model's login call after a successful registration.
     */
    @Inject
    CookieJarForAuth cookieJarForAuth;

    /**
     * Handed to the view model in onViewCreated before any data is requested.
     */
    @Inject
    Session session;

    /**
     * Register fragment new instance
     */
    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the builder whose click lambdas capture the resources and the web view intent, so
        // it does not outlive the view it decorated.
        spanPatternBuilder = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.registration_fragment, container, false);

        // initViews must run before setupView, because every listener set up there reads fields
        // that initViews assigns.
        initViews(view);
        setupView();

        return view;
    }

    /**
     * The full display width is read in raw pixels, so a width above 1500 px counts as a tablet
     * whatever the density. The margins are also raw pixels, not dp. The container's parent must
     * be a RelativeLayout or the cast fails. requireView only works once onCreateView has returned
     * a view, which is why this is called from onViewCreated.
     */
    private void checkTabletAndAddMargin() {
        // Check if the device is a tablet
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 1500) {
            LinearLayout not_logged_in_view = requireView().findViewById(R.id.linear_layout_curve);

            // Get layout parameters
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) not_logged_in_view.getLayoutParams();

            // Add margin
            params.topMargin = 39;
            params.leftMargin = 80;
            params.rightMargin = 80;

            // Apply the updated layout parameters
            not_logged_in_view.setLayoutParams(params);
        }
    }

    /**
     * Used to initialize all views inside fragment
     *
     * @param view the inflated view to get the underlying view from
     */
    private void initViews(View view) {
        // Each id must exist in registration_fragment; a missing one leaves its field null, and
        // setupView then fails on the first listener it sets on that field.
        firstName = view.findViewById(R.id.fragment_registration_first);
        lasttName = view.findViewById(R.id.fragment_registration_last);
        email = view.findViewById(R.id.fragment_registration_email);
        mPassword = view.findViewById(R.id.fragment_registration_password_input);
        employeeTypeSpinner = view.findViewById(R.id.fragment_registration_employee_type);
        employeeTypeProgress = view.findViewById(R.id.fragment_registration_employee_type_progress);
        employeeTypeDisplay = view.findViewById(R.id.fragment_registration_employee_type_edit);
        retailerSpinner = view.findViewById(R.id.fragment_registration_retailer);
        retailerDisplay = view.findViewById(R.id.fragment_registration_retailer_edit);
        employeeStoreSpinner = view.findViewById(R.id.fragment_registration_store);
        storeDisplay = view.findViewById(R.id.fragment_registration_store_edit);
        employeeNumber = view.findViewById(R.id.fragment_registration_employee_number);
        tcText = view.findViewById(R.id.fragment_registration_tc_text);
        registerButton = view.findViewById(R.id.fragment_registration_register_button);
        commsCheck = view.findViewById(R.id.fragment_registration_comms_check);
        tcCheck = view.findViewById(R.id.fragment_registration_tc_check);
        loginLink = view.findViewById(R.id.fragment_registration_login);
        mErrorEmail = view.findViewById(R.id.email_error);
        mErrorPassword = view.findViewById(R.id.password_error);
        mErrorLastName = view.findViewById(R.id.last_name_error);
        mErrorFirstName = view.findViewById(R.id.first_name_error);
        mErrorEmployeeNumber = view.findViewById(R.id.employee_number_error);
    }


    /**
     * THese functions set up the behaviour of the different form fields
     */
    private void setupView() {
        // Focus listeners check only on focus loss, so an empty field shows its error when the
        // user leaves it and not on first entry. They call validateForm only while the terms
        // switch is on, because switching it on validates anyway.
        employeeNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Check if EditText is empty when losing focus
                if (!TextUtils.isEmpty(Objects.requireNonNull(employeeNumber.getText()).toString())) {
                    mErrorEmployeeNumber.setVisibility(View.GONE);
                } else {
                    mErrorEmployeeNumber.setVisibility(View.VISIBLE);
                    mErrorEmployeeNumber.setText("Employee Number is required");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }

        });

        // Text watchers re-check the field after every edit, so the inline error appears or clears
        // while the user types.
        employeeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, not just the first, setting the bold font and a 16 sp
                // size each time.
                employeeNumber.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                employeeNumber.setTextSize(16f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Check if EditText is empty
                if (!TextUtils.isEmpty(employeeNumber.getText().toString())) {
                    mErrorEmployeeNumber.setVisibility(View.GONE);
                } else {
                    mErrorEmployeeNumber.setVisibility(View.VISIBLE);
                    mErrorEmployeeNumber.setText("Employee Number is required");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });

        // First name
        firstName.setOnFocusChangeListener((v, hasFocus) -> {
            // Same required-field rule as the employee number, shown as the first name error.
            if (!hasFocus) {
                // Check if EditText is empty when losing focus
                if (!TextUtils.isEmpty(firstName.getText().toString())) {
                    mErrorFirstName.setVisibility(View.GONE);
                } else {
                    mErrorFirstName.setVisibility(View.VISIBLE);
                    mErrorFirstName.setText("First Name is required");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });
        firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                firstName.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                firstName.setTextSize(16f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Check if EditText is empty
                if (!TextUtils.isEmpty(s.toString())) {
                    mErrorFirstName.setVisibility(View.GONE);
                } else {
                    mErrorFirstName.setVisibility(View.VISIBLE);
                    mErrorFirstName.setText("First Name is required");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });

        // Last name
        lasttName.setOnFocusChangeListener((v, hasFocus) -> {
            // Same required-field check for the last name, run when the field loses focus.
            if (!hasFocus) {
                // Check if EditText is empty when losing focus
                if (!TextUtils.isEmpty(Objects.requireNonNull(lasttName.getText()).toString())) {
                    mErrorLastName.setVisibility(View.GONE);
                } else {
                    mErrorLastName.setVisibility(View.VISIBLE);
                    mErrorLastName.setText("Last Name is required");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });

        lasttName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lasttName.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                lasttName.setTextSize(16f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Check if EditText is empty
                if (!TextUtils.isEmpty(s.toString())) {
                    mErrorLastName.setVisibility(View.GONE);
                } else {
                    mErrorLastName.setVisibility(View.VISIBLE);
                    mErrorLastName.setText("Last Name is required");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });

        // Only ACTION_UP is handled, so the toggle fires once per tap when the finger lifts. The
        // hit zone is the rightmost strip as wide as the end drawable: with a width of 600 and a
        // 60 px icon, taps at x of 540 or more toggle. Index 2 of getCompoundDrawables is the
        // right-hand drawable, so the field needs one set. Returning true consumes the tap; false
        // lets normal editing handle it.
        mPassword.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (mPassword.getWidth() - mPassword.getCompoundDrawables()[2]
                        .getBounds().width())) {
                    // Toggle password visibility when the end icon is tapped
                    if(showPassowrdIcon) {
                        // Removing the transformation shows the plain text, and the icon changes
                        // to the open eye.
                        showPassowrdIcon = false;
                        mPassword.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_eye)
                                , null);
                        mPassword.setTransformationMethod(null);
                        return true;
                    }
                    else {
                        // Putting back a PasswordTransformationMethod masks the text again, and
                        // the icon returns to the hidden state.
                        showPassowrdIcon = true;
                        mPassword.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_eye_hide_inactive)
                                , null);
                        mPassword.setTransformationMethod(new PasswordTransformationMethod());
                        return true;
                    }
                }
            }
            return false;
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                mPassword.setTextSize(16f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Check if the password is valid
                if (passwordValidator.validate(s.toString())) {
                    mErrorPassword.setVisibility(View.GONE);
                } else {
                    mErrorPassword.setVisibility(View.VISIBLE);
                    mErrorPassword.setText("Password needs to have a min 8 characters and contain at least one number, one uppercase and one special character");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });
        // Handle password field focus change
        mPassword.setOnFocusChangeListener((v, hasFocus) -> {
            // On focus loss the same validator runs, but this branch shows a shorter message text.
            if (!hasFocus) {
                // Check if the password is valid when losing focus
                if (passwordValidator.validate(Objects.requireNonNull(mPassword.getText()).toString())) {
                    mErrorPassword.setVisibility(View.GONE);
                } else {
                    mErrorPassword.setVisibility(View.VISIBLE);
                    mErrorPassword.setText("Password needs to have a min 8 characters and contain at least one number");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });

        // Handle email field text change
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                email.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
                email.setTextSize(16f);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Check if the email is valid
                if (isEmailValid(s.toString())) {
                    mErrorEmail.setVisibility(View.GONE);
                } else {
                    mErrorEmail.setVisibility(View.VISIBLE);
                    mErrorEmail.setText("Please type in a valid email address");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });

        // Handle email field focus change
        email.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Check if the email is valid
                if (isEmailValid(email.getText().toString())) {
                    mErrorEmail.setVisibility(View.GONE);
                } else {
                    mErrorEmail.setVisibility(View.VISIBLE);
                    mErrorEmail.setText("Please type in a valid email address");
                }
                // if toc true then validate
                if(tcCheck.isChecked())
                    validateForm();
            }
        });
        // Finishing the host activity returns to whichever screen started registration.
        loginLink.setOnClickListener(v -> requireActivity().finish());

        // Non-empty display text sets hasEmployeeType and the selected look. Empty text only
        // restores the unselected look and leaves the flag alone; the flag is cleared only by the
        // selection handlers.
        employeeTypeDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hasEmployeeType = true;
                    employeeTypeDisplay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_selected));
                    employeeTypeDisplay.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_down_selected,0);
                } else {
                    employeeTypeDisplay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_unselected));
                    employeeTypeDisplay.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_down_unselected,0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The spinner is made INVISIBLE rather than GONE, so it keeps its place in the layout, and
        // performClick opens its list of items.
        employeeTypeDisplay.setOnClickListener(v -> {
            employeeTypeSpinner.setVisibility(View.INVISIBLE);
            employeeTypeSpinner.performClick();
        });

        // Same look switch for the retailer display; non-empty text also sets hasRetailer.
        retailerDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    hasRetailer = true;
                    retailerDisplay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_selected));
                    retailerDisplay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_selected, 0);
                } else {
                    retailerDisplay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_unselected));
                    retailerDisplay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_unselected, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping the retailer also blanks the store display at once, before any new retailer is
        // picked.
        retailerDisplay.setOnClickListener(v -> {
            retailerSpinner.setVisibility(View.INVISIBLE);
            retailerSpinner.performClick();
            storeDisplay.setText("");
        });

        // Only the look changes here; hasStore is set by store selections and cleared by upstream
        // choices, never by this watcher.
        storeDisplay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    storeDisplay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_selected));
                    storeDisplay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_selected, 0);
                } else {
                    storeDisplay.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_et_unselected));
                    storeDisplay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_unselected, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        storeDisplay.setOnClickListener(v -> {
            // The store list opens only once a retailer has produced at least one store. Before
            // that, or after the employee type handler empties the adapter, the tap does nothing.
            if(employeeStoreAdapter!=null && employeeStoreAdapter.getCount()>0) {
                employeeStoreSpinner.setVisibility(View.INVISIBLE);
                employeeStoreSpinner.performClick();
            }
        });

        SpannableString spannableString = new SpannableString(getString(R.string.fragment_registration_tc));
        Intent openWebView = new Intent(mContext, WebViewActivity.class);

        Resources resources = getResources();

        // indexOf returns -1 when a word is missing, and setSpan would then throw, so the string
        // resource must contain both words.
        int index = spannableString.toString().indexOf("Terms");
        int index2 = spannableString.toString().indexOf("Privacy");

        // 18 is the length of "Terms & Conditions" and 14 the length of "Privacy Policy", so each
        // bold span covers the whole phrase starting at the found word.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index2, index2 + 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tcText.setText(spannableString);
        // Each phrase is matched by regex, tinted dark grey and given its own click handler. The
        // single intent is reused, and putExtra replaces "url_link" on each click, so the page
        // opened is always the one for the phrase just tapped.
        spanPatternBuilder = new ClickableSpanPatternBuilder()
                .addPattern(Pattern.compile("Terms & Conditions"),
                        resources.getColor(R.color.dark_grey),
                        clickableSpan -> {
                            openWebView.putExtra("url_link", apiConfig.getBaseUrl() + resources.getString(R.string.tac_url));
                            startActivity(openWebView);
                        }
                        , false)
                .addPattern(Pattern.compile("Privacy Policy"),
                        resources.getColor(R.color.dark_grey),
                        clickableSpan -> {
                            openWebView.putExtra("url_link", apiConfig.getBaseUrl() + resources.getString(R.string.privacy_url));
                            startActivity(openWebView);
                        }
                        , false).into(tcText);

        // Starts disabled; only validateForm turns it on.
        registerButton.setEnabled(false);
        // A click only asks for a whitelist check using the chosen retailer id and the email as
        // typed. The answer arrives through whiteListResponseLiveData, and registration starts
        // only after the user confirms the dialog.
        registerButton.setOnClickListener(v -> registrationViewModel.checkWhiteList(selectedRetailerId, Objects.requireNonNull(email.getText()).toString()));
        // Runs on every toggle, so switching terms off disables the button again even when all
        // fields are valid.
        tcCheck.setOnCheckedChangeListener((buttonView, isChecked) -> validateForm());
    }

    /**
     * THis function fetches organisation data
     */
    private void getOrganisationData() {
        // The progress bar stays visible until the employee type list arrives and
        // updateEmployeeTypeList hides it.
        employeeTypeProgress.setVisibility(View.VISIBLE);
        registrationViewModel.getOrganisationData();
    }

    /**
     * This method validates that the email is correct format
     * @param email the text to check
     * @return true if the text matches the email address pattern
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Two layers: the three dropdown flags first, then every text rule plus the terms switch. For
     * example, valid text with the switch on but no store chosen still leaves the button disabled,
     * because hasStore is false.
     */
    private void validateForm() {
        if (hasStore && hasEmployeeType && hasRetailer) {
            boolean formValid = !TextUtils.isEmpty(Objects.requireNonNull(mPassword.getText()).toString()) &&
                    passwordValidator.validate(Objects.requireNonNull(mPassword.getText()).toString()) &&
                    !TextUtils.isEmpty(Objects.requireNonNull(email.getText()).toString()) &&
                    isEmailValid(email.getText().toString()) &&
                    !TextUtils.isEmpty(Objects.requireNonNull(firstName.getText()).toString()) &&
                    !TextUtils.isEmpty(Objects.requireNonNull(lasttName.getText()).toString()) &&
                    !TextUtils.isEmpty(Objects.requireNonNull(employeeNumber.getText()).toString()) &&
                    tcCheck.isChecked();

            // Enable or disable register button based on form validity
            registerButton.setEnabled(formValid);
        }
        else {
            // Do not enable register button if employee type, retailer and location not selected
            registerButton.setEnabled(false);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment and built with the factory from the base
        // class, so it lasts across view re-creation for as long as the fragment exists.
        registrationViewModel =
                new ViewModelProvider(this, viewModelFactory).get(RegistrationViewModel.class);
        // The session is set before observers are added or organisation data is requested.
        registrationViewModel.setSession(session);

        // if tablet add to margin
        checkTabletAndAddMargin();

        // Observers come first, then the request; employee types arriving later reach
        // updateEmployeeTypeList through them.
        observeViews();
        getOrganisationData();
    }

    /**
     * Used to observe data changes inside viewmodel
     */
    private void observeViews() {

        // The view lifecycle owner removes these observers when the view is destroyed, so a
        // re-created view does not pile up duplicate callbacks.
        registrationViewModel.getProfileMutableLiveData().observe(getViewLifecycleOwner(),
                this::displayRegistrationResponse);

        registrationViewModel.getEmployeeTypesLiveData().observe(getViewLifecycleOwner(),
                this::updateEmployeeTypeList);

        registrationViewModel.getRetailerLiveData().observe(getViewLifecycleOwner(),
                this::updateRetailerList);

        registrationViewModel.getStoreLiveData().observe(getViewLifecycleOwner(),
                this::updateStoreList);
        // The whitelist stream is read as a field rather than through a getter, and feeds
        // checkWhiteList.
        registrationViewModel.whiteListResponseLiveData.observe(getViewLifecycleOwner(), this::checkWhiteList);

        // Each theme value from the view model is saved under "theme" in the private "backstage"
        // preferences; apply writes it in the background.
        registrationViewModel.getCurrentThemeMutableLiveData().observe(getViewLifecycleOwner(), theme -> requireContext()
                .getSharedPreferences("backstage", Context.MODE_PRIVATE).edit().putString("theme", theme).apply());
    }

    /**
     * Status 2 shows the fixed confirm-email dialog. Any other status reads the copy from the JSON
     * in lang_strings: status 1 uses the no-access text, status 0 the default text, and any other
     * status leaves the body empty. Both dialogs use CONFIRM, which leads to onDialogAction.
     */
    private void checkWhiteList(WhiteListResponse response) {

        if(response.getStatus() == 2){
            showConfirmationMessage(Objects.requireNonNull(email.getText()).toString());
        } else {

            Gson gson = new Gson();
            // lang_strings holds a JSON string that is decoded into the model carrying the dialog
            // title and body texts.
            WhiteListLangModel lang_s = gson.fromJson(response.getLang_strings(), WhiteListLangModel.class);

            String text = "";

            if (response.getStatus() == 1) {
                text = lang_s.registration_confirm_no_access_copy;
            } else if(response.getStatus() == 0 || response.getStatus() == 2) {
                text = lang_s.registration_confirm_default_copy;
            }

            // The dialog input is prefilled with the current email, and a cancel button is
            // offered.
            MessageBottomSheetDialogFragment.newBuilder(this).setActionButtonText("CONFIRM")
                    .setHasInput(true).setHasHeader(true)
                    .setInputTextString(Objects.requireNonNull(email.getText()).toString())
                    .setMessageText(text, null)
                    .setDialogHeader(lang_s.registration_confirm_title).setHasCancel(true).build()
                    .show(requireActivity().getSupportFragmentManager(), "");

        }

    }

    /**
     * Used to display the correct list of stores to the spinner
     *
     * @param stores the list of stores
     */
    private void updateStoreList(List<Store> stores) {
        // Sorts in place and ignores case, so positions in the spinner callbacks refer to this
        // sorted order. For example, "argos", "Boots", "currys" stay in that order, whereas a
        // case-sensitive sort would put "Boots" first.
        Collections.sort(stores, new Comparator<Store>() {
            public int compare(Store obj1, Store obj2) {
             return obj1.getFullname().compareToIgnoreCase(obj2.getFullname());

        }
        });
        employeeStoreAdapter = new EmployeeStoreAdapter(mContext, stores);
        employeeStoreSpinner.setAdapter(employeeStoreAdapter);
        // With one store the automatic first callback is swallowed, and a spinner does not report
        // picking the item already selected, so the only store is chosen here directly.
        if (stores.size() == 1)
            updateStoreSelection(stores, 0);
        employeeStoreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback after the list is set is only used to set the flag; later
                // ones are the user's picks.
                if (storeDataLoaded) {
                    hasStore = true;
                    storeDisplay.setVisibility(View.VISIBLE);
                    employeeStoreSpinner.setVisibility(View.GONE);
                    updateStoreSelection(stores, position);
                    hasStore = true;
                } else {
                    storeDataLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Restores the display to the last chosen store name.
                storeDisplay.setText(selectedStore);
            }
        });
    }

    /**
     * This method is used to save the user's selected location
     * @param stores the list of stores
     * @param position the index of the selected store
     */
    private void updateStoreSelection(List<Store> stores, int position) {

        // position indexes the sorted list the adapter was built from.
        selectedStore = stores.get(position).getFullname();
        selectedStoreId = String.valueOf(stores.get(position).getId());
        storeDisplay.setText(selectedStore);
        hasStore = true;
        // Re-validates at once so the button can enable as soon as the last dropdown is filled.
        validateForm();
    }

    /**
     * Used to display the correct list of retailers to the spinner
     *
     * @param retailers the list of retailers
     */
    private void updateRetailerList(List<Retailer> retailers) {
        // Same case-insensitive in-place sort, so retailer positions follow the displayed order.
        Collections.sort(retailers, new Comparator<Retailer>() {
            public int compare(Retailer obj1, Retailer obj2) {
                return obj1.getFullname().compareToIgnoreCase(obj2.getFullname());
            }
        });
        EmployeeRetailerAdapter employeeRetailerAdapter =
                new EmployeeRetailerAdapter(mContext, retailers);
        retailerSpinner.setAdapter(employeeRetailerAdapter);
        retailerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (retailerDataLoaded) {
                    // Stores the chosen retailer name and id, then clears any store picked under
                    // the old retailer.
                    selectedRetailer = retailers.get(position).getFullname();
                    selectedRetailerId = String.valueOf(retailers.get(position).getId());
                    retailerSpinner.setVisibility(View.GONE);
                    retailerDisplay.setText(selectedRetailer);
                    storeDisplay.setText("");
                    // hasStore is cleared before the new store list is fetched, so the button
                    // stays disabled until a store is picked again.
                    hasStore = false;
                    hasRetailer = true;
                    // The next store list again swallows its automatic initial selection.
                    storeDataLoaded = false;
                    // Passes the position in the sorted retailer list to the view model, which
                    // then publishes the matching stores.
                    registrationViewModel.updateStoreData(position);
                    validateForm();
                } else {
                    retailerDataLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                retailerDisplay.setText(selectedRetailer);
            }
        });
    }

    /**
     * Used to display the correct list of employee types to the spinner
     *
     * @param employeeTypes list of employee types
     */
    private void updateEmployeeTypeList(List<EmployeeType> employeeTypes) {
        // Same case-insensitive in-place sort for employee types.
        Collections.sort(employeeTypes, new Comparator<EmployeeType>() {
            public int compare(EmployeeType obj1, EmployeeType obj2) {
                return obj1.getFullname().compareToIgnoreCase(obj2.getFullname());
            }
        });
        EmployeeTypesAdapter employeeTypesAdapter =
                new EmployeeTypesAdapter(mContext, employeeTypes);
        employeeTypeSpinner.setAdapter(employeeTypesAdapter);
        // Types have arrived, so the loading indicator started in getOrganisationData is hidden.
        employeeTypeProgress.setVisibility(View.GONE);
        employeeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (employeeTypeDataLoaded) {
                    employeeTypeDisplay.setVisibility(View.VISIBLE);
                    employeeTypeSpinner.setVisibility(View.GONE);
                    // Passes the position in the sorted type list to the view model to fetch that
                    // type's retailers.
                    registrationViewModel.updateRetailerData(position);
                    selectedEmployeeType = employeeTypes.get(position).getFullname();
                    selectedEmployeeId = String.valueOf(employeeTypes.get(position).getId());
                    employeeTypeDisplay.setText(selectedEmployeeType);
                    retailerDisplay.setText("");
                    // Clears the retailer first-callback flag so the next retailer list again
                    // swallows its automatic initial selection.
                    retailerDataLoaded = false;
                    if(employeeStoreAdapter != null) {
                        // Clears the store first-callback flag likewise. This happens only once
                        // a store adapter exists, that is, after at least one store list was
                        // shown.
                        storeDataLoaded = false;
                        // The shared adapter is emptied and set again, so the store list shows no
                        // stale entries and its tap guard sees a count of zero.
                        employeeStoreAdapter.clearData();
                        employeeStoreSpinner.setAdapter(employeeStoreAdapter);
                    }
                    storeDisplay.setText("");
                    // Only the employee type is now chosen; retailer and store must be picked
                    // again before validateForm can enable the button.
                    hasEmployeeType = true;
                    hasStore = false;
                    hasRetailer = false;
                    validateForm();
                } else {
                    employeeTypeDataLoaded = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                employeeTypeDisplay.setText(selectedEmployeeType);
            }
        });
    }

    /**
     * display the registration response from the api
     *
     * @param profile the user profile
     *                created during this registration
     */
    private void displayRegistrationResponse(Profile profile) {

        // Status-driven flow: EMAIL_AVAILABLE triggers registration, REGISTERED triggers login,
        // and LOGGED_IN leaves this screen. LOADING, HIDE_LOADING and ERROR only control the
        // progress overlay and the error dialog.
        switch (profile.getStatus()) {
            case EMAIL_AVAILABLE:

                // Credentials are captured here so the later REGISTERED branch logs in with the
                // same values.
                userNameEmail = Objects.requireNonNull(email.getText()).toString();
                passwordText = Objects.requireNonNull(mPassword.getText()).toString();


                // Only the email is lowercased; the names, employee number and password are sent
                // exactly as typed.
                registrationViewModel.registerUser(
                        userNameEmail.toLowerCase(),
                        passwordText,
                        Objects.requireNonNull(firstName.getText()).toString(),
                        Objects.requireNonNull(lasttName.getText()).toString(),
                        selectedStoreId,
                        Objects.requireNonNull(employeeNumber.getText()).toString(),
                        commsCheck.isChecked());
                break;
            case REGISTERED:
                // Uses the saved email as typed, not lowercased, and relies on EMAIL_AVAILABLE or
                // onDialogAction having set both values first; otherwise they are still null.
                registrationViewModel.login(userNameEmail, passwordText, cookieJarForAuth);
                break;
            case LOGGED_IN:
                hideSpinner();
                // Hands the new user's id on to finish the login and open the main screen.
                completeLogin(profile.getId());
                break;
            case LOADING:
                showSpinner(mContext);
                break;
            case HIDE_LOADING:
                hideSpinner();
                break;
            case ERROR:
                hideSpinner();
                // Hides the overlay first, then shows the error dialog with the message from the
                // profile.
                showErrorMessage(profile.getErrorMessage());
                break;
        }
    }

    /**
     * Used after login is complete to finalize login and
     * setup any initial stuff
     * @param userId the id of the logged in user
     */
    private void completeLogin(long userId) {
        // Marks the next launch as a first launch and records the user id as a string in
        // preferences.
        BackStagePreferences.setFirstTimeLaunch(mContext, true);
        BackStagePreferences.setFirstTimeLaunchUser(mContext, String.valueOf(userId));

        Intent openMainActivity = new Intent(mContext, MainActivity.class);
        // The id goes into the intent as a long under "id"; the host activity is then finished, so
        // back does not return to registration.
        openMainActivity.putExtra("id", userId);
        startActivity(openMainActivity);
        ((AppCompatActivity) mContext).finish();
    }

    /**
     * Show errors messages fetched from the api
     *
     * @param message API error message
     */
    private void showErrorMessage(String message) {
        // A null message falls back to the email-already-registered string. The dialog's TRY AGAIN
        // button also leads to onDialogAction, through this fragment as its listener.
        MessageBottomSheetDialogFragment.newBuilder(this)
                .setActionButtonText("TRY AGAIN")
                .setHasHeader(false)
                .setDialogHeader(message == null ?
                        getResources().getString(R.string.error_email_registered) :
                        message)
                .build()
                .show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Show confirmation message for the user email
     *
     * @param email user email to be confirmed
     */
    private void showConfirmationMessage(String email) {
        // Fixed copy used when the whitelist check returns status 2; the input is prefilled with
        // the email passed in.
        MessageBottomSheetDialogFragment.newBuilder(this)
                .setActionButtonText("CONFIRM")
                .setHasInput(true).setHasHeader(true)
                .setInputTextString(email)
                .setMessageText("Please check and confirm\nyour email address:\n\n",
                        null)
                .setDialogHeader("Confirm email").setHasCancel(true).build()
                .show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Invoked when confirm button is clicked
     *
     * @param inputText which is confirmed by the user
     */
    @Override
    public void onDialogAction(String inputText) {
        // The dialog text only decides whether registration runs. The email actually sent is read
        // from the form's email field, not from inputText, and an empty input re-enables the form.
        if (!TextUtils.isEmpty(inputText)) {
            // Locks the text fields and switches so they cannot change while registration is in
            // progress.
            disableForm();
            userNameEmail = Objects.requireNonNull(email.getText()).toString();
            passwordText = Objects.requireNonNull(mPassword.getText()).toString();
            registrationViewModel.registerUser(userNameEmail.toLowerCase(), passwordText,
                    Objects.requireNonNull(firstName.getText()).toString(),
                    Objects.requireNonNull(lasttName.getText()).toString(),
                    selectedStoreId,
                    Objects.requireNonNull(employeeNumber.getText()).toString(),
                    commsCheck.isChecked());
        } else {
            enableForm();
        }
    }

    /**
     * Cancelling leaves the form in whatever enabled state it already had.
     */
    @Override
    public void onCancel() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen re-enables the fields, undoing any disableForm from an
        // earlier registration attempt.
        enableForm();
    }

    /**
     * Only the text fields and the two switches are enabled. The dropdown displays and the
     * register button keep their own state.
     */
    private void enableForm() {
        firstName.setEnabled(true);
        lasttName.setEnabled(true);
        email.setEnabled(true);
        mPassword.setEnabled(true);
        employeeNumber.setEnabled(true);
        commsCheck.setEnabled(true);
        tcCheck.setEnabled(true);
    }

    /**
     * Mirrors enableForm field for field, so both methods must be edited together when a field is
     * added.
     */
    private void disableForm() {
        firstName.setEnabled(false);
        lasttName.setEnabled(false);
        email.setEnabled(false);
        mPassword.setEnabled(false);
        employeeNumber.setEnabled(false);
        commsCheck.setEnabled(false);
        tcCheck.setEnabled(false);
    }
}
