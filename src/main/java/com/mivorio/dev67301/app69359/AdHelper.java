/*
 * Creates the ad banner view and slides ad views in and out. createAdView inflates either the
 * Mobclix layout or an AdMob layout, depending on two static flags. It attaches a listener that
 * holds the inflated layout, and in the AdMob case makes the ad view visible and passes it a
 * request. The slide helpers build a 500 ms translate animation and post it through a new Handler
 * after the given delay. They must therefore run on a thread with a Looper.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

public final class AdHelper
{
    /**
     * With both flags false, createAdView takes the AdMob branch and inflates the mivorio layout.
     */
    private static boolean testAds = false;
    private static boolean mobclixEnabled = false;

    public static View createAdView(LayoutInflater inflater)
    {
    	// Stays null, and is returned as null, only if inflation returns null.
    	View adView = null;
    	
        if (mobclixEnabled)
        {
        	adView = inflater.inflate(R.layout.mobclix_user, null);
        	if (adView != null)
        	{
        	    // The listener receives the whole inflated layout rather than the ad view, so it
        	    // can find both the ad view and the house ad container inside it.
        	    MobclixAdView mobclixView = (MobclixAdView) adView.findViewById(R.id.adView);
        	    if (mobclixView != null)
        	    {
        	        mobclixView.a(new MobclixAdListener(adView));
        	    }
        	}
        }
        else
        {
	        Random random = new Random();
	        // nextInt(100) returns 0 to 99, so "< 0" is never true and the mivorio layout is
	        // always inflated.
	        if (testAds && random.nextInt(100) < 0)
	        {
	        	adView = inflater.inflate(R.layout.ad_mob_user, null);
	        }
	        else
	        {
	        	adView = inflater.inflate(R.layout.ad_mob_mivorio, null);
	        }
	        
	        if (adView != null)
	        {
		        AdView adMobView = (AdView) adView.findViewById(R.id.adView);
		        
		        if (adMobView != null)
		        {
		        	// initialize AdListener for AdView
		        	adMobView.a(new AdMobAdListener(adView));
		        	
		        	adMobView.setVisibility(View.VISIBLE);
		        	com.google.ads.c request = new com.google.ads.c();
		        	request.b(com.google.ads.c.a);
		        	request.b("C39203941AC786B976B85F06ACEB89BE");
		        	request.b("5444FE11789FF7333B9F56DB9EC0C446");
		            request.b("390628E1FDFD79E35567637E2603A8EB");
		        	adMobView.a(request);
		        }
	        }
        }
        
        return adView;
    }

    static final boolean isSmallScreen(Activity activity)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Compares raw pixel height, not dp. A display 480 px high counts as small (480 <= 500);
        // an 800 px display does not.
        return metrics.heightPixels <= 500;
    }

    static final int getRefreshInterval()
    {
        // Fixed interval of 20000 ms, that is 20 seconds.
        return 20000;
    }

    static final void slideDownAfterDelay(View view, int delay)
    {
        Handler handler = new Handler();
        // Moves Y from 0 to 1.0 of the view's own height, pushing it down by exactly its height.
        // The accelerate interpolator starts slowly and speeds up.
        TranslateAnimation slideDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slideDown.setDuration(500);
        slideDown.setInterpolator(new AccelerateInterpolator(1.0f));
        slideDown.setAnimationListener(new WeakHideAnimationListener(view));
        // The Handler binds to the calling thread's Looper; delay is the number of milliseconds
        // before AnimationStarter runs.
        handler.postDelayed(new AnimationStarter(view, slideDown), delay);
    }

    static final void slideUpAfterDelay(View view, int delay)
    {
        Handler handler = new Handler();
        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideUp.setDuration(500);
        slideUp.setInterpolator(new AccelerateInterpolator(1.0f));
        slideUp.setAnimationListener(new WeakHideAnimationListener(view));
        handler.postDelayed(new AnimationStarter(view, slideUp), delay);
    }
}
