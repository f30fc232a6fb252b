/*
 * Parcelable model of one activity, so it can travel in a Bundle between screens. Its only
 * constructor reads a Parcel, and writeToParcel writes the ten fields in the same order. The two
 * must stay in step: a Parcel is read by position, so any mismatch shifts every later field.
 * Values are read-only through getters.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName ActivityBean
 * @Description 活动
 */
public class ActivityBean implements Parcelable {

	private int id;
	private String name;
	private String poster;
	private String content;
	private int maxPerPerson;
	private int albumId;
	private String area;
	private String startTime;
	private String endTime;
	private String status;/*ACCEPTING / FULL / OVER*/

	/**
	 * Reads in the order writeToParcel writes: id, name, poster, content, maxPerPerson, albumId,
	 * area, startTime, endTime, status.
	 */
	protected ActivityBean(Parcel in) {
		id = in.readInt();
		name = in.readString();
		poster = in.readString();
		content = in.readString();
		maxPerPerson = in.readInt();
		albumId = in.readInt();
		area = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		status = in.readString();
	}

	public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
		@Override
		public ActivityBean createFromParcel(Parcel in) {
			return new ActivityBean(in);
		}

		@Override
		public ActivityBean[] newArray(int size) {
			return new ActivityBean[size];
		}
	};

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPoster() {
		return poster;
	}

	public String getContent() {
		return content;
	}

	public int getMaxPerPerson() {
		return maxPerPerson;
	}

	public int getAlbumId() {
		return albumId;
	}

	public String getArea() {
		return area;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(poster);
		dest.writeString(content);
		dest.writeInt(maxPerPerson);
		dest.writeInt(albumId);
		dest.writeString(area);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(status);
	}
}
