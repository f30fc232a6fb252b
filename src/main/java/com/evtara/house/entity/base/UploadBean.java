/*
 * Upload reply: the storage object key of the file and of its thumbnail.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName UploadBean
 * @Description 上传结果
 */
public class UploadBean {

	private String objectKey;
	private String thumbnailObjectKey;

	public String getObjectKey() {
		return objectKey;
	}

	public String getThumbnailObjectKey() {
		return thumbnailObjectKey;
	}
}
