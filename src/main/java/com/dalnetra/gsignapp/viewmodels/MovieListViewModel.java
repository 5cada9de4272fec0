/*
 * Sends FIRECODE, email and deviceid in that order, and posts the rows through load.
 */
package com.dalnetra.gsignapp.viewmodels;

/**
 * Home's task list, from json_user_fetch.php.
 */
public class MovieListViewModel extends ApiListViewModel {

    public void makeApiCall(String email, String deviceid) {
        load(api().getMovieList(FIRECODE, email, deviceid));
    }
}
