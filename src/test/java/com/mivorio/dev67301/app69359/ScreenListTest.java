/*
 * Checks the action bar on the launcher screen About3277: its title, the spinner that lists
 * screens, the home item, the about dialog and the About screen's link rows. screenList returns
 * the bar's first Spinner child, or null if it has none. choose selects an entry by its title and
 * returns the next started intent, which is null if the choice started nothing.
 */
package com.mivorio.dev67301.app69359;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenListTest {
    static ActionBar bar(Activity activity) {
        return (ActionBar) activity.findViewById(R.id.actionbar);
    }

    static Spinner screenList(Activity activity) {
        ViewGroup bar = bar(activity);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof Spinner) {
                return (Spinner) bar.getChildAt(i);
            }
        }
        return null;
    }

    /** Chooses an entry of the screen list and returns what it started. */
    static Intent choose(Activity activity, String title) {
        Spinner list = screenList(activity);
        // Every position whose text matches is selected, so with duplicates the last one wins.
        // With no match nothing is selected, and the next started intent is still returned.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(title)) {
                list.setSelection(i);
            }
        }
        // Spinner selection callbacks are posted to the main looper, so it must be idled before
        // the started intent can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsWithBarTitleAndBanner() {
        Activity about = Robolectric.buildActivity(About3277.class).setup().get();
        assertEquals("About", about.getTitle());
        assertEquals("About", screenList(about).getSelectedItem().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.mivorio_ad).getVisibility());
        // Child 0 of the bar is clicked as the home item, which must restart the launcher with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        bar(about).getChildAt(0).performClick();
        Intent home = shadowOf(about).getNextStartedActivity();
        assertEquals(About3277.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void chosenEntryStartsItsScreenOrStoreLinkAndListStays() {
        Activity about = Robolectric.buildActivity(About3277.class).setup().get();
        assertEquals(Twitter2962.class.getName(), choose(about, "Twitter").getComponent().getClassName());
        // After each choice the spinner must be back on entry 0, so the list keeps naming the
        // current screen.
        assertEquals(0, screenList(about).getSelectedItemPosition());
        assertEquals(Uri.parse("market://details?id=com.mivorio.dev67301.app69359"),
                choose(about, "Rate this app").getData());
        assertEquals(0, screenList(about).getSelectedItemPosition());
    }

    @Test
    public void aboutLinkRowsOpenTheirUrls() {
        Activity about = Robolectric.buildActivity(About3277.class).setup().get();
        about.findViewById(R.id.about_website).performClick();
        assertEquals(Uri.parse("http://www.mivorio.example"), shadowOf(about).getNextStartedActivity().getData());
        about.findViewById(R.id.about_email).performClick();
        assertEquals(Uri.parse("mailto:info@mivorio.example"), shadowOf(about).getNextStartedActivity().getData());
    }

    @Test
    public void barAboutItemShowsAboutDialog() {
        Activity about = Robolectric.buildActivity(About3277.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        bar(about).f().performIdentifierAction(R.id.menu_about, 0);
        assertEquals("About Mivorio App", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
