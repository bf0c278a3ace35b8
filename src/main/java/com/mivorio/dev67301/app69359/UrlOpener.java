package com.mivorio.dev67301.app69359;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens URLs in whatever app views them; throws ActivityNotFoundException when none does.
 */
final class UrlOpener
{
    static void openUrl(Context context, String url)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
            openUrl(context, fallbackUrl);
        }
    }
}
