// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more listeners; the app uses it only as a type. */
public interface RefreshLayout {
}
