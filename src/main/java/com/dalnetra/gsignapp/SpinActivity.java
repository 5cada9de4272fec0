/*
 * Runs the spin-the-wheel screen: it loads banner and interstitial ads, reads the signed-in Google
 * email and the device's ANDROID_ID, and asks the remote service for the user's spin counters.
 * Each server response overwrites the shared string fields Totalspin, RemainSpin and NextSpinTime
 * and refreshes the labels and the button; spindata does this on start and spinleft after each
 * spin. A press spins the wheel only once a response has arrived, no spin is running, the wait is
 * under one minute and spins remain. The animation picks a random sector and, when it ends,
 * reports the points and sends the result back through spinleft. A connectivity receiver stays
 * registered while the screen is visible.
 */
package com.dalnetra.gsignapp;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.dalnetra.gsignapp.Utility.NetworkChangeListener;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.spinListViewModel;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpinActivity extends AppCompatActivity implements MaxAdListener {
    /**
     * The counters are kept as server text; NextSpinTime and RemainSpin are parsed as int on each
     * click, so they must be numeric once set. NextSpinTime stays null until the first response,
     * which keeps the button inert.
     */
    String NextSpinTime,RemainSpin,Totalspin,Email,deviceid;
    TextView rspin,tspin;
    Button spinbtn;
    MaxAdView adViewlovun;
    private AdView adView;
    GoogleSignInClient googleSignInClient;
    GoogleSignInOptions googleSignInOptions;
    private MaxInterstitialAd interstitialAd;
    List<MovieModel> movielist;
    private static final String url="https://spin-service.example/Api/";
    /**
     * Point value of each wheel sector as text; the length of 9 fixes each sector at 360 / 9 = 40
     * degrees.
     */
    private static final String[] sectors = {"0" , "1" , "2", "1" , "0" , "0", "1", "0" , "0"};
    /**
     * Filled by getDegreeForSectors in onCreate and read by spin, so that call must run before the
     * first spin.
     */
    private static final int[] sectorDegrees = new int[sectors.length];
    private static final Random random = new Random();
    String spin;
    spinListViewModel spinViewModel;
    /**
     * Registered in onStart and unregistered in onStop; the two calls must stay paired, because
     * unregistering a receiver that was never registered throws.
     */
    NetworkChangeListener networkChangeListener = new NetworkChangeListener();
    private void setMovieList(List<MovieModel> movies){
        this.movielist = movies;
    }
    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeListener,intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        adViewlovun = findViewById(R.id.banner);
        adViewlovun.loadAd();
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {

            }
        });
        // If the ad is not ready right after loadAd, onAdLoaded shows it once loading finishes.
        interstitialAd  =new MaxInterstitialAd("MAX_AD_UNIT_ID_PLACEHOLDER", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }

        rspin=findViewById(R.id.rspin);
        tspin=findViewById(R.id.tspin);


        MetaAds.showAds(getApplicationContext());
        adView = new AdView(this, "META_PLACEMENT_ID_PLACEHOLDER", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // ANDROID_ID identifies the device to the spin service in every request from this screen.
        deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        googleSignInOptions=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient= GoogleSignIn.getClient(this,googleSignInOptions);
        // Email stays null when no account has signed in before, and it is sent to the service
        // unchanged.
        GoogleSignInAccount account=GoogleSignIn.getLastSignedInAccount(this);
        if(account!=null)
        {
            Email=account.getEmail();
        }
        // First fetch of the counters; no response has set Totalspin yet, so the field's initial
        // value is what is passed here.
        spindata(Email,deviceid,Totalspin);


        spinbtn=findViewById(R.id.spinbtn);
        Wheel = findViewById(R.id.wheel1);

        // Sector angles must exist before the click listener can start a spin.
        getDegreeForSectors();
        spinbtn.setText("Spin Now");
        spinbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press does nothing until a response has set NextSpinTime, or while the wheel
                // is turning.
                if (!isSpinning && NextSpinTime!=null)
                {
                    int minutes =Integer.parseInt(NextSpinTime);
                    int spinsleft =Integer.parseInt(RemainSpin);
                    // Example: NextSpinTime "0" with RemainSpin "3" allows a spin, "12" with "3"
                    // shows the wait message, and any wait with RemainSpin "0" shows the
                    // out-of-spin message.
                    if (minutes<1 &&spinsleft>0)
                    {
                        spin="Spin Now";

                    }
                    else {
                        spin="nono";

                        if (spinsleft<1){
                            Toast.makeText(getApplicationContext(), "Out Of Spin Come Back Tomorrow"+NextSpinTime, Toast.LENGTH_SHORT).show();
                        }
                    }
                    if(spin.equals("Spin Now"))
                    {
                        // Set before the animation starts, so repeated taps during the 3.6-second
                        // rotation are ignored.
                        isSpinning = true;
                        spin();
                    }
                    else if(spinsleft>=1){
                        Toast.makeText(getApplicationContext(), "Wait "+NextSpinTime+"Minute For Next Spin", Toast.LENGTH_SHORT).show();
                    }

                }


            }
        });
    }
    private void spin() {
        // degree holds a sector index from 0 to 8, not an angle.
        degree = random.nextInt(sectors.length);
        RotateAnimation rotateAnimation;
        // Rotates nine full turns plus the chosen sector's angle around the view centre; for
        // example, index 2 gives 3240 + 120 = 3360 degrees.
        rotateAnimation = new RotateAnimation(0f, (360 * sectors.length) + sectorDegrees[degree],
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3600);
        // FillAfter leaves the wheel at its final angle, and the next spin starts again from 0
        // degrees.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The awarded sector is read from the end of the array: index 2 maps to sectors[9
                // - 3] = sectors[6], which is "1".
                Toast.makeText(getApplicationContext(), "Congratulations!!! You've Got "+sectors[sectors.length -
                        (degree+1)]+" Points.", Toast.LENGTH_SHORT).show();
MetaAds.showAds(SpinActivity.this);
// Totalspin must be integer text here; the last response set it.
int total =Integer.parseInt(Totalspin);
if(total>=1) {

    // The third argument is Totalspin with the sector value appended as text, so "5" and "1" give
    // "51", and spinleft then sends "5BtnClicked51".
    spinleft(Email, deviceid,Totalspin+sectors[sectors.length-(degree+1)]);
    // Unlocks the button; the next spin still depends on the NextSpinTime and RemainSpin that
    // spinleft's response brings back.
    isSpinning = false;
}
else
{
    // Leaving isSpinning true keeps the button locked for the rest of this screen's life.
    isSpinning = true;
    Toast.makeText(getApplicationContext(), "Out OF Spin"+total, Toast.LENGTH_SHORT).show();
}
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Wheel.startAnimation(rotateAnimation);
    }
    private void getDegreeForSectors() {
        // Integer division: 360 / 9 = 40.
        int sectorDegree = 360 / sectors.length;
        for (int i = 0; i < sectors.length; i++) {
            // Sector i ends at (i + 1) * 40, so the angles run 40, 80 ... 360, and the last equals
            // a full turn.
            sectorDegrees[i] = (i + 1) * sectorDegree;
        }
    }
    private ImageView Wheel;
    /**
     * Sector index from the latest spin, read again in onAnimationEnd to pick the points.
     */
    private int degree = 0;
    private boolean isSpinning = false;
    /**
     * Reports a finished spin and applies the returned counters the way spindata does. The
     * difference is that the button keeps the minute label even when the wait is zero. Each call
     * builds its own Retrofit client.
     */
    private void spinleft(String email, String androidid,String p) {
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        myapi api1 = retrofit1.create(myapi.class);
        // The fourth value joins the current Totalspin, the marker text and the spin result.
        Call<model> call1 = api1.addspin("API_KEY_PLACEHOLDER", email, androidid,Totalspin+"BtnClicked"+p);
        call1.enqueue(new Callback<model>() {
            @Override
            public void onResponse(Call<model> call, Response<model> response) {
                model myresponsetask1 = response.body();
                // A null body, from an error status or an empty reply, goes to onFailure with an
                // HttpException built from the response, so every failure shows the same toast.
                if (myresponsetask1 == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                String Result= myresponsetask1.getMessage();
                // These three fields drive the click rules, so each response also changes what the
                // next press does.
                Totalspin=myresponsetask1.getTotalspin();
                RemainSpin=myresponsetask1.getRemainspin();
                NextSpinTime=myresponsetask1.getNextspintime();
                tspin.setText("Total Spin "+Totalspin);
                rspin.setText("Remain Spin "+RemainSpin);
                spinbtn.setText(NextSpinTime+"Min");

            }

            @Override
            public void onFailure(Call<model> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "failed nonn  : "+t, Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Fetches and shows the current counters for this account and device. Retrofit delivers the
     * callbacks on the main thread, so the views are updated directly.
     */
    private void spindata(String email, String androidid,String TotalSpin) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create()).build();
        myapi api = retrofit.create(myapi.class);
        Call<model> call = api.addspin("API_KEY_PLACEHOLDER", email, androidid,Totalspin);
        call.enqueue(new Callback<model>() {
            @Override
            public void onResponse(Call<model> call, Response<model> response) {
                model myresponsetask = response.body();
                if (myresponsetask == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                String Result= myresponsetask.getMessage();
                Totalspin=myresponsetask.getTotalspin();
                RemainSpin=myresponsetask.getRemainspin();
                NextSpinTime=myresponsetask.getNextspintime();
                tspin.setText("Total Spin "+Totalspin);
                rspin.setText("Remain Spin "+RemainSpin);
                spinbtn.setText(NextSpinTime+"Min");
                // NextSpinTime must parse as an int; a wait under 1 minute replaces the minute
                // label with "SPIN NOW".
                int minutes =Integer.parseInt(NextSpinTime);
                if (minutes<1)
                {
                    spinbtn.setText("SPIN NOW");
                }

            }

            @Override
            public void onFailure(Call<model> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "failed nonn  : "+t, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Shows the interstitial as soon as a load completes, which covers the case where isReady
        // was still false in onCreate.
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
