package com.app.youqu.utils.netutils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.app.youqu.api.InterfaceApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one InterfaceApi of the app. The server comes from the system property
 * youqu.baseUrl, which must end with "/" because the API paths are relative.
 */
public class RetrofitClient {

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8960/";
    private static RetrofitClient instance;
    private InterfaceApi api;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(InterfaceApi.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public static String getBaseUrl() {
        return System.getProperty("youqu.baseUrl", DEFAULT_BASE_URL);
    }

    public InterfaceApi getApi() {
        return api;
    }
}
