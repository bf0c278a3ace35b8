package com.mivorio.dev67301.app69359;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormats
{
    /**
     * Each thread gets its own formats, because SimpleDateFormat is not thread-safe.
     */
    private static final ThreadLocal threadCache =
    		new FormatCacheThreadLocal();

    public static SimpleDateFormat getFormat(String formatString, boolean localized)
    {
        // Get the map from the cache
        SoftReference cachedReference = (SoftReference) threadCache.get();
        // The soft map may have been collected; in that case it is rebuilt and stored again.
        Map formatMap = (Map) cachedReference.get();
        if (formatMap == null)
        {
            // Prepare thread cache
            formatMap = new HashMap();
            threadCache.set(new SoftReference(formatMap));
        }
        // Formats are cached by pattern and by the localized flag, so each gets its own locale.
        String key = (localized ? "localized:" : "") + formatString;
        SimpleDateFormat format = (SimpleDateFormat) formatMap.get(key);
        if (format == null)
        {
            // Prepare date format
            if (localized)
            {
                format = new SimpleDateFormat(formatString, Locale.getDefault());
            }
            else
            {
                format = new SimpleDateFormat(formatString, Locale.US);
            }
            // Every cached format uses UTC, whichever locale it has.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatMap.put(key, format);
        }
        return format;
    }
}
