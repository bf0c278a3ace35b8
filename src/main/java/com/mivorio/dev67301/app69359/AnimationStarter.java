/*
 * A Runnable posted with a delay that starts an animation on a weakly held view. It does nothing
 * if the view has been collected or is GONE when it runs.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable
{
    public AnimationStarter(View view, Animation anim)
    {
        viewRef = new WeakReference<View>(view);
        animation = anim;
    }

    @Override
    public final void run()
    {
        View view = (View) viewRef.get();
        Animation anim = animation;
        if (view != null && anim != null && view.getVisibility() != View.GONE)
        {
			view.startAnimation(anim);
        }
    }

	private final Animation animation;
    private final WeakReference viewRef;
}
