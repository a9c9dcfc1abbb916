/*
 * Holds a channel's id and name, read from JSON by Jackson and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same order, id then
 * name, because a Parcel is read back by position.
 */
package com.samsung.uk.backstage.model.localprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Channel an ADM user can switch to. Parcelled with the profile.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "channelname"
})
public class ChannelOption implements Parcelable {

    @JsonProperty("id")
    private long id;
    @JsonProperty("channelname")
    private String channelname;

    public ChannelOption() {
    }

    // Reads in the order writeToParcel wrote, long then string; swapping either side alone would
    // misread the data.
    protected ChannelOption(Parcel in) {
        id = in.readLong();
        channelname = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(channelname);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    // Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
    public static final Creator<ChannelOption> CREATOR = new Creator<ChannelOption>() {
        @Override
        public ChannelOption createFromParcel(Parcel in) {
            return new ChannelOption(in);
        }

        @Override
        public ChannelOption[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new ChannelOption[size];
        }
    };
}
