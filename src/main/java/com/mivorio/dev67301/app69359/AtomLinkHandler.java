/*
 * Collects rel, type and href from successive attribute callbacks and passes href as the entry
 * link to the EntryWriter given as userData.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class AtomLinkHandler extends a {

	final AtomMapper mapper;
	private String href = "";
	private String rel = "";
	private String type = "";

	AtomLinkHandler(AtomMapper mapper, c type, String xpath, String ... attributes) {
		super(type, xpath, attributes);
        this.mapper = mapper;
    }
    
	public final void a(int index, String attribute, Object userData) {
        EntryWriter userDataWriter = (EntryWriter)userData;
        switch (index) {
        
            case 0:
                rel = attribute;
                break;
                
            case 1:
                type = attribute;
                break;
                
            case 2:
                href = attribute;
                // Href becomes the link only if type is null or text/html and rel is null, self or
                // alternate; rel and type are never cleared, so this check sees whatever the
                // latest index 0 and 1 calls stored.
                if ((type == null || type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate"))) {
                    userDataWriter.setField("link", attribute);
                }
                break;
        }
    }
}
