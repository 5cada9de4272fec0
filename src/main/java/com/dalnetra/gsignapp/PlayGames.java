/*
 * Builds the play-games screen. It starts the banner and interstitial ads, reads the signed-in
 * account's email and the device's ANDROID_ID, and sends both in one Retrofit request whose reply
 * is a single comma-separated message. The callback splits that message into point totals, an
 * optional pop-up dialog and a banner image whose click target is chosen by a numeric code.
 * Separately, a view model fetches the game list with the same email and device id and pushes it
 * through LiveData into the RecyclerView adapter. The email must be read before the request and
 * the view-model call because both take it as an argument; with no signed-in account it stays
 * null.
 */
package com.dalnetra.gsignapp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalnetra.gsignapp.adapters.gameListAdapter;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.gameListViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlayGames extends AppCompatActivity implements MaxAdListener {
    /**
     * Retrofit needs a base URL that ends in a slash, and the request paths declared in myapi are
     * resolved against it.
     */
    private static final String url = "https://api.example/Api/";

    GoogleSignInOptions googleSignInOptions;
    /**
     * Stays null unless onCreate finds a last signed-in account. It is passed unchanged to both
     * the Retrofit request and the view-model fetch.
     */
    String Email;
    GoogleSignInClient googleSignInClient;

    DrawerLayout drawerLayout;
    TextView txtpoints, mainp;
    ImageView imgspin, imggame, imgslider;
    TextView click;
    ActionBarDrawerToggle toggle;
    NavigationView nav;
    /**
     * out holds the raw comma-separated reply. dialogtext holds its sixth field, which also
     * decides whether the pop-up is shown.
     */
    String out, mn, dialogtext;
    private AdView adView;
    private MaxInterstitialAd interstitialAd;
    MaxAdView adViewlovun;

    //****Global Listing variale
    RecyclerView recview;
    gameListAdapter adapter;
    TextView noresfound;
    gameListViewModel listViewModel;
    /**
     * Still null when the adapter is built in onCreate. The observer replaces it with each
     * non-null list the view model posts.
     */
    List<MovieModel> movielist;


    RecyclerView recviewimg;
    gameListAdapter adapterimg;
    gameListViewModel imglistViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_games);

        imgslider = findViewById(R.id.imgslider);
        MetaAds.showAds(PlayGames.this);

        adView = new AdView(this, "YOUR_META_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.loadAd();

        // add ads
        adViewlovun = findViewById(R.id.banner);
        adViewlovun.loadAd();


        // MAX is set as the mediation provider before initialisation. The initialisation callback
        // is empty, so nothing below waits for the SDK to finish starting.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        // isReady is true only if an ad is already cached when the load starts. Otherwise the
        // interstitial is shown from onAdLoaded once loading completes.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }

        // The local variable has the same name as its type. mn comes from a freshly built model,
        // not from the server reply.
        model model = new model();
        mn = model.getMainpoints();


        // Subscribes this install to a messaging topic. The completion listener reads the result
        // but takes no action on success or failure.
        FirebaseMessaging.getInstance().subscribeToTopic("weather")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        task.isSuccessful();
                    }
                });

        // ANDROID_ID identifies the device to the server in both the Retrofit request and the
        // view-model fetch.
        String deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The ids cross over: txtpoints is bound to the txtwel view and mainp to the txtpoints
        // view. So reply field 1 lands in txtwel and field 0 in txtpoints.
        txtpoints = findViewById(R.id.txtwel);
        mainp = findViewById(R.id.txtpoints);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim);
        txtpoints.startAnimation(animation);


        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(PlayGames.this, googleSignInOptions);
        // Reads the cached account without a network round trip. It returns null when no one has
        // signed in, which leaves Email null.
        GoogleSignInAccount gs = GoogleSignIn.getLastSignedInAccount(PlayGames.this);

        if (gs != null) {
            Email = gs.getEmail();
        }

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(url).
                addConverterFactory(GsonConverterFactory.create()).
                build();

        myapi api = retrofit.create(myapi.class);
        // Email may be null at this point. The last two arguments are sent as empty strings.
        Call<model> call = api.adddata("32klt", Email, deviceid, "", "");

        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread. That is why the callback can update views directly.
        call.enqueue(new Callback<model>() {
            @Override
            public void onResponse(Call<model> call, Response<model> response) {

                // body() is null for a non-2xx reply. That case, and a body with no message, is
                // routed into onFailure with an HttpException built from the response, so the user
                // sees the same toast as for a network error.
                model model1 = response.body();
                if (model1 == null || model1.getMessage() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                out = model1.getMessage();

                // A reply short of the nine fields read below is skipped, as an empty one is
                if (!out.equals("") && out.split(",", -1).length >= 9) {
                    // A limit of -1 keeps trailing empty fields, so "a,b,,,,,,," still yields nine
                    // entries. Field order: 0 main points, 1 points, 2 image URL, 3 banner code, 4
                    // banner link, 5 dialog text, 6 button code, 7 dialog URL, 8 button text.
                    String[] arrOfStr = out.split(",", -1);


                    String links = arrOfStr[4];
                    String images = arrOfStr[2];
                    String bannercode = arrOfStr[3];
                    String buttontext = arrOfStr[8];

                    dialogtext = arrOfStr[5];
                    // A code that is not a plain number, such as an empty one, is no action
                    int buttonid = arrOfStr[6].matches("\\d+") ? Integer.parseInt(arrOfStr[6]) : 0;

                    String mainpoint = arrOfStr[0];
                    String dialogurl = arrOfStr[7];
                    String points = arrOfStr[1];


                    mainp.setText(mainpoint);
                    txtpoints.setText(points);


                    // Only the exact text stop suppresses the pop-up. Any other value, including
                    // an empty one, shows a dialog with that text as its message.
                    if (dialogtext.equals("stop")) {

                    } else {
                        final Dialog dialog = new Dialog(PlayGames.this);
                        dialog.setContentView(R.layout.popup);
                        // Because the dialog is not cancelable, back presses and outside taps
                        // leave it open; only the two buttons close it.
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cardview_light_background)));
                        TextView txt = dialog.findViewById(R.id.loginback10);
                        Button btnexit = dialog.findViewById(R.id.btnback3);
                        Button btnGo = dialog.findViewById(R.id.btnback2);
                        btnGo.setText(buttontext);
                        btnGo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // buttonid picks the destination: 1 spin, 2 refer and earn, 3
                                // withdraw, 4 withdraw history, 5 opens dialogurl through
                                // ACTION_VIEW. Any other value, such as the 0 given to a
                                // non-numeric code, just closes the dialog.
                                if (buttonid == 1) {
                                    Intent call = new Intent(getApplicationContext(), SpinActivity.class);
                                    startActivity(call);
                                }
                                if (buttonid == 2) {
                                    Intent call = new Intent(getApplicationContext(), ReferAndEarn.class);
                                    startActivity(call);
                                }
                                if (buttonid == 3) {
                                    Intent call = new Intent(getApplicationContext(), Withdraw.class);
                                    startActivity(call);
                                }
                                if (buttonid == 4) {
                                    Intent call = new Intent(getApplicationContext(), Withdrawhistory.class);
                                    startActivity(call);
                                }
                                if (buttonid == 5) {
                                    Uri webpage = Uri.parse(dialogurl);
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                    startActivity(webIntent);
                                }
                                // Dismiss runs after every branch, so the dialog closes even when
                                // no code matched.
                                dialog.dismiss();
                            }
                        });

                        txt.setText(dialogtext);


                        btnexit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // A screen that was left or rotated meanwhile has no window for it
                        if (!isDestroyed()) {
                            dialog.show();
                        }
                    }
                    // Glide is given the application context, so this load follows the
                    // application's lifecycle rather than this activity's.
                    Glide.with(getApplicationContext()).load("" + images).into(imgslider);
                    // The banner code uses the same numbering as buttonid, except that 5 opens
                    // links (field 4) instead of dialogurl. For example, "3" sets a click that
                    // opens Withdraw, while "7" or "x" sets no click listener on the banner.
                    int cm = bannercode.matches("\\d+") ? Integer.parseInt(bannercode) : 0;
                    if (cm == 1) {
                        if (bannercode != null) {
                            imgslider.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(PlayGames.this, SpinActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        mainp.setText(mainpoint);
                        txtpoints.setText(points);

                    }
                    if (cm == 2) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PlayGames.this, ReferAndEarn.class);
                                startActivity(intent);
                            }
                        });
                        mainp.setText(mainpoint);
                        txtpoints.setText(points);
                    }
                    if (cm == 3) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PlayGames.this, Withdraw.class);
                                startActivity(intent);
                            }
                        });
                        mainp.setText(mainpoint);
                        txtpoints.setText(points);
                    }
                    if (cm == 4) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(PlayGames.this, Withdrawhistory.class);
                                startActivity(intent);
                            }
                        });
                        mainp.setText(mainpoint);
                        txtpoints.setText(points);
                    }
                    if (cm == 5) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri webpage = Uri.parse(links);
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                startActivity(webIntent);
                            }
                        });

                        mainp.setText(mainpoint);
                        txtpoints.setText(points);
                    }

                }


            }

            @Override
            public void onFailure(Call<model> call, Throwable t) {
                // Both transport errors and the empty-body case above end here. For an
                // HttpException, getMessage carries the HTTP status code and message.
                Toast.makeText(getApplicationContext(), "Could not load: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Analytics
        FirebaseAnalytics mFirebaseAnalytics;
        // Logs a manual screen-view event with a fixed name and class for this screen.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Play Games");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "PlayGames");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        recview = findViewById(R.id.recview);
        noresfound = findViewById(R.id.noresult);
        recview.setLayoutManager(new LinearLayoutManager(PlayGames.this));
        DividerItemDecoration itemDeco = new DividerItemDecoration(PlayGames.this, DividerItemDecoration.VERTICAL);
        recview.addItemDecoration(itemDeco);
        // movielist is still null when the adapter is built. Rows arrive later through
        // updatemovielist in the observer.
        adapter = new gameListAdapter(movielist, getApplicationContext());
        recview.setAdapter(adapter);
        // The view model is scoped to this activity, so the same instance and its LiveData survive
        // a configuration change such as rotation.
        listViewModel = ViewModelProviders.of(this).get(gameListViewModel.class);


        // With this activity as the lifecycle owner, updates stop once it is destroyed.
        listViewModel.getMovielistObserver().observe(this, new Observer<List<MovieModel>>() {

            @Override
            public void onChanged(List<MovieModel> movieModels) {
                // A non-null list, even an empty one, hides the no-result text. A null list hides
                // the RecyclerView and shows that text instead.
                if (movieModels != null) {
                    movielist = movieModels;
                    adapter.updatemovielist(movieModels);

                    noresfound.setVisibility(View.GONE);
                }
                if (movieModels == null) {
                    recview.setVisibility(View.GONE);
                    noresfound.setVisibility(View.VISIBLE);


                }
            }


        });
        // Runs after the observer is attached. Email is null here if no account was signed in.
        listViewModel.makeApiCall(Email, deviceid);


    }

    /**
     * Plays the default notification sound directly, then posts a notification with id 100 that
     * opens MainActivity. On Android O and later it first creates a high-importance channel,
     * because notifications there must name a channel.
     */
    private void notificat(String string) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();
        int NOTIFICATION_ID = 100;
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_CANCEL_CURRENT cancels any existing pending intent with request code 100 and this
        // Intent before creating the new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification n1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel_01";// The id of the channel.
            CharSequence name = "Playback Notification";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setSound(null, null);

            // A channel's sound and audio attributes are fixed once it is created. Later
            // createNotificationChannel calls with the same id keep the first settings.
            mChannel.setSound(notification, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // The pattern alternates off and on durations in milliseconds, starting with off: wait
            // 1 s, vibrate 1 s, wait 1 s, vibrate 1 s.
            long[] pattern = {1000, 1000, 1000, 1000};
            mChannel.setVibrationPattern(pattern);

            notificationManager.createNotificationChannel(mChannel);
            n1 = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ic_rewards_pro)
                    .setContentText("contenttext")
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setChannelId(CHANNEL_ID)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setStyle(new Notification.BigTextStyle().bigText("message"))
                    .setContentTitle("title")

                    .build();
        } else {
            n1 = new Notification.Builder(this)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.ic_rewards_pro)
                    .setContentText("New Message From Here")
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSubText("New Message From Jordan")
                    .build();
        }

        // Because the id is fixed, each later call replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(NOTIFICATION_ID, n1);

    }


    public void toast() {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // This is the path that normally shows the interstitial, because the isReady check in
        // onCreate runs right after the load begins.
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

    /**
     * A failed load is neither logged nor retried, so in that case no interstitial appears on this
     * screen.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
