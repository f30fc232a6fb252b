/*
 * Download url, version bounds and a message. Compare versions number by number, since as text
 * "1.10" sorts before "1.9".
 */
package com.evtara.house.entity.base;

/**
 * @ClassName UpdateApkInfo
 * @Description 版本升级信息,版本号为点分整数
 */
public class UpdateApkInfo {

	private String url;
	private String minVer;
	private String maxVer;
	private String message;

	public String getUrl() {
		return url;
	}

	public String getMinVer() {
		return minVer;
	}

	public String getMaxVer() {
		return maxVer;
	}

	public String getMessage() {
		return message;
	}
}
