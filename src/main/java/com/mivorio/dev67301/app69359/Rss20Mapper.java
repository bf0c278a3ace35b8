/*
 * Maps RSS 2.0 item fields to fixed paths under /rss/channel/item and can add a media content
 * handler for each item.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Mapper extends FieldMapper {
	
	private boolean includeMediaContent = false;
	
	public Rss20Mapper(boolean addMediaContent) {
		this.includeMediaContent = addMediaContent;
	}
	
	/**
	 * ITEM gives RssItemParser the path for the item start/end handler; no content or updated keys
	 * exist, so those fields get no text rules.
	 */
	public final Map getFieldMap() {
        Map map = new HashMap();
        map.put("title", "/rss/channel/item/title");
        map.put("link", "/rss/channel/item/link");
        map.put("description", "/rss/channel/item/description");
        map.put("pubdate", "/rss/channel/item/pubDate");
        map.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        map.put("ITEM", getItemPath());
        return map;
    }
    
	public final String getItemPath() {
        return "/rss/channel/item";
    }
	
	public final void addItemExtras(ArrayList<a> list) {
        if (this.includeMediaContent) {
            list.add(new MediaContentHandler(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content", "url"));
        }
    }
}
