/*
 * Screen that shows the terms-of-use text. onCreate builds the presenter and starts the
 * asynchronous fetch, then sets the back arrow by saved language. The text arrives later through
 * view().
 */
package com.Cyneto.Card.Kw.Activities.TermsOfuse;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.R;

import io.paperdb.Paper;

public class TermsOfuseActivity extends AppCompatActivity implements InterfaceTermsOfuse.View{
    InterfaceTermsOfuse.Presenter presenter;
    ImageView arrow;
    TextView Content;
    String language;
    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so layouts and strings load through the context returned by
        // LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_ofuse);
        arrow=findViewById(R.id.arrow);
        Content=findViewById(R.id.content);
        Paper.init(this);
        language=Paper.book().read("language");
        presenter=new PresenterTermsOfus(this);
        // The request is asynchronous. The setup below finishes before view() can run, because
        // Volley delivers responses on the main thread.
        presenter.connect(TermsOfuseActivity.this);
        // Arabic sets the arrow as a background and English as the image; any other value keeps
        // the layout's default.
        if (language.equals("ar"))
        {
            arrow.setBackgroundResource(R.drawable.ic_ar_back);
        }
        else if (language.equals("en"))
        {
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
    public void view(String Content) {
        this.Content.setText(Content);
    }

    @Override
    public void fail(String Err) {

    }
}
