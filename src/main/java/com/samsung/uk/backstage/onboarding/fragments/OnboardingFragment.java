package com.samsung.uk.backstage.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.uk.backstage.R;

/**
 * Fragment with laid out onboarding page
 */
public class OnboardingFragment extends Fragment {

    private static final String ARG_LAYOUT = "layout";

    private int layout;
    private LottieAnimationView animationView;

    /**
     * Method used to create instance of the fragment with passed layout resource id
     *
     * @param layout resource id
     */
    public static OnboardingFragment newInstance(int layout) {
        // The layout id is also kept in the arguments so it survives the fragment being recreated
        // by the system before the view is inflated.
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.layout = layout;
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            layout = getArguments().getInt(ARG_LAYOUT, layout);
        }
        View view = inflater.inflate(layout, container, false);
        // The inflated layout must contain a view with id animation, or the next line fails on a
        // null reference.
        animationView = view.findViewById(R.id.animation);
        animationView.playAnimation();
        return view;
    }

    /**
     * Resets the animation progress to the beginning and animates the view again
     */
    public void startAnimation() {
        // Moves progress back to just after the start before animating again.
        this.animationView.setProgress(0.001f);
        this.animationView.playAnimation();
    }
}
