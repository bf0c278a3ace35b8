/*
 * Builds the parser rule list for feed items from a FieldMapper: a text handler for each mapped
 * field, an item start/end handler, then the mapper's extras and either media-group or thumbnail
 * handlers.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

public final class RssItemParser {

	public final void addItemRules(ArrayList<com.a.a.a.a> list, FieldMapper mapper,
			boolean includeThumbnails, boolean includeMediaGroup) {
		// Fields missing from the map get no rule; the literal keys reach EntryWriter.setField,
		// which matches them with ==, so they must stay string constants.
		Map<String, String> fieldMap = mapper.getFieldMap();
		
		// build sax parser rules dynamically
        String title = fieldMap.get("title");
        if (title != null) {
            addTextField(list, "title", title);
        }
        String link = fieldMap.get("link");
        if (link != null) {
            addTextField(list, "link", link);
        }
        String description = fieldMap.get("description");
        if (description != null) {
            addTextField(list, "description", description);
        }
        String content = fieldMap.get("content");
        if (content != null) {
            addTextField(list, "content", content);
        }
        String pubdate = fieldMap.get("pubdate");
        if (pubdate != null) {
        	addTextField(list, "pubdate", pubdate);
        }
        String updated = fieldMap.get("updated");
        if (updated != null) {
        	addTextField(list, "updated", updated);
        }
        String encoded = fieldMap.get("encoded");
        if (encoded != null) {
        	addTextField(list, "encoded", encoded);
        }

        String item = fieldMap.get("ITEM");
        if (item != null) {
        	list.add(new ItemElementHandler(this, c.TAG, item));
        }
        
        mapper.addItemExtras(list);
        
        // includeThumbnails only matters when includeMediaGroup is false.
        if (includeMediaGroup) {
        	mapper.addGroupExtras(list);
        } else if (includeThumbnails) {
        	mapper.addThumbnails(list, true);
        }
        

	}
	
    
	public static void addTextField(ArrayList<com.a.a.a.a> list, String key, String xpath) {
        // Each text rule carries no attributes; the key tells TextContentHandler which EntryWriter
        // field to set.
        list.add(new TextContentHandler(c.CHARACTER, xpath, new String[0], key));
	}
}
