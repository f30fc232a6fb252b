/*
 * Parcelable time slot with a time string and a text form of it, both public fields that callers
 * set directly after using the empty constructor.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName TimeDay
 */
public class TimeDay implements Parcelable {

	/**
	 * time : 10:00
	 * timeDetails : 十点
	 */
	public String time;
	public String timeDetails;

	public TimeDay() {
	}

	/**
	 * Reads time and then timeDetails, the order writeToParcel uses; keep both sides in step.
	 */
	protected TimeDay( Parcel in ) {
		time = in.readString();
		timeDetails = in.readString();
	}

	public static final Creator<TimeDay> CREATOR = new Creator<TimeDay>() {
		@Override
		public TimeDay createFromParcel( Parcel in ) {
			return new TimeDay( in );
		}

		@Override
		public TimeDay[] newArray( int size ) {
			return new TimeDay[ size ];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString( time );
		dest.writeString( timeDetails );
	}

}
