package com.mivorio.dev67301.app69359;

import com.a.a.a.a;
import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base for feed mappers: subclasses give the field-to-path map and the item path, and the default
 * methods add thumbnail and media-group handlers built from that path.
 */
abstract class FieldMapper {

	public abstract Map getFieldMap();
    
	public abstract String getItemPath();
    
	public void addItemExtras(ArrayList<a> list) {
    }
    
	public String getGroupPath() {
        return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
    }
	
	/**
	 * Both handlers set the same thumb field, so when an item has both thumbnails the later
	 * callback wins.
	 */
	public void addThumbnails(ArrayList<a> list, boolean forGroup) {
        list.add(new ThumbnailHandler(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        if (forGroup) {
            list.add(new GroupThumbnailHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }
    }
    
	/**
	 * RssItemParser.addItemRules calls this instead of addThumbnails when media groups are
	 * included.
	 */
	public void addGroupExtras(ArrayList<a> list) {
        list.add(new YoutubeThumbnailHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        list.add(new MediaFormatHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        RssItemParser.addTextField(list, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        RssItemParser.addTextField(list, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}
}
