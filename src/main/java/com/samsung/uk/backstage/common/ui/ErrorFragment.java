/*
 * Shows an error screen with a retry button and reports which screen the error came from. The
 * origin code arrives through the fragment arguments and is kept for the fragment's lifetime. When
 * retry is tapped, the origin is passed back to the host activity, which must implement the
 * listener interface. On wide displays the root layout gets fixed side margins.
 */
package com.samsung.uk.backstage.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungAppCompatButton;

public class ErrorFragment extends Fragment {

    /**
     * Argument key for the int origin; without it, or without any arguments, origin stays 0.
     */
    public static final String ORIGIN = "origin";

    private static final String HAS_DATA = "hasData";
    private SamsungAppCompatButton retryButton;
    private OnRetryClickedListener mListener;
    private Boolean hasData;
    private int origin;


    public ErrorFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hasData = getArguments().getBoolean(HAS_DATA, false);
            origin = getArguments().getInt(ORIGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_error, container, false);
        ButterKnife.bind(this, v);
        retryButton = v.findViewById(R.id.error_retry_button);
        // mListener is set in onAttach, which runs before the view is created.
        retryButton.setOnClickListener(view -> mListener.onRetryClicked(origin));

        ConstraintLayout constraintLayout = v.findViewById(R.id.constraint_parent_error);

        // wide screens get side margins
        if (Resources.getSystem().getDisplayMetrics().widthPixels > 1500) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // The width test above uses the whole display in raw pixels, and these 150 margins are
            // also pixels, not dp.
            params.setMargins(150, 0, 150, 0);
            // Replaces the root's layout params outright, so any params from the layout file are
            // dropped.
            constraintLayout.setLayoutParams(params);
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRetryClickedListener) {
            mListener = (OnRetryClickedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRetryClickedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnRetryClickedListener {
        void onRetryClicked(int origin);
    }
}
