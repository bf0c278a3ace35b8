/*
 * Writes each attribute value to the EntryWriter in userData as media_link; Rss20Mapper registers
 * it only when built with media content enabled.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaContentHandler extends a {

	final Rss20Mapper mapper;

	MediaContentHandler(Rss20Mapper mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
    public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        userDataWriter.setField("media_link", attribute);
    }
}
