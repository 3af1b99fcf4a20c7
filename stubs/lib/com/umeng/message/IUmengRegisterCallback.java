// Stand-in for Umeng push (com.umeng.message): only the members this app calls. The served SDK
// reaches Umeng's and Alibaba's hosts (a fixed public address) as soon as it starts, which no run
// here may do; this stand-in hands out a device token made on the device instead.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
