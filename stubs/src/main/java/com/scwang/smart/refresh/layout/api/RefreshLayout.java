// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh): the layout type the listener receives.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
