/*
 * Base for Dagger-injected fragments. On attach it stores the context and records the host
 * activity in the application's static slot. It inflates layouts under a fixed dark theme with
 * ButterKnife binding and shows a lazily built, reusable, non-cancelable loading dialog. Errors
 * while showing or hiding the dialog are caught and ignored.
 */
package com.samsung.uk.backstage.common.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.ButterKnife;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

public class BaseFragment extends DaggerFragment {

    /**
     * Set in onAttach; setFragmentTheme wraps this context, so it must not run before attach.
     */
    protected Context mContext;

    @Inject
    public ViewModelFactory viewModelFactory;

    private AlertDialog loadingDialog = null;
    ProgressBar progressBar;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;

        // Overwrites the static slot with the host activity, replacing whichever activity set it
        // last.
        BackstageApplication.mApplicationActivity = getActivity();
    }

    protected View setFragmentTheme(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // Wrapping the context and cloning the inflater apply the dark theme to this layout only,
        // not to the host activity.
        Context contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.Backstage_Dark);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.cloneInContext(contextThemeWrapper).inflate(layoutId, container, false);

        // Binds this fragment's annotated view fields against the newly inflated view before it is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    protected void showSpinner(Context context) {

        try {
            // Built once and reused; later calls ignore the context passed in and show the same
            // dialog again.
            if (loadingDialog == null) {

                View customLayout = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

                loadingDialog = builder.create();
                loadingDialog.setView(customLayout);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);

                progressBar = customLayout.findViewById(R.id.progress);

                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate.setDuration(800);
                rotate.setRepeatMode(Animation.RESTART);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());

                progressBar.setAnimation(rotate);
                progressBar.animate();
            }

            loadingDialog.show();

        } catch (Exception ignored) {

        }


    }

    protected void hideSpinner() {

        try {
            // Before the first showSpinner the field is null, and the NullPointerException is
            // caught, so hiding then does nothing.
            loadingDialog.dismiss();

        } catch (Exception ignored) {

        }
    }


}
