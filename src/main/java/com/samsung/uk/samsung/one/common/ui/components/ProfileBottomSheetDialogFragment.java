/*
 * Shows the signed-in user's profile in a bottom sheet. A caller gets a Builder from newBuilder,
 * which creates the fragment at once, sets the listener, and calls build to get that same
 * fragment. onCreateView reads the profile, API config and listener from the builder, binds the
 * views, and shows or hides sections from local-market feature flags read through
 * PreferencesHelper. For ADM profiles it also adds a channel spinner, a star rating and a
 * user-search link. Taps on the photo, stars and navigation links dismiss the sheet and report to
 * the ProfileDialogListener, while the social icons open through SocialNetworkFactory.
 */
package com.samsung.uk.samsung.one.common.ui.components;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.main.adapters.ChannelAdapter;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.social.SocialNetworkFactory;
import com.samsung.uk.samsung.one.common.ui.GlideApp;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.model.AdminBadge;
import com.samsung.uk.samsung.one.model.Channel;
import com.samsung.uk.samsung.one.model.localmarket.Feature;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

import java.util.List;

public class ProfileBottomSheetDialogFragment extends BottomSheetDialogFragment implements ProfileNavigationLinkView.NavigationLinkListener, View.OnClickListener {

    private ImageView profilePhoto;

    private ImageView twitterIcon;

    private ImageView linkedinIcon;

    private ImageView starThree;

    private ImageView starTwo;

    private ImageView starOne;

    private LinearLayout starsLayout;

    private ImageView closeButton;

    private ProgressBar creditsProgressBar;

    private SamsungTextView creditsProgress;

    private SamsungTextView profileName;

    private ConstraintLayout roundedLayout;

    private FrameLayout profileLineBottom;

    private FrameLayout profileLineTop;

    private RelativeLayout storeLayout;

    private RelativeLayout creditsLayout;

    private SamsungTextView profileStarsText;

    private ProfileNavigationLinkView profileLinkFaq;

    private ProfileNavigationLinkView profileLinkLegal;

    private ProfileNavigationLinkView profileLinkDiscount;

    private ProfileNavigationLinkView profileLinkLeaderboard;

    private LinearLayout mDealRegistration;

    private AppCompatSpinner channelSpinner;

    private SamsungTextView profileLetter;
    /**
     * Starts false; it lets the first spinner selection callback pass without notifying the
     * listener (see onItemSelected).
     */
    boolean retailerChanged;
    /**
     * Holds the profile, API config and listener; it is null only when the no-argument constructor
     * is used.
     */
    private final Builder builder;
    private Profile profile;
    private String token;

    /**
     * The returned builder has already created the fragment, so every build call on it returns the
     * same instance.
     */
    public static Builder newBuilder(@NonNull ApiConfig apiConfig, @NonNull Profile profile, String token) {
        return new Builder(apiConfig, profile, token);
    }

    private ProfileBottomSheetDialogFragment(final Builder builder, String token) {
        this.builder = builder;
        this.token = token;
    }

