/*
 * Passes blank after email and deviceid, then four empty strings, and posts the rows through load.
 */
package com.dalnetra.gsignapp.viewmodels;

/**
 * The points history, from pointshistory.php.
 */
public class pointsHistoryListViewModel extends ApiListViewModel {

    public void makeApiCall(String email, String deviceid, String blank) {
        load(api().getMovieList(FIRECODE, email, deviceid, blank, "", "", "", ""));
    }
}
