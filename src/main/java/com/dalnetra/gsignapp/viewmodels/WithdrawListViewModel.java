/*
 * Unlike its siblings, passes withdraw ahead of email and deviceid; the rows arrive through load.
 */
package com.dalnetra.gsignapp.viewmodels;

/**
 * The withdraw options, from withdraw.php.
 */
public class WithdrawListViewModel extends ApiListViewModel {

    public void makeApiCall(String email, String deviceid, String withdraw) {
        load(api().getMovieList(FIRECODE, withdraw, email, deviceid));
    }
}
