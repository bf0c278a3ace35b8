package com.mivorio.dev67301.app69359;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the builder homepage in a browser, and shows a toast instead when no activity can handle
 * the URL.
 */
final class HomepageLinkClickListener implements View.OnClickListener
{
    final Context context;
    
    HomepageLinkClickListener(Context context)
    {
        this.context = context;
    }
    
    @Override
    public final void onClick(View v) {
        try
        {
            UrlOpener.openUrl(context, "http://www.appbuilder.example");
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }
}
