package com.mivorio.dev67301.app69359;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens URLs in whatever app views them; openUrl throws ActivityNotFoundException when none does.
 */
final class UrlOpener
{
    static void openUrl(Context context, String url)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens url, or says so in a toast when no app takes it. */
    static void openUrlOrShowError(Context context, String url)
    {
        try
        {
            // Only ActivityNotFoundException is caught; any other failure to start reaches the
            // caller.
            openUrl(context, url);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries url first and fallbackUrl when no app takes it.
     */
    static void openUrl(Context context, String url, String fallbackUrl)
    {
        try
        {
            openUrl(context, url);
        }
        catch (ActivityNotFoundException e)
        {
            // Not caught: if no app takes fallbackUrl either, ActivityNotFoundException reaches
            // the caller.
            openUrl(context, fallbackUrl);
        }
    }
}
