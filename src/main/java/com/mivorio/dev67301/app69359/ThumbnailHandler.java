/*
 * Writes each attribute value, whatever its index, to the EntryWriter in userData as thumb;
 * FieldMapper.addThumbnails registers it for item-level thumbnails.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class ThumbnailHandler extends a {
	
	final FieldMapper mapper;
    
    ThumbnailHandler(FieldMapper fieldMapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = fieldMapper;
    }
    
    public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        userDataWriter.setField("thumb", attribute);
    }
}
