package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

final class AssetLoadTask implements Runnable
{
    AssetLoadTask(AssetImageLoader owner)
    {
        this.owner = owner;
    }
    
	@Override
	public final void run()
	{
		// Runs until the queue is empty, and the thread then ends; a later request starts a new
		// thread.
		synchronized (this)
		{
			while (true)
			{
				// take the next pending request; the queue is found empty under the lock that
				// loadBitmap adds under, so a request added after that starts a new thread
				AssetLoadRequest req;
				synchronized (owner)
				{
					draining = owner.pendingRequests.size() > 0;
					if (!draining)
					{
						break;
					}
					req = (AssetLoadRequest) owner.pendingRequests.remove(0);
				}
				// already cached: deliver the cached bitmap
				if (owner.cache.containsKey(req.assetPath)
						&& owner.cache.getBitmap(req.assetPath) != null)
				{
					// Results go through the owner's handler, so callbacks run on the thread that
					// created the loader.
					owner.handler.post(new CachedDeliverTask(this, req));
					continue;
				}
				Context ctx = null;
				if (owner.contextRef != null) {
					ctx = (Context) owner.contextRef.get();
				}

				// If the context has been collected, the request is dropped without any callback.
				if (ctx != null) {
					// now we know that we have to load a resource id so lets
					// do that
					InputStream input;
					try {
						input = ctx.getResources().getAssets().open(req.assetPath);
						// and decode the stream directly to a bitmap
						BitmapDrawable bd = new BitmapDrawable(ctx.getResources(),
								input);
						input.close();
						// add the bitmap to the cache
						owner.cache.putBitmap(req.assetPath, bd.getBitmap());
						// and send the result to the deliverer
						owner.handler.post(new DeliverResultTask(this, req, bd));
					} catch (IOException e) {
						// the asset could not be read; skip this request
					}
				}
			}
		}
	}
	final AssetImageLoader owner;
	/** Whether a thread is still taking requests from the queue; guarded by the owner's lock. */
	boolean draining;
}
