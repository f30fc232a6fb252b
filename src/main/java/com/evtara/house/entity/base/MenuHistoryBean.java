/*
 * Describes one past order: its id, its creation time as text, an integer amount and the dishes
 * ordered, each with its count. It is Parcelable, with the Parcel constructor reading orderId,
 * createTime and amount in the same order writeToParcel writes them.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtara.house.app.utils.NumberFormatUtils;

import java.util.List;

/**
 * @ClassName MenuHistoryBean
 * @Description 用户历史订单列表
 */
public class MenuHistoryBean implements Parcelable {

	public static final Creator<MenuHistoryBean> CREATOR = new Creator<MenuHistoryBean>() {
		@Override
		public MenuHistoryBean createFromParcel( Parcel in ) {
			return new MenuHistoryBean( in );
		}

		@Override
		public MenuHistoryBean[] newArray( int size ) {
			return new MenuHistoryBean[ size ];
		}
	};

	private String orderId;
	private String createTime;
	private int amount;
	private List<DishesListBean> dishes;

	protected MenuHistoryBean( Parcel in ) {
		orderId = in.readString();
		createTime = in.readString();
		amount = in.readInt();
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId( String orderId ) {
		this.orderId = orderId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime( String createTime ) {
		this.createTime = createTime;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Puts a minus sign and the yuan sign before the amount, showing it as money spent; the number
	 * is formatted by the same helper DishesBean uses for prices.
	 */
	public String getAmountString() {
		return "-￥" + NumberFormatUtils.priceUtil3( amount );
	}

	public void setAmount( int amount ) {
		this.amount = amount;
	}

	public List<DishesListBean> getDishes() {
		return dishes;
	}

	public void setDishes( List<DishesListBean> dishes ) {
		this.dishes = dishes;
	}

	/**
	 * Keep this order in step with the Parcel constructor.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString( orderId );
		dest.writeString( createTime );
		dest.writeInt( amount );
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
