package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.markupartist.android.widget.ActionBar;

/**
 * What every listed screen does on create: its layout over the ad banner, its title, and the
 * action bar with the screen list and the About item.
 */
final class ScreenSetup implements MenuItem.OnMenuItemClickListener
{
    final Activity activity;

    /**
     * Instances are made only by setupScreen, one per screen, as that screen's About listener.
     */
    private ScreenSetup(Activity activity)
    {
        this.activity = activity;
    }

    static void setupScreen(Activity activity, int layoutId)
    {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Height 0 with weight 1 gives the layout all space left over after the banner, so the
        // banner stays on screen below it.
        root.addView(inflater.inflate(layoutId, root, false), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        View adView = AdHelper.createAdView(inflater);
        root.addView(adView);
        activity.setContentView(root);

        int index = ActionBarHelper.indexOfCurrentActivity(activity);
        activity.setTitle(ActionBarHelper.getActivityTitle(activity, index));
        // Home is the launcher, the first listed screen, without the screens above it.
        String launcher = activity.getResources().getStringArray(R.array.activity_classes)[0];
        // Names in activity_classes are relative to the package. CLEAR_TOP closes the screens
        // above an existing launcher instead of adding another.
        Intent homeIntent = new Intent().setClassName(activity, activity.getPackageName() + "." + launcher)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActionBarHelper.setupActionBar(activity, index, homeIntent);
        ActionBar actionBar = (ActionBar) activity.findViewById(R.id.actionbar);
        actionBar.f().findItem(R.id.menu_about).setOnMenuItemClickListener(new ScreenSetup(activity));

        // On a small screen the banner slides away after a while.
        if (AdHelper.isSmallScreen(activity))
        {
            AdHelper.slideDownAfterDelay(adView, AdHelper.getRefreshInterval());
        }
    }

    /** The bar's About item. */
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        try
        {
            AboutDialogs.createAboutDialog(activity).show();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // the app's own package is always there
        }
        // The click counts as handled even when the dialog cannot be built.
        return true;
    }
}
