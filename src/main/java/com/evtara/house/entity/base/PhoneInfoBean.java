/*
 * Holds one loginInfo string with its getter and setter.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName PhoneInfoBean
 */
public class PhoneInfoBean{

	private String loginInfo;

	public String getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo( String loginInfo ) {
		this.loginInfo = loginInfo;
	}

}
