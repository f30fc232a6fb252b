/*
 * Parcelable album photo: full url, thumbnail and a client-side flag that is kept through
 * parceling. The constructor and writeToParcel must keep the same order: url, thumbnail, flag.
 */
package com.evtara.house.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName AlbumsListBean
 * @Description 相册照片
 */
public class AlbumsListBean implements Parcelable {

	private String url;
	private String thumbnail;
	private boolean artwork;/*客户端标记:显示原图*/

	protected AlbumsListBean(Parcel in) {
		url = in.readString();
		thumbnail = in.readString();
		// The flag travels as one byte: it is written as 1 or 0, and any nonzero byte reads as
		// true.
		artwork = in.readByte() != 0;
	}

	public static final Creator<AlbumsListBean> CREATOR = new Creator<AlbumsListBean>() {
		@Override
		public AlbumsListBean createFromParcel(Parcel in) {
			return new AlbumsListBean(in);
		}

		@Override
		public AlbumsListBean[] newArray(int size) {
			return new AlbumsListBean[size];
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
	 * The only setter; url and thumbnail keep the values they were created with.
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
