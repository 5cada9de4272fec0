/*
 * Passes blank after email and deviceid, then two empty strings, and posts the rows through load.
 */
package com.dalnetra.gsignapp.viewmodels;

/**
 * The refer details, from referdetails.php.
 */
public class ReferListViewModel extends ApiListViewModel {

    public void makeApiCall(String email, String deviceid, String blank) {
        load(api().getMovieList(FIRECODE, email, deviceid, blank, "", ""));
    }
}
