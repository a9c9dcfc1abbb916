package com.samsung.uk.samsung.one.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.uk.samsung.one.R;

/**
 * Shows one onboarding page whose layout is chosen by the caller and which must contain a Lottie
 * view with id animation.
 */
public class OnboardingFragment extends Fragment {

    private int layout;
    private LottieAnimationView animationView;

    public OnboardingFragment() {
        // Required empty public constructor
    }

    /**
     * The layout id is held only in a field, not in the arguments Bundle, so it is set only by
     * this factory.
     */
    public static OnboardingFragment newInstance(int layout) {
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.layout = layout;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // layout must be a valid layout resource id.
        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);
        animationView = view.findViewById(R.id.animation);
        animationView.animate();
        return view;
    }

    /**
     * Call only after onCreateView; animationView is null before then.
     */
    public void startAnimation() {
        animationView.setProgress(0.001f);
        animationView.animate();
    }
}
