/*
 * Displays a text the presenter supplies through the view callback, with a back arrow that closes
 * the screen and whose image depends on the stored language. onCreate builds the presenter and
 * calls connect on it, and content is filled whenever view is called.
 */
package com.Cyneto.Card.Kw.Activities.AboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

/**
 * Shows the About Us page text that PresenterAboutus delivers, in the stored language.
 */
public class AboutUs extends AppCompatActivity implements InterfaceAboutUs.View {
    InterfaceAboutUs.Presenter presenter;
    ImageView arrow;
    TextView content;
    String language;

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper runs here, before onCreate, and stores a language when none is stored, so
        // the read in onCreate finds a value.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_ofuse);
        arrow = findViewById(R.id.arrow);
        content = findViewById(R.id.content);
        Paper.init(this);
        language = Paper.book().read("language");
        presenter = new PresenterAboutus(this);
        presenter.connect(this);
        // Any stored value other than ar or en leaves the arrow as the layout defines it.
        if (language.equals("ar")) {
            arrow.setBackgroundResource(R.drawable.ic_ar_back);
        } else if (language.equals("en")) {
            arrow.setImageResource(R.drawable.ic_back);
        }
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void view(String desc) {
        content.setText(desc);
    }

    @Override
    public void fail(String message) {

    }
}
