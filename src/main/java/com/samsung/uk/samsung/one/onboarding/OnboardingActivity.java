/*
 * Shows a swipeable onboarding walkthrough loaded from the server. When the user skips or finishes
 * it, the activity records that first launch is done and opens the main screen. onCreate asks the
 * view model for content using the session token, and observeViews then builds the pager adapter
 * and indicator count from the response items. The page-change callback and the click handler
 * share the index field and the page count: swipes update index, and the NEXT and BACK buttons
 * move the pager from it. The inner adapter inflates one page per item, with a Lottie animation, a
 * title and a description.
 */
package com.samsung.uk.samsung.one.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.base.ui.BaseActivity;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.common.utils.SamsungOnePreferences;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.model.onboarding.Item;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseActivity implements View.OnClickListener {

    private PageIndicatorView mIndicatorView;
    private ViewPager2 viewPager;
    private OnboardingViewModel viewModel;
    private SamsungTextView backButton, nextButton;
    /**
     * Position of the page now shown; onPageSelected keeps it in step with the pager, and onClick
     * reads it to decide whether NEXT finishes.
     */
    private int index = 0;

    protected Profile profile;
    /**
     * Number of onboarding pages, set only when a response arrives, so it stays 0 until the
     * content has loaded.
     */
    private int ONBOARDING_FRAGEMENT_COUNT;

    private OnboardingViewPagerAdapter pagerAdapter;
    private List<Item> onboardingItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.SamsungOne_Login);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        // Marks this activity as the application's current one; onResume repeats this so the slot
        // points back here after another activity has taken it.
        SamsungOneApplication.mApplicationActivity = this;

        // Lets the layout draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel.class);
        // The request starts before the observer is attached, but LiveData only delivers once the
        // activity is started, by which time initView and observeViews have run.
        viewModel.getOnboardingData(session.getToken());
        initView();
        observeViews();
    }

    private void observeViews() {

        // Each response replaces the adapter and resets the indicator count; that count is what
        // onClick compares index against.
        viewModel.onboardingMutableLiveData.observe(this, onboarding -> {
            onboardingItems = onboarding.getItems();
            ONBOARDING_FRAGEMENT_COUNT = onboardingItems.size();
            mIndicatorView.setCount(ONBOARDING_FRAGEMENT_COUNT);
            pagerAdapter = new OnboardingViewPagerAdapter(this, onboarding.getItems());
            viewPager.setAdapter(pagerAdapter);
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.onboardingViewPager);
        mIndicatorView = findViewById(R.id.pagerIndicatorView);
        backButton = findViewById(R.id.backButton);
        nextButton = findViewById(R.id.nextButton);
        viewPager.registerOnPageChangeCallback(viewPagerChangeListener);
        // The pager opens on page 0, where there is nothing to go back to.
        backButton.setVisibility(View.INVISIBLE);

        findViewById(R.id.skipButton).setOnClickListener(this);
        findViewById(R.id.nextButton).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
    }

    ViewPager2.OnPageChangeCallback viewPagerChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mIndicatorView.setSelection(position);

            // The first page hides BACK, the last page (e.g. position 2 of 3 items) relabels NEXT
            // as START, and the others show both buttons; every branch copies position into index
            // so swipes and button taps agree.
            if (position == 0) {
                backButton.setVisibility(View.INVISIBLE);
                nextButton.setText("NEXT");
                index = position;
            } else if (position == onboardingItems.size() - 1) {
                backButton.setVisibility(View.VISIBLE);
                nextButton.setText("START");
                index = position;
            } else {
                backButton.setVisibility(View.VISIBLE);
                nextButton.setText("NEXT");
                index = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onConnectivityLost() {

    }

    @Override
    protected void onConnectivityRestored() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        SamsungOneApplication.mApplicationActivity = this;
    }

    @Override
    public void onClick(View v) {
        // Skipping and finishing both store first-launch-done globally and for the user id taken
        // from the launching intent (0 if absent) before opening the main screen.
        if (v.getId() == R.id.skipButton) {
            SamsungOnePreferences.setFirstTimeLaunch(this, false);
            SamsungOnePreferences.setFirstTimeLaunchUser(this, String.valueOf(getIntent().getLongExtra("id", 0)));
            navigateToHomeScreen();
        } else if (v.getId() == R.id.nextButton) {
            // index + 1 equals the count only on the last page, e.g. index 2 with 3 pages, so NEXT
            // finishes there instead of advancing.
            if (index + 1 == ONBOARDING_FRAGEMENT_COUNT) {
                SamsungOnePreferences.setFirstTimeLaunch(this, false);
                SamsungOnePreferences.setFirstTimeLaunchUser(this, String.valueOf(getIntent().getLongExtra("id", 0)));
                navigateToHomeScreen();
            } else {
                index = index + 1;
                viewPager.setCurrentItem(index);
            }
        } else if (v.getId() == R.id.backButton) {
            // BACK is invisible on page 0 and so receives no clicks there, which means this
            // decrement starts from page 1 or later.
            if (index < ONBOARDING_FRAGEMENT_COUNT) {
                index = index - 1;
                viewPager.setCurrentItem(index);
            }
        }
    }

    private void navigateToHomeScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("id", getIntent().getLongExtra("id", 0));
        // CLEAR_TOP reuses an existing MainActivity in the task, removing the activities above it,
        // rather than stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task, so back leaves the
        // app instead of returning to an earlier screen.
        finishAffinity();
    }

    /**
     * Feeds ViewPager2 one full-page view per onboarding item, in list order.
     */
    class OnboardingViewPagerAdapter extends RecyclerView.Adapter<OnboardingViewPagerAdapter.ViewHolder> {

        List<Item> onboardingItems = new ArrayList<>();

        Context ctx;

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

            Item item = onboardingItems.get(position);

            // Only non-empty Lottie JSON is loaded; getLottie must not return null, since isEmpty
            // is called on it.
            if (!item.getLottie().isEmpty())
                holder.lottieAnimationView.setAnimationFromJson(item.getLottie(), null);

            holder.mTitle.setText(item.getTitle());
            holder.mDescription.setText(item.getContent());
        }

        @Override
        public int getItemCount() {
            return onboardingItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LottieAnimationView lottieAnimationView;
            SamsungTextView mTitle, mDescription;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                lottieAnimationView = itemView.findViewById(R.id.animation);
                mTitle = itemView.findViewById(R.id.tv_title);
                mDescription = itemView.findViewById(R.id.tv_description);
            }
        }
    }
}
