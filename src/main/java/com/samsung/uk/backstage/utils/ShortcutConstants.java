/*
 * Defines the intent actions, labels and icons for app shortcuts and groups them into two
 * ready-made sets, one with three entries and one with two.
 */
package com.samsung.uk.backstage.utils;

import com.samsung.uk.backstage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutConstants {

    public static final String ACTION_BS_LIVE = "android.intent.action.bs_live";
    public static final String ACTION_COMPARE_PRODUCTS = "android.intent.action.compare.products";
    public static final String ACTION_LEARN = "android.intent.action.learn";

    public final static String ACTION_SONE_WEBINAR = "android.intent.action.sone.webinar";

    public final static String ACTION_PROFILE = "android.intent.action.profile";

    public static final String BS_LIVE = "Backstage Live";
    public static final String COMPARE_PRODUCTS = "Compare Products";
    public static final String LEARN = "Learn";
    public static final String PROFILE = "My Profile";
    public static final String WEBINAR = "Webinar";

    /**
     * Each entry pairs an action, a label and a drawable; the ArrayList wrapper keeps the list
     * mutable despite the final field, and since it is static, any change is shared by every user.
     */
    public static final List<Shortcuts> bsShortcutsList = new ArrayList<>(Arrays.asList(
            new Shortcuts(ACTION_COMPARE_PRODUCTS, COMPARE_PRODUCTS, R.drawable.ic_compare),
            new Shortcuts(ACTION_BS_LIVE, BS_LIVE, R.drawable.ic_live),
            new Shortcuts(ACTION_LEARN, LEARN, R.drawable.ic_shortcut_learn)
    ));

    /**
     * Shares the LEARN entry with the first set and reuses the ic_live icon for the webinar
     * shortcut.
     */
    public static final List<Shortcuts> soneShortcutsList = new ArrayList<>(Arrays.asList(
            new Shortcuts(ACTION_SONE_WEBINAR, WEBINAR, R.drawable.ic_live),
            new Shortcuts(ACTION_LEARN, LEARN, R.drawable.ic_shortcut_learn)
    ));
}
