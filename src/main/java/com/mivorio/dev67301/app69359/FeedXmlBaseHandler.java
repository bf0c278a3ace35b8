/*
 * Passes a non-null index 0 attribute to the EntryWriter in userData as feed_xmlbase; setField
 * trims it to a directory-like base that later prefixes item xmlbase values.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class FeedXmlBaseHandler extends a {

	final AtomMapper mapper;

	FeedXmlBaseHandler(AtomMapper mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
	public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        switch (index) {
        case 0:
            if (attribute != null) {
                userDataWriter.setField("feed_xmlbase", attribute);
            }
            break;
    }
    }
}
