/*
 * Contact screen that loads contact details through PresenterContactUs and sets up its buttons
 * once the details arrive. onCreate finds the views, starts the fetch and sets a back arrow for
 * the current language. The presenter then calls view with the details, and view attaches handlers
 * that open WhatsApp, place a phone call, or open the Facebook, Instagram and website links. Until
 * view runs, these buttons have no click handlers.
 */
package com.Cyneto.Card.Kw.Activities.Contact_Us;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

import java.net.URLEncoder;

public class ContactUsActivity extends AppCompatActivity implements InterfaceContactUs.View {
    Button direct_support, call_us;
    ImageView face, instgram, website, arrow;
    String language;
    InterfaceContactUs.Presenter presenter;
    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int REQUEST_PHONE_CALL = 1;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by LocaleHelper's result before the activity uses it, so
        // resources resolve through whatever configuration that helper applies.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Paper.init(this);
        // Read before the arrow is styled; only "ar" and "en" change the arrow, and any other
        // value leaves the layout's default.
        language = Paper.book().read("language");
        arrow = findViewById(R.id.arrow);
        direct_support = findViewById(R.id.direct_support);
        call_us = findViewById(R.id.call_us);
        face = findViewById(R.id.face);
        instgram = findViewById(R.id.instgram);
        website = findViewById(R.id.website);
        presenter = new PresenterContactUs(this);
        // The fetch runs asynchronously; the rest of the setup below does not depend on its
        // result.
        presenter.connect(this);
        if (language.equals("ar")) {
            // Arabic sets the drawable as the background, while English sets it as the image
            // source.
            arrow.setBackgroundResource(R.drawable.ic_ar_back);
        } else if (language.equals("en")) {
            arrow.setImageResource(R.drawable.ic_back);
        }
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void view(final String faceUrl, final String instgramUrl, final String websiteUrl, final String phoneNumber, final String whatsApp) {
        direct_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phone = whatsApp;
                Log.i("onClick: ", whatsApp);
                PackageManager packageManager = getApplication().getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);

                try {
                    // Builds a WhatsApp send link for the number from the server and limits the
                    // intent to the WhatsApp package. If nothing resolves the intent, the tap does
                    // nothing; the toast appears only when building the link throws.
                    String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode("", "UTF-8");
                    Log.i("onClick: ", phone);
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(ContactUsActivity.this, "pleses Download Whats app", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        call_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                // When CALL_PHONE is not granted, this tap only requests the permission and does
                // not start the call. Once it is granted, a tap places the call directly through
                // ACTION_CALL.
                if (ContextCompat.checkSelfPermission(ContactUsActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ContactUsActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_PHONE_CALL);
                } else {
                    startActivity(callIntent);
                }
            }
        });
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each social link opens in whichever app handles ACTION_VIEW for the URL string
                // the server sent.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(faceUrl));
                startActivity(browserIntent);
            }
        });
        instgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instgramUrl));
                startActivity(browserIntent);
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
                startActivity(browserIntent);
            }
        });

    }
}
