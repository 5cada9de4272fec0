/*
 * Sends email and deviceid followed by six empty strings, and posts the rows through load.
 */
package com.dalnetra.gsignapp.viewmodels;

/**
 * The games list, from games.php.
 */
public class gameListViewModel extends ApiListViewModel {

    public void makeApiCall(String email, String deviceid) {
        load(api().getMovieList(FIRECODE, email, deviceid, "", "", "", "", "", ""));
    }
}
