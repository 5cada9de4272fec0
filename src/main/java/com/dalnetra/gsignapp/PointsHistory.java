/*
 * Shows the user's points history. On creation it loads a MAX banner and interstitial, adds a
 * com.facebook.ads banner into a container, logs a screen view, and binds a RecyclerView to a view
 * model's LiveData. The fetch runs last, after the observer is attached and the device id and
 * signed-in email are read, and passes both along with a fixed third argument.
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
import com.dalnetra.gsignapp.adapters.pointsHistoryListAdapter;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.pointsHistoryListViewModel;

import java.util.List;

public class PointsHistory extends AppCompatActivity implements MaxAdListener {
    private AdView adView;
    Button btnwithdraw;MaxAdView adViewlovun;

    //****Global Listing variale
    RecyclerView recview;
    pointsHistoryListAdapter adapter;
    TextView noresfound;
    pointsHistoryListViewModel listViewModel;
    /**
     * Null when the adapter is built. The observer sets it to each non-null list it receives.
     */
    List<MovieModel> withdrawlist;
    GoogleSignInOptions googleSignInOptions;
    String Email;
    GoogleSignInClient googleSignInClient;
    private MaxInterstitialAd interstitialAd;


    /**
     * Read once in onCreate and passed to the view-model fetch.
     */
    String deviceid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_history);

        // add ads
        adViewlovun = findViewById(R.id.banner);
        adViewlovun.loadAd();

        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        // Created here but only added to the layout and loaded further down, after its container
        // has been found.
        adView = new AdView(this, "YOUR_META_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        interstitialAd = new MaxInterstitialAd( "YOUR_MAX_AD_UNIT_ID", this );
        interstitialAd.setListener(this );
        interstitialAd.loadAd();
        // Usually false right after loadAd starts, so the interstitial is shown from onAdLoaded
        // instead.
        if ( interstitialAd.isReady() )
        {
            interstitialAd.showAd();
        }


        // The banner must sit in this container before its load result can be displayed.
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Analytics
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Points History");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "PointsHistory");
        // Logs a manual screen-view event with this screen's fixed name and class.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        recview = findViewById(R.id.recview);
        noresfound=findViewById(R.id.noresult);
        recview.setLayoutManager(new LinearLayoutManager(PointsHistory.this));
        DividerItemDecoration itemDeco = new DividerItemDecoration(PointsHistory.this,
                DividerItemDecoration.VERTICAL);
        recview.addItemDecoration(itemDeco);
        // The adapter starts with the still-null list. Rows arrive later through updatemovielist.
        adapter = new pointsHistoryListAdapter(withdrawlist, getApplicationContext());
        recview.setAdapter(adapter);
        // The view model is scoped to this activity, so it survives rotation along with its
        // LiveData.
        listViewModel = ViewModelProviders.of(this).get(pointsHistoryListViewModel.class);


        listViewModel.getMovielistObserver().observe(this, new Observer<List<MovieModel>>() {

            @Override
            public void onChanged(List<MovieModel> movieModels) {
                // Any non-null list, even an empty one, hides the no-result text. A null list
                // hides the RecyclerView and shows that text.
                if(movieModels!=null) {
                    withdrawlist=movieModels;
                    adapter.updatemovielist(movieModels);

                    noresfound.setVisibility(View.GONE);
                }
                if(movieModels==null){
                    recview.setVisibility(View.GONE);
                    noresfound.setVisibility(View.VISIBLE);


                }
            }


        });


        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(PointsHistory.this, googleSignInOptions);
        // Returns null when no account has signed in, which leaves Email null for the fetch.
        GoogleSignInAccount gs = GoogleSignIn.getLastSignedInAccount(PointsHistory.this);

        if (gs != null) {
            Email = gs.getEmail();

        }


        // The fetch starts only after the observer is attached and both identifiers have been
        // read.
        listViewModel.makeApiCall(Email,deviceid,"bis");


    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Shows the interstitial once it has loaded. None of the other ad callbacks take any
        // action.
        interstitialAd.showAd();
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
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
