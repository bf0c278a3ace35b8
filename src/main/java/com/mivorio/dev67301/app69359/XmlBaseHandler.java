/*
 * Passes a non-null index 0 attribute to the EntryWriter in userData as xmlbase; setField trims
 * the slashes and appends it to the entry's base URL, which prefixes later relative links.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class XmlBaseHandler extends a {

	final AtomMapper mapper;

	XmlBaseHandler(AtomMapper mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
	public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        switch (index) {
            case 0:
                if (attribute != null) {
                    userDataWriter.setField("xmlbase", attribute);
                }
                break;
        }
    }
}
