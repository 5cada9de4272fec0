/*
 * Builds the Retrofit on the first getRetroClient call and returns that same instance afterwards,
 * so every API interface shares one base URL and Gson converter.
 */
package com.dalnetra.gsignapp.apis;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit, with Gson, for the app's server.
 */
public class RetroInstance {
    /**
     * Retrofit requires the trailing slash so that relative endpoint paths resolve under Api/.
     */
    public static final String BASE_URL = "https://rewards-api.example/Api/";
    private static Retrofit retrofit;

    public static Retrofit getRetroClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
