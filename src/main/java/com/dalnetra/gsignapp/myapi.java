/*
 * Declares the Retrofit endpoints of the rewards server. Each method form-encodes its arguments as
 * POST fields to a PHP script under the base URL and returns an unexecuted Call whose body Gson
 * decodes into model. Every method sends firecode first. The three adddata overloads differ only
 * in argument count, which picks insert.php, getwp.php or getwpgames.php.
 */
package com.dalnetra.gsignapp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface myapi {

    /**
     * Java parameter names differ from the form keys; for example, points travels as "p" and name
     * as "n".
     */
    @FormUrlEncoded
    @POST("insert.php")
    Call<model> adddata(
            @Field("firecode") String mesg,
            @Field("p") String points,
            @Field("n") String name,
            @Field("deviceRealid") String deviceId,
            @Field("captchatoken") String captchatoken,
            @Field("userex") String userex
    );

    @FormUrlEncoded
    @POST("getwp.php")
    Call<model> adddata(
            @Field("firecode") String firecode,
            @Field("email") String email,
            @Field("deviceid") String deviceid
    );

    /**
     * package_name is sent under the key "blank".
     */
    @FormUrlEncoded
    @POST("getwpgames.php")
    Call<model> adddata(
            @Field("firecode") String firecode,
            @Field("email") String email,
            @Field("deviceid") String deviceid,
            @Field("blank") String package_name,
            @Field("blank2") String blank2
    );

    /**
     * The status argument is sent under the key "email".
     */
    @FormUrlEncoded
    @POST("spinget.php")
    Call<model> addspin(
            @Field("firecode") String mesg,
            @Field("email") String status,
            @Field("deviceid") String deviceid,
            @Field("spinnum") String spinnum
    );

    @FormUrlEncoded
    @POST("newinsert.php")
    Call<model> addGaid(
            @Field("firecode") String firecode,
            @Field("gaid") String gaid,
            @Field("et") String et,
            @Field("devicemodel") String devicemodel,
            @Field("deviceid") String deviceid,
            @Field("userrefercode") String userrefercode,
            @Field("token") String partner_token
    );


    /**
     * installreferrer passes the install referrer here, so it travels under the key "email".
     */
    @FormUrlEncoded
    @POST("installs.php")
    Call<model> addinstall(
            @Field("firecode") String firecode,
            @Field("email") String referrer,
            @Field("deviceid") String android_deviceid

    );


    /**
     * signuptask sends "p" as pack to fetch its task and "installed" to report that the promoted
     * app is present.
     */
    @FormUrlEncoded
    @POST("signuptask.php")
    Call<model> addtask(
            @Field("firecode") String firecode,
            @Field("email") String email,
            @Field("deviceid") String deviceid,
            @Field("package") String pack
    );

    @FormUrlEncoded
    @POST("captcha.php")
    Call<model> addcapthca(
            @Field("firecode") String firecode,
            @Field("captchatoken") String captchatoken,
            @Field("deviceid") String deviceid
    );
}
