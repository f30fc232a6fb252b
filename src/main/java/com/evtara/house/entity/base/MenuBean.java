/*
 * Groups a CategoryBean with a list of DishesBean and exposes them through getters and setters; it
 * implements Parcelable with a CREATOR that builds instances through the protected Parcel
 * constructor.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @ClassName MenuBean
 */
public class MenuBean implements Parcelable {

	public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
		@Override
		public MenuBean createFromParcel( Parcel in ) {
			return new MenuBean( in );
		}

		@Override
		public MenuBean[] newArray( int size ) {
			return new MenuBean[ size ];
		}
	};

	private CategoryBean category;
	/**
	 * Null until setDishes is called.
	 */
	private List<DishesBean> dishes;

	protected MenuBean( Parcel in ) {
	}

	public CategoryBean getCategory() {
		return category;
	}

	public void setCategory( CategoryBean category ) {
		this.category = category;
	}

	public List<DishesBean> getDishes() {
		return dishes;
	}

	public void setDishes( List<DishesBean> dishes ) {
		this.dishes = dishes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
	}

}
