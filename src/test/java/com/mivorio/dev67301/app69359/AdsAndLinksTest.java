/*
 * Robolectric tests for the banner's fallback ad, the store link and the About dialog, each run on
 * a plain Activity. installViewer makes the shadow package manager resolve only one URL, and
 * nextStarted reads the data URI of the next activity intent recorded by the shadow. Together they
 * show which URL a link opened.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsAndLinksTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough, because each call under test takes a Context or inflater.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets only intents for this URL's scheme find an app. */
    private void installViewer(String url) {
        // With checking on, startActivity throws ActivityNotFoundException for any intent that has
        // no resolve info added.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.Main";
        // Registers resolve info for an ACTION_VIEW intent with this exact URI only.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    private Uri nextStarted() {
        // Takes the next recorded intent off the shadow's queue, so each call sees a later start.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void bannerFallsBackToHouseAdThatOpensHomepage() {
        View banner = AdHelper.createAdView(LayoutInflater.from(activity));
        View houseAd = banner.findViewById(R.id.mivorio_ad);
        // In the test environment the ad view stays GONE, and the house ad is what shows.
        assertEquals(View.GONE, banner.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, houseAd.getVisibility());
        houseAd.performClick();
        // Tapping the house ad starts a view of the builder homepage.
        assertEquals(Uri.parse("http://www.appbuilder.example"), nextStarted());
    }

    @Test
    public void storeLinkPrefersStoreApp() {
        // Only the market: URL resolves, so the first URL tried is the one started.
        installViewer("market://details?id=com.mivorio.dev67301.app69359");
        new Market561().runIntent(activity);
        assertEquals(Uri.parse("market://details?id=com.mivorio.dev67301.app69359"), nextStarted());
    }

    @Test
    public void storeLinkFallsBackToWebAddress() {
        // Only the web address resolves, so the market: intent fails and this URL is started
        // instead.
        String web = "http://play.google.com/store/apps/details?id=com.mivorio.dev67301.app69359";
        installViewer(web);
        new Market561().runIntent(activity);
        assertEquals(Uri.parse(web), nextStarted());
    }

    @Test
    public void aboutDialogShowsAppAndOpensHomepage() throws Exception {
        // createAboutDialog can throw NameNotFoundException, hence the throws clause.
        AlertDialog dialog = AboutDialogs.createAboutDialog(activity);
        dialog.show();
        assertEquals("About Mivorio App", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.app_developer)).getText().toString().contains("app builder"));
        // The logo and banner each open the homepage; nextStarted takes one intent per click.
        dialog.findViewById(R.id.mivorio_logo).performClick();
        assertEquals(Uri.parse("http://www.appbuilder.example"), nextStarted());
        dialog.findViewById(R.id.mivorio_banner).performClick();
        assertEquals(Uri.parse("http://www.appbuilder.example"), nextStarted());
    }
}
