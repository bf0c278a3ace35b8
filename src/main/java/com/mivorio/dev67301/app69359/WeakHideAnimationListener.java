/*
 * Sets a view to GONE when an animation ends. The view is held only weakly so the listener does
 * not keep it alive, and if the view has already been collected when the animation ends, nothing
 * happens.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class WeakHideAnimationListener implements Animation.AnimationListener {
	final WeakReference viewRef;
	final int visibility;
	
	public WeakHideAnimationListener(View view) {
		viewRef = new WeakReference<View>(view);
		visibility = View.GONE;
	}

	public final void onAnimationEnd(Animation a) {
		View view = (View) viewRef.get();
		if (view != null) {
			view.setVisibility(this.visibility);
		}
	}

	public final void onAnimationRepeat(Animation a) {

	}

	public final void onAnimationStart(Animation a) {

	}

}
