/*
 * Tab strip that swaps each tab's label for a SamsungTextView and restyles labels as selection
 * moves. setupWithViewPager first builds the tabs, then puts the custom views in place, so
 * setTabTitles can only fill labels after that call. Each listener passed to
 * addOnTabSelectedListener is wrapped. The wrapper switches colour and typeface before the caller
 * sees the event, and it also forwards selections to the single TabChangedListener.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.uk.backstage.R;

import java.util.ArrayList;
import java.util.List;

public class SamsungTabLayout extends TabLayout {

    /**
     * Holds the last accepted titles. setTabTitles replaces the whole list, and it may hold more
     * entries than there are tabs.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * Kept for building the tab label views; both shorter constructors chain to the three-argument
     * one, so it is always set.
     */
    private Context context;

    /**
     * Called only from inside wrapped selection listeners, so it fires once for each listener
     * added through addOnTabSelectedListener and never if none was added.
     */
    private TabChangedListener tabChangedListener;

    public SamsungTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SamsungTabLayout(Context context) {
        this(context, null);
    }

    public SamsungTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The first tab starts in the selected look (light colour, typeface code 14) and the rest in
     * the unselected look (gunmetal, code 6), matching what the wrapped listener applies later.
     */
    private SamsungTextView createCustomFontTextViewForTab(boolean isFirst) {
        SamsungTextView textView = new SamsungTextView(context);

        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setTextAppearance(textView, R.style.SamsungTabLayoutHeaderStyle);
        if (isFirst) {
            textView.setTextColor(getContext().getResources().getColor(R.color.light_off_white_core));
            textView.setCustomtypeFace(14);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.gunmetal_core2));
            textView.setCustomtypeFace(6);
            textView.setTextSize(14f);
        }
        textView.setTextSize(14f);
        textView.setAllCaps(false);
        return textView;
    }


    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        // Must follow super, which creates the tabs from the pager's adapter; with a null pager or
        // an empty adapter the tab count is zero and no views are added.
        addViews();
    }

    private void addViews() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createCustomFontTextViewForTab(i == 0));
            }
        }
    }

    public void setTabTitles(List<String> tabTitles) {
        // A list shorter than the tab count is ignored entirely: with 3 tabs, 2 titles change
        // nothing, while 4 titles fill the three labels and leave the fourth unused.
        if (tabTitles == null || tabTitles.size() < getTabCount()) {
            return;
        }
        if (mTitles.size() > 0) {
            mTitles.clear();
        }
        mTitles.addAll(tabTitles);

        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view instanceof SamsungTextView) {
                    ((SamsungTextView) view).setText(mTitles.get(i));
                }
            }
        }
    }

    public void setTabChangedListener(TabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }


    public interface TabChangedListener {
        void onTabChanged(Tab tab);
    }

    @Override
    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // Only this wrapper is registered, not the caller's object, so the caller's reference is
        // not the one the tab layout holds.
        super.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof SamsungTextView) {
                    ((SamsungTextView) view).setTextColor(getContext().getResources().getColor(R.color.light_off_white_core));
                    ((SamsungTextView) view).setCustomtypeFace(14);
                }
                // Runs before the caller's own onTabSelected, so both listeners see the tab
                // already restyled.
                if (tabChangedListener != null) {
                    tabChangedListener.onTabChanged(tab);
                }
                listener.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof SamsungTextView) {
                    ((SamsungTextView) view).setTextColor(getContext().getResources().getColor(R.color.gunmetal_core2));
                    ((SamsungTextView) view).setCustomtypeFace(6);
                }
                listener.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselected(tab);
            }
        });

    }
}
