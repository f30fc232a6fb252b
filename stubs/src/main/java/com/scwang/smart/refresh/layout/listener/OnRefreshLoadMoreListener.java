// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): both callbacks in one.
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
