/*
 * Parcelable dish category with a name and an image address, both read-only through getters. The
 * Parcel constructor reads categoryName, then imageUrl, in the order writeToParcel writes them.
 * Swapping either side would put the image address into the name.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName CategoryBean
 * @Description 菜品分类
 */
public class CategoryBean implements Parcelable {

	private String categoryName;
	private String imageUrl;

	protected CategoryBean(Parcel in) {
		categoryName = in.readString();
		imageUrl = in.readString();
	}

	public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
		@Override
		public CategoryBean createFromParcel(Parcel in) {
			return new CategoryBean(in);
		}

		@Override
		public CategoryBean[] newArray(int size) {
			return new CategoryBean[size];
		}
	};

	public String getCategoryName() {
		return categoryName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryName);
		dest.writeString(imageUrl);
	}
}
