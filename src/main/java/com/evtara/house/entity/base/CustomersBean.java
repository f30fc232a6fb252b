/*
 * Holds a single float remaining value with its getter and setter.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName CustomersBean
 * @Description 点餐系统-用户信息
 */
public class CustomersBean{
    private float remainValue;

	public float getRemainValue() {
		return remainValue;
	}

	public void setRemainValue(float remainValue) {
		this.remainValue = remainValue;
	}
}
