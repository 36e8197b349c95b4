/*
 * Exercises the new-card form in the main activity: its checks in the order they fire, and the
 * full path from a filled form through the template screen to the server's search and the My Card
 * list. openForm signs in, opens the new-card tab and keeps the activity and its window in fields
 * that pickLogo, create and the tests read, so it must run first in each test. pickLogo answers
 * the gallery pick with a picture whose bytes are registered with the content resolver.
 */
package com.Cyneto.Card.Kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Cyneto.Card.Kw.Activities.MainActivity;
import com.Cyneto.Card.Kw.Activities.SelectTeamplete.SelectTeamplateActivity;
import com.Cyneto.Card.Kw.Model.AddCardModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class NewCardTest extends AppTest {
    MainActivity main;
    View form;

    void openForm() {
        signIn();
        main = start(MainActivity.class);
        idle();
        main.findViewById(R.id.tab_new_card).performClick();
        idle();
        form = main.getWindow().getDecorView();
    }

    /** Picks a picture from the gallery as the logo. */
    void pickLogo() throws IOException {
        main.findViewById(R.id.logo).performClick();
        // The logo click must start an ACTION_PICK intent. The same intent is handed back to
        // receiveResult below.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The content URI only yields data once a stream is registered for it. The bytes come from
        // a path relative to the working directory, so the test must run from the project root.
        shadowOf(app().getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("src/main/res/drawable/app_logo.png"))));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    void create(int expected) {
        main.findViewById(R.id.Create).performClick();
        // Compares the toast with the resource string rather than literal text, so it holds in
        // whatever language the resources resolve to.
        assertEquals(app().getString(expected), toast());
    }

    @Test
    public void formChecksFirstMissingFieldThenLogoThenEmail() throws IOException {
        openForm();
        // Each pair is a field and the message shown while that field is the first empty one.
        // Submitting, checking the message and then filling the field moves the next submit on to
        // the next field.
        int[][] steps = {{R.id.name, R.string.name_required}, {R.id.company_name, R.string.company_name_required},
                {R.id.Title, R.string.title_requried}, {R.id.whats_app, R.string.whats_up_required},
                {R.id.phone, R.string.first_phone_required}, {R.id.Specialization, R.string.region_required}};
        for (int[] step : steps) {
            create(step[1]);
            type(form, step[0], "x");
        }
        // With all six fields filled, the logo is required next, and once a logo is picked the
        // e-mail format is checked.
        create(R.string.logo_required);
        pickLogo();
        type(form, R.id.email, "not-an-email");
        create(R.string.enter_valid_email);
        // None of the refused submits may have started a screen.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void newCardIsPostedOnChosenTemplateThenListedAndFound() throws IOException {
        openForm();
        type(form, R.id.name, "Noor Al-Ali");
        type(form, R.id.company_name, "Noor Studio");
        type(form, R.id.Title, "Photographer");
        type(form, R.id.whats_app, "96550000300");
        type(form, R.id.phone, "22000300");
        type(form, R.id.Specialization, "Jabriya");
        type(form, R.id.email, "noor@studio.kw");
        type(form, R.id.Youtube, "https://youtube.com/noor");
        pickLogo();
        main.findViewById(R.id.Create).performClick();
        // A valid form opens the template screen instead of posting at once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectTeamplateActivity.class.getName(), intent.getComponent().getClassName());

        // Between screens the card travels parcelled, as on a device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The AddCardModel extra can only be unparcelled with the app's class loader. Without it,
        // reading the extra fails to find the class.
        received.setExtrasClassLoader(AddCardModel.class.getClassLoader());

        SelectTeamplateActivity select = start(SelectTeamplateActivity.class, received);
        RecyclerView templates = select.findViewById(R.id.recyclerView);
        // CardServer seeds three templates, so the list is ready once it holds three.
        waitFor(() -> templates.getAdapter().getItemCount() == 3);
        // The test expects the second template, scrolled to here, to be chosen. Its seeded
        // ColorOne #1B5E20 is checked on the stored card below.
        templates.scrollToPosition(1);
        idle();
        select.findViewById(R.id.confirm).performClick();
        // The toast is read only once the screen is finishing after the post.
        waitFor(select::isFinishing);
        assertEquals(app().getString(R.string.card_added), toast());

        // Queries the server directly with the app's base URL. CardServer numbers new cards from
        // 200, so this card is 200, and an uploaded logo is stored as Images/logo200.jpg.
        String found = new String(new URL(app().getString(R.string.url) + "api/cards/Search?Search=noor").openStream().readAllBytes(), "UTF-8");
        assertTrue(found, found.contains("\"CardId\":\"200\""));
        assertTrue(found, found.contains("\"YouToube\":\"https://youtube.com/noor\""));
        assertTrue(found, found.contains("\"ColorOne\":\"#1B5E20\""));
        assertTrue(found, found.contains("\"LogoPath\":\"Images/logo200.jpg\""));
        assertTrue(found, found.contains("\"Country\":\"الكويت\""));

        main.findViewById(R.id.tab_my_card).performClick();
        idle();
        RecyclerView mine = main.findViewById(R.id.recyclerView);
        // The list fills later. Three rows means the two cards CardServer seeds for USER plus the
        // new card, which comes last.
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 3);
        assertEquals("Noor Studio", text(row(mine, 2), R.id.card_name));
    }
}
