/*
 * Opens the feed database, which has channel and entry tables at schema version 2. Constructing it
 * gets a writable database, which creates or upgrades the schema as needed. It then trims every
 * channel with more than 200 entries down to its 100 newest by pubdate, first deleting the files
 * named in the removed rows' _data column.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssFeedDbHelper extends SQLiteOpenHelper {

	RssFeedDbHelper(Context context) {
		super(context, "rssfeed.db", null, 2);
		trimOldEntries();
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Title and link are each UNIQUE, so a channel that duplicates either cannot be inserted.
		sqLiteDatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE," +
				"link TEXT UNIQUE,last_update TEXT);");
		sqLiteDatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER," +
				"title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT," +
				"thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		assert newVersion == 2;
		// Upgrading from 1 to 2 only adds media_link and keeps stored data; any other version pair
		// drops both tables, clears cached files and recreates the schema.
		if (oldVersion==1 && newVersion==2) {
			// add column
			try {
				sqLiteDatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
			} catch(android.database.SQLException ex) {
				// column exists, ignore
			}
		} else {
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
			clearDownloadCache();
			onCreate(sqLiteDatabase);
		}
	}
	
	private static void clearDownloadCache() {

		File cache = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev67301.app69359/cache");
		if (cache.isDirectory()) {
          // Only direct children are deleted; File.delete does not remove a non-empty
          // subdirectory.
          String[] children = cache.list();
          for (int i = 0; i < children.length; i++) {
          	new File(cache, children[i]).delete();
          }
		}
  	
	}
	
	private void trimOldEntries() {
		Cursor allChannels = null;
		Cursor allEntries = null;
		SQLiteDatabase db = getWritableDatabase();
		allChannels = db.rawQuery("SELECT * FROM rssfeed_channel", null);
		if ((allChannels != null) && allChannels.moveToFirst()) {
			do {
				long channelId = allChannels.getLong(0);
				SQLiteStatement countStatement = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId);
				if (countStatement.simpleQueryForLong() > 200) {
					// LIMIT -1 OFFSET 100 selects all but the first 100 rows sorted by pubdate
					// DESC, e.g. 250 entries leave 150 to remove; pubdate is TEXT, so the sort
					// compares strings.
					allEntries = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="
							+ channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
					if(allEntries.moveToFirst()) {
						do {
							int colIndex = allEntries.getColumnIndex("_data");
							if (colIndex != -1 && !allEntries.isNull(colIndex)) {
								String _data = allEntries.getString(colIndex);
								File f = new File(_data);
								if (f.exists()) {
									f.delete();
								}
							}
						} while (allEntries.moveToNext());
					}
					allEntries.close();
			
					// Rows go only after their files, whose paths had to be read from those rows
					// first.
					db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id="
							+ channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
				}
				countStatement.close();
			}  while (allChannels.moveToNext());
		}
		
		if (allChannels != null) {
			allChannels.close();
		}
		if (allEntries != null) {
			allEntries.close();
		}
	}
}
