/*
 * Displays one task whose text, images, button label and link all arrive as intent extras from the
 * launching screen, plus an AppLovin banner. The button opens the task link in whatever app
 * handles it. Nothing is sent to a server from here.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;

public class taskshow extends AppCompatActivity {
    TextView contact, txtNumber, taskdetails, taskdetails2;
    ImageView imgContact, setimg;
    String name, termstext, taskPoints, tasktextsub, btnname, btncolor, textcolor, tasklink, imglink, steps, imgc;
    Button btntask;
    TextView txthowto;
    MaxAdView adViewlovun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskshow);

        contact = findViewById(R.id.contact);
        txtNumber = findViewById(R.id.txtNumber);
        imgContact = findViewById(R.id.imgContact);
        setimg = findViewById(R.id.setimg);
        txthowto = findViewById(R.id.txthowto);
        btntask = findViewById(R.id.btntask);
        adViewlovun = findViewById(R.id.banner);
        // The banner load is requested before the AppLovin SDK is initialized just below.
        adViewlovun.loadAd();

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        // Each extra is null when the caller did not set it.
        Intent intent = getIntent();
        tasklink = intent.getStringExtra("tasklink");
        imglink = intent.getStringExtra("imglink");
        steps = intent.getStringExtra("steps");
        termstext = intent.getStringExtra("termstext");
        btnname = intent.getStringExtra("btnname");
        btncolor = intent.getStringExtra("btncolor");
        textcolor = intent.getStringExtra("textcolor");
        tasktextsub = intent.getStringExtra("tasktextsub");
        taskPoints = intent.getStringExtra("taskPoints");
        name = intent.getStringExtra("name");
        imgc = intent.getStringExtra("image");

        txtNumber.setText(tasktextsub);
        contact.setText(name);
        // String concatenation turns a missing taskPoints into the word "null" at the end of the
        // text.
        txthowto.setText("📢 How To Redeem ? " + taskPoints);
        Glide.with(this).load(imgc).into(imgContact);
        Glide.with(this).load(imglink).into(setimg);
        btntask.setTextColor(Color.WHITE);
        btntask.setText(btnname);

        btntask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link makes the tap do nothing.
                if (!tasklink.equals("")) {
                    gotoUrl(tasklink);
                }
            }
        });
        Uri uri = Uri.parse("https://rewards-cdn.example/myfetch/images/banner.jpg");
        taskdetails = findViewById(R.id.taskshow);
        taskdetails2 = findViewById(R.id.taskshow2);
        // steps is read from the intent again, giving the same text as the steps field.
        taskdetails.setText(getIntent().getStringExtra("steps"));
        // termstext is already a String, so toString returns it as is; if the extra is absent,
        // this call throws NullPointerException.
        taskdetails2.setText(termstext.toString());


    }

    /**
     * Hands the link to any app that accepts ACTION_VIEW for it; with no such app, startActivity
     * throws ActivityNotFoundException.
     */
    private void gotoUrl(String s) {
        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

    }


}
