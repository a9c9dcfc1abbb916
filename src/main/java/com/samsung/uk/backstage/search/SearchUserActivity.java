/*
 * Hosts the contact search fragment for starting a new message and adds a search toggle to the
 * toolbar. onCreate attaches or restores the fragment, reads an optional ChannelName extra, and
 * styles the toolbar differently depending on whether the session is ADM. Calling
 * noContentAvailable(true) shows the search button and wires it up. Opening the search reveals the
 * text field and keyboard, each text change goes to the fragment's filterContacts, and closing it
 * hides the field and resets the filter to "". The static
 * BackstageApplication.mApplicationActivity is pointed at this activity in onCreate and on every
 * resume.
 */
package com.samsung.uk.backstage.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.ui.components.SamsungTextInputEditText;
import com.samsung.uk.backstage.search.fragments.SearchUserFragment;

public class SearchUserActivity extends BaseActivity {

    /**
     * Stays "" unless the intent carries a non-empty ChannelName extra.
     */
    public String ChannelName = "";
    private AppCompatImageView mSearch;
    private SamsungTextInputEditText mSearchEt;
    private SearchUserFragment searchUserFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.Backstage_Other_User);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_user_activity);

        Window window = this.getWindow();
        // Clearing the translucent flag and adding the bar-background flag are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.elite_vi_primary));

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView back = findViewById(R.id.iv_back);
        ImageView toolbarIcon = findViewById(R.id.toolbar_icon);
        LinearLayout toolbarLayout = toolbar.findViewById(R.id.toolbar_layout);
        ConstraintLayout toolbarSearchLayout = toolbar.findViewById(R.id.toolbar_search_layout);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        mSearch = findViewById(R.id.iv_search);
        mSearchEt = findViewById(R.id.searchBar);
        mSearch.setImageResource(R.drawable.ic_search);
        // The tag doubles as the toggle state read in setSearchBar: "Search" means the field is
        // hidden and "Close" means it is open.
        mSearch.setTag("Search");

        RelativeLayout eliteBackground = toolbar.findViewById(R.id.relative_elite_background);

        BackstageApplication.mApplicationActivity = this;
        // On a fresh start, commitNow attaches the fragment synchronously. After recreation the
        // fragment manager has already restored it, so it is looked up instead of adding a second
        // copy.
        if (savedInstanceState == null) {
            searchUserFragment = SearchUserFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, searchUserFragment)
                    .commitNow();
        } else {
            searchUserFragment = (SearchUserFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();

        if (extras != null && !TextUtils.isEmpty(extras.getString("ChannelName"))) {
            ChannelName = extras.getString("ChannelName");
        }

        // ADM sessions get the search-style toolbar with a plain title. Other sessions get the
        // custom title layout with the icon, no elite background and zero content insets.
        if (session.isADM()) {
            toolbarLayout.setVisibility(View.GONE);
            toolbarSearchLayout.setVisibility(View.VISIBLE);
            toolbar.setTitle("Create new message");
        } else {
            toolbar.setContentInsetsAbsolute(0, 0);
            toolbarLayout.setVisibility(View.VISIBLE);
            toolbarIcon.setVisibility(View.VISIBLE);
            toolbarSearchLayout.setVisibility(View.GONE);
            toolbarTitle.setText("Create new message");
            eliteBackground.setVisibility(View.GONE);
            toolbarTitle.setTextColor(getResources().getColor(R.color.light_off_white_core));
            toolbarLayout.setBackground(null);
            toolbarTitle.setBackground(null);
        }

        back.setOnClickListener(v -> onBackPressed());

        toolbarIcon.setOnClickListener(v -> onBackPressed());

    }

    @Override
    protected void onConnectivityRestored() {

    }

    @Override
    protected void onConnectivityLost() {

    }

    /**
     * true shows the search button and wires its listeners. false only hides the button and leaves
     * the field and the filter as they are.
     */
    public void noContentAvailable(boolean status) {
        if (status) {
            setSearchBar();
            mSearch.setVisibility(View.VISIBLE);
        } else {
            mSearch.setVisibility(View.GONE);
        }
    }

    private void setSearchBar() {

        mSearch.setOnClickListener(v -> {
            // Clearing the text first fires the text watcher, so the fragment's filter is reset to
            // "" in both directions of the toggle.
            mSearchEt.setText("");

            if (mSearch.getTag().toString().equals("Search")) {
                mSearch.setImageResource(R.drawable.ic_cross_vi);
                mSearch.setTag("Close");
                mSearchEt.setVisibility(View.VISIBLE);
                setKeyboard(true);
            } else {
                mSearch.setImageResource(R.drawable.ic_search);
                mSearch.setTag("Search");
                mSearchEt.setVisibility(View.GONE);
                searchUserFragment.filterContacts("");
                setKeyboard(false);
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters, and the fragment gets the whole current text rather
                // than just the change.
                searchUserFragment.filterContacts(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setKeyboard(boolean opened) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focusability follows the open state so the field cannot hold focus while it is closed.
        mSearchEt.setFocusable(opened);
        mSearchEt.setFocusableInTouchMode(opened);

        if (opened) {
            mSearchEt.requestFocus();
            // The keyboard request is posted 200 ms later, after the field has just been made
            // visible and given focus.
            mSearchEt.postDelayed(() -> inputMethodManager.showSoftInput(mSearchEt, 0), 200L);
        } else {
            mSearchEt.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assigned again on resume so the static reference points at this activity whenever it
        // comes back to the foreground.
        BackstageApplication.mApplicationActivity = this;
    }

}
