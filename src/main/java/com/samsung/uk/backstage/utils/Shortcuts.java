package com.samsung.uk.backstage.utils;

import androidx.annotation.DrawableRes;

/**
 * A launcher shortcut: the intent action it starts the app with, its label and its icon.
 */
public class Shortcuts {

    private final String action;
    private final String name;
    @DrawableRes
    private final int icon;

    public Shortcuts(String action, String name, @DrawableRes int icon) {
        this.action = action;
        this.name = name;
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
