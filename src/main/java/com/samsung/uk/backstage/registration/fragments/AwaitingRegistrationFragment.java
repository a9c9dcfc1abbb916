/*
 * Shows a screen saying registration is pending, with the email passed to newInstance formatted
 * into the message. Its continue button reports the tap to the host. The host context is saved in
 * onAttach and checked for the Listener interface only when the button is pressed. A host that
 * does not implement Listener gets no callback and the tap does nothing.
 */
package com.samsung.uk.backstage.registration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;

import dagger.android.support.DaggerFragment;

public class AwaitingRegistrationFragment extends DaggerFragment {

    private Context mContext;

    private SamsungTextView registrationText;

    private Button registrationContinue;

    public static final String EMAIL_REGISTRATION = "EMAIL_REGISTRATION";
    public AwaitingRegistrationFragment() { }

    /**
     * Keeps the email in the arguments Bundle so it is still there after the fragment is
     * recreated. A null email is read back as the fallback text.
     */
    public static AwaitingRegistrationFragment newInstance(String email) {
        AwaitingRegistrationFragment fragment = new AwaitingRegistrationFragment();
        Bundle args = new Bundle();
        args.putString(EMAIL_REGISTRATION, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_awaiting_registration, container, false);
        ButterKnife.bind(this, view);
        // The two views must be looked up here, before the text and the click listener below are
        // set on them.
        initView(view);
        Bundle args = getArguments();
        // The fallback text is used both when there are no arguments and when the email key is
        // absent or null.
        String email = args != null
                ? args.getString(EMAIL_REGISTRATION, "your email address")
                : "your email address";
        registrationText.setText(String.format(getString(R.string.awaiting_registration), email));
        registrationContinue.setOnClickListener(v -> {
            if (mContext instanceof Listener) {
                ((Listener) mContext).onClick();
            }
        });
        return view;
    }

    private void initView(View view) {
        registrationText = view.findViewById(R.id.registration_sub_text);
        registrationContinue = view.findViewById(R.id.registration_continue);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Implemented by the host activity to learn that the continue button was pressed.
     */
    public interface Listener {

        void onClick();
    }
}
