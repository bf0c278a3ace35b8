package com.mivorio.dev67301.app69359;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class EntryWriter {
	private ContentResolver resolver;
	private long            channelId;
	private boolean         inItem = false;
	private String          title;
	private String          link;
	private String          thumb;
	private String          description;
	private String          content;
	private String          pubDate;
	private String          updated;
	private String          encoded;
	private String          baseUrl;
	private String          feedBaseUrl;
	private String          defaultDate = "";
	private String          mediaLink;
	
	EntryWriter(ContentResolver resolver, long channelId) {
		this.resolver = resolver;
		this.channelId = channelId;
		this.defaultDate = RssDateUtils.getDefaultDate();
		reset();
		this.feedBaseUrl = "";
	}
	
	public final void reset() {
		title = "";
		link = "";
        mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		pubDate = defaultDate;
		updated = "";
		encoded = "";
		baseUrl = "";
		inItem = true;
	}
	
	public final void save() {

		if (!this.inItem) {
			return;
		}
		
		ContentValues newEntry = new ContentValues();
		
		// if still don't have a description or content, but have an encoded section, 
		// copy that in
		if (((description == null) || description.equals("")) && (encoded != null) && !encoded.equals("")) {
			description = encoded;
		}
		if (((content == null) || content.equals("")) && (encoded != null) && !encoded.equals("")) {
			content = encoded;
		}
		// if don't have a pub date, but we do have a modified date, use that
		if (pubDate.equals(defaultDate) && (updated != null) && !updated.equals("")) {
			pubDate = updated;
		}

		newEntry.put("title", title);
		newEntry.put("link", link);
		newEntry.put("media_link", mediaLink);
		newEntry.put("description", description);
		newEntry.put("content", content);
		newEntry.put("channel_id", channelId);
		newEntry.put("pubdate", pubDate);
		newEntry.put("updated", updated);
		newEntry.put("thumb", thumb);

		// create a summary string
		String text = description;
		if ((text == null) || text.equals("")) {
			text = content;
		}
		// parse html to get plain text
		Document doc = Jsoup.parse(text);
		if (doc == null) {
			doc = Jsoup.parseBodyFragment(text);
		}
		if (doc != null) {
			text = doc.body().text();
		}
		if (text.length() > 300) {
			text = text.substring(0, 300);
		}
		newEntry.put("summary", text);
		
		// save the image as a file in data provider
		InputStream is = null;
		BufferedInputStream bis = null;
		Bitmap bitmap = null;
		BitmapFactory.Options opts = null;
		if (thumb != null && !thumb.equals("")) {
			try {
				// determine scale sample size
				is = (InputStream)new URL(thumb).getContent();
				bis = new BufferedInputStream(is, 4096);
				opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
		        BitmapFactory.decodeStream(new SkipFullyInputStream(bis), null, opts);
		        if (opts.outWidth != -1 && opts.outHeight != -1) {
		        	// scale by the dimension farther from 100 pixels
		        	Boolean isHeight = Math.abs(opts.outHeight - 100) >= Math.abs(opts.outWidth - 100);
		        	
		        	if ((opts.outHeight * opts.outWidth) >= 200 * 200) {
		        	   opts.inSampleSize = (int) Math.pow(2, Math.floor(Math.log(isHeight ?
		        	       (double) (opts.outHeight / 100) : (double) (opts.outWidth / 100))/ Math.log(2)));
		        	}
			        opts.inJustDecodeBounds = false;
		        } else {
		        	opts = null;
		        }
		        bis.close();
		        if (is != null) {
		        	is.close();
		        }
				is = (InputStream)new URL(thumb).getContent();
				bis = new BufferedInputStream(is, 4096);
		        bitmap = BitmapFactory.decodeStream(new SkipFullyInputStream(bis), null, opts);
		        if (bitmap == null) {
		        	newEntry.put("thumb", "");
		        }
		        bis.close();
		        if (is != null) {
		        	is.close();
		        }
			} catch (Exception exception) {
      	newEntry.put("thumb", "");
			} finally {
				// a failed download still releases its connection
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception closeException) {
				}
			}
		}

		Uri uri = this.resolver.insert(EntryColumns.CONTENT_URI, newEntry);

		if (bitmap != null) {
			// save file
			try {
				OutputStream os = this.resolver.openOutputStream(uri, "w");
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
				os.flush();
				os.close();
			} catch (Exception e) {
			}
		}
	}

	public final void setField(String key, String value) {
		
		if (key == "title") {
			this.title = value;
		
		} else if (key == "link") {
			// strip first character if prepending leading slash
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			// prepend base for relative links if necessary
			if (value != null) {
				if (!baseUrl.equals("") && (value.indexOf("://") == -1)) {
					link = baseUrl + "/" + value;
				} else {
					link = value;
				}
			}
			// remove NUL characters
			link = link.replaceAll("\u0000", "");

        } else if (key == "media_link") {
            // strip first character if prepending leading slash
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            // prepend base for relative links if necessary
            if (value != null) {
                if (!baseUrl.equals("") && (value.indexOf("://") == -1)) {
                	mediaLink = baseUrl + "/" + value;
                } else {
                	mediaLink = value;
                }
            }
            // remove NUL characters
            mediaLink = mediaLink.replaceAll("\u0000", "");
            
		} else if (key == "description") {
			// feeds may have multiple description entries,
			// concatenate them all
			if (!this.description.equals("")) {
				this.description += " ";
			}
			this.description += value;
			
		} else if (key == "content") {
			// feeds may have multiple content entries,
			// concatenate them all
			if (!this.content.equals("")) {
				this.content += " ";
			}
			this.content += value;
			
		} else if (key == "pubdate") {
			this.pubDate = RssDateUtils.parseDate(value);
			
		} else if (key == "updated") {
			this.updated = RssDateUtils.parseDate(value);
			
		} else if (key == "thumb") {
			this.thumb = value;
			
		} else if (key == "encoded") {
			this.encoded = value;
			
		} else if (key == "xmlbase") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			// append any base URL we find for this feed
			if (baseUrl.equals("")) {
				if (!feedBaseUrl.equals("")) {
					baseUrl = feedBaseUrl + "/" + value;
				} else {
					baseUrl = value;
				}
			} else {
				baseUrl = baseUrl + "/" + value;
			}
			
		} else if (key == "feed_xmlbase") {
			int offset = value.lastIndexOf("/");
			if (offset != -1 && value.indexOf(".", offset) != -1) {
				value = value.substring(0, offset);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			feedBaseUrl = value;
		}
	}
}
