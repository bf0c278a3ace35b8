/*
 * Lists three link-handling choices; no behavior is attached to the constants here.
 */
package com.mivorio.dev67301.app69359;

enum LinkAction
{
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
