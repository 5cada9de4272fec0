/*
 * Each subclass builds one Retrofit call from api() and hands it to load. load enqueues the call
 * and posts the outcome to the single LiveData that screens observe through getMovielistObserver.
 */
package com.dalnetra.gsignapp.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalnetra.gsignapp.apis.APIServices;
import com.dalnetra.gsignapp.apis.RetroInstance;
import com.dalnetra.gsignapp.models.MovieModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the list screens' view models share: the observed list, which gets the reply's rows, or
 * null when the call fails.
 */
public abstract class ApiListViewModel extends ViewModel {
    static final String FIRECODE = "32klt";
    /**
     * One instance serves every load call of this view model, so when a second load answers, its
     * list replaces the first.
     */
    private final MutableLiveData<List<MovieModel>> movielist = new MutableLiveData<>();

    public MutableLiveData<List<MovieModel>> getMovielistObserver() {
        return movielist;
    }

    APIServices api() {
        return RetroInstance.getRetroClient().create(APIServices.class);
    }

    void load(Call<List<MovieModel>> call) {
        call.enqueue(new Callback<List<MovieModel>>() {
            @Override
            public void onResponse(Call<List<MovieModel>> call, Response<List<MovieModel>> response) {
                // Retrofit gives a null body for non-2xx replies, so an HTTP error reaches
                // observers as null, just like a failed call; postValue accepts calls from any
                // thread.
                movielist.postValue(response.body());
            }

            @Override
            public void onFailure(Call<List<MovieModel>> call, Throwable t) {
                movielist.postValue(null);
            }
        });
    }
}
