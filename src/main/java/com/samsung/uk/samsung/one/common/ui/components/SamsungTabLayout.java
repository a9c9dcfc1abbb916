/*
 * A tab strip that replaces each tab's content with a centred SamsungTextView and restyles those
 * views as the selection moves. setupWithViewPager builds the tabs and their custom views, and
 * setTabTitles then fills in their text. addOnTabSelectedListener wraps every listener, so each
 * selection change recolours the views and notifies the optional TabChangedListener before the
 * caller's listener.
 */
package com.samsung.uk.samsung.one.common.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.uk.samsung.one.R;

import java.util.ArrayList;
import java.util.List;

public class SamsungTabLayout extends TabLayout {

    private List<String> mTitles = new ArrayList<>();
    private Context context;

    private TabChangedListener tabChangedListener;

    public SamsungTabLayout(Context context) {
        this(context, null);
    }

    public SamsungTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SamsungTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * state true gives the selected look (hover_very_light, type style 14) and false the
     * unselected look (cloud_2, type style 6); size 14 and mixed case apply to both.
     */
    private SamsungTextView createCustomFontTextViewForTab(boolean state) {

        SamsungTextView samsungTextView = new SamsungTextView(context);
        samsungTextView.setGravity(Gravity.CENTER);
        TextViewCompat.setTextAppearance(samsungTextView, R.style.SamsungTabLayoutHeaderStyle);

        if (state) {

            samsungTextView.setTextColor(getContext().getResources().getColor(R.color.hover_very_light));
            samsungTextView.setCustomtypeFace(14);


        } else {
            samsungTextView.setTextColor(getContext().getResources().getColor(R.color.cloud_2));
            samsungTextView.setCustomtypeFace(6);
            samsungTextView.setTextSize(14);
        }

        samsungTextView.setTextSize(14);
        samsungTextView.setAllCaps(false);
        return samsungTextView;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        // The superclass creates the tabs from the pager's adapter, so custom views can only be
        // attached after this call.
        super.setupWithViewPager(viewPager, autoRefresh);
        addViews();
    }

    private void addViews() {

        // Only tab 0 starts in the selected look.
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createCustomFontTextViewForTab(i == 0));
            }
        }
    }

    public void setTabTitles(List<String> titles) {

        // Titles are matched to tabs by position. A null list, or one shorter than the tab count,
        // is ignored entirely, while extra titles are kept but unused. Example: 3 tabs with 2
        // titles changes nothing.
        if (titles == null || titles.size() < getTabCount())
            return;

        if (mTitles.size() > 0) {
            mTitles.clear();
        }

        mTitles.addAll(titles);
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                View v = tab.getCustomView();
                // Only tabs carrying the custom view from addViews get text, so call this after
                // setupWithViewPager.
                if (v instanceof SamsungTextView) {
                    SamsungTextView samsungTextView = (SamsungTextView) v;
                    samsungTextView.setText(mTitles.get(i));
                }
            }
        }
    }

    public void setTabChangedListener(TabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    @Override
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {

        // The caller's listener is registered inside a wrapper, so each call adds one more wrapper
        // that applies the same styling.
        super.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                View v = tab.getCustomView();
                if (v instanceof SamsungTextView) {
                    SamsungTextView samsungTextView = (SamsungTextView) v;

                    samsungTextView.setTextColor(getContext().getResources().getColor(R.color.hover_very_light));
                    samsungTextView.setCustomtypeFace(14);
                }

                // tabChangedListener is read at event time, so it may be set before or after
                // listeners are added.
                if(tabChangedListener!=null){
                    tabChangedListener.onTabChanged(tab);
                }

                listener.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                View v = tab.getCustomView();
                if (v instanceof SamsungTextView) {
                    SamsungTextView samsungTextView = (SamsungTextView) v;
                    samsungTextView.setTextColor(getContext().getResources().getColor(R.color.cloud_2));
                    samsungTextView.setCustomtypeFace(6);
                }

                listener.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(Tab tab) {

                listener.onTabReselected(tab);
            }
        });
    }

    public interface TabChangedListener{

        void onTabChanged(Tab tab);
    }
}
