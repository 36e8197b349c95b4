/*
 * Drives the Login, My Cards and My Wallet screens against the CardServer that AppTest starts
 * fresh for each test, checking toasts, stored tokens, row texts and started intents. openTab and
 * delete are shared steps: one opens a tab and waits for a given row count, the other deletes a
 * row through its confirm dialog.
 */
package com.Cyneto.Card.Kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Cyneto.Card.Kw.Activities.Login.Login;
import com.Cyneto.Card.Kw.Activities.MainActivity;
import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.SearchRuseltDetails;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.CardServer;

public class AccountTest extends AppTest {

    @Test
    public void loginStoresTokenOrSaysWhy() {
        Login login = start(Login.class);
        View screen = login.getWindow().getDecorView();
        login.findViewById(R.id.login).performClick();
        assertEquals(app().getString(R.string.login_required), toast());

        type(screen, R.id.email, CardServer.USER);
        type(screen, R.id.password, "wrong");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "Wrong e-mail or password".equals(toast()));
        assertEquals("", SaveSharedPreference.getTooken(login));

        type(screen, R.id.password, CardServer.PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        assertTrue(SaveSharedPreference.getTooken(login).length() > 0);
    }

    RecyclerView openTab(int tab, int rows) {
        MainActivity main = start(MainActivity.class);
        // Lets Home, added in onCreate, settle before the tab click replaces it.
        idle();
        main.findViewById(tab).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waiting on the exact row count covers the network reply that fills the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Deletes the row at position through the confirm dialog and waits for the reload. */
    void delete(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.delete).performClick();
        // Its message must be the delete_confirmation string before the positive button is
        // pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.delete_confirmation), shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success toast is the signal that the delete reply arrived.
        waitFor(() -> app().getString(R.string.delete_succes).equals(toast()));
    }

    @Test
    public void myCardsListOpenAndDelete() {
        signIn();
        RecyclerView list = openTab(R.id.tab_my_card, 2);
        View first = row(list, 0);
        assertEquals("Kuwait Dates", text(first, R.id.card_name));
        assertEquals("Sara Al-Mutairi", text(first, R.id.onwer_name));
        first.performClick();
        // Clicking the first row starts the next activity with that card's id, 141, as the extra.
        assertEquals("141", nextStarted().getStringExtra("id"));

        delete(list, 0);
        // Two cards at the start, so after one delete the reload shows one row, Enezi Trading, and
        // a second delete brings the empty view.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Enezi Trading", text(row(list, 0), R.id.card_name));
        delete(list, 0);
        waitFor(() -> list.getRootView().findViewById(R.id.empaty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myWalletListOpenAndRemove() {
        signIn();
        // Card 142 has no website; it goes into the wallet as a user adds it.
        details("142").findViewById(R.id.add_to_wallet).performClick();
        waitFor(() -> "The card was successfully added".equals(toast()));
        // Its entry now also lacks a title: its row shows none, not card 140's.
        server.cards.get("142").remove("Title");
        // The wallet then holds two rows, and the second must show empty website and title texts.
        RecyclerView list = openTab(R.id.tab_my_wallet, 2);
        View first = row(list, 0);
        assertEquals("Gulf Vision", text(first, R.id.card_name));
        assertEquals("https://gulfvision.kw", text(first, R.id.card_website));
        assertEquals("Enezi Trading", text(row(list, 1), R.id.card_name));
        assertEquals("", text(row(list, 1), R.id.card_website));
        assertEquals("", text(row(list, 1), R.id.title));
        first.performClick();
        // Wallet rows open the details screen, checked here by class name.
        assertEquals(SearchRuseltDetails.class.getName(), nextStarted().getComponent().getClassName());

        delete(list, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        delete(list, 0);
        waitFor(() -> list.getRootView().findViewById(R.id.empaty).getVisibility() == View.VISIBLE);
        // Once the wallet is empty the list itself is hidden, not just left without rows.
        assertEquals(View.GONE, list.getVisibility());
    }
}