    /**
     * Used by the system to make the sheet again after rotation or process death. Its builder and
     * listener are not kept, so the sheet closes.
     */
    public ProfileBottomSheetDialogFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated through the no-argument constructor has no builder; it closes
        // itself here, and onCreateView guards the same case.
        if (builder == null) {
            dismiss();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style must be set before super creates the dialog, or the frameless MessageDialog
        // theme would not apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MessageDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // dismiss in onCreate does not stop view creation, so this early return avoids reading
        // builder fields that do not exist.
        if (builder == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_profile_dialog_bottom, container, false);

        Resources resources = getResources();
        ButterKnife.bind(this, view);

        // From here on, profile is the object the builder was given, so channel changes below are
        // made on the caller's instance.
        profile = builder.profile;

        initView(view);

        profileLinkDiscount.setLinkListener(this);
        profileLinkLegal.setLinkListener(this);
        profileLinkFaq.setLinkListener(this);

        // Opens the deal-registration page in an external app: base URL plus the path stored in
        // preferences, then closes the sheet.
        mDealRegistration.setOnClickListener(view1 -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.apiConfig.getBaseUrl()
                    + new PreferencesHelper(requireActivity()).getDealRegistrationURLValue())));
            dismiss();
        });

        profileLinkFaq.setUrlLink(getString(R.string.faq_url));

        profileLinkLegal.setUrlLink(getString(R.string.legal_url));
        // Photo and initial-letter taps both close the sheet first and then ask the listener to
        // show the full profile.
        profilePhoto.setOnClickListener(view1 -> {
            dismiss();
            builder.profileDialogListener.onProfileImageClick();
        });
        profileLetter.setOnClickListener(view1 -> {
            dismiss();
            builder.profileDialogListener.onProfileImageClick();
        });
        // Exactly one of photo or initial letter is visible: the photo when an image URL exists,
        // the letter otherwise.
        if (!TextUtils.isEmpty(profile.getProfileImageUrl())) {
            profilePhoto.setVisibility(View.VISIBLE);
            profileLetter.setVisibility(View.GONE);
        } else {
            profilePhoto.setVisibility(View.GONE);
            profileLetter.setVisibility(View.VISIBLE);
        }

        // Disk caching is off, so the image is fetched again each time the sheet opens; the white
        // placeholder shows until it loads, even while the photo view is hidden.
        GlideApp.with(requireContext())
                .load(profile.getProfileImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCorners(resources.getDimensionPixelSize(R.dimen.profile_radius)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.empty_placeholder_white)
                .into(profilePhoto);

        // Expects a non-empty full name; the letter is its first character as written, with no
        // case change.
        profileLetter.setText(profile.getFullName().substring(0, 1));
        // Once the sheet is shown and laid out, the peek height is set to the sheet's full height
        // so it opens fully expanded instead of partly peeked. The layout request on the
        // coordinator's parent applies the new height.
        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
            coordinatorLayout.getParent().requestLayout();
        });

        setupView(resources, view);

        getDialog().setCanceledOnTouchOutside(true);

        // Runs last, after the other views are set up, and reads the flag fresh from preferences
        // on every view creation.
        setDealRegistration(resources);

        return view;
    }

    private void setDealRegistration(Resources resources) {
        // Only the exact stored string "1" shows the entry; any other value hides it.
        if (new PreferencesHelper(requireActivity()).getDealRegistrationValue().equals("1")) {
            mDealRegistration.setVisibility(View.VISIBLE);
        } else {
            mDealRegistration.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the child views, wires the social icons to onClick, and then applies the local-market
     * flags. Each feature is shown only when its config entry exists and is marked available; a
     * missing entry hides it.
     */
    private void initView(View view) {
        profilePhoto = view.findViewById(R.id.profilePhoto);
        linkedinIcon = view.findViewById(R.id.linkedin);
        twitterIcon = view.findViewById(R.id.twitter);
        starThree = view.findViewById(R.id.star_three);
        starTwo = view.findViewById(R.id.star_two);
        starOne = view.findViewById(R.id.star_one);
        starsLayout = view.findViewById(R.id.starsLayout);
        closeButton = view.findViewById(R.id.closeProfileButton);
        creditsProgressBar = view.findViewById(R.id.creditsBar);
        creditsProgress = view.findViewById(R.id.creditsProgress);
        profileName = view.findViewById(R.id.profileName);
        roundedLayout = view.findViewById(R.id.profileLayoutParent);
        profileLineBottom = view.findViewById(R.id.profile_line_bottom);
        profileLineTop = view.findViewById(R.id.profile_top_line);
        storeLayout = view.findViewById(R.id.storeLayout);
        creditsLayout = view.findViewById(R.id.creditsLayout);
        profileStarsText = view.findViewById(R.id.fragment_profile_stars_text);
        profileLinkFaq = view.findViewById(R.id.profile_dialog_faq);
        profileLinkLegal = view.findViewById(R.id.profile_dialog_legal);
        profileLinkDiscount = view.findViewById(R.id.profile_dialog_staff_discount);
        profileLinkLeaderboard = view.findViewById(R.id.profile_dialog_staff_leaderboard);
        mDealRegistration = view.findViewById(R.id.linear_deal_registration);
        channelSpinner = view.findViewById(R.id.fragment_messaging_channels);
        profileLetter = view.findViewById(R.id.profileText);

        twitterIcon.setOnClickListener(this);
        linkedinIcon.setOnClickListener(this);

        Feature linkLinkedIn = new PreferencesHelper(requireContext()).getLocalMarketConfig("ext_link_linkedin");
        if (linkLinkedIn != null && linkLinkedIn.getAvailable()) {
            linkedinIcon.setVisibility(View.VISIBLE);
        } else {
            linkedinIcon.setVisibility(View.GONE);
        }
        Feature linkTwitter = new PreferencesHelper(requireContext()).getLocalMarketConfig("ext_link_twitter");
        if (linkTwitter != null && linkTwitter.getAvailable()) {
            twitterIcon.setVisibility(View.VISIBLE);
        } else {
            twitterIcon.setVisibility(View.GONE);
        }
        Feature faqLink = new PreferencesHelper(requireContext()).getLocalMarketConfig("faqs");
        if (faqLink != null && faqLink.getAvailable()) {
            profileLinkFaq.setVisibility(View.VISIBLE);
        } else {
            profileLinkFaq.setVisibility(View.GONE);
        }
        Feature credits = new PreferencesHelper(requireContext()).getLocalMarketConfig("credits");
        if (credits != null && credits.getAvailable()) {
            this.creditsLayout.setVisibility(View.VISIBLE);
            // The balance is a string in the profile and must parse as a number. Casting to int
            // drops the fraction, so 250.7 becomes 250.
            double balance = Double.parseDouble(profile.getBalance());
            int currentProgress = (int) balance;
            // Bar maximum is the next full hundred above the balance
            int progress = (int) (currentProgress - currentProgress % 100);
            progress += 100;
            creditsProgressBar.setMax(progress);
            creditsProgressBar.setProgress(currentProgress);
            String progressText;
            // Whole balances show without a decimal point ("300/400"), while fractional ones show
            // the full double ("250.5/300").
            if (balance % 1 == 0) {
                progressText = currentProgress + "/" + progress;
            } else {
                progressText = balance + "/" + progress;
            }
            creditsProgress.setText(progressText);
        } else {
            this.creditsLayout.setVisibility(View.GONE);
        }
    }

    private void navigateToBadges() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("loggedIn", false);
        intent.putExtra("menu_option", false);
        intent.putExtra("menu_back", true);
        // Builds the URL from the base_url string resource and a fixed path, not from the
        // ApiConfig used elsewhere in this class.
        intent.putExtra("url_link", getString(R.string.base_url) + "backstage2_user/award_badge_user_search.php");
        startActivity(intent);
    }

    /**
     * Applies the dark styling and the name, and sets up the discount link; for ADM profiles,
     * setUpADMView then reuses the same link view for user search.
     */
    private void setupView(Resources resources, View view) {
        profileName.setText(profile.getFullName());

        closeButton.setOnClickListener(view1 -> dismiss());

        profileLinkDiscount.setStyle(true);
        profileLinkFaq.setStyle(true);
        profileLinkLeaderboard.setStyle(true);
        profileLinkLegal.setStyle(true);

        int lineColor = resources.getColor(R.color.hover_dark);

        roundedLayout.setBackgroundResource(R.drawable.top_radius_view_dark);
        ColorStateList colorStateList = resources.getColorStateList(R.color.bottom_nav_icon_selector);

        int textColor = resources.getColor(R.color.hover_very_light);

        profileName.setTextColor(textColor);
        profileLineTop.setBackgroundColor(lineColor);
        profileLineBottom.setBackgroundColor(lineColor);

        twitterIcon.setImageTintList(colorStateList);
        linkedinIcon.setImageTintList(colorStateList);
        Feature discounts = new PreferencesHelper(requireActivity()).getLocalMarketConfig("ext_link_epp");
        if (discounts != null && discounts.getAvailable()) {
            profileLinkDiscount.setVisibility(View.VISIBLE);
        } else {
            profileLinkDiscount.setVisibility(View.GONE);
        }
        // The listener captures the config read above and uses its URL only when tapped.
        profileLinkDiscount.setOnClickListener(view1 -> navigateExternalBrowser(discounts.getUrl()));

        // Runs after the discount link is set, so its text, URL and icon changes below replace the
        // defaults.
        if (profile.isADM()) {
            setUpADMView();
        }

        TextView versionTextView = view.findViewById(R.id.tv_version);
        String version = "1.7.1";
        try {
            version = "1.7.1".toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionTextView.setText(version);
    }

    private void setUpADMView() {
        List<Channel> channels = profile.getAdmChannels();
        Resources resources = getResources();
        // The spinner stays hidden when the ADM profile has no channels; the badge and user-search
        // setup below still run.
        if (channels != null && channels.size() > 0) {
            ChannelAdapter channelAdapter = new ChannelAdapter(getContext(), channels);
            channelSpinner.setVisibility(View.VISIBLE);
            channelSpinner.setAdapter(channelAdapter);
            channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ((SamsungTextView) view.findViewById(R.id.itemText)).setTextColor(resources.getColor(R.color.hover_very_light));
                    if (channelAdapter.getCount() > 0) {
                        // The channel id is stored on the profile immediately, including on the
                        // first callback that only arms retailerChanged.
                        profile.setSelectedChannelId(channelAdapter.getItem(position).getId());

                        // The spinner reports its initial selection once after the adapter is
                        // attached. That first callback only sets the flag, so onProfileUpdated
                        // fires for later choices the user makes.
                        if (retailerChanged) {
                            builder.profileDialogListener.onProfileUpdated(profile);
                        } else {
                            retailerChanged = true;
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Restores the profile's saved channel. For example, channel ids [5, 9, 12] with 9
            // saved give index 1, while a saved 7 runs the index to 3, which equals the size, so
            // the selection is left as is. Zero or negative ids skip the search.
            long selectedChannelId = profile.getSelectedChannelId();
            if (selectedChannelId > 0) {
                int selectedIndex = 0;
                for (Channel channel : channels) {
                    if (channel.getId() == selectedChannelId) {
                        break;
                    }
                    selectedIndex++;
                }
                if (selectedIndex < channels.size()) {
                    channelSpinner.setSelection(selectedIndex);
                }
            }
        }
        // Reads the first admin badge entry and parses its counter as an int to decide how many
        // stars are lit.
        AdminBadge badge = (AdminBadge) profile.getUserData().getAdminBadges().get(0);
        int badgeCount = Integer.parseInt(badge.getCounterBadge());
        profileLinkLeaderboard.setLinkListener(this);
        profileLinkLeaderboard.setUrlLink(getString(R.string.leaderboard_url));
        profileLinkLeaderboard.setVisibility(View.VISIBLE);

        profileLinkDiscount.setText(resources.getString(R.string.fragment_profile_user_search));
        profileLinkDiscount.setUrlLink(getString(R.string.user_search_url));
        profileLinkDiscount.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_user_search_profile, null));
        starsLayout.setOnClickListener(view12 -> {
            dismiss();
            builder.profileDialogListener.onProfileImageClick();
        });
        profileStarsText.setOnClickListener(view12 -> {
            dismiss();
            builder.profileDialogListener.onProfileImageClick();
        });
        starsLayout.setVisibility(View.VISIBLE);
        // Stars start lit and are switched off from the top. A count of 1 turns off stars three
        // and two and keeps star one; 3 or more keeps all three.
        if (badgeCount < 3) {
            starThree.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_profile_star_off, null));
        }
        if (badgeCount < 2) {
            starTwo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_profile_star_off, null));
        }
        if (badgeCount < 1) {
            starOne.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_profile_star_off, null));
        }
        profileStarsText.setVisibility(View.VISIBLE);
        // The count is shown directly before the badge label resource, for example "2" followed by
        // that text.
        profileStarsText.setText(String.format("%s%s", badgeCount, resources.getText(R.string.fragment_profile_dialog_badges)));
    }

    /**
     * Handles only the two social icons set up in initView; any other view id returns without
     * opening anything.
     */
    @Override
    public void onClick(View view) {
        // Network type passed to SocialNetworkFactory: 0 for LinkedIn, 1 for Twitter
        int network;
        switch (view.getId()) {
            case R.id.twitter:
                network = 1;
                break;
            case R.id.linkedin:
                network = 0;
                break;
            default:
                return;
        }
        // Uses the builder's API config, so it needs a builder-backed fragment.
        SocialNetworkFactory.getSocialNetwork(getContext(), network, builder.apiConfig).open();
    }

    @Override
    public void onLinkClicked(String url) {
        if (url != null) {
            builder.profileDialogListener.onProfileLinkClicked(url);
        }
        dismiss();
    }

    private void navigateExternalBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public interface ProfileDialogListener {
        void onProfileImageClick();

        void onProfileLinkClicked(String url);

        void onProfileUpdated(Profile profile);
    }

    public static final class Builder {

        private ApiConfig apiConfig;
        private int progress;
        private Profile profile;
        private boolean isAdm;
        private String userName;
        private String token;
        private ProfileDialogListener profileDialogListener;
        private ProfileBottomSheetDialogFragment dialogFragment;

        /**
         * Creates the fragment at once and passes itself in, so setters called later are seen when
         * onCreateView reads the builder.
         */
        private Builder(@NonNull ApiConfig apiConfig, @NonNull Profile profile, String token) {
            super();
            this.apiConfig = apiConfig;
            this.profile = profile;
            this.token = token;
            dialogFragment = new ProfileBottomSheetDialogFragment(this, this.token);
        }

        public Builder setProgress(final int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setIsAdm(final boolean isAdm) {
            this.isAdm = isAdm;
            return this;
        }

        public Builder setName(final String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * Must be set before the sheet is used: the click handlers call it without a null check.
         */
        public Builder setProfileDialogListener(ProfileDialogListener profileDialogListener) {
            this.profileDialogListener = profileDialogListener;
            return this;
        }

        /**
         * Returns the fragment made in the constructor, so repeated calls return the same
         * instance.
         */
        public ProfileBottomSheetDialogFragment build() {
            return dialogFragment;
        }
    }

}
