/*
 * Supplies the element paths a feed parser needs to read Atom entries. getFieldMap maps each field
 * name to a path under the entry path. The "ITEM" key maps to the entry path itself. addItemExtras
 * adds three attribute handlers: one reads rel, type and href from each entry link, and two read
 * xml:base, one on the entry and one on the feed.
 */
package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Field paths for Atom feeds; links and base URLs come from attributes.
 */
public final class AtomMapper extends FieldMapper {

	/**
	 * In each path, a namespace URI in brackets sits before every local name, so "title" becomes
	 * /[Atom URI]feed/[Atom URI]entry/[Atom URI]title.
	 */
	private static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

	public final Map getFieldMap() {
        Map map = new HashMap();
        map.put("title", getItemPath() + "/" + ATOM + "title");
        map.put("description", getItemPath() + "/" + ATOM + "summary");
        map.put("content", getItemPath() + "/" + ATOM + "content");
        map.put("pubdate", getItemPath() + "/" + ATOM + "published");
        map.put("updated", getItemPath() + "/" + ATOM + "updated");
        map.put("ITEM", getItemPath());
        return map;
    }

	public final String getItemPath() {
        return "/" + ATOM + "feed/" + ATOM + "entry";
    }

	public final void addItemExtras(ArrayList<a> list) {
        list.add(new AtomLinkHandler(this, c.ATTRIBUTE, getItemPath() + "/" + ATOM + "link", "rel", "type", "href"));
        list.add(new XmlBaseHandler(this, c.ATTRIBUTE, getItemPath(), XML_BASE));
        list.add(new FeedXmlBaseHandler(this, c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
    }
}
