/*
 * Shows the user's withdrawal list. It logs a screen-view analytics event, loads an interstitial,
 * and sets up a RecyclerView whose adapter is refreshed from a LiveData list in
 * WithdrawListViewModel. The observer is attached before the view model fetches data with the
 * signed-in email and device ID, so the result of makeApiCall reaches either the list or the
 * no-result view.
 */
package com.dalnetra.gsignapp;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnetra.gsignapp.adapters.WithdrawListAdapter;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.WithdrawListViewModel;

import java.util.List;

public class Withdraw extends AppCompatActivity implements MaxAdListener {

    GoogleSignInClient googleSignInClient;
    GoogleSignInOptions googleSignInOptions;
    RecyclerView recview;
    Button  btnwithdraw;
    String Email,deviceid;
    TextView noresfound;
    WithdrawListAdapter adapter;
    WithdrawListViewModel listViewModel;
    /**
     * Holds the latest list from the view model; it is still unassigned when the adapter is
     * created.
     */
    List<MovieModel> withdrawlist;
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // Screen name and class labels for the standard screen_view event.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Withdraw Screen");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Withdraw");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        interstitialAd  =new MaxInterstitialAd("MAX_AD_UNIT_ID_PLACEHOLDER", this);
        interstitialAd.setListener(this);
        // If the ad is not ready at this point, onAdLoaded shows it once loading completes.
        interstitialAd.loadAd();
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }

        recview=findViewById(R.id.recview);

        noresfound=findViewById(R.id.noresult);
        recview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the unassigned list and receives data later through
        // updatemovielist.
        adapter=new WithdrawListAdapter(withdrawlist,getApplicationContext());
        recview.setAdapter(adapter);

        // The view model is scoped to this activity, so the same instance and its LiveData survive
        // configuration changes.
        listViewModel= ViewModelProviders.of(this).get(WithdrawListViewModel.class);
        listViewModel.getMovielistObserver().observe(this, new Observer<List<MovieModel>>() {
            @Override
            public void onChanged(List<MovieModel> movies) {


                // A non-null list, even an empty one, replaces the adapter's data and hides the
                // no-result text.
                if (movies!= null)
                {
                    withdrawlist=movies;
                    adapter.updatemovielist(movies);
                    noresfound.setVisibility(View.GONE);
                }
                if(movies==null)
                {
                    // A null list hides the RecyclerView and shows the no-result text instead.
                    recview.setVisibility(View.GONE);
                    noresfound.setVisibility(View.VISIBLE);
                }

            }
        });

        googleSignInOptions=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient= GoogleSignIn.getClient(this,googleSignInOptions);
        // Email stays null when no account has signed in before, and it is passed on unchanged.
        GoogleSignInAccount account=GoogleSignIn.getLastSignedInAccount(this);
        if(account!=null)
        {
            Email=account.getEmail();
        }

        // Runs after observe is registered, so the LiveData result is delivered to the observer
        // above.
        listViewModel.makeApiCall(Email,deviceid,"bis");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Shows the interstitial as soon as it loads, whenever that happens during the screen's
        // life.
        interstitialAd.showAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
