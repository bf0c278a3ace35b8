/*
 * Finds the running activity's position in the activity_classes resource array. It looks up the
 * matching title in activity_titles. It then sets up the action bar with a home intent and a
 * navigation dropdown built from the same titles. Both arrays are read by the same index, so they
 * must list activities in the same order. setupActionBar expects the index returned by
 * indexOfCurrentActivity.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActionBarHelper
{
    /**
     * Returns the index of the current activity in the array of activity
     * classes, or -1 if it is not listed.
     */
    static int indexOfCurrentActivity(Context context)
    {
        String[] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
        String className = context.getClass().getName();
        // Array entries are class names relative to the package. Each entry is compared after
        // adding the prefix, so an entry "Website45911" matches "<package>.Website45911".
        String prefix = context.getPackageName() + ".";
        int result = -1;
        int numClasses = activityClasses.length;
        for (int i = 0; i < numClasses; i++)
        {
            String activityClass = activityClasses[i];
            // Handle package
            if (className.equals(prefix + activityClass))
            {
                result = i;
                // Stops at the first match, so a later duplicate entry is never returned.
                break;
            }
        }
        return result;
    }

    static String getActivityTitle(Context context, int index)
    {
        String[] activityTitles = context.getResources().getStringArray(R.array.activity_titles);
        // An out-of-range index, including the -1 that indexOfCurrentActivity returns for an
        // unlisted activity, gives an empty title instead of an exception.
        if (activityTitles != null && index >= 0 && index < activityTitles.length)
        {
            return activityTitles[index];
        }
        else
        {
            return "";
        }
    }

    /**
     * Sets up the action bar for active activities.
     */
    static void setupActionBar(Context context, int index, Intent homeIntent)
    {
        // A context that is not an Activity, or a layout without the actionbar view, is left
        // untouched.
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            ActionBar actionBar = (ActionBar) activity.findViewById(R.id.actionbar);

            if (actionBar != null)
            {
                activity.getMenuInflater().inflate(R.menu.actionbar, actionBar.f());
                com.markupartist.android.widget.e homeAction = actionBar.g();
                if (homeAction != null)
                {
                    homeAction.a(homeIntent);
                    actionBar.d();
                }
                else
                {
                	// The home intent is attached only when the bar returns a home action;
                	// otherwise a short toast is shown and setup goes on.
                	Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
                }

                actionBar.c();

                actionBar.b();

                // Setup the navigation dropdown list
                String packageName = context.getPackageName();

                // JUnit's Assert throws AssertionFailedError for a negative index, so an activity
                // missing from activity_classes stops setup here.
                Assert.assertTrue(index >= 0);
                actionBar.a(1);
                actionBar.b(index);
                // The dropdown uses the same titles array, so each dropdown position matches the
                // entry at that index in activity_classes.
                ArrayAdapter<CharSequence> navList = ArrayAdapter.createFromResource(context,
                        R.array.activity_titles, R.layout.actionbar_list_mode_title);
                navList.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);

                actionBar.a(navList, new NavigationItemListener(context, index, packageName, actionBar));
            }
        }
    }
}
