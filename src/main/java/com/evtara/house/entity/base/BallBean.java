/*
 * Data holder with one getter and one setter per field: the ActivityBean it refers to, whether
 * that activity is booked, and an invited count.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName BallBean
 * @Description 授权球
 */
public class BallBean {
	private ActivityBean activity;
	private boolean activityBooked;
	/**
	 * Primitive, so it reads 0 until set rather than null.
	 */
	private  int invitedCount;

	public ActivityBean getActivity() {
		return activity;
	}

	public void setActivity(ActivityBean activity) {
		this.activity = activity;
	}

	public boolean isActivityBooked() {
		return activityBooked;
	}

	public void setActivityBooked(boolean activityBooked) {
		this.activityBooked = activityBooked;
	}

	public int getInvitedCount() {
		return invitedCount;
	}

	public void setInvitedCount(int invitedCount) {
		this.invitedCount = invitedCount;
	}
}
