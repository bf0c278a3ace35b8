package com.mivorio.dev67301.app69359;

import java.text.ParseException;
import java.util.Date;

/**
 * Feed dates are stored as UTC "yyyy-MM-dd HH:mm:ss" strings, which sort in time order.
 */
final class RssDateUtils
{
    /**
     * Fields are zero-padded and ordered from most to least significant, so comparing the strings
     * as text matches time order.
     */
    private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** RFC 822 forms first, then ISO 8601 forms. */
    private static final String[] FEED_FORMATS = {
        "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss Z",
        "d MMM yyyy HH:mm:ss z", "EEE, d MMM yyyy HH:mm Z", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd" };

    /** The date of an entry whose feed gives none: now. */
    static String getDefaultDate()
    {
        return DateFormats.getFormat(STORED_FORMAT, false).format(new Date());
    }

    /**
     * Returns the stored form of a feed date, or "" when no known form reads it.
     */
    static String parseDate(String feedDate)
    {
        // feedDate must not be null. Surrounding whitespace would stop any pattern from matching.
        String text = feedDate.trim();
        // The first pattern that parses wins. parse ignores trailing text, so "yyyy-MM-dd" must
        // stay last or it would accept ISO timestamps and drop their time.
        for (String pattern : FEED_FORMATS)
        {
            try
            {
                Date date = DateFormats.getFormat(pattern, false).parse(text);
                return DateFormats.getFormat(STORED_FORMAT, false).format(date);
            }
            catch (ParseException e)
            {
                // try the next form
            }
        }
        // Callers treat "" as an unknown date.
        return "";
    }

    /**
     * Reads a stored date back; null when it is not in the stored form.
     */
    static Date toDate(String storedDate)
    {
        try
        {
            return DateFormats.getFormat(STORED_FORMAT, false).parse(storedDate);
        }
        catch (ParseException e)
        {
            return null;
        }
    }
}
