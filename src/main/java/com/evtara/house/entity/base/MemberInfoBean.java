/*
 * Member profile: id, name, photo, phone, customer number, temporary flag and gender string.
 * phoneNumber is a boxed Long that can be null; unboxing it, as passing it to
 * QREncryptUtil.createQR(long) does, then throws NullPointerException.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName MemberInfoBean
 * @Description 会员信息
 */
public class MemberInfoBean {

	private int id;
	private String preferredName;
	private String profilePhoto;
	private Long phoneNumber;
	private String customerNo;
	private boolean temporary;/*临时客户*/
	private String gender;/*FEMALE / MALE*/

	public int getId() {
		return id;
	}

	public String getPreferredName() {
		return preferredName;
	}

	public String getProfilePhoto() {
		return profilePhoto;
	}

	public Long getPhoneNumber() {
		return phoneNumber;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public boolean isTemporary() {
		return temporary;
	}

	public String getGender() {
		return gender;
	}
}
