/*
 * Parcelable dish option: id, name and a checked flag that only code in the app sets. The flag is
 * parceled too, as a 1 or 0 byte, so a selection survives being passed to another screen.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName DishProperty
 * @Description 菜品属性-(冰/甜度)
 */
public class DishProperty implements Parcelable {

	private int id;
	private String name;
	private boolean checked;/*界面选中标记*/

	/**
	 * The order must mirror writeToParcel: id, name, then the flag byte.
	 */
	protected DishProperty(Parcel in) {
		id = in.readInt();
		name = in.readString();
		checked = in.readByte() != 0;
	}

	public static final Creator<DishProperty> CREATOR = new Creator<DishProperty>() {
		@Override
		public DishProperty createFromParcel(Parcel in) {
			return new DishProperty(in);
		}

		@Override
		public DishProperty[] newArray(int size) {
			return new DishProperty[size];
		}
	};

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeByte((byte) (checked ? 1 : 0));
	}
}
