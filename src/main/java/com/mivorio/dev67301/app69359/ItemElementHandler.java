/*
 * On a start callback it resets the EntryWriter in userData for a new entry, and on the end
 * callback it saves that entry to the provider.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class ItemElementHandler extends a {

	final RssItemParser mapper;

	ItemElementHandler(RssItemParser mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
	public final void a(boolean isStart, Object userData) {
		EntryWriter userDataWriter = (EntryWriter)userData;
        if (isStart) {
            userDataWriter.reset();
        } else {
        	userDataWriter.save();
        }
    }
}
