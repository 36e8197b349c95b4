/*
 * Checks the launcher screen: which fragment each bottom tab puts in the container, which activity
 * each menu item starts, and that account features ask for login when nobody is signed in. shown
 * idles the looper before looking up the fragment, so each check sees the transaction the
 * preceding click committed.
 */
package com.Cyneto.Card.Kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.Cyneto.Card.Kw.Activities.AboutUs.AboutUs;
import com.Cyneto.Card.Kw.Activities.Contact_Us.ContactUsActivity;
import com.Cyneto.Card.Kw.Activities.Login.Login;
import com.Cyneto.Card.Kw.Activities.MainActivity;
import com.Cyneto.Card.Kw.Activities.TermsOfuse.TermsOfuseActivity;
import com.Cyneto.Card.Kw.Activities.packages.PackageActivity;
import com.Cyneto.Card.Kw.Fragments.AddCard.NewCard;
import com.Cyneto.Card.Kw.Fragments.Home.Home;
import com.Cyneto.Card.Kw.Fragments.MyCard.MyCard;
import com.Cyneto.Card.Kw.Fragments.My_Wallet.MyWallet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launcherShowsHomeTabsAndMenuScreens() {
        MainActivity main = start(MainActivity.class);
        assertTrue(shown(main) instanceof Home);

        main.findViewById(R.id.tab_new_card).performClick();
        assertTrue(shown(main) instanceof NewCard);
        main.findViewById(R.id.tab_my_wallet).performClick();
        assertTrue(shown(main) instanceof MyWallet);
        main.findViewById(R.id.tab_my_card).performClick();
        assertTrue(shown(main) instanceof MyCard);
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(shown(main) instanceof Home);

        int[] items = {R.id.about_us, R.id.contact_us, R.id.terms_of_use, R.id.packages};
        Class<?>[] screens = {AboutUs.class, ContactUsActivity.class, TermsOfuseActivity.class, PackageActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Robolectric's clickMenuItem runs the options-menu handler for that id. items and
            // screens are paired by index.
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void withoutTokenEachAccountTabAsksToLogIn() {
        MainActivity main = start(MainActivity.class);
        int[] tabs = {R.id.tab_my_card, R.id.tab_my_wallet};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // Called only for its idle, so the dialog is up before it is read.
            shown(main);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            popup.findViewById(R.id.btn).performClick();
            assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
            // Dismissed so that the next tab's dialog is the one the next check reads.
            popup.dismiss();
        }
        // The new-card tab itself opens without login. Only pressing Create brings up the dialog.
        main.findViewById(R.id.tab_new_card).performClick();
        shown(main);
        main.findViewById(R.id.Create).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
