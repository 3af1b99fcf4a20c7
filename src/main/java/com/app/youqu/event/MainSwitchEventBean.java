package com.app.youqu.event;

/**
 * Asks MainActivity to switch to the tab at the given position.
 */
public class MainSwitchEventBean {

    private int position;

    public MainSwitchEventBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
