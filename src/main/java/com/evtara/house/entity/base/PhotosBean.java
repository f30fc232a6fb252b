/*
 * Parcelable image resource with full url, thumbnail and a client-side display flag, laid out like
 * AlbumsListBean. Reading and writing must keep the same order: url, thumbnail, flag byte.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName PhotosBean
 * @Description 图片资源
 */
public class PhotosBean implements Parcelable {

	private String url;
	private String thumbnail;
	private boolean artwork;/*客户端标记:显示原图*/

	protected PhotosBean(Parcel in) {
		url = in.readString();
		thumbnail = in.readString();
		// Written as 1 or 0; any nonzero byte reads back as true.
		artwork = in.readByte() != 0;
	}

	public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
		@Override
		public PhotosBean createFromParcel(Parcel in) {
			return new PhotosBean(in);
		}

		@Override
		public PhotosBean[] newArray(int size) {
			return new PhotosBean[size];
		}
	};

	public String getUrl() {
		return url;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public boolean isArtwork() {
		return artwork;
	}

	/**
	 * Only the flag is mutable; url and thumbnail keep the values they were created with.
	 */
	public void setArtwork(boolean artwork) {
		this.artwork = artwork;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(thumbnail);
		dest.writeByte((byte) (artwork ? 1 : 0));
	}
}
