/*
 * Animation listener that sets the SlidingPanel to GONE when its animation ends. The hidden panel
 * then takes no layout space and receives no touches, and animation start and repeat need no
 * action.
 */
package com.mivorio.dev67301.app69359;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;
	
	PanelHideListener(SlidingPanel panel) {
		super();
		this.panel = panel;
	}

	public final void onAnimationEnd(Animation a) {
		this.panel.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation a) {

	}

	public final void onAnimationStart(Animation a) {

	}

}
