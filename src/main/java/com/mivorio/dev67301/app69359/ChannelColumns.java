/*
 * Holds the content URI for channel rows in the feed provider, along with the _id column from
 * BaseColumns.
 */
package com.mivorio.dev67301.app69359;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse(
			"content://com.mivorio.dev67301.app69359.provider.RSSFeed/channels");
}
