/*
 * Provides one shared Retrofit client whose base URL is read from a native library. The static
 * block loads the "keys" library and reads the URL once, when the class is first initialised,
 * before any instance exists. getInstance builds the client lazily, with 30-second connect, read
 * and write timeouts, a pass-through interceptor and a lenient Gson converter.
 */
package com.quavonex.livevideochat.adsinit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static RetrofitClient instance = null;
    public static String strdomain;
    public long timeout = 30;
    public TimeUnit timeUnit = TimeUnit.SECONDS;
    public Retrofit retrofit;

    static {
        // The library must be loaded before the native getAdsBaseUrl call. If it is missing, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("keys");
        strdomain = getAdsBaseUrl();
    }

    public RetrofitClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The interceptor rebuilds each request with the same method and body and passes it on
        // unchanged.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.method(original.method(), original.body());
                Request request = requestBuilder.build();


                return chain.proceed(request);
            }
        };
        httpClient.addInterceptor(interceptor);
        httpClient.connectTimeout(timeout, timeUnit);
        httpClient.readTimeout(timeout, timeUnit);
        httpClient.writeTimeout(timeout, timeUnit);
        OkHttpClient client = httpClient.build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit's baseUrl rejects a null or malformed strdomain, and it requires the URL to end
        // in "/", so a bad native value fails here.
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.strdomain)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    public static native String getAdsBaseUrl();

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

}
