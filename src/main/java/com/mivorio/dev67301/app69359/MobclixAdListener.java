/*
 * Handles Mobclix callbacks for an inflated ad layout. When b() runs, it hides the ad view inside
 * the weakly held layout and shows the house ad container. It registers itself as the container's
 * click handler, so a tap opens the homepage. c() returns false, f() and g() return null, and the
 * other callbacks do nothing.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.view.View;

import com.mobclix.android.sdk.MobclixAdViewListener;

import java.lang.ref.WeakReference;

public final class MobclixAdListener implements View.OnClickListener, MobclixAdViewListener
{
    public MobclixAdListener(View adView)
    {
        // Held weakly so this listener does not keep the layout alive; b() does nothing once the
        // layout is collected.
        viewRef = new WeakReference<View>(adView);
        adContainerId = R.id.mivorio_ad;
        adViewId = R.id.adView;
    }

    @Override
    public final void a()
    {
	}

    @Override
    public final boolean c()
    {
        return false;
	}

    @Override
    public final void b()
    {
        if (viewRef != null)
        {
            View adView = (View) viewRef.get();
            if (adView != null)
            {
            	// Hide the ad view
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
                    
            		houseAdView.setOnClickListener(this);
                }
            }
        }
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
    public final String f()
    {
		return null;
	}

	@Override
	public final String g()
	{
		return null;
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
