package com.app.youqu.utils.updatefileutils;

import com.app.youqu.utils.netutils.RetrofitClient;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

/**
 * Shared Qiniu upload manager. Its form uploads go over http to the host and port of the app's own
 * server (RetrofitClient's base url).
 */
public class QiNiuManager {

    public static UploadManager sUploadManager = new UploadManager(new Configuration.Builder()
            .zone(new FixedZone(new String[]{URI.create(RetrofitClient.getBaseUrl()).getAuthority()}))
            .useHttps(false)
            .build());
}
