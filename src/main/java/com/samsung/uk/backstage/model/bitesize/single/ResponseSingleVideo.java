/*
 * Models one video response in which only current is typed as Video. The prev and next values are
 * held untyped and converted to Video with Jackson only when their getters are called. The
 * Parcelable half writes and reads the three fields through writeValue and readValue in one fixed
 * order.
 */
package com.samsung.uk.backstage.model.bitesize.single;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.uk.backstage.model.bitesize.Video;

public class ResponseSingleVideo implements Parcelable {

	public final static Parcelable.Creator<ResponseSingleVideo> CREATOR = new Creator<ResponseSingleVideo>() {


		public ResponseSingleVideo createFromParcel(Parcel in) {
			return new ResponseSingleVideo(in);
		}

		public ResponseSingleVideo[] newArray(int size) {
			return (new ResponseSingleVideo[size]);
		}

	};
	@SerializedName("prev")
	@Expose
	private Object prev;
	@SerializedName("current")
	@Expose
	private Video current;
	@SerializedName("next")
	@Expose
	private Object next;

	/**
	 * Reads in the same order writeToParcel writes (prev, current, next); changing one order
	 * without the other puts values into the wrong fields.
	 */
	protected ResponseSingleVideo(Parcel in) {

		this.prev = in.readValue((Video.class.getClassLoader()));
		this.current = ((Video) in.readValue((Video.class.getClassLoader())));
		this.next = in.readValue((Video.class.getClassLoader()));
	}

	/**
	 * No args constructor for use in serialization
	 */
	public ResponseSingleVideo() {
	}

	public ResponseSingleVideo(Object prev, Video current, Object next) {
		this.prev = prev;
		this.current = current;
		this.next = next;
	}

	public Video getPrev() {
		// String.valueOf turns null into "null", so a null prev returns null; a Map, whose string
		// form starts with "{", is converted, and anything else, such as a list "[...]" or a plain
		// string, also returns null.
		if (String.valueOf(prev).trim().startsWith("{")) {

			ObjectMapper objectMapper = new ObjectMapper();
			// Keys in prev that Video lacks are ignored instead of failing the conversion.
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			return objectMapper.convertValue(prev, Video.class);

		}
		return null;
	}

	public void setPrev(Object prev) {
		this.prev = prev;
	}

	public Video getCurrent() {
		return current;
	}

	public void setCurrent(Video current) {
		this.current = current;
	}

	public Video getNext() {
		// Same rule as getPrev, applied to next: only a value whose string form starts with "{" is
		// converted, anything else gives null.
		if (String.valueOf(next).trim().startsWith("{")) {

			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			return objectMapper.convertValue(next, Video.class);

		}
		return null;
	}

	public void setNext(Object next) {
		this.next = next;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(prev);
		dest.writeValue(current);
		dest.writeValue(next);
	}

}
