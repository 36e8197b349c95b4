/*
 * Checks the information screens: the about-us and terms pages in each language, their back
 * arrows, the offline case, the package list with its expand, hide and call actions, and the
 * contact buttons. content starts a screen and waits for its content text, and englishArrow tells
 * which of two ways the arrow image is set. Expected texts, links and phone numbers come from
 * CardServer's seeded pages, contact info and packages. Permission requests and started intents
 * are read through Robolectric shadows.
 */
package com.Cyneto.Card.Kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Cyneto.Card.Kw.Activities.AboutUs.AboutUs;
import com.Cyneto.Card.Kw.Activities.Contact_Us.ContactUsActivity;
import com.Cyneto.Card.Kw.Activities.TermsOfuse.TermsOfuseActivity;
import com.Cyneto.Card.Kw.Activities.packages.PackageActivity;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class InfoScreensTest extends AppTest {

    /**
     * Returns only once the content text is non-empty. The offline test, where the text stays
     * empty, therefore reads the view directly instead.
     */
    String content(Class<? extends Activity> screen) {
        Activity page = start(screen);
        waitFor(() -> !text(page.getWindow().getDecorView(), R.id.content).isEmpty());
        return text(page.getWindow().getDecorView(), R.id.content);
    }

    /** True when the back arrow is the English image, false when it is the Arabic background. */
    static boolean englishArrow(Activity screen) {
        ImageView arrow = screen.findViewById(R.id.arrow);
        // Exactly one of the two must be set: a drawable with no background, or a background with
        // no drawable. Both set, or neither, fails here before any answer is returned.
        assertEquals(arrow.getDrawable() == null, arrow.getBackground() != null);
        return arrow.getDrawable() != null;
    }

    @Test
    public void aboutUsAndTermsInEnglish() {
        // With no qualifier the device is English, and after the pages open the language key in
        // Paper is expected to read en.
        assertEquals("About us: Kuwait's business cards, published and shared.", content(AboutUs.class));
        assertEquals("Terms of use: publish only cards that are yours and true.", content(TermsOfuseActivity.class));
        assertEquals("en", Paper.book().read("language"));
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicDeviceGetsArabicContentAndArrows() {
        assertEquals("من نحن: بطاقات أعمال الكويت", content(AboutUs.class));
        assertEquals("ar", Paper.book().read("language"));
        assertEquals("شروط الاستخدام: انشر بطاقات صحيحة فقط", content(TermsOfuseActivity.class));
        // false means the arrow is set as a background, the Arabic form, on both screens.
        assertEquals(false, englishArrow(start(PackageActivity.class)));
        assertEquals(false, englishArrow(start(ContactUsActivity.class)));
    }

    @Test
    public void offlinePageOnlyToasts() {
        // Clearing the active network makes the connection check fail. The page is then expected
        // only to toast, leave its content empty and keep the English arrow.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity terms = start(TermsOfuseActivity.class);
        idle();
        assertEquals("check connection", toast());
        assertEquals("", text(terms.getWindow().getDecorView(), R.id.content));
        assertEquals(true, englishArrow(terms));
    }

    @Test
    public void packagesFreeAndPaidWithCall() {
        PackageActivity packages = start(PackageActivity.class);
        RecyclerView list = packages.findViewById(R.id.recyclerView);
        // Row 0 is the free package and row 1 the paid one, in the order CardServer's package list
        // holds them.
        View free = row(list, 0);
        assertEquals("Free package", text(free, R.id.title));
        assertEquals(app().getString(R.string.free), text(free, R.id.subscribe_text));
        // A free package hides its price and shows the free string in the subscribe text.
        assertEquals(View.GONE, free.findViewById(R.id.price).getVisibility());
        // more_detalis opens the details block and hide closes it again. The description is
        // checked only while the block is open.
        free.findViewById(R.id.more_detalis).performClick();
        assertEquals(View.VISIBLE, free.findViewById(R.id.All_detalis).getVisibility());
        assertEquals("One card", text(free, R.id.description));
        free.findViewById(R.id.hide).performClick();
        assertEquals(View.GONE, free.findViewById(R.id.All_detalis).getVisibility());
        free.findViewById(R.id.subscribe).performClick();
        // Subscribing to the free package requests no permission at all, unlike the paid one.
        assertNull(shadowOf(packages).getLastRequestedPermission());

        View paid = row(list, 1);
        assertEquals("10 KWD", text(paid, R.id.price));
        paid.findViewById(R.id.subscribe).performClick();
        // Without the permission granted, the click only requests CALL_PHONE and must start no
        // call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(packages).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, nextStarted().getAction());
        // After the grant, the same click dials the package's own phone number, 96522000002, not
        // the contact number.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        paid.findViewById(R.id.subscribe).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:96522000002", call.getDataString());
    }

    @Test
    public void contactButtonsFireTheirIntents() {
        // The direct-support button is expected to open exactly this link in the WhatsApp package.
        // Its data string is reused below as the expected link.
        Intent whatsApp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=96599000000&text=")).setPackage("com.whatsapp");
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new android.content.pm.ActivityInfo();
        handler.activityInfo.packageName = "com.whatsapp";
        handler.activityInfo.name = "Chat";
        // Registers a handler for the WhatsApp intent, so resolving that intent under Robolectric
        // finds a matching activity.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(whatsApp, handler);

        ContactUsActivity contact = start(ContactUsActivity.class);
        View face = contact.findViewById(R.id.face);
        // The buttons get their listeners later. The test waits until face has one and assumes the
        // others are set by then.
        waitFor(face::hasOnClickListeners);
        int[] buttons = {R.id.face, R.id.instgram, R.id.website, R.id.direct_support};
        String[] links = {"https://facebook.com/cardkw", "https://instagram.com/cardkw", "https://card.kw", whatsApp.getDataString()};
        // buttons and links are paired by index, and each click must start a view intent whose
        // data is its link.
        for (int i = 0; i < buttons.length; i++) {
            contact.findViewById(buttons[i]).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
        // call_us follows the same flow as the paid package: it requests the permission first,
        // then calls the contact PhoneNumber after the grant.
        contact.findViewById(R.id.call_us).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.call_us).performClick();
        assertEquals("tel:96522000000", nextStarted().getDataString());
    }
}
