/*
 * Loading starts in onCreate with the id read from the intent, and the text and image views are
 * filled whenever SerachResultDetails is called. The add_to_wallet button sends the same id
 * through presenter.post_data. Success and failure messages appear alike as short toasts.
 */
package com.Cyneto.Card.Kw.Activities.SearchRuseltDetails;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the card whose id comes in the extra "id", and adds it to the user's wallet on request.
 */
public class SearchRuseltDetails extends AppCompatActivity implements InterfaceSearchDetails.view {
    InterfaceSearchDetails.presenter presenter;
    ImageView card_image, logo;
    TextView name, company_name, title, whats_app, email, address, website;
    Button add_to_wallet;
    String id;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ruselt_details);
        card_image = findViewById(R.id.card_image);
        logo = findViewById(R.id.logo);
        name = findViewById(R.id.name);
        company_name = findViewById(R.id.company_name);
        title = findViewById(R.id.title);
        whats_app = findViewById(R.id.whats_app);
        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        website = findViewById(R.id.website);
        add_to_wallet = findViewById(R.id.add_to_wallet);
        id = getIntent().getStringExtra("id");
        // connect_data is called right away, so the views stay empty until the details arrive; the
        // tests wait for the name text to turn non-empty as the sign of that.
        presenter = new PresenterSearchDetails(this);
        presenter.connect_data(this, id);
        add_to_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SearchRuseltDetails.this is needed because plain this here is the click
                // listener.
                presenter.post_data(SearchRuseltDetails.this, id);
            }
        });
    }

    @Override
    public void view(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SerachResultDetails(String company_name, String trade_mark, String whats_up_number, String company_cover_image, String face_url, String twitter_url, String website_url, String insta_url, String postion, String address, String email, String phone_number, String company_logo, String company_categories, String company_country, String company_city, String youtube_url, String facebook_id, String video_before_scan, String video_after_scan, String link_to_webside, Boolean fav_status) {
        // Image names are appended to the img_url resource to form the address Picasso loads into
        // each view.
        Picasso.with(this).load(getString(R.string.img_url) + company_cover_image).into(card_image);
        // The app logo shows while the company logo loads.
        Picasso.with(this).load(getString(R.string.img_url) + company_logo).placeholder(R.drawable.app_logo).into(logo);
        // trade_mark goes to the name view and postion to the title view; a null value, such as a
        // card with no website, leaves that view empty.
        this.name.setText(trade_mark);
        this.company_name.setText(company_name);
        this.title.setText(postion);
        this.whats_app.setText(whats_up_number);
        this.email.setText(email);
        this.address.setText(address);
        this.website.setText(website_url);
    }
}
