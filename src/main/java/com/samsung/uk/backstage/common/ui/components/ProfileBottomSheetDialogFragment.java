/*
 * Shows the signed-in user's profile as a bottom sheet: name, retailer, credits bar, photo or
 * initial, elite tier artwork, channel picker and star count, plus social and secondary link
 * lists. The navigation config, auth API and tier response come in through static fields set by
 * newInstance, while the profile and token come from the arguments bundle. onCreateView calls
 * initView to bind views and build the link lists, starts getProfileData's two network requests,
 * then calls setupView to draw the argument profile at once. When a request returns, its callback
 * redraws the sheet. The host context must implement ProfileDialogListener, because onAttach casts
 * it and every user action is reported through it.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.main.adapters.ChannelAdapter;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.social.SocialNetworkFactory;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.messaging.notifications.SecondryAdapter;
import com.samsung.uk.backstage.messaging.notifications.SocialAdapter;
import com.samsung.uk.backstage.model.EliteTierResponse;
import com.samsung.uk.backstage.model.localprofile.ChannelOption;
import com.samsung.uk.backstage.model.localprofile.Customfields;
import com.samsung.uk.backstage.model.localprofile.Node;
import com.samsung.uk.backstage.model.localprofile.Otm;
import com.samsung.uk.backstage.model.marketconfig.Navigation;
import com.samsung.uk.backstage.model.marketconfig.Secondary;
import com.samsung.uk.backstage.model.marketconfig.Social;
import com.samsung.uk.backstage.search.SearchUserActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class ProfileBottomSheetDialogFragment extends BottomSheetDialogFragment implements ProfileNavigationLinkView.NavigationLinkListener, SocialAdapter.NotificationClickListener, SecondryAdapter.SecondaryClickListener {

    /**
     * Static, so one value is shared by every instance: set by newInstance, replaced by the tier
     * request's callback, read by setEliteTierBackground and cleared in onDismiss.
     */
    private static EliteTierResponse eliteTierResponse;

    /**
     * Host activity cast in onAttach; it receives profile updates, link clicks, photo taps and
     * tier results.
     */
    private ProfileDialogListener mListener;
    private ProgressBar creditsProgressBar;
    private SamsungTextView creditsProgress;
    private SamsungTextView profileStarsText;
    private ImageView closeButton;
    private AppCompatSpinner channelSpinner;
    /**
     * Stays false until the spinner's first selection callback, which comes from setting up the
     * spinner; each later callback counts as a user change and is reported to the host.
     */
    private boolean retailerChanged;
    /**
     * Starts as the profile from the arguments; the profile request's callback replaces it with a
     * freshly mapped one, and onDismiss sets it to null.
     */
    private Profile profile;
    private ImageView profilePhoto;
    private SamsungTextView profileLetter;
    private RelativeLayout profileTierRelative;
    private SamsungTextView profileName;
    private ConstraintLayout roundedLayout;
    private SamsungTextView storeName;
    private Group creditsLayout;
    private RelativeLayout storeLayout;
    private Context mContext;
    /**
     * Static like the tier response and set only by newInstance; onDismiss does not clear it, so
     * it keeps the last config passed in.
     */
    private static Navigation navigation;
    private TextView eliteTierLabel;
    /**
     * Read from the arguments in initView; getProfileData sends no requests when it is null, and
     * onSecondaryClicked adds it to every link.
     */
    private String token;
    private static AuthApi authApi;
    private FrameLayout profileLineBottom;
    private FrameLayout profileLineTop;
    private LinearLayout starsLayout;
    private ImageView starThree;
    private ImageView starTwo;
    private ImageView starOne;

    /**
     * Registered in a field initializer so it exists before the fragment starts, which the
     * Activity Result API requires; onSecondaryClicked is the only caller that launches it.
     */
    ActivityResultLauncher<Intent> openProfileResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                        }
                    });


    /**
     * Puts the three values into static fields rather than arguments, so they apply to whichever
     * instance is shown next. The caller must still set an arguments bundle with "CURRENT_PROFILE"
     * and "token", because initView calls requireArguments and that throws when no bundle was set.
     */
    public static ProfileBottomSheetDialogFragment newInstance(EliteTierResponse output, Navigation navigationConfig, AuthApi auth) {
        eliteTierResponse = output;
        navigation = navigationConfig;
        authApi = auth;
        return new ProfileBottomSheetDialogFragment();
    }

    /**
     * Clears the shared tier response and API along with this instance's profile. Without a new
     * newInstance call, the next sheet has no authApi and skips both network requests.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        eliteTierResponse = null;
        profile = null;
        authApi = null;
    }

    @Override
    public void OnNotificationClicked(Social social) {
        Uri uri = Uri.parse(social.getUrl());
        SocialNetworkFactory.getSocialNetwork(requireContext(), uri).open();
    }

    @Override
    public void onSecondaryClicked(Secondary secondary) {
        String id = secondary.getId();
        String url;
        if (secondary.getUrl().contains("?")) {
            url = secondary.getUrl() + "&wstoken=" + token + "&webview=true";
        } else {
            url = secondary.getUrl() + "?wstoken=" + token + "&webview=true";
        }
        if (id.equals("staffdiscount") || id.equals("dealbook")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
            dismissAllowingStateLoss();
        } else {
            Intent openWebViewIntent = new Intent(mContext, WebViewActivity.class);
            openWebViewIntent.putExtra("url_link", url);
            openWebViewIntent.putExtra("loggedIn", true);
            openWebViewIntent.putExtra("menu_option", false);
            openProfileResultLauncher.launch(openWebViewIntent);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog so the frameless style and theme apply to
        // the dialog being built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MessageDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_dialog_bottom, container, false);
        Resources resources = getResources();
        initView(view);
        getProfileData(resources, view);

        // Tapping the photo, or the initial letter shown in its place, closes the sheet before
        // telling the host.
        profilePhoto.setOnClickListener(v -> {
            dismiss();
            mListener.onProfileImageClick();
        });

        profileLetter.setOnClickListener(v -> {
            dismiss();
            mListener.onProfileImageClick();
        });


        // getDialog() already exists here because onCreateDialog runs before onCreateView. Once
        // the sheet is shown, its peek height is set to its full measured height, so it opens
        // fully expanded rather than part way. The parent of the CoordinatorLayout is then asked
        // to lay out again so the new height takes effect.
        Objects.requireNonNull(getDialog()).setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();
            }
        });
        setupView(resources, view, true);
        // Tapping outside the sheet cancels it, which dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        // Uses the raw pixel width of the whole display, not dp. On a screen 1600 px wide, the
        // content gets MATCH_PARENT width with 150 px side margins, leaving 1300 px.
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 1500) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(150, 0, 150, 0);
            roundedLayout.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * Runs only when both authApi and token are present. It sends two independent requests on the
     * IO scheduler and handles their results on the main thread. Either may finish first, and each
     * one redraws only the parts it owns.
     */
    private void getProfileData(Resources resources, View view) {
        if (authApi != null && token != null) {
            authApi.getEliteTier(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eliteTierResponse -> {
                                // The lambda parameter hides the static field, hence the
                                // class-qualified name. The host is told about the new tier even
                                // if this fragment is gone. The artwork is redrawn only when a
                                // tier level exists and the fragment is still added, since
                                // setEliteTierBackground calls requireContext.
                                ProfileBottomSheetDialogFragment.eliteTierResponse = eliteTierResponse;
                                mListener.onEliteUpdate(eliteTierResponse);
                                if (ProfileBottomSheetDialogFragment.eliteTierResponse != null && eliteTierResponse.getTiering_level() != null) {
                                    if (isAdded()) {
                                        setEliteTierBackground();
                                    }
                                }
                            },
                            error -> {
                                // A failed tier request leaves whatever tier artwork is already
                                // drawn.
                                Timber.tag("ELITE TIER").e("Error: %s", error.getMessage());
                            }
                    );


            authApi.getUsersByField(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profileByUuid -> {
                        // Skips the update once onDismiss has cleared the profile or the fragment
                        // is detached. ApiUtils.profileMapper builds a new Profile first, and the
                        // fields below then overwrite parts of it.
                        if (this.profile != null && isAdded()) {
                            this.profile = ApiUtils.profileMapper(new Profile(), profileByUuid, token);
                            String email = profileByUuid.getEmail();
                            String fullName = profileByUuid.getFirstname() + " " + profileByUuid.getLastname();
                            String profileImageUrl = profileByUuid.getImageurl();
                            Customfields customfields = profileByUuid.getCustomfields();
                            Otm otm = profileByUuid.getOtm();
                            String contactConcent = customfields.getContactconsent();
                            String pushNotificationConcent = customfields.getPushnotificationconsent();
                            String balance = profileByUuid.getCredits();
                            List<Node> nodes = profileByUuid.getOrganisations().getNodes();

                            // The organisation nodes are read by position: index 1 gives the
                            // employee type, 2 the retailer and 3 the store. A list with fewer
                            // than four nodes throws here; RxJava's lambda observer routes that to
                            // the error consumer below, so the sheet keeps its earlier content.
                            String employeeType = nodes.get(1).getFullname();
                            String retailer = profileByUuid.getOrganisations().getNodes().get(2).getFullname();
                            String store = profileByUuid.getOrganisations().getNodes().get(3).getFullname();
                            String eliteMember = profileByUuid.getCustomfields().getEliteMember();
                            this.profile.setFullName(fullName);
                            this.profile.setProfileImageUrl(profileImageUrl);
                            this.profile.setEmail(email);
                            this.profile.setAdmChannels(otm.getChannelOptions());
                            this.profile.setBadgesLeftToGive(otm.getBadgesLeftToGive());
                            this.profile.setRetailer(retailer);
                            this.profile.setEliteMember(eliteMember);
                            this.profile.setStore(store);
                            this.profile.setEmployeeType(employeeType);
                            // Consent is true only for the exact string "1"; null or any other
                            // value gives false.
                            this.profile.setContactConsent(contactConcent != null && contactConcent.equals("1"));
                            this.profile.setNotificationConsent(pushNotificationConcent != null && pushNotificationConcent.equals("1"));
                            this.profile.setBalance(balance);
                            // Passes false so setUpADMView does not run again and the spinner
                            // keeps its listener and selection flag.
                            setupView(resources, view, false);
                        }
                    }, error -> {
                        Timber.tag("PROFILE UPDATE").e(error);
                    });
        }
    }

    /**
     * The label text is always set and shown first; the tier level then picks the artwork. For
     * levels "1" to "4", the stable artwork is used when both the excelling and danger values are
     * null. An excelling value of "1" or "2" overrides that, and a danger value of "1" or "2" is
     * applied last, so it wins. For example, level "2" with excelling "1" and danger "2" ends on
     * tier_2_danger_2 with label_elite_danger_2. Other excelling or danger values change nothing,
     * and neither does an unknown level. Callers check the level for null first, because a switch
     * on a null string throws.
     */
    private void setEliteTierBackground() {
        String tiering_text = eliteTierResponse.getTiering_label();
        String tire_level = eliteTierResponse.getTiering_level();
        String excellingLevel = eliteTierResponse.getExcelling_level();
        String dangerLevel = eliteTierResponse.getDanger_level();

        eliteTierLabel.setText(tiering_text);
        eliteTierLabel.setVisibility(View.VISIBLE);


        switch (tire_level) {
            // Level "0" never changes the profile background; it only styles the label, or hides
            // it when either sub-level is present.
            case "0":
                if (excellingLevel == null && dangerLevel == null) {
                    eliteTierLabel.setVisibility(View.VISIBLE);
                    eliteTierLabel.setBackgroundResource(R.drawable.label_elite_stable);
                } else {
                    eliteTierLabel.setVisibility(View.GONE);
                }
                break;

            case "1":
                if (excellingLevel == null && dangerLevel == null) {
                    profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_1_stable));
                    eliteTierLabel.setBackgroundResource(R.drawable.label_elite_stable);
                }
                if (excellingLevel != null) {
                    if (excellingLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_1_excel_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_1);
                    } else if (excellingLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_1_excel_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_2);
                    }
                }
                if (dangerLevel != null) {
                    if (dangerLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_1_danger_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_1);
                    } else if (dangerLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_1_danger_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_2);
                    }
                }
                break;

            case "2":
                if (excellingLevel == null && dangerLevel == null) {
                    profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_2_stable));
                    eliteTierLabel.setBackgroundResource(R.drawable.label_elite_stable);
                }
                if (excellingLevel != null) {
                    if (excellingLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_2_excel_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_1);
                    } else if (excellingLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_2_excel_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_2);
                    }
                }
                if (dangerLevel != null) {
                    if (dangerLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_2_danger_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_1);
                    } else if (dangerLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_2_danger_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_2);
                    }
                }
                break;

            case "3":
                if (excellingLevel == null && dangerLevel == null) {
                    profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_3_stable));
                    eliteTierLabel.setBackgroundResource(R.drawable.label_elite_stable);
                }
                if (excellingLevel != null) {
                    if (excellingLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_3_excel_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_1);
                    } else if (excellingLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_3_excel_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_2);
                    }
                }
                if (dangerLevel != null) {
                    if (dangerLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_3_danger_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_1);
                    } else if (dangerLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_3_danger_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_2);
                    }
                }
                break;

            case "4":
                if (excellingLevel == null && dangerLevel == null) {
                    profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_4_stable));
                    eliteTierLabel.setBackgroundResource(R.drawable.label_elite_stable);
                }
                if (excellingLevel != null) {
                    if (excellingLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_4_excel_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_1);
                    } else if (excellingLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_4_excel_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_excel_2);
                    }
                }
                if (dangerLevel != null) {
                    if (dangerLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_4_danger_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_1);
                    } else if (dangerLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_4_danger_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_2);
                    }
                }
                break;

            case "5":
                // Level "5" has no excelling branch, so excelling "1" with a null danger value
                // leaves the backgrounds as they were.
                if (excellingLevel == null && dangerLevel == null) {
                    profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_5_stable));
                    eliteTierLabel.setBackgroundResource(R.drawable.label_elite_stable);
                }
                if (dangerLevel != null) {
                    if (dangerLevel.equals("1")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_5_danger_1));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_1);
                    } else if (dangerLevel.equals("2")) {
                        profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_5_danger_2));
                        eliteTierLabel.setBackgroundResource(R.drawable.label_elite_danger_2);
                    }
                }
                break;
            // VIP ignores both sub-levels.
            case "VIP":
                profileTierRelative.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tier_vip));
                eliteTierLabel.setBackgroundResource(R.drawable.label_elite_vip);
                break;
        }
    }

    private void initView(View view) {
        // Both reads throw if no arguments were set, and the profile must be non-null because
        // isElite is called on it straight away.
        profile = requireArguments().getParcelable("CURRENT_PROFILE");
        token = requireArguments().getString("token");
        // Both adapters get this flag, so they can style items for elite and ADM users.
        boolean hasAdmOrElite = profile.isElite() || profile.isADM();

        RecyclerView socialRecycler = view.findViewById(R.id.recycler_social);
        RecyclerView secondaryRecycler = view.findViewById(R.id.recycler_secondary);

        profileTierRelative = view.findViewById(R.id.profileLayoutInner);
        eliteTierLabel = view.findViewById(R.id.tv_elite_tier_label);
        profilePhoto = view.findViewById(R.id.profilePhoto);
        starThree = view.findViewById(R.id.star_three);
        starTwo = view.findViewById(R.id.star_two);
        starOne = view.findViewById(R.id.star_one);
        starsLayout = view.findViewById(R.id.starsLayout);
        closeButton = view.findViewById(R.id.closeProfileButton);
        creditsProgressBar = view.findViewById(R.id.creditsBar);
        creditsProgress = view.findViewById(R.id.creditsProgress);
        storeName = view.findViewById(R.id.storeText);
        profileName = view.findViewById(R.id.profileName);
        roundedLayout = view.findViewById(R.id.profileLayoutParent);
        profileLineBottom = view.findViewById(R.id.profile_line_bottom);
        profileLineTop = view.findViewById(R.id.profile_top_line);
        storeLayout = view.findViewById(R.id.storeLayout);
        creditsLayout = view.findViewById(R.id.creditsLayout);
        profileStarsText = view.findViewById(R.id.fragment_profile_stars_text);
        channelSpinner = view.findViewById(R.id.fragment_messaging_channels);
        profileLetter = view.findViewById(R.id.profileText);
        // The social links show as a horizontal row with the bottom divider; without any, both are
        // hidden.
        if (navigation != null && navigation.getSocial() != null && !navigation.getSocial().isEmpty()) {
            socialRecycler.setVisibility(View.VISIBLE);
            profileLineBottom.setVisibility(View.VISIBLE);
            SocialAdapter notificationAdapter = new SocialAdapter(requireActivity(), this, hasAdmOrElite);
            socialRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            socialRecycler.setAdapter(notificationAdapter);
            notificationAdapter.add(navigation.getSocial());

        } else {
            profileLineBottom.setVisibility(View.GONE);
            socialRecycler.setVisibility(View.GONE);
        }

        // The secondary links show as a vertical list. The top divider is hidden whether or not
        // the list is shown.
        if (navigation != null && navigation.getSecondary() != null && !navigation.getSecondary().isEmpty()) {
            secondaryRecycler.setVisibility(View.VISIBLE);
            profileLineTop.setVisibility(View.GONE);
            SecondryAdapter secondaryAdapter = new SecondryAdapter(requireActivity(), this, hasAdmOrElite);
            secondaryRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            secondaryRecycler.setAdapter(secondaryAdapter);
            secondaryAdapter.add(navigation.getSecondary());
        } else {
            profileLineTop.setVisibility(View.GONE);
            secondaryRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Draws everything that depends on the profile. Any exception in the body is logged, and the
     * steps after it are skipped for this pass. firstInit is true only for the call from
     * onCreateView.
     */
    private void setupView(Resources resources, View view, boolean firstInit) {
        try {
            if (profile != null && view != null) {
                if (profile.getBalance() == null) {
                    creditsLayout.setVisibility(View.GONE);
                } else {
                    try {
                        creditsLayout.setVisibility(View.VISIBLE);
                        // The balance is parsed as a double and truncated. For example, "350.7"
                        // gives 350, a maximum of 400 and the text "350/400"; a balance of exactly
                        // 300 gives a maximum of 400. Text that does not parse hides the credits
                        // group.
                        int balance = (int) Double.parseDouble(profile.getBalance());
                        // The bar's maximum is the next multiple of 100 above the balance
                        int progressBarAsInteger = balance - (balance % 100) + 100;
                        creditsProgressBar.setMax(progressBarAsInteger);
                        creditsProgressBar.setProgress(balance);
                        creditsProgress.setText(String.format("%d/%d", balance, progressBarAsInteger));
                    } catch (NumberFormatException e) {
                        creditsLayout.setVisibility(View.GONE);
                        Timber.tag("PROFILE BALANCE").e(e);
                    }
                }

                profileName.setText(profile.getFullName());
                // The text view named for the store shows the retailer.
                storeName.setText(profile.getRetailer());
                closeButton.setOnClickListener((v) -> dismiss());

                // Elite and ADM users get the dark background. Everyone else gets the gray one and
                // the light progress drawable, which is set only here.
                if (profile.isElite() || profile.isADM()) {
                    roundedLayout.setBackgroundResource(R.drawable.top_radius_view_dark);
                } else {
                    roundedLayout.setBackgroundResource(R.drawable.top_radius_view_gray);
                    creditsProgressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.progress_custom_rounded_light));
                }

                // The channel spinner and stars are built only on the first pass, so the redraw
                // after the profile request does not attach a second listener or reset the
                // selection flag.
                if (profile.isADM() && firstInit) {
                    setUpADMView();
                }

                TextView versionText = view.findViewById(R.id.tv_version);
                versionText.setText("20.44.6");

                try {
                    // When a URL exists, Glide loads it with a placeholder, rounded corners, a
                    // cross-fade and resource disk caching. If loading fails, the photo is swapped
                    // for the first letter of the name. Both listener methods return false, so
                    // Glide still updates its target as usual.
                    if (profile != null && profile.getProfileImageUrl() != null && !TextUtils.isEmpty(profile.getProfileImageUrl())) {
                        profilePhoto.setVisibility(View.VISIBLE);
                        profileLetter.setVisibility(View.GONE);
                        GlideApp.with(this).load(profile.getProfileImageUrl()).placeholder(R.drawable.empty_placeholder_white).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.profile_radius))).transition(DrawableTransitionOptions.withCrossFade()).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                profilePhoto.setVisibility(View.GONE);
                                profileLetter.setVisibility(View.VISIBLE);
                                profileLetter.setText(profile.getFullName().substring(0, 1));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                profilePhoto.setImageDrawable(resource);
                                return false;
                            }
                        }).into(profilePhoto);
                    } else {
                        profilePhoto.setVisibility(View.GONE);
                        profileLetter.setVisibility(View.VISIBLE);
                        // With an empty name, substring throws; the catch below then shows "S".
                        profileLetter.setText(profile.getFullName().substring(0, 1));
                    }
                } catch (Exception e) {
                    profilePhoto.setVisibility(View.GONE);
                    profileLetter.setVisibility(View.VISIBLE);
                    if (profile != null && !profile.getFullName().isEmpty()) {
                        profileLetter.setText(profile.getFullName().substring(0, 1));
                    } else {
                        profileLetter.setText("S");
                    }

                }

                // Redraws the tier artwork on every pass for elite users, so a response that
                // arrived earlier is applied again after a profile refresh.
                if(profile != null && profile.isElite()) {
                    if (eliteTierResponse != null && eliteTierResponse.getTiering_level() != null) {
                        setEliteTierBackground();
                    }
                }
            }
        } catch (Exception e) {
            Timber.tag("PROFILE SETUP").e(e);
            return;
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement ProfileDialogListener. The
        // context is also kept for drawables and intents.
        mListener = (ProfileDialogListener) context;
        mContext = context;
    }

    /**
     * Fills the channel spinner with the profile's ADM channels, restores the saved channel, and
     * shows the stars left to give in place of the retailer line.
     */
    private void setUpADMView() {
        List<ChannelOption> options = profile.getAdmChannels();
        Resources resources = getResources();

        if (options != null && options.size() > 0) {

            final ChannelAdapter channelAdapter = new ChannelAdapter(getContext(), options);
            channelSpinner.setVisibility(View.VISIBLE);
            channelSpinner.setAdapter(channelAdapter);

            channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Recolours the text of the selected row each time a selection is made.
                    SamsungTextView textView = view.findViewById(R.id.itemText);
                    textView.setTextColor(resources.getColor(R.color.light_off_white_core));

                    if (channelAdapter.getCount() > 0) {
                        // The chosen channel's id is written into the profile before the host is
                        // told, so onProfileUpdated receives the new selection.
                        profile.setSelectedChannelId(channelAdapter.getItem(position).getId());

                        // The first selection comes from setting up the spinner, not from the user
                        if (retailerChanged)
                            mListener.onProfileUpdated(profile);
                        else retailerChanged = true;

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // An id of 0 or less means no saved channel, and the spinner keeps its default first
            // row.
            long selectedChannel = profile.getSelectedChannelId();

            if (selectedChannel > 0) {

                // Linear search by id. For options with ids [4, 7, 9] and a saved 7, the position
                // is 1. A saved 5 matches nothing, the count reaches 3, which equals the size, and
                // no selection is made.
                int selectedPosition = 0;
                for (ChannelOption adapterOption : options) {
                    if (adapterOption.getId() == selectedChannel)
                        break;

                    selectedPosition++;
                }

                if (selectedPosition < options.size()) {
                    channelSpinner.setSelection(selectedPosition);
                }
            }
        }
        // Defaults to 0 stars if the profile is missing, which turns every star off.
        int starsLeftToGive = 0;
        if (profile != null) {
            starsLeftToGive = profile.getBadgesLeftToGive();
        }
        // Tapping the stars or their text acts like tapping the photo.
        starsLayout.setOnClickListener((v) -> {
            dismiss();
            mListener.onProfileImageClick();
        });

        profileStarsText.setOnClickListener((v) -> {
            dismiss();
            mListener.onProfileImageClick();
        });


        // ADM users see the stars row in place of the retailer name.
        storeName.setVisibility(View.GONE);
        starsLayout.setVisibility(View.VISIBLE);

        // Each star is turned off when the count is below its position. A count of 2 turns off
        // only the third star, and 0 turns off all three. A count of 3 or more leaves the layout's
        // images as they are.
        if (starsLeftToGive < 3) {
            starThree.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_profile_star_off));
        }
        if (starsLeftToGive < 2) {
            starTwo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_profile_star_off));
        }
        if (starsLeftToGive < 1) {
            starOne.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_profile_star_off));
        }

        profileStarsText.setVisibility(View.VISIBLE);
        // The count and the string resource are joined with no separator, so any spacing must come
        // from the resource.
        profileStarsText.setText(String.format("%s%s", starsLeftToGive, resources.getText(R.string.fragment_profile_dialog_badges)));
    }

    @Override
    public void onLinkClicked(String url) {
        if (url != null) {
            if (url.equals("Search")) {
                startActivity(new Intent(getContext(), SearchUserActivity.class));
            } else {
                mListener.onProfileLinkClicked(url);
            }
        }
        dismiss();
    }

    /**
     * Host callbacks. onProfileUpdated fires on each spinner change after the first.
     * onProfileImageClick fires from the photo, the letter or the stars, each after dismissing the
     * sheet. onEliteUpdate fires when the tier request succeeds, even if the fragment is gone.
     */
    public interface ProfileDialogListener {
        void onProfileUpdated(@NonNull Profile retailer);

        void onProfileLinkClicked(String url);

        void onProfileImageClick();

        void onEliteUpdate(EliteTierResponse eliteTierResponse);
    }
}
