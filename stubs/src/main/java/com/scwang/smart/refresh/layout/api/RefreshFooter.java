// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): the load-more footer type.
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter {
}
