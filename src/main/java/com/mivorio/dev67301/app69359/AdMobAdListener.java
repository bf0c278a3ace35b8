/*
 * Handles AdMob callbacks for an inflated ad layout. When b() runs, the AdMob view is hidden and
 * the house ad container is shown. The container gets this object as its click handler, which
 * opens the homepage. The layout is held weakly, so it is not kept alive, and once it is collected
 * b() does nothing. The other callbacks are empty.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

public final class AdMobAdListener implements View.OnClickListener, com.google.ads.b
{
    public AdMobAdListener(View adView)
    {
        viewRef = new WeakReference<View>(adView);
        // Both ids are looked up inside the held layout, not in the activity.
        adContainerId = R.id.mivorio_ad;
        adViewId = R.id.adView;
    }

    @Override
    public final void a()
    {
	}

    @Override
    public final void b()
    {
        if (viewRef != null)
        {
            // get() returns null once the layout has been collected, and the swap is then skipped.
            View adView = (View) viewRef.get();
            if (adView != null)
            {
            	// Hide the AdMob ad
                View adMobView = adView.findViewById(adViewId);
                if (adMobView != null)
                {
                    adMobView.setVisibility(View.GONE);
                }
                
                // Initialize the house ad
                View houseAdView = adView.findViewById(adContainerId);
                if (houseAdView != null)
                {
                    houseAdView.setVisibility(View.VISIBLE);
                    
            		// Registers itself as the handler, so taps on the house ad reach onClick
            		// below.
            		houseAdView.setOnClickListener(this);
                }
            }
        }
	}

    @Override
    public final void c()
    {
	}

    @Override
    public final void d()
    {
	}

    @Override
    public final void e()
    {
    }
    
    @Override
    public final void onClick(View view)
    {
        // Takes the context from the clicked view, so the listener stores no Context of its own.
        Context context = view.getContext();
        if (context != null)
        {
	        UrlOpener.openUrlOrShowError(context, "http://www.appbuilder.example");
        }
    }

    final int adContainerId;
    final WeakReference viewRef;
    final int adViewId;
}
