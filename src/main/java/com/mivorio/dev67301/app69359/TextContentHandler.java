/*
 * Passes element text, with leading whitespace stripped, to the EntryWriter in userData under the
 * key given at construction.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

final class TextContentHandler extends a {

	final String key;

	TextContentHandler(c type, String xpath, String[] attributes, String key) {
		super(type, xpath, attributes);
        this.key = key;
    }
    
	public final void a(String text, Object userData) {
        ((EntryWriter)userData).setField(key, text.replaceAll("^\\s+", ""));
    }
}
