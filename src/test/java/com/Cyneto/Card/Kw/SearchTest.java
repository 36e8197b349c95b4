/*
 * Covers the quick search from the main screen's search view and the advanced-search dialog, with
 * hits, without hits and offline. quickSearch and advancedSearch drive the main activity until it
 * starts a results screen and return that intent. Each test then starts the screen itself and
 * inspects it. The expected names and ids are those of the cards CardServer seeds.
 */
package com.Cyneto.Card.Kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.Cyneto.Card.Kw.Activities.MainActivity;
import com.Cyneto.Card.Kw.Activities.MainSearchActivity;
import com.Cyneto.Card.Kw.Activities.SearchResults.SearchResults;
import com.Cyneto.Card.Kw.Model.SearchResultModel;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SearchTest extends AppTest {

    Intent quickSearch(String query) {
        MainActivity main = start(MainActivity.class);
        idle();
        ((SearchView) main.findViewById(R.id.main_searchView)).setQuery(query, true);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    @Test
    public void quickSearchListsHits() {
        Intent intent = quickSearch("gulf");
        assertEquals(MainSearchActivity.class.getName(), intent.getComponent().getClassName());
        // size carries the hit count and list the parcelled results. "gulf" matches only card 140,
        // whose company is Gulf Vision; card 141 has a different company.
        assertEquals(1, intent.getIntExtra("size", -1));
        ArrayList<SearchResultModel> list = intent.getParcelableArrayListExtra("list");
        assertEquals("140", list.get(0).getId());

        MainSearchActivity results = start(MainSearchActivity.class, intent);
        View row = row((RecyclerView) results.findViewById(R.id.recyclerView), 0);
        assertEquals("Ahmad Al-Sabah", text(row, R.id.name));
        // The phone line shows the first and second phone numbers joined by " - ".
        assertEquals("22000140 - 22000141", text(row, R.id.phone));
    }

    @Test
    public void quickSearchWithoutHitsShowsEmptyText() {
        // Even with no hits a results screen starts, with size 0. There the empty text shows and
        // the list is gone.
        Intent intent = quickSearch("nobody");
        assertEquals(0, intent.getIntExtra("size", -1));
        MainSearchActivity results = start(MainSearchActivity.class, intent);
        assertEquals(View.VISIBLE, results.findViewById(R.id.empaty).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.recyclerView).getVisibility());
    }

    Intent advancedSearch(String region) {
        MainActivity main = start(MainActivity.class);
        idle();
        main.findViewById(R.id.advanced_search).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // A submit with every field empty is refused with a toast, and the dialog stays open.
        popup.findViewById(R.id.search_btn).performClick();
        assertEquals("الرجاء ادخال بعض البيانات", toast());
        assertTrue(popup.isShowing());

        // The fields are looked up in the dialog's own window, because the popup's views are not
        // part of the activity.
        type(popup.getWindow().getDecorView(), R.id.region, region);
        type(popup.getWindow().getDecorView(), R.id.country, "الكويت");
        popup.findViewById(R.id.search_btn).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchResults.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void advancedSearchNeedsAFieldAndMatchesEveryGivenOne() {
        // CardServer's match is a plain case-blind substring test, so the spaces must be gone by
        // then for Sara Al-Mutairi, card 141 in Salmiya, to be found.
        SearchResults results = start(SearchResults.class, advancedSearch(" Salmiya "));
        RecyclerView list = results.findViewById(R.id.recyclerView);
        assertEquals("Sara Al-Mutairi", text(row(list, 0), R.id.name));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void advancedSearchWithoutHitsShowsEmptyText() {
        // No seeded card has region Jahra. The empty text appears only after the reply, hence the
        // wait.
        SearchResults results = start(SearchResults.class, advancedSearch("Jahra"));
        waitFor(() -> results.findViewById(R.id.empaty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void offlineSearchOnlyToasts() {
        // With no active network the search is refused with a toast, and no screen starts.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class);
        idle();
        ((SearchView) main.findViewById(R.id.main_searchView)).setQuery("gulf", true);
        idle();
        assertEquals("Check you Connection", toast());
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }
}
