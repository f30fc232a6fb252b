/*
 * Write-only here: content, image list, thumbnail list and videos are set and never read back in
 * this class.
 */
package com.evtara.house.entity.base;

import java.util.List;

/**
 * @ClassName ExchangePushBean
 * @Description 发表交流的请求体
 */
public class ExchangePushBean {

	private String content;
	private List<String> images;
	private List<String> thumbnails;
	private List<VideosBean> videos;

	public void setContent(String content) {
		this.content = content;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setThumbnails(List<String> thumbnails) {
		this.thumbnails = thumbnails;
	}

	public void setVideos(List<VideosBean> videos) {
		this.videos = videos;
	}
}
