/*
 * Describes one video entry. Gson fills it through @SerializedName keys, and Jackson fills the
 * fields that also carry @JsonProperty. Android components pass it as a Parcelable: the Parcel
 * constructor and writeToParcel move eighteen values with readValue/writeValue in one fixed order,
 * so nulls in the boxed fields survive the round trip. Several fields have defaults (0 for
 * relatedProgId and likes, favourite false, empty cta_text and cta_title, haselitefilter true)
 * that apply when the source leaves them out.
 */
package com.samsung.uk.backstage.model.bitesize;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    /**
     * Boxed, so an absent start or end value stays null instead of becoming 0.
     */
    @SerializedName("date_start")
    @Expose
    private Integer dateStart;

    @SerializedName("date_end")
    @Expose
    private Integer dateEnd;

    @SerializedName("videourl")
    @Expose
    private String videourl;

    @SerializedName("tags")
    @Expose
    private String tags;

    /**
     * Defaults to 0 rather than null, both here and in the no-argument constructor.
     */
    @SerializedName("related_prog_id")
    @JsonProperty("related_prog_id")
    @Expose
    private Integer relatedProgId = 0;

    @SerializedName("zeroframe_image")
    @Expose
    private String zeroframeImage;

    @SerializedName("thumbnail_image")
    @JsonProperty("thumbnail_image")
    @Expose
    private String thumbnail_image;

    @SerializedName("link")
    @Expose
    private String link;

    /**
     * Backs getNew/setNew; the JSON key "new" is a Java keyword and cannot be used as the field
     * name.
     */
    @SerializedName("new")
    @JsonProperty("new")
    @Expose
    private Boolean _new;

    @SerializedName("favourite")
    @JsonProperty("favourite")
    @Expose
    private Boolean favourite = false;

    @SerializedName("liked")
    @JsonProperty("liked")
    @Expose
    private Boolean liked;


    /**
     * Primitive, so it can never be null; readers get 0 when the key is missing.
     */
    @SerializedName("likes_counts")
    @JsonProperty("likes_counts")
    @Expose
    private int likesCounts = 0;

    @SerializedName("cta_text")
    @JsonProperty("cta_text")
    @Expose
    private String cta_text = "";

    @SerializedName("cta_title")
    @JsonProperty("cta_title")
    @Expose
    private String cta_title = "";

    /**
     * Package-private and defaulting to true. getHaselitefilter unboxes it, so it must not be null
     * when read.
     */
    @JsonProperty("haselitefilter")
    @Expose
    @SerializedName("haselitefilter")
    Boolean haselitefilter = true;

    /**
     * writeToParcel does not write it, so a copy rebuilt from a Parcel always has false.
     */
    private Boolean playVideo = false;

    /**
     * Resets each listed field to the same value as its initializer. cta_title, haselitefilter and
     * playVideo are not touched and keep their initializers: "", true and false.
     */
    public Video() {
        this.id = null;
        this.title = null;
        this.subtitle = null;
        this.dateStart = null;
        this.dateEnd = null;
        this.videourl = null;
        this.tags = null;
        this.relatedProgId = 0;
        this.zeroframeImage = null;
        this.thumbnail_image = null;
        this.link = null;
        this._new = null;
        this.favourite = false;
        this.liked = null;
        this.likesCounts = 0;
        this.cta_text = "";

    }


    /**
     * Copies every argument straight into its field. likes is unboxed into the int likesCounts, so
     * it must not be null. No argument sets cta_title, so it keeps its "" default.
     */
    public Video(Integer id, String title, String subtitle, Integer dateStart, Integer dateEnd, String videourl, String tags, Integer relatedProgId, String zeroframeImage, String thumbnail_image, String link, Boolean _new, Boolean favourite, Boolean liked, Integer likes, String cta_text, Boolean eliteFilter) {
        super();
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.videourl = videourl;
        this.tags = tags;
        this.relatedProgId = relatedProgId;
        this.zeroframeImage = zeroframeImage;
        this.thumbnail_image = thumbnail_image;
        this.link = link;
        this._new = _new;
        this.favourite = favourite;
        this.liked = liked;
        this.likesCounts = likes;
        this.cta_text = cta_text;
        this.haselitefilter = eliteFilter;
    }

    /**
     * Reads eighteen values in the order writeToParcel writes them. Each cast must match the type
     * written at the same position, or a ClassCastException follows.
     */
    protected Video(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.subtitle = (String) in.readValue(String.class.getClassLoader());
        this.dateStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.videourl = (String) in.readValue(String.class.getClassLoader());
        this.tags = (String) in.readValue(String.class.getClassLoader());
        this.relatedProgId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.zeroframeImage = (String) in.readValue(String.class.getClassLoader());
        this.thumbnail_image = (String) in.readValue(String.class.getClassLoader());
        this.link = (String) in.readValue(String.class.getClassLoader());
        this._new = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // writeValue stored likesCounts as a boxed Integer, so the cast here unboxes it back into
        // the primitive field.
        this.likesCounts = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cta_text = (String) in.readValue(String.class.getClassLoader());
        this.haselitefilter = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cta_title = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getDateStart() {
        return dateStart;
    }

    public void setDateStart(Integer dateStart) {
        this.dateStart = dateStart;
    }

    public Integer getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Integer dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Integer getRelatedProgId() {
        return relatedProgId;
    }

    public void setRelatedProgId(Integer relatedProgId) {
        this.relatedProgId = relatedProgId;
    }

    public String getZeroframeImage() {
        return zeroframeImage;
    }

    public void setZeroframeImage(String zeroframeImage) {
        this.zeroframeImage = zeroframeImage;
    }

    public String getThumbnail_Image() {
        return thumbnail_image;
    }

    public void setThumbnail_Image(String thumbnail_image) {
        this.thumbnail_image = thumbnail_image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Boolean getNew() {
        return _new;
    }

    public void setNew(Boolean _new) {
        this._new = _new;
    }

    public Boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(Boolean favourite) { this.favourite = favourite; }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }


    public int getLikesCounts() {
        return likesCounts;
    }

    public void setLikesCounts(int likesCounts) {
        this.likesCounts = likesCounts;
    }

    public String getCta_text() {
        return cta_text;
    }

    public void setCta_text(String cta_text) {
        this.cta_text = cta_text;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Video.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("id");
        sb.append('=');
        sb.append(((this.id == null) ? "<null>" : this.id));
        sb.append(',');
        sb.append("title");
        sb.append('=');
        sb.append(((this.title == null) ? "<null>" : this.title));
        sb.append(',');
        sb.append("subtitle");
        sb.append('=');
        sb.append(((this.subtitle == null) ? "<null>" : this.subtitle));
        sb.append(',');
        sb.append("dateStart");
        sb.append('=');
        sb.append(((this.dateStart == null) ? "<null>" : this.dateStart));
        sb.append(',');
        sb.append("dateEnd");
        sb.append('=');
        sb.append(((this.dateEnd == null) ? "<null>" : this.dateEnd));
        sb.append(',');
        sb.append("videourl");
        sb.append('=');
        sb.append(((this.videourl == null) ? "<null>" : this.videourl));
        sb.append(',');
        sb.append("tags");
        sb.append('=');
        sb.append(((this.tags == null) ? "<null>" : this.tags));
        sb.append(',');
        sb.append("relatedProgId");
        sb.append('=');
        sb.append(((this.relatedProgId == null) ? "<null>" : this.relatedProgId));
        sb.append(',');
        sb.append("zeroframeImage");
        sb.append('=');
        sb.append(((this.zeroframeImage == null) ? "<null>" : this.zeroframeImage));
        sb.append(',');
        sb.append("thumbnail_image");
        sb.append('=');
        sb.append(((this.thumbnail_image == null) ? "<null>" : this.thumbnail_image));
        sb.append(',');
        sb.append("link");
        sb.append('=');
        sb.append(((this.link == null) ? "<null>" : this.link));
        sb.append(',');
        sb.append("_new");
        sb.append('=');
        sb.append(((this._new == null) ? "<null>" : this._new));
        sb.append(',');
        sb.append("favourite");
        sb.append('=');
        sb.append(((this.favourite == null) ? "<null>" : this.favourite));
        sb.append(',');
        sb.append("liked");
        sb.append('=');
        sb.append(((this.liked == null) ? "<null>" : this.liked));
        sb.append(',');
        sb.append("likesCounts");
        sb.append('=');
        sb.append(this.likesCounts);
        sb.append(',');

        // Every field block ends with a comma, so the last comma is overwritten with ']' to close
        // the list; "...likesCounts=3," becomes "...likesCounts=3]".
        if (sb.charAt((sb.length() - 1)) == ',') {
            sb.setCharAt((sb.length() - 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(subtitle);
        dest.writeValue(dateStart);
        dest.writeValue(dateEnd);
        dest.writeValue(videourl);
        dest.writeValue(tags);
        dest.writeValue(relatedProgId);
        dest.writeValue(zeroframeImage);
        dest.writeValue(thumbnail_image);
        dest.writeValue(link);
        dest.writeValue(_new);
        dest.writeValue(favourite);
        dest.writeValue(liked);
        dest.writeValue(likesCounts);
        dest.writeValue(cta_text);
        dest.writeValue(haselitefilter);
        dest.writeValue(cta_title);
    }

    public void setHaselitefilter(Boolean haselitefilter) {
        this.haselitefilter = haselitefilter;
    }

    /**
     * Returns a primitive by unboxing the field; it is true unless the JSON or setHaselitefilter
     * changed it.
     */
    public boolean getHaselitefilter() {
        return this.haselitefilter;
    }

    /**
     * Returns 0 because no file descriptors are among the parcelled values.
     */
    public int describeContents() {
        return 0;
    }

    public String getCta_title() {
        return cta_title;
    }

    public void setCta_title(String cta_title) {
        this.cta_title = cta_title;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only sizes an
     * array of nulls.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {

        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        public Video[] newArray(int size) {
            return (new Video[size]);
        }

    };

}
