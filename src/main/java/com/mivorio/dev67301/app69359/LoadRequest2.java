package com.mivorio.dev67301.app69359;

/**
 * One asset load request: the path and the callback to notify.
 */
final class LoadRequest2
{
    LoadRequest2(ImageLoader3 owner)
    {
        this.owner = owner;
    }
    
	public String url;
	public ImageCallback callback;
	final ImageLoader3 owner;
}
