/*
 * Dining box entry: string id, display name, minimum party size and a reservable flag. Every field
 * has a setter, so client code can build an entry itself.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName BoxesBean
 * @Description 包厢
 */
public class BoxesBean {

	private String boxId;/*"0" 为公共区域*/
	private String boxName;
	private int minimumPeople;
	private boolean reservable;

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public String getBoxName() {
		return boxName;
	}

	public void setBoxName(String boxName) {
		this.boxName = boxName;
	}

	public void setMinimumPeople(int minimumPeople) {
		this.minimumPeople = minimumPeople;
	}

	public boolean isReservable() {
		return reservable;
	}

	public void setReservable(boolean reservable) {
		this.reservable = reservable;
	}
}
