// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): the refresh header type.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader {
}
