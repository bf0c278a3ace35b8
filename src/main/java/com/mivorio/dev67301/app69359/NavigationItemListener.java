package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * Opens the screen chosen in the bar's list, then keeps the list on the current screen.
 */
final class NavigationItemListener implements AdapterView.OnItemSelectedListener
{
    final Context context;
    final int index;
    final String packageName;
    final ActionBar actionBar;

    NavigationItemListener(Context context, int index, String packageName, ActionBar actionBar)
    {
        this.context = context;
        this.index = index;
        this.packageName = packageName;
        this.actionBar = actionBar;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The current screen's own entry does nothing.
        if (position == index)
        {
            return;
        }
        // position indexes activity_classes, whose entries are simple class names under
        // packageName.
        String activityClass = context.getResources().getStringArray(R.array.activity_classes)[position];
        // The store link is an entry of the list, but not an activity.
        if (activityClass.equals(Market561.class.getSimpleName()))
        {
            new Market561().runIntent(context);
        }
        else
        {
            // A name About3277 gives packageName + ".About3277".
            context.startActivity(new Intent().setClassName(context, packageName + "." + activityClass));
        }
        actionBar.b(index);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
