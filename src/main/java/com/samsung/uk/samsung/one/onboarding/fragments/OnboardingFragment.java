/*
 * Shows one onboarding page whose layout id is chosen by the caller, and plays that page's Lottie
 * animation as soon as the view is inflated. startAnimation plays it again later. It may only be
 * called after onCreateView has set the animation view, or it throws.
 */
package com.samsung.uk.samsung.one.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.uk.samsung.one.R;

public class OnboardingFragment extends Fragment {

    private int layout;
    private LottieAnimationView animationView;

    public OnboardingFragment() {
        // Required empty public constructor
    }

    private static final String ARG_LAYOUT = "layout";

    /**
     * The layout id is also kept in the arguments Bundle, so it survives recreation of the
     * fragment.
     */
    public static OnboardingFragment newInstance(int layout) {
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.layout = layout;
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // After recreation the layout field is back to 0, so the id is read from the arguments. If
        // the key is missing, the value set directly in newInstance is used.
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT)) {
            layout = getArguments().getInt(ARG_LAYOUT);
        }
        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);
        // Every layout passed in must contain a view with the animation id, or playAnimation
        // throws.
        animationView = view.findViewById(R.id.animation);
        animationView.playAnimation();
        return view;
    }

    public void startAnimation() {
        // Moves the animation back to just above zero progress before playing it again.
        animationView.setProgress(0.001f);
        animationView.playAnimation();
    }
}
