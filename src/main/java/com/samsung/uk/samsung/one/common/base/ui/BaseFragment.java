/*
 * Base for the app's Dagger-injected fragments. It receives a ViewModelFactory and inflates its
 * layout under the SamsungOne_Dark theme. It also binds a progress bar and loading overlay with
 * ButterKnife and toggles that overlay as a spinner. setFragmentTheme has to run before
 * showSpinner or hideSpinner, which use the bound views without null checks.
 */
package com.samsung.uk.samsung.one.common.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

public class BaseFragment extends DaggerFragment {

    protected Context mContext;

    @Inject
    public ViewModelFactory viewModelFactory;

    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    @BindView(R.id.loading_view)
    protected FrameLayout loadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Also records the host activity as the application's current one.
        SamsungOneApplication.mApplicationActivity = getActivity();
    }

    protected View setFragmentTheme(LayoutInflater inflater, ViewGroup container, int resource) {
        ContextThemeWrapper themedContext;
        LayoutInflater fragmentInflater;
        // Uses mContext from onAttach, so this must be called after the fragment is attached; the
        // cloned inflater resolves styles against the dark theme.
        themedContext = new ContextThemeWrapper(mContext, R.style.SamsungOne_Dark);
        fragmentInflater = inflater.cloneInContext(themedContext);
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // not added to it here.
        View view = fragmentInflater.inflate(resource, container, false);
        // Fills progressBar and loadingView; the layout must contain both ids or binding throws.
        ButterKnife.bind(this, view);
        return view;
    }

    protected void showSpinner() {
        // Throws NullPointerException if setFragmentTheme has not bound the views yet.
        loadingView.setVisibility(View.VISIBLE);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        progressBar.setAnimation(rotateAnimation);
        progressBar.animate();
    }

    protected void hideSpinner() {
        loadingView.setVisibility(View.GONE);
    }
}
