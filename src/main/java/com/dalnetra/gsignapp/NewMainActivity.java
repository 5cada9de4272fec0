/*
 * Drives the app's home screen. On creation it wires a navigation drawer and several tap targets
 * to other screens. It reads the signed-in Google account's email and the device's Android ID,
 * then sends both to a server through Retrofit and to a list view model. The server reply is one
 * comma-separated string whose fields set the two point labels, a banner image and its tap action,
 * a popup dialog, and an expected version that raises an update dialog when it differs from the
 * built-in one. A connectivity receiver lives only between onStart and onStop, and a helper posts
 * a notification, creating its channel on Android O and later.
 */
package com.dalnetra.gsignapp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalnetra.gsignapp.Utility.NetworkChangeListener;
import com.dalnetra.gsignapp.adapters.MovieListAdapter;
import com.dalnetra.gsignapp.adapters.imgsliderListAdapter;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.MovieListViewModel;
import com.dalnetra.gsignapp.viewmodels.imgsliderListViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewMainActivity extends AppCompatActivity {
    GoogleSignInClient googleSignInClient;
    /**
     * Base address of the server API; the Retrofit builder in onCreate passes the same literal
     * rather than reading this constant.
     */
    private static final String url = "https://portal-one.example/Api/";

    MovieListAdapter adapter;
    RecyclerView recview;
    MovieListViewModel listViewModel;

    imgsliderListViewModel imglistViewModel;
    imgsliderListAdapter adapterimg;
    RecyclerView recviewimg;
    /**
     * Starts null and is replaced by each non-null list that the view model delivers to the
     * observer set up at the end of onCreate.
     */
    List<MovieModel> movielist;
    TextView txtpoints, noresfound, click, backlogin, mainp,txtnv;
    Button btnback;
    /**
     * Email stays null when no Google account is signed in, and is then sent as null to both the
     * server call and the view model. The field mn is set in onCreate; the response callback
     * declares a local mn of its own that hides it.
     */
    String Email, out, dialogtext, mn;

    final ArrayList<SlideModel> imageList = new ArrayList<SlideModel>();
    ImageView imgslider, imgspin, imgsl, imggame;

    ActionBarDrawerToggle toggle;
    DrawerLayout drawerLayout;
    NavigationView nav;



    GoogleSignInOptions googleSignInOptions;

    /**
     * One receiver instance is reused, registered in onStart and unregistered in onStop, so it
     * only hears connectivity changes while the screen is visible.
     */
    NetworkChangeListener networkChangeListener = new NetworkChangeListener();

    @Override
    protected void onStart() {
        // Each registration here is paired with the unregister in onStop. Unregistering a receiver
        // that is not registered throws IllegalArgumentException, so the two calls must stay in
        // matching lifecycle callbacks.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeListener, intentFilter);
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
        setContentView(R.layout.activity_new_main);

        // The banner view is looked up before the server call is queued, so it exists whenever the
        // reply arrives.
        imgslider = findViewById(R.id.imgslider);

        imggame = findViewById(R.id.imggame);
        imggame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(NewMainActivity.this, PlayGames.class);
                startActivity(in);
            }
        });

        model m=new model();
        mn=m.getMainpoints();


        FirebaseMessaging.getInstance().subscribeToTopic("weather")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        task.isSuccessful();
                    }
                });
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The names are crossed relative to the layout ids: txtpoints holds the view with id
        // txtwel and receives field 1, while mainp holds the view with id txtpoints and receives
        // field 0.
        txtpoints = findViewById(R.id.txtwel);
        mainp = findViewById(R.id.txtpoints);
        Animation myanimation = AnimationUtils.loadAnimation(this, R.anim.anim);
        txtpoints.startAnimation(myanimation);

        // requestEmail is what lets getEmail on the signed-in account return an address below.
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestEmail().
                build();


        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        // getLastSignedInAccount returns null when nobody has signed in on this device, which
        // leaves Email null.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
        if (acct != null) {
            Email = acct.getEmail();

        }



        // Built-in version number; it is appended to the first argument of adddata and compared as
        // text with field 9 of the reply.
        final int version = 15;

        // Gson converts the response body into a model object, which onResponse reads through
        // getMessage.
        Retrofit.Builder builder1 = new Retrofit.Builder()
                .baseUrl("https://portal-one.example/Api/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit re = builder1.build();
        myapi r = re.create(myapi.class);
        Call<model> rs = r.adddata("32klt"+version, Email, android_id);
        // enqueue returns at once, so the rest of onCreate runs first and the reply is applied to
        // views that are already set up.
        rs.enqueue(new Callback<model>() {
            // Retrofit on Android delivers this callback on the main thread, which is why views
            // and dialogs are touched directly. body() is null for non-2xx responses, which are
            // handled as a failure.
            @Override
            public void onResponse(Call<model> call, Response<model> response) {
                // This local mn hides the field of the same name. The empty onFailure below means
                // an error status or a missing message leaves the screen unchanged, with no retry.
                model mn = response.body();
                if (mn == null || mn.getMessage() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // With limit -1, split keeps trailing empty fields, so ten commas with nothing
                // after them still give eleven fields and pass the check below; without the limit
                // those empties would be dropped.
                out = mn.getMessage();
                // An empty message, or one with fewer than eleven fields, skips everything below,
                // including the version check. The screen then keeps its layout defaults.
                if(!out.equals("") && out.split(",", -1).length >= 11){
                // The reply is a comma-separated list of settings
                String[] arrOfStr = out.split(",", -1);

                // Index 9 holds the app version the server expects
                if(!arrOfStr[9].equals(String.valueOf(version))){
                    // Processing does not stop after this dialog. The remaining fields are still
                    // applied below, and the popup may open on top of it.
                    Dialog openDialog = new Dialog(NewMainActivity.this);
                    openDialog.setContentView(R.layout.backlogin);
                    // Not cancelable, so neither back nor a tap outside closes it. The button
                    // opens the store page without dismissing it, so the dialog is still there
                    // when the user returns.
                    openDialog.setCancelable(false);

                    openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(NewMainActivity.this.getResources()
                            .getColor(R.color.cardview_light_background)));
                    backlogin = openDialog.findViewById(R.id.loginback);
                    btnback = openDialog.findViewById(R.id.btnback);
                    backlogin.setText("Please Update App ");
                    btnback.setText("Update App now OK ");

                    btnback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the app's own store listing in whatever app handles
                            // ACTION_VIEW for that address.
                            Uri u = Uri.parse("https://play.google.com/store/apps/details?id=com.dalnetra.gsignapp");
                            startActivity(new Intent(Intent.ACTION_VIEW, u));
                        }
                    });

                    // A screen that was left or rotated meanwhile has no window for it
                    if (!isDestroyed()) {
                        openDialog.show();
                    }

                }
                    // Declared final so the anonymous click listeners below can capture them.
                    final String imgurl, bannercode, buttontext, dialogim, mainpoint, paytm;


                    // Field layout of the reply: 0 main points, 1 text for txtpoints, 2 banner
                    // image URL, 3 banner action code, 4 URL for banner action 5, 5 popup text, 6
                    // popup action code, 7 URL for popup action 5, 8 popup button label, 9
                    // expected version, 10 popup image URL.
                    final String storeurl = arrOfStr[4];
                    imgurl = arrOfStr[2];
                    bannercode = arrOfStr[3];
                    buttontext = arrOfStr[8];
                    dialogtext = arrOfStr[5];




                    // Field 6 that is not a plain number, such as an empty one, counts as no action.
                    final int dialogint = arrOfStr[6].matches("\\d+") ? Integer.parseInt(arrOfStr[6]) : 0;
                    mainpoint = arrOfStr[0];
                    final String dialogurl = arrOfStr[7];
                    dialogim = arrOfStr[10];
                    paytm = arrOfStr[1];


                    // The labels are filled here whatever the banner code is. Each banner branch
                    // below writes the same two values again.
                    mainp.setText(mainpoint);
                    txtpoints.setText(paytm);

                    // The comparison is exact and case-sensitive: only the text stop suppresses
                    // the popup, while "Stop" or "stop " would still show it, with that text as
                    // its body.
                    if (!dialogtext.equals("stop")) {
                        // final so the button listeners can dismiss this same dialog. It is not
                        // cancelable, so the two buttons are the only way to close it.
                        final Dialog openDialog = new Dialog(NewMainActivity.this);
                        openDialog.setContentView(R.layout.popup);
                        openDialog.setCancelable(false);

                        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(NewMainActivity.this.getResources()
                                .getColor(R.color.cardview_light_background)));
                        final TextView bl = openDialog.findViewById(R.id.loginback10);
                        final TextView cl = openDialog.findViewById(R.id.btnback3);
                        final Button btnGo = openDialog.findViewById(R.id.btnback2);
                        imgsl = openDialog.findViewById(R.id.imgsl);

                        // Loading through the application context ties the request to the
                        // application's lifetime rather than this activity's.
                        Glide.with(NewMainActivity.this.getApplicationContext())
                                .load("" + dialogim)
                                .into(imgsl);
                        btnGo.setText(buttontext);
                        btnGo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The ifs are separate but test one value, so at most one branch
                                // runs. For example, field 6 "3" opens Withdraw; 0 or any number
                                // above 5 opens nothing. Every path then dismisses the dialog.
                                if (dialogint == 1) {
                                    Intent in = new Intent(getApplicationContext(), SpinActivity.class);
                                    startActivity(in);

                                } if (dialogint == 2) {
                                    Intent in = new Intent(getApplicationContext(), ReferAndEarn.class);
                                    startActivity(in);

                                }
                                if (dialogint == 3) {
                                    Intent in = new Intent(getApplicationContext(), Withdraw.class);
                                    startActivity(in);

                                }

                                if (dialogint == 4) {
                                    Intent in = new Intent(getApplicationContext(), Withdrawhistory.class);
                                    startActivity(in);

                                }
                                if (dialogint == 5) {
                                    // Field 7 is only read for code 5, so it may be anything when
                                    // field 6 holds another code.
                                    Uri u = Uri.parse(dialogurl);
                                    startActivity(new Intent(Intent.ACTION_VIEW, u));

                                }


                                // Runs after any branch, so the popup closes even when no screen
                                // was opened.
                                openDialog.dismiss();
                            }
                        });



                        bl.setText(dialogtext);


                        // The second control only closes the popup, without opening anything.
                        cl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                openDialog.dismiss();
                            }

                        });

                        if (!isDestroyed()) {
                            openDialog.show();
                        }
                    }

                    // CENTER shows the image at its own size in the middle of the view, without
                    // scaling it to fit.
                    imgslider.setScaleType(ImageView.ScaleType.CENTER);
                    Glide.with(NewMainActivity.this.getApplicationContext())
                            .load("" + imgurl)
                            .into(imgslider);

                    // Field 3 likewise. Codes outside 1 to 5 leave the banner without a click
                    // listener, so tapping it does nothing.
                    int i = bannercode.matches("\\d+") ? Integer.parseInt(bannercode) : 0;
                    // Each code sets one click listener on the banner. Field 3 "2", for example,
                    // makes a tap open ReferAndEarn, and field 3 "5" opens the URL from field 4.
                    if (i == 1) {
                        if (bannercode != null) {
                            imgslider.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(NewMainActivity.this, SpinActivity.class);
                                    startActivity(in);
                                }

                            });


                        }
                        mainp.setText(mainpoint);
                        txtpoints.setText(paytm);
                    }
                    if (i == 2) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(NewMainActivity.this, ReferAndEarn.class);
                                startActivity(in);
                            }


                        });
                        mainp.setText(mainpoint);
                        txtpoints.setText(paytm);
                    }
                    if (i == 3) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(NewMainActivity.this, Withdraw.class);
                                startActivity(in);
                            }


                        });
                        mainp.setText(mainpoint);
                        txtpoints.setText(paytm);
                    }
                    if (i == 4) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(NewMainActivity.this, Withdrawhistory.class);
                                startActivity(in);
                            }


                        });

                        mainp.setText(mainpoint);
                        txtpoints.setText(paytm);
                    }
                    if (i == 5) {
                        imgslider.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // storeurl is field 4, read when the reply is parsed, so a tap
                                // opens the address the server sent at that time.
                                Uri u = Uri.parse(storeurl);
                                startActivity(new Intent(Intent.ACTION_VIEW, u));

                            }


                        });
                        mainp.setText(mainpoint);
                        txtpoints.setText(paytm);
                    }
                }
            }

            // Network errors, and the missing-body case routed here from onResponse, end with no
            // change to the screen.
            @Override
            public void onFailure(Call<model> call, Throwable t) {

            }

        });



        // Logs a screen_view event each time onCreate runs, which includes a recreation after
        // rotation.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "New Main Activity");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "NewMainActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        // The toolbar must become the action bar before the drawer toggle is attached to it below.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        imgspin = findViewById(R.id.imgspin);

        imggame = findViewById(R.id.imggame);


        imgspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), SpinActivity.class);
                startActivity(in);
            }
        });


        nav = findViewById(R.id.navmenu);
        drawerLayout = findViewById(R.id.drawer);

        // syncState makes the toolbar icon match the drawer's current open or closed state. The
        // arrow drawable is then tinted white.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        // Each item closes the drawer before starting its target, so the drawer is shut when the
        // user comes back. The logout item opens an about page in the browser. Returning true
        // marks any item as handled, including ids with no case.
        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menu_setting:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in = new Intent(getApplicationContext(), ReferAndEarn.class);
                        startActivity(in);
                        break;
                    case R.id.menu_home:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in1 = new Intent(getApplicationContext(), Withdraw.class);
                        startActivity(in1);

                        break;
                    case R.id.menu_games:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in2 = new Intent(getApplicationContext(), PlayGames.class);
                        startActivity(in2);

                        break;
                    case R.id.menu_spin:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in3 = new Intent(getApplicationContext(), SpinActivity.class);
                        startActivity(in3);

                        break;

                    case R.id.menu_points:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in4 = new Intent(getApplicationContext(), PointsHistory.class);
                        startActivity(in4);

                        break;
                    case R.id.menu_call:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in5 = new Intent(getApplicationContext(), Withdrawhistory.class);
                        startActivity(in5);

                        break;

                    case R.id.menu_support:
                        drawerLayout.closeDrawer(Gravity.START);
                        Intent in31 = new Intent(getApplicationContext(), Support.class);
                        startActivity(in31);

                        break;
                    case R.id.menu_policy:
                        drawerLayout.closeDrawer(Gravity.START);
                        Uri u1 = Uri.parse("https://portal-one.example/Policy");

                        startActivity(new Intent(Intent.ACTION_VIEW, u1));
                        break;
                    case R.id.menu_logout:
                        drawerLayout.closeDrawer(Gravity.START);
                        Uri u2 = Uri.parse("https://portal-one.example/About");

                        startActivity(new Intent(Intent.ACTION_VIEW, u2));
                        break;

                }
                return true;
            }


        });


        recview = findViewById(R.id.recview);
        noresfound = findViewById(R.id.noresult);
        recview.setLayoutManager(new LinearLayoutManager(this));
        recview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is built while movielist is still null; data reaches it later through
        // updatemovielist.
        adapter = new MovieListAdapter(movielist, getApplicationContext());
        recview.setAdapter(adapter);

        // The view model comes from this activity's provider, so it outlives configuration
        // changes. The observer is bound to the activity's lifecycle and is called only while the
        // activity is at least started.
        listViewModel = ViewModelProviders.of(this).get(MovieListViewModel.class);
        listViewModel.getMovielistObserver().observe(this, new Observer<List<MovieModel>>() {
            @Override
            public void onChanged(@Nullable List<MovieModel> movielist) {
                // A non-null list, even an empty one, replaces the field, refreshes the adapter
                // and hides the no-result label. A null list hides the list and shows that label
                // instead.
                if(movielist != null)
                {
                    NewMainActivity.this.movielist = movielist;
                    adapter.updatemovielist(movielist);
                    noresfound.setVisibility(View.GONE);

                }

                if (movielist == null) {
                    recview.setVisibility(View.GONE);
                    noresfound.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts loading the list with the same email and Android ID that were sent to the server
        // above; Email may still be null here.
        listViewModel.makeApiCall(Email,android_id);



    }


    /**
     * Plays the default notification sound once through a Ringtone, then posts a notification that
     * also names that sound. The PendingIntent targets MainActivity. Request code 100 with
     * FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with that code before making the new
     * one.
     */
    private void notificat(String messages) {


        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
        r.play();

        Intent noti;
        noti = new Intent(this, MainActivity.class);

        PendingIntent contentInten = PendingIntent.getActivity(this, 100, noti,
                PendingIntent.FLAG_CANCEL_CURRENT);
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // Channels exist from Android O. Creating a channel whose id already exists changes
        // neither its sound nor its vibration, so these settings apply only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("channel_01",
                            "Playback Notification", NotificationManager.IMPORTANCE_HIGH);

            channel.setSound(null, null);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            channel.setSound(alarmSound, att);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // The pattern alternates off and on times in milliseconds: wait 1000, vibrate 1000,
            // wait 1000, vibrate 1000.
            channel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000});

            notificationManager.createNotificationChannel(channel);

            notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ic_rewards_pro)
                    .setContentText("contenttext")
                    .setAutoCancel(true)
                    .setContentIntent(contentInten)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setChannelId("channel_01")
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setStyle(new Notification.BigTextStyle().bigText("message"))
                    .setContentTitle("title")
                    .build();
        } else {
            // Before Android O there are no channels, so the sound is set on the notification
            // itself.
            notification = new Notification.Builder(this)
                    .setAutoCancel(true)
                    .setContentIntent(contentInten)
                    .setSmallIcon(R.drawable.ic_rewards_pro)
                    .setContentText("New Message From Here")
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setSubText("New Message From Alex")
                    .build();
        }


        // Id 100 is fixed, so each call replaces the previous notification from this method
        // instead of adding another.
        notificationManager.notify(100, notification);
    }



    public void toast() {

    }
}
