package com.mivorio.dev67301.app69359;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches and decodes an image over http.
 */
final class BitmapLoader
{
    /**
     * Returns null when the image cannot be fetched or decoded.
     */
    static Bitmap load(String url)
    {
        try
        {
            InputStream in = new URL(url).openStream();
            try
            {
                // A decode failure returns null here.
                return BitmapFactory.decodeStream(new SkipFullyInputStream(in));
            }
            finally
            {
                // Closed in finally, so the stream is released even when decoding throws.
                in.close();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
