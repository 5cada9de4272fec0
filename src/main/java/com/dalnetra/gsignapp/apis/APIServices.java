/*
 * Declares the form-encoded POST calls the app makes through Retrofit, each to a path resolved
 * against the client's base URL. All eight methods share the name getMovieList, take only Strings
 * and differ in argument count, so the number of arguments passed selects the endpoint. Each
 * returns a Call that does nothing until it is executed or enqueued. Every endpoint except
 * withdrawsent.php yields a list of MovieModel.
 */
package com.dalnetra.gsignapp.apis;

import com.dalnetra.gsignapp.models.MovieModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIServices {

    @FormUrlEncoded
    @POST("json_user_fetch.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("email") String email, @Field("deviceid") String did);


    @FormUrlEncoded
    @POST("spin.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("email") String email, @Field("deviceid") String did, @Field("blank") String bl, @Field("blank2") String bl2, @Field("blank3") String bl3 , @Field("blank4") String bl4);


    @FormUrlEncoded
    @POST("pointshistory.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("email") String email, @Field("deviceid") String did, @Field("blank") String bl, @Field("blank2") String bl2, @Field("blank3") String bl3 , @Field("blank4") String bl4, @Field("blank5") String bl5);

    @FormUrlEncoded
    @POST("games.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("email") String email, @Field("deviceid") String did, @Field("blank") String bl, @Field("blank2") String bl2, @Field("blank3") String bl3 , @Field("blank4") String bl4, @Field("blank5") String bl5,  @Field("blank6") String bl6);




    @FormUrlEncoded
    @POST("referdetails.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("email") String email, @Field("deviceid") String did, @Field("blank") String bl, @Field("blank2") String bl2, @Field("blank3") String bl3);



    /**
     * Unlike the other methods, the second argument here is the withdraw field, and email comes
     * third.
     */
    @FormUrlEncoded
    @POST("withdraw.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("withdraw") String wd,@Field("email") String email, @Field("deviceid") String did);

    @FormUrlEncoded
    @POST("withdrawhistory.php")
    Call<List<MovieModel>> getMovieList(@Field("firecode") String token, @Field("email") String email, @Field("deviceid") String did, @Field("minpoints") String min,  @Field("mainpoints") String main);


    /**
     * Returns one MovieModel rather than a list. The key mainPoints differs in case from
     * mainpoints in withdrawhistory.php and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("withdrawsent.php")
    Call<MovieModel> getMovieList(@Field("firecode") String token,  @Field("email") String email, @Field("deviceid") String did, @Field("mainPoints") String mpoints, @Field("minpoints") String min,  @Field("wtypedetails") String wtypedetails,  @Field("withdrawname") String wname, @Field("textmin") String txtmin, @Field("withdrawtypeimage") String wtype, @Field("withdrawType") String wt, @Field("textavail") String wtavail);


}
