package com.app.youqu.bean;

/**
 * One icon and title cell of the mine page grids.
 */
public class GridInfoBean {

    private int iconResId;
    private String title;

    public GridInfoBean(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }
}
