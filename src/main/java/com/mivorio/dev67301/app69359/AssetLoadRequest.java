/*
 * A queued asset load: the asset path, the callback to notify, and the owning loader.
 */
package com.mivorio.dev67301.app69359;

final class AssetLoadRequest
{
    AssetLoadRequest(AssetImageLoader owner)
    {
        this.owner = owner;
    }
    
	public String assetPath;
	public ImageCallback callback;
	final AssetImageLoader owner;
}
