/*
 * One community post: text, media, author and like state. The like flag and like count have
 * setters, so a tap can update the item in place.
 */
package com.evtara.house.entity.base;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ExchangeListBean
 * @Description 交流
 */
public class ExchangeListBean {

	private int id;
	private String content;
	private String thumbnailsUri;
	private List<String> images;
	private List<VideosBean> videos;
	private ExchangeCreator creator;
	private boolean likedIt;
	private int likeCount;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getThumbnailsUri() {
		return thumbnailsUri;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * Never null: a missing or null list reads as empty.
	 */
	public List<VideosBean> getVideos() {
		// The new empty list is stored in the field, so items added to the returned list stay
		// there. images has no such guard and can return null.
		if (videos == null) {
			videos = new ArrayList<>();
		}
		return videos;
	}

	public ExchangeCreator getCreator() {
		return creator;
	}

	public boolean isLikedIt() {
		return likedIt;
	}

	public void setLikedIt(boolean likedIt) {
		this.likedIt = likedIt;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
}
