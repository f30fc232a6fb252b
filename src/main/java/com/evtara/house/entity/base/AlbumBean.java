/*
 * Album entry with id, cover image and name; all fields have getters only.
 */
package com.evtara.house.entity.base;

/**
 * @ClassName AlbumBean
 * @Description 相册
 */
public class AlbumBean {

	private int id;
	private String cover;
	private String name;

	public int getId() {
		return id;
	}

	public String getCover() {
		return cover;
	}

	public String getName() {
		return name;
	}
}
