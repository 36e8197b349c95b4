/*
 * Screen that asks PresenterSearchDetails for search details when it is created. Once
 * SerachResultDetails delivers them, the scan image opens UnityPlayerActivity with the contact
 * links as extras. Only the WhatsApp number and the Facebook, Twitter, YouTube and website values
 * are passed on; the other delivered fields are not used here.
 */
package com.Cyneto.Card.Kw.Activities.AugmentedReality;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.InterfaceSearchDetails;
import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.PresenterSearchDetails;
import com.Cyneto.Card.Kw.R;
import com.ValleVo.safeString.UnityPlayerActivity;

public class AugmentedRealityActivity extends AppCompatActivity implements InterfaceSearchDetails.view {
    ImageView scan;
    InterfaceSearchDetails.presenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_augmented_reality);
        scan =findViewById(R.id.scan);
        presenter = new PresenterSearchDetails(this);
        // The details are requested with the fixed argument "140", so every launch passes the same
        // argument no matter how the screen was opened.
        presenter.connect_data(this,"140");
    }

    @Override
    public void view(String uuid) {

    }

    @Override
    public void fail(String message) {

    }

    @Override
    public void SerachResultDetails(final String company_name, final String trade_mark, final String whats_up_number, final String company_cover_image, final String face_url, final String twitter_url, final String website_url, final String insta_url, final String postion, final String address, final String email, final String phone_number, final String company_logo, final String company_categories, final String company_country, final String company_city, final String youtube_url, final String facebook_id, final String video_before_scan, final String video_after_scan, final String link_to_webside, final Boolean fav_status) {
        // The click handler is attached only here, so tapping scan before the details arrive does
        // nothing. A later delivery replaces the handler with one that uses the newer values.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(AugmentedRealityActivity.this, UnityPlayerActivity.class);
                // The extra named "phone" carries whats_up_number, not phone_number.
                intent.putExtra("phone",whats_up_number);
                intent.putExtra("face",face_url);
                intent.putExtra("twitter",twitter_url);
                intent.putExtra("youtube",youtube_url);
                intent.putExtra("website",website_url);

                startActivity(intent);
            }
        });
    }
}
