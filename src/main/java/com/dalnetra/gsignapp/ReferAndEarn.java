/*
 * Lists the user's referrals. It logs a screen view, binds a RecyclerView to a view model's
 * LiveData, and then asks the view model to fetch with the signed-in email, the ANDROID_ID and a
 * fixed third argument.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnetra.gsignapp.adapters.ReferListAdapter;
import com.dalnetra.gsignapp.models.MovieModel;
import com.dalnetra.gsignapp.viewmodels.ReferListViewModel;

import java.util.List;

public class ReferAndEarn extends AppCompatActivity {
    Button btnwithdraw;

    //****Global Listing variale
    RecyclerView recview;
    ReferListAdapter adapter;
    TextView noresfound;
    ReferListViewModel listViewModel;
    List<MovieModel> withdrawlist;
    GoogleSignInOptions googleSignInOptions;
    String Email;
    GoogleSignInClient googleSignInClient;
    /**
     * Read at the start of onCreate, before the fetch that needs it.
     */
    String deviceid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);

        // ANDROID_ID identifies this device to the server in the fetch below.
        deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        MetaAds.showAds(getApplicationContext());

        // Analytics
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Refer And Earn");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ReferAndEarn");
        // Logs a manual screen-view event with this screen's fixed name and class.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        recview = findViewById(R.id.recview);
        noresfound = findViewById(R.id.noresult);
        recview.setLayoutManager(new LinearLayoutManager(ReferAndEarn.this));
        DividerItemDecoration itemDeco = new DividerItemDecoration(ReferAndEarn.this,
                DividerItemDecoration.VERTICAL);
        recview.addItemDecoration(itemDeco);
        // The adapter starts with the still-null list. Rows arrive later through updatemovielist.
        adapter = new ReferListAdapter(withdrawlist, getApplicationContext());
        recview.setAdapter(adapter);
        // The view model is scoped to this activity, so it survives rotation along with its
        // LiveData.
        listViewModel = ViewModelProviders.of(this).get(ReferListViewModel.class);


        listViewModel.getMovielistObserver().observe(this, new Observer<List<MovieModel>>() {

            @Override
            public void onChanged(List<MovieModel> movieModels) {
                // Any non-null list, even an empty one, hides the no-result text. A null list
                // hides the RecyclerView and shows that text.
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
        googleSignInClient = GoogleSignIn.getClient(ReferAndEarn.this, googleSignInOptions);
        // Returns null when no account has signed in, which leaves Email null.
        GoogleSignInAccount gs = GoogleSignIn.getLastSignedInAccount(ReferAndEarn.this);

        if (gs != null) {
            Email = gs.getEmail();

        }

        // The fetch runs last, so the observer is already attached and both identifiers have been
        // read.
        listViewModel.makeApiCall(Email, deviceid, "bis");

    }
}
