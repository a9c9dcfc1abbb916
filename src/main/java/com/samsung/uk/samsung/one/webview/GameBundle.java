package com.samsung.uk.samsung.one.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class GameBundle implements Parcelable {

    private String title;
    private String url;
    private int gameType;

    // Each entry is "key=value"; the url is split on "url=" so its value may itself contain '='.
    public GameBundle(String[] arrFromScheme) {

        for (String s : arrFromScheme) {
            if (s.startsWith("title")) {
                // Keeps only the text between the first and second '='; an entry with nothing
                // after '=' gives an empty title.
                title = s.split("=", -1)[1];
            }
            if (s.startsWith("url")) {
                url = s.split("url=", 2)[1];
            }
            if (s.startsWith("type")) {
                // A non-numeric type throws NumberFormatException. Absent keys leave title and url
                // null and gameType 0.
                gameType = Integer.valueOf(s.split("=")[1]);
            }
        }

    }

    /**
     * Fields must be read in the order writeToParcel writes them.
     */
    protected GameBundle(Parcel in) {
        title = in.readString();
        url = in.readString();
        gameType = in.readInt();
    }

    public static final Creator<GameBundle> CREATOR = new Creator<GameBundle>() {
        @Override
        public GameBundle createFromParcel(Parcel in) {
            return new GameBundle(in);
        }

        @Override
        public GameBundle[] newArray(int size) {
            return new GameBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(gameType);
    }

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
