/*
 * Author of a post: display name and photo address, read through getters only.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName ExchangeCreator
 * @Description 交流发布人
 */
public class ExchangeCreator {

	private String preferredName;
	private String profilePhoto;

	public String getPreferredName() {
		return preferredName;
	}

	public String getProfilePhoto() {
		return profilePhoto;
	}
}
