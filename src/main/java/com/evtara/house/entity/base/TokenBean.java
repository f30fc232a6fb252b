/*
 * Holds a token string from a reply, exposed through a getter only.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName TokenBean
 */
public class TokenBean {

	private String token;

	public String getToken() {
		return token;
	}
}
