/*
 * Collects a contact number and a question, checks that neither is empty, and opens an email app
 * with a pre-filled support message.
 */
package com.dalnetra.gsignapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Support extends AppCompatActivity  {
    EditText edtspt,edtnum;
    Button submit;
    Editable sptquery,sptnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        edtspt=findViewById(R.id.edtspt);
        edtnum=findViewById(R.id.edtsptnum);
        submit=findViewById(R.id.btnspt);
        MetaAds.showAds(getApplicationContext());
        // The Editable objects are fetched once here and read as text on each click.
        sptquery=edtspt.getText();
        sptnum=edtnum.getText();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // An empty field blocks sending; whitespace-only input counts as filled, because
               // nothing is trimmed.
               if(sptnum.toString().equals("") | sptquery.toString().equals(""))
               {
                   Toast.makeText(getApplicationContext(), "Both Fields Are Required.", Toast.LENGTH_SHORT).show();

               }
               else {
                   // The number becomes the subject and the question becomes the body, each
                   // percent-encoded so that spaces and ampersands do not break the mailto query.
                   Uri uri = Uri.parse("mailto:support@helpdesk.example?subject=" + Uri.encode(sptnum.toString()) + "&body="+Uri.encode(sptquery.toString()));
                   startActivity(new Intent(Intent.ACTION_VIEW, uri));
               }
            }
        });
    }
}
