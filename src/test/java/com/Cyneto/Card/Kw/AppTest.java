package com.Cyneto.Card.Kw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Activities.Login.Login;
import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.SearchRuseltDetails;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;

import io.paperdb.Paper;

import java.io.IOException;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CardServer;

/** Starts a fresh server stand-in for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    CardServer server;

    @Before
    public void startServer() throws IOException {
        server = new CardServer(CardServer.PORT);
        server.start();
        // Paper keeps its books across tests; each test starts with nothing stored.
        Paper.init(app());
        Paper.book().destroy();
    }

    @After
    public void stopServer() {
        server.stop();
        // LocaleHelper sets the default locale; the next test starts on the default device again.
        Locale.setDefault(Locale.US);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run (Volley answers arrive through it) until done, for 10 s at most. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    static void language(String language) {
        Paper.init(app());
        Paper.book().write("language", language);
    }

    /** The row at position once the list has it laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The details screen of card id once its name shows. */
    static SearchRuseltDetails details(String id) {
        SearchRuseltDetails details = start(SearchRuseltDetails.class, new Intent(app(), SearchRuseltDetails.class).putExtra("id", id));
        waitFor(() -> !text(details.getWindow().getDecorView(), R.id.name).isEmpty());
        return details;
    }

    /** Logs in through the Login screen with the stand-in's account. */
    static void signIn() {
        Login login = start(Login.class);
        type(login.getWindow().getDecorView(), R.id.email, CardServer.USER);
        type(login.getWindow().getDecorView(), R.id.password, CardServer.PASSWORD);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> !SaveSharedPreference.getTooken(login).isEmpty());
    }
}
