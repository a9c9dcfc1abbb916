/*
 * Keeps two parallel lists that addFragment fills together, so one position indexes the same page
 * in both. The pager asks for the count, the page and the title by position. addFragment does not
 * call notifyDataSetChanged, so pages added after the adapter is attached stay hidden until the
 * caller notifies.
 */
package com.samsung.uk.backstage.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the messaging section, in the order they were added, each with its tab title.
 */
public class MessagingTabsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * behavior is passed unchanged to FragmentPagerAdapter.
     */
    public MessagingTabsAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the added titles throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
