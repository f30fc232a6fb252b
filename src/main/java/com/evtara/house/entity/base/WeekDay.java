/*
 * Parcelable day entry with three public strings, week, day and definiteDay, which callers fill
 * after using the empty constructor.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName WeekDay
 * @Description 周几
 */
public class WeekDay implements Parcelable {

	public String week;
	public String day;
	public String definiteDay;

	public WeekDay() {
	}

	/**
	 * Reads week, day and then definiteDay in writeToParcel's order; changing one side alone
	 * misreads the others.
	 */
	protected WeekDay( Parcel in ) {
		week = in.readString();
		day = in.readString();
		definiteDay = in.readString();
	}

	public static final Creator<WeekDay> CREATOR = new Creator<WeekDay>() {
		@Override
		public WeekDay createFromParcel( Parcel in ) {
			return new WeekDay( in );
		}

		@Override
		public WeekDay[] newArray( int size ) {
			return new WeekDay[ size ];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString( week );
		dest.writeString( day );
		dest.writeString( definiteDay );
	}

}
