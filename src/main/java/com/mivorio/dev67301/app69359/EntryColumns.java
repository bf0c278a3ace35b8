/*
 * CONTENT_URI is where EntryWriter.save inserts each new entry; LIST_CONTENT_URI is a separate
 * entrieslist path on the same provider.
 */
package com.mivorio.dev67301.app69359;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntryColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse(
			"content://com.mivorio.dev67301.app69359.provider.RSSFeed/entries");
	
	public static final Uri LIST_CONTENT_URI = Uri.parse(
			"content://com.mivorio.dev67301.app69359.provider.RSSFeed/entrieslist");
}
