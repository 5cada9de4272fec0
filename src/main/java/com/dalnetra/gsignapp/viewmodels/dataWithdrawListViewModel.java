/*
 * Sends minpoints fourth with one empty string after it, and posts the rows through load.
 */
package com.dalnetra.gsignapp.viewmodels;

/**
 * The withdraw history, from withdrawhistory.php.
 */
public class dataWithdrawListViewModel extends ApiListViewModel {

    public void makeApiCall(String email, String deviceid, String minpoints) {
        load(api().getMovieList(FIRECODE, email, deviceid, minpoints, ""));
    }
}
