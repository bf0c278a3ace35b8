/*
 * Writes each attribute value to the EntryWriter in userData as thumb; FieldMapper.addGroupExtras
 * registers it for thumbnails inside the media group.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class YoutubeThumbnailHandler extends a {
	
	final FieldMapper mapper;

	YoutubeThumbnailHandler(FieldMapper mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
	public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        userDataWriter.setField("thumb", attribute);
    }
}
