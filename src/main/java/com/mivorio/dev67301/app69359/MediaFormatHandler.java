/*
 * Stores url from index 0 and format from index 1, and sets media_link to the stored url only when
 * format is the string 5.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaFormatHandler extends a {

	final FieldMapper mapper;
	private String url = "";
	private String format = "";

	MediaFormatHandler(FieldMapper mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
	public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        switch (index) {
        
            case 0:
                url = attribute;
                break;
                
            case 1:
                format = attribute;
                // Relies on index 0 arriving before index 1; url is never cleared, so a format
                // without a fresh url reuses the last one.
                if (format != null && format.equals("5")) {
                    userDataWriter.setField("media_link", url);
                }
                break;
        }
    }
}
