/*
 * Carries a game's title, URL and type, built either from "key=value" strings or from a Parcel,
 * and passes between Android components as a Parcelable.
 */
package com.samsung.uk.backstage.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class GameBundle implements Parcelable {
    private String title;
    private String url;
    private int gameType;

    public GameBundle(final String[] bundleItems) {
        for (final String bundleItem : bundleItems) {
            // Keys are matched by prefix, a later item with the same key overwrites an earlier
            // one, and missing keys leave title and url null and gameType 0.
            if (bundleItem.startsWith("title")) {
                // Only the text between the first and second '=' is kept, so "title=a=b" yields
                // "a".
                this.title = bundleItem.split("=", -1)[1];
            }
            if (bundleItem.startsWith("url")) {
                // Splitting once on "url=" keeps the rest whole, so "url=a?b=1" gives "a?b=1".
                this.url = bundleItem.split("url=", 2)[1];
            }
            if (bundleItem.startsWith("type")) {
                // A non-numeric value makes Integer.valueOf throw NumberFormatException.
                this.gameType = Integer.valueOf(bundleItem.split("=")[1]);
            }
        }
    }

    protected GameBundle(final Parcel in) {
        // Reads must follow the order writeToParcel uses: title, url, then gameType.
        title = in.readString();
        url = in.readString();
        gameType = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(gameType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameBundle> CREATOR = new Creator<GameBundle>() {
        @Override
        public GameBundle createFromParcel(final Parcel in) {
            return new GameBundle(in);
        }

        @Override
        public GameBundle[] newArray(final int size) {
            return new GameBundle[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getGameType() {
        return gameType;
    }
}
