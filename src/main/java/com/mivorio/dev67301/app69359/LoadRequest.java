/*
 * One queued image load: the URL, the callback to notify, and the owning loader.
 */
package com.mivorio.dev67301.app69359;

final class LoadRequest {
    public String url;
    public DrawableCallback callback;
    final ImageLoader loader;
    
    LoadRequest(ImageLoader loader) {
        this.loader = loader;
    }
}
