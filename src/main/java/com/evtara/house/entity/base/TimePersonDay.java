/*
 * Holds a person count twice, as an int and as a string, in two public fields.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName TimePersonDay
 */
public class TimePersonDay {

	public int personNumber;
	public String person;
}
