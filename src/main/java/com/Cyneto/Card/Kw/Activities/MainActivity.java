/*
 * Hosts one fragment at a time in R.id.container. Each of the four tab views calls onClick, which
 * creates a new instance of the matching fragment and passes it to show. The options menu starts
 * one of four information activities, and any other item goes to the base class.
 */
package com.Cyneto.Card.Kw.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.Cyneto.Card.Kw.Activities.AboutUs.AboutUs;
import com.Cyneto.Card.Kw.Activities.Contact_Us.ContactUsActivity;
import com.Cyneto.Card.Kw.Activities.TermsOfuse.TermsOfuseActivity;
import com.Cyneto.Card.Kw.Activities.packages.PackageActivity;
import com.Cyneto.Card.Kw.Fragments.AddCard.NewCard;
import com.Cyneto.Card.Kw.Fragments.Home.Home;
import com.Cyneto.Card.Kw.Fragments.MyCard.MyCard;
import com.Cyneto.Card.Kw.Fragments.My_Wallet.MyWallet;
import com.Cyneto.Card.Kw.Model.LocaleHelper;
import com.Cyneto.Card.Kw.R;

/**
 * The launcher: four tabs switch the fragment shown, and the action bar's menu opens the
 * information screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_new_card).setOnClickListener(this);
        findViewById(R.id.tab_my_card).setOnClickListener(this);
        findViewById(R.id.tab_my_wallet).setOnClickListener(this);
        // On re-creation the fragment manager restores the fragment that was showing, so Home is
        // added only on the first start; adding it again would replace the restored tab.
        if (savedInstanceState == null) {
            show(Home.newInstance());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab already shown still builds a fresh fragment and replaces the current
        // one.
        if (v.getId() == R.id.tab_home) {
            show(Home.newInstance());
        } else if (v.getId() == R.id.tab_new_card) {
            show(NewCard.newInstance());
        } else if (v.getId() == R.id.tab_my_card) {
            show(MyCard.newInstance());
        } else if (v.getId() == R.id.tab_my_wallet) {
            show(MyWallet.newInstance());
        }
    }

    void show(Fragment fragment) {
        // replace removes whatever fragment is in the container, and with no back stack entry Back
        // leaves the activity instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about_us) {
            startActivity(new Intent(this, AboutUs.class));
        } else if (item.getItemId() == R.id.contact_us) {
            startActivity(new Intent(this, ContactUsActivity.class));
        } else if (item.getItemId() == R.id.terms_of_use) {
            startActivity(new Intent(this, TermsOfuseActivity.class));
        } else if (item.getItemId() == R.id.packages) {
            startActivity(new Intent(this, PackageActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        // true tells the framework that one of the four items was handled here.
        return true;
    }
}
