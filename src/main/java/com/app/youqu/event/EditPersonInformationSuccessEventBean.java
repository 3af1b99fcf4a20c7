package com.app.youqu.event;

/**
 * Posted after personal information was saved. Type 1 reloads the Mine tab, type 2 reloads
 * PersonInformationActivity.
 */
public class EditPersonInformationSuccessEventBean {

    private boolean success;
    private int type;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
