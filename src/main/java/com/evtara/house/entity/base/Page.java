/*
 * One page of results: its items plus the item count across all pages.
 */
package com.evtara.house.entity.base;

import java.util.List;

/**
 * @ClassName Page
 * @Description 分页数据
 */
public class Page<T> {

	private List<T> content;
	private int totalElements;
	private boolean last;/*没有下一页*/

	public List<T> getContent() {
		return content;
	}

	public int getTotalElements() {
		return totalElements;
	}

	public boolean isLast() {
		return last;
	}
}
