/*
 * Holds a month as two strings, monthInt and monthEng, both given to the constructor and
 * changeable through setters.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName MonthBean
 */
public class MonthBean{
	private String monthInt;
	private String monthEng;

	public MonthBean( String monthInt, String monthEng ) {
		this.monthInt = monthInt;
		this.monthEng = monthEng;
	}

	public String getMonthInt() {
		return monthInt;
	}

	public void setMonthInt( String monthInt ) {
		this.monthInt = monthInt;
	}

	public String getMonthEng() {
		return monthEng;
	}

	public void setMonthEng( String monthEng ) {
		this.monthEng = monthEng;
	}

}
