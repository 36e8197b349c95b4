/*
 * Drives the card-details flow: opening a search result, adding a card to the wallet in English
 * and Arabic, and the augmented-reality scan passing contact links to UnityPlayerActivity. Each
 * test starts an activity, clicks its views, and then checks the next started intent, the texts on
 * screen or the latest toast. The expected names, ids and links are the values CardServer.seed
 * stores for cards 140, 141 and 142.
 */
package com.Cyneto.Card.Kw;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Cyneto.Card.Kw.Activities.AugmentedReality.AugmentedRealityActivity;
import com.Cyneto.Card.Kw.Activities.MainActivity;
import com.Cyneto.Card.Kw.Activities.SearchResults.SearchResults;
import com.Cyneto.Card.Kw.Activities.SearchRuseltDetails.SearchRuseltDetails;
import com.ValleVo.safeString.UnityPlayerActivity;

import org.junit.Test;

public class CardDetailsTest extends AppTest {

    @Test
    public void tapOnSearchResultShowsTheCard() {
        // Only the name carries a value and the other filters are blank, so the first row is
        // expected to be Khaled Al-Enezi, card 142.
        Intent search = new Intent(app(), SearchResults.class).putExtra("name", "Khaled").putExtra("title", "")
                .putExtra("country", "").putExtra("region", "");
        SearchResults results = start(SearchResults.class, search);
        row((RecyclerView) results.findViewById(R.id.recyclerView), 0).performClick();
        Intent intent = nextStarted();
        // The click is expected to pass the card id as a string extra, and the details screen is
        // then opened with that id.
        assertEquals("142", intent.getStringExtra("id"));

        View card = details(intent.getStringExtra("id")).getWindow().getDecorView();
        assertEquals("Khaled Al-Enezi", text(card, R.id.name));
        assertEquals("Enezi Trading", text(card, R.id.company_name));
        assertEquals("Engineer", text(card, R.id.title));
        assertEquals("96550000142", text(card, R.id.whats_app));
        // This card has no e-mail, address or website: nothing shows, not the word null.
        assertEquals("", text(card, R.id.email));
        assertEquals("", text(card, R.id.address));
        assertEquals("", text(card, R.id.website));
    }

    @Test
    public void addToWalletOnceThenAlreadyAdded() {
        signIn();
        // CardServer seeds USER's wallet with card 140 only, so card 141 can be added once and the
        // second click meets the already-added reply.
        SearchRuseltDetails details = details("141");
        details.findViewById(R.id.add_to_wallet).performClick();
        // The message is awaited rather than read right after the click.
        waitFor(() -> "The card was successfully added".equals(toast()));
        details.findViewById(R.id.add_to_wallet).performClick();
        waitFor(() -> "This Card is Already Added".equals(toast()));
    }

    @Test
    public void arabicMessagesOnAddToWallet() {
        // The language is set before signing in and opening the screen. Card 140 is already in the
        // seeded wallet, so the Arabic already-added text is expected.
        language("ar");
        signIn();
        SearchRuseltDetails details = details("140");
        details.findViewById(R.id.add_to_wallet).performClick();
        waitFor(() -> "هذا الكارت مضاف بالفعل".equals(toast()));
    }

    @Test
    public void augmentedRealityScanOpensPlayerWithCardLinks() {
        MainActivity main = start(MainActivity.class);
        idle();
        main.findViewById(R.id.ar_btn).performClick();
        Intent open = nextStarted();
        // Robolectric records a started activity but does not launch it, so the test checks the
        // component and then starts it by hand from the same intent.
        assertEquals(AugmentedRealityActivity.class.getName(), open.getComponent().getClassName());

        AugmentedRealityActivity ar = start(AugmentedRealityActivity.class, open);
        View scan = ar.findViewById(R.id.scan);
        // The scan button gets its listener later. Clicking before one is set would start nothing,
        // so the test waits for it.
        waitFor(scan::hasOnClickListeners);
        scan.performClick();
        Intent player = nextStarted();
        assertEquals(UnityPlayerActivity.class.getName(), player.getComponent().getClassName());
        // These extras match the WhatsApp, Facebook, Twitter, YouTube and website fields that
        // CardServer seeds for card 140.
        assertEquals("96550000140", player.getStringExtra("phone"));
        assertEquals("https://facebook.com/gulfvision", player.getStringExtra("face"));
        assertEquals("https://twitter.com/gulfvision", player.getStringExtra("twitter"));
        assertEquals("https://youtube.com/gulfvision", player.getStringExtra("youtube"));
        assertEquals("https://gulfvision.kw", player.getStringExtra("website"));
    }
}
