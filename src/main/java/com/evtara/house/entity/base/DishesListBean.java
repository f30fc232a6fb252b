/*
 * Pairs one DishesBean with a count and parcels them as a nested Parcelable dish followed by an
 * int count.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName DishesListBean
 * @Description 历史订单-菜品信息
 */
public class DishesListBean implements Parcelable {

    public static final Creator<DishesListBean> CREATOR = new Creator<DishesListBean>() {
		@Override
		public DishesListBean createFromParcel( Parcel in ) {
			return new DishesListBean( in );
		}

		@Override
		public DishesListBean[] newArray( int size ) {
			return new DishesListBean[ size ];
		}
	};

    private DishesBean dish;
    private int count;

    /**
     * Reads the dish before the count, matching writeToParcel; changing one side without the other
     * misreads both values.
     */
    protected DishesListBean( Parcel in ) {
		dish = in.readParcelable( DishesBean.class.getClassLoader() );
		count = in.readInt();
	}

    public DishesBean getDish() {
		return dish;
	}

    public void setDish( DishesBean dish ) {
		this.dish = dish;
	}

    public int getCount() {
		return count;
	}

    public void setCount( int count ) {
		this.count = count;
	}

    @Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeParcelable( dish, flags );
		dest.writeInt( count );
	}

    @Override
	public int describeContents() {
		return 0;
	}

}
