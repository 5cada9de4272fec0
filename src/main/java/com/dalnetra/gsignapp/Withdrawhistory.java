/*
 * Shows the withdrawal list for the signed-in account. onCreate starts the AppLovin interstitial
 * and banner and a second banner from the Facebook SDK, then logs a screen view. It then wires a
 * RecyclerView to an adapter and subscribes to the activity-scoped view model. Only after the
 * observer is attached does it read the Google account email and ANDROID_ID and ask the view model
 * to fetch. The reply therefore lands in onChanged, which either fills the adapter or shows the
 * no-result text.
 */
package com.dalnetra.gsignapp;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnetra.gsignapp.adapters.dataWithdrawListAdapter;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.dataWithdrawListViewModel;

import java.util.List;

/**
 * Screen that lists withdrawal records for the signed-in account, with banner and interstitial
 * ads. The activity is its own interstitial listener; it shows the interstitial once loaded, and
 * the other ad events change nothing here.
 */
public class Withdrawhistory extends AppCompatActivity implements MaxAdListener {
    RecyclerView recview;
    dataWithdrawListAdapter adapter;
    TextView noresfound;
    /**
     * Stays null until the first non-null list arrives from the view model. The adapter is
     * therefore built with a null list and gets its data only through updatemovielist.
     */
    List<MovieModel> withdrawlist;
    GoogleSignInClient googleSignInClient;
    GoogleSignInOptions googleSignInOptions;
    String Email, deviceid;
    Button btnwithdraw;
    dataWithdrawListViewModel listViewModel;
    private AdView adView;
    MaxAdView adViewlovun;
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawhistory);
        // The listener is set before loadAd so that the load result reaches onAdLoaded on this
        // activity.
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

        // isReady is read right after loadAd returns, so an ad that is already ready shows here;
        // one that loads later shows from onAdLoaded.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
        adViewlovun = findViewById(R.id.banner);
        adViewlovun.loadAd();

        // Initialization starts after both ad loads have been requested, and its callback is
        // empty, so nothing in this screen waits for it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        // The Facebook banner is built in code, so it has to be added to the layout container
        // before it loads.
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // ANDROID_ID is read once here and passed with the email to the fetch at the end of
        // onCreate.
        deviceid = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Withdraw History");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Withdrawhistory");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        recview = findViewById(R.id.recview);
        noresfound = findViewById(R.id.noresult);
        recview.setLayoutManager(new LinearLayoutManager(this));
        recview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new dataWithdrawListAdapter(withdrawlist, getApplicationContext());
        recview.setAdapter(adapter);
        // ViewModelProviders.of scopes the view model to this activity, so the same instance and
        // its data are handed back after a configuration change.
        listViewModel = ViewModelProviders.of(this).get(dataWithdrawListViewModel.class);

        // The observer lives as long as this activity's lifecycle. A non-null list, even an empty
        // one, goes to the adapter and hides the no-result text. A null list hides the
        // RecyclerView and shows that text.
        listViewModel.getMovielistObserver().observe(this, new Observer<List<MovieModel>>() {
            @Override
            public void onChanged(List<MovieModel> movieModels) {
                if (movieModels != null) {
                    withdrawlist = movieModels;
                    adapter.updatemovielist(movieModels);
                    noresfound.setVisibility(View.GONE);
                }
                if (movieModels == null) {
                    recview.setVisibility(View.GONE);
                    noresfound.setVisibility(View.VISIBLE);
                }
            }
        });

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);

        // With no signed-in account, Email stays null and the fetch below is still made with it.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
        if (acct != null) {
            Email = acct.getEmail();

        }
        // The observer is already registered, so whatever list this call makes the view model
        // publish reaches onChanged.
        listViewModel.makeApiCall(Email, deviceid, "bis");

    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        interstitialAd.showAd();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

    }
}
