/*
 * Collects a phone number with a country code picker. On a button tap it opens manageotp with the
 * full number in the "mobile" extra.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;

public class phoneverification extends AppCompatActivity {
    EditText t1;
    Button b1;
    CountryCodePicker ccp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phoneverification);
        t1=findViewById(R.id.t1);
        ccp=findViewById(R.id.ccp);
        // Linking the field to the picker lets the picker read the typed number when it builds the
        // full number.
        ccp.registerCarrierNumberEditText(t1);
        b1=findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(phoneverification.this, manageotp.class);
                // Spaces are stripped, so "+1 555 0100" is sent as "+15550100".
                intent.putExtra("mobile", ccp.getFullNumberWithPlus().replace(" ",""));
                startActivity(intent);
            }
        });

    }
}
