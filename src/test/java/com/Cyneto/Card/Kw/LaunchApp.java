/*
 * Prints the visible texts of the main screen, or of the search-results screen after the query
 * from the search property is submitted. It polls for the intent the search starts, builds that
 * activity itself and walks its view tree.
 */
package com.Cyneto.Card.Kw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Cyneto.Card.Kw.Activities.MainActivity;
import com.Cyneto.Card.Kw.Activities.MainSearchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric against the running server stand-in and prints what the
 * screen shows: mvn -q test -Dtest=LaunchApp [-Dsearch=WORDS to submit a quick search first].
 * Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by one second of simulated time, so work posted during startup
        // runs before the screen is read or typed into.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String search = System.getProperty("search");
        if (search != null) {
            ((SearchView) screen.findViewById(R.id.main_searchView)).setQuery(search, true);
            Intent results = null;
            // Each round advances the looper by 100 ms and sleeps 50 ms of real time, so work that
            // does not run on the looper can progress. 100 rounds give about 5 s of real waiting.
            for (int i = 0; i < 100 && results == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                results = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (results == null) throw new AssertionError("no answer: is the server stand-in running?");
            // Robolectric only records the started intent, so the results screen is built here
            // from it.
            screen = Robolectric.buildActivity(MainSearchActivity.class, results).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so gone or
        // invisible subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts print. TextView subclasses such as buttons and edit fields count
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
