/*
 * Shows onboarding pages loaded from the server in a ViewPager2 with a tab indicator and Back,
 * Next and Skip buttons, then marks first launch as done and opens MainActivity. onCreate asks
 * OnboardingViewModel for the data, and observeViews waits on its LiveData to build the adapter
 * and tab indicator, so onboardingItems and the page count stay unset until the response arrives.
 * index mirrors the shown page: the page callback writes it on every selection, and the Next and
 * Back clicks change it before moving the pager.
 */
package com.samsung.uk.backstage.onboarding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.onboarding.Item;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseActivity implements View.OnClickListener {

    protected Profile profile;
    private List<Item> onboardingItems;
    private OnboardingViewPagerAdapter pagerAdapter;
    private TabLayout mIndicatorView;

    private ViewPager2 viewPager;
    private OnboardingViewModel viewModel;
    private AppCompatImageView nextButton;
    private AppCompatImageView backButton;
    /**
     * Number of pages, 0 until the observer sets it; Next compares index + 1 against it to detect
     * the last page.
     */
    private int ONBOARDING_FRAGEMENT_COUNT;
    private int index = 0;

    ViewPager2.OnPageChangeCallback viewPagerChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Back is hidden on page 0 and shown on every later page. index follows every
            // position.
            if (position == 0) {
                backButton.setVisibility(View.INVISIBLE);
                index = position;
            } else if (position == onboardingItems.size() - 1) {
                backButton.setVisibility(View.VISIBLE);
                index = position;
            } else {
                backButton.setVisibility(View.VISIBLE);
                index = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(R.style.Backstage_Login);
        setContentView(R.layout.activity_onboarding);
        // Set here and again in onResume so the static reference points at this activity whenever
        // it comes back to the front.
        BackstageApplication.mApplicationActivity = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel.class);
        // The spinner is hidden in the observer once the onboarding data arrives.
        showSpinner(this);
        viewModel.getOnboardingData(session.getToken());
        // initView runs before observeViews so viewPager and mIndicatorView are bound before the
        // observer can use them.
        initView();
        observeViews();
    }

    private void observeViews() {
        // The observer is bound to this activity's lifecycle; every emission builds a new adapter
        // and attaches a new TabLayoutMediator.
        viewModel.onboardingMutableLiveData.observe(this, onboarding -> {
            hideSpinner();

            onboardingItems = onboarding.getItems();
            ONBOARDING_FRAGEMENT_COUNT = onboardingItems.size();
            pagerAdapter = new OnboardingViewPagerAdapter(this, onboarding.getItems());
            viewPager.setAdapter(pagerAdapter);
            // Keeps one page on each side of the current one built ahead of time.
            viewPager.setOffscreenPageLimit( 1);
            // autoRefresh true keeps the tabs in step with adapter changes; the empty configure
            // callback leaves each tab without text or icon.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mIndicatorView, viewPager, true,
                    (tab, position) -> {
                    });
            tabLayoutMediator.attach();
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.onboardingViewPager);
        mIndicatorView = findViewById(R.id.tab_layout);
        backButton = findViewById(R.id.backButton);
        nextButton = findViewById(R.id.nextButton);
        viewPager.registerOnPageChangeCallback(viewPagerChangeListener);
        // The start page is 0, so Back starts hidden before any page callback fires.
        backButton.setVisibility(View.INVISIBLE);
        findViewById(R.id.skipButton).setOnClickListener(this);
        findViewById(R.id.nextButton).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackstageApplication.mApplicationActivity = this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.skipButton) {
            BackStagePreferences.setFirstTimeLaunch(this, false);
            // Stores the user id from the "id" extra as a string, "0" when the extra is missing.
            BackStagePreferences.setFirstTimeLaunchUser(this, String.valueOf(getIntent().getLongExtra("id", 0)));
            navigateToHomeScreen();
        } else if (view.getId() == R.id.nextButton) {
            // Example with 3 pages: on page 2, 2 + 1 == 3 finishes onboarding; on page 1, index
            // becomes 2 and the pager moves there, after which onPageSelected writes the same
            // value again.
            if (index + 1 == ONBOARDING_FRAGEMENT_COUNT) {
                BackStagePreferences.setFirstTimeLaunch(this, false);
                BackStagePreferences.setFirstTimeLaunchUser(this, String.valueOf(getIntent().getLongExtra("id", 0)));
                navigateToHomeScreen();
            } else {
                index = index + 1;
                viewPager.setCurrentItem(index);
            }
        } else if (view.getId() == R.id.backButton) {
            // For any valid page, index is below the count, so Back steps one page back, e.g. from
            // 2 to 1; the button itself is hidden on page 0.
            if (index < ONBOARDING_FRAGEMENT_COUNT) {
                index = index - 1;
                viewPager.setCurrentItem(index);
            }
        }
    }

    private void navigateToHomeScreen() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("id", getIntent().getLongExtra("id", 0));
        // CLEAR_TOP removes any activities above an existing MainActivity in the task; the "id"
        // extra is passed on unchanged, 0 if absent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so Back does not return to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onConnectivityLost() {

    }

    @Override
    protected void onConnectivityRestored() {

    }


    /**
     * Adapter that binds one Item per page, holding the list passed in by the observer.
     */
    class OnboardingViewPagerAdapter extends RecyclerView.Adapter<OnboardingViewPagerAdapter.ViewHolder> {

        Context ctx;
        List<Item> onboardingItems = new ArrayList<>();

        public OnboardingViewPagerAdapter(Context ctx, List<Item> onboardingItems) {
            this.ctx = ctx;
            this.onboardingItems = onboardingItems;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.item_layout_onboarding, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Item screenContentModal = onboardingItems.get(position);


            // getLottie() must not be null here; a non-empty value is loaded as Lottie JSON with a
            // null cache key, so it is not cached, and a repeat count of 1 plays it twice in
            // total.
            if (!screenContentModal.getLottie().isEmpty()) {
                holder.lottieAnimationView.setAnimationFromJson(screenContentModal.getLottie(), null);
                holder.lottieAnimationView.setRepeatCount(1);
            }

            // The gradient is a JSON string parsed by Gson into OnboardingGradient and applied
            // only when both colours are present, with colour1 at the top and colour2 at the
            // bottom; Color.parseColor throws IllegalArgumentException for a string it cannot
            // parse.
            if (screenContentModal.getGradientdata() != null && !screenContentModal.getGradientdata().isEmpty()) {
                OnboardingGradient onboardingGradient = new Gson().fromJson(screenContentModal.getGradientdata(), OnboardingGradient.class);
                if (onboardingGradient.colour1 != null && onboardingGradient.colour1.colour != null && onboardingGradient.colour2 != null && onboardingGradient.colour2.colour != null) {
                    final GradientDrawable gradientDrawable = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{
                                    Color.parseColor(onboardingGradient.colour1.colour),
                                    Color.parseColor(onboardingGradient.colour2.colour)});
                    gradientDrawable.setCornerRadius(0f);

                    holder.mOnboardingBackground.setBackground(gradientDrawable);
                }
            }

            holder.mTitle.setText(screenContentModal.getTitle());
            holder.mDescription.setText(screenContentModal.getContent());
        }

        @Override
        public int getItemCount() {
            return onboardingItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Using the position as view type gives each page its own type, so a holder is never
         * rebound to another page and cannot show a background or animation left over from one.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Caches the page's views once, when the holder is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LottieAnimationView lottieAnimationView;
            SamsungTextView mTitle, mDescription;
            RelativeLayout mOnboardingBackground;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                lottieAnimationView = itemView.findViewById(R.id.animation);
                mTitle = itemView.findViewById(R.id.tv_title);
                mDescription = itemView.findViewById(R.id.tv_description);
                mOnboardingBackground = itemView.findViewById(R.id.relative_onboarding);
            }
        }
    }

}
