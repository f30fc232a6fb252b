/*
 * Table booking: id, arrival time, party size and area. arriveTime uses DataUtils' server format,
 * so dealTime and isFuture can parse it directly.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName ReservationListBean
 * @Description 餐位预约
 */
public class ReservationListBean {

	private int id;
	private String arriveTime;/*yyyy-MM-dd HH:mm:ss*/
	private int peopleCount;
	private String area;

	public int getId() {
		return id;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public int getPeopleCount() {
		return peopleCount;
	}

	public String getArea() {
		return area;
	}
}
