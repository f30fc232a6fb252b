/*
 * Parcelable booking of an activity: booking id, the nested ActivityBean, party size and a status.
 * The status is the only field that can be changed in place.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName ActivityListBean
 * @Description 活动预约
 */
public class ActivityListBean implements Parcelable {

	private int id;
	private ActivityBean activity;
	private int peopleCount;
	private String status;/*APPLIED / CANCELED / HIDDEN / SHARING / SHARED / SHARED_APPLIED*/

	protected ActivityListBean(Parcel in) {
		id = in.readInt();
		// ActivityBean's class loader lets the nested object be rebuilt; a null activity written
		// by writeParcelable reads back as null.
		activity = in.readParcelable(ActivityBean.class.getClassLoader());
		peopleCount = in.readInt();
		status = in.readString();
	}

	public static final Creator<ActivityListBean> CREATOR = new Creator<ActivityListBean>() {
		@Override
		public ActivityListBean createFromParcel(Parcel in) {
			return new ActivityListBean(in);
		}

		@Override
		public ActivityListBean[] newArray(int size) {
			return new ActivityListBean[size];
		}
	};

	public int getId() {
		return id;
	}

	public ActivityBean getActivity() {
		return activity;
	}

	public int getPeopleCount() {
		return peopleCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		// Changes only this object; a copy already parceled elsewhere keeps its old status.
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeParcelable(activity, flags);
		dest.writeInt(peopleCount);
		dest.writeString(status);
	}
}
