/*
 * A LinearLayout that shows and hides itself with a 300 ms vertical slide the height of the panel.
 * Its visibility goes into SavedState and comes back on restore as VISIBLE or GONE, with no
 * animation.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A caption panel that slides in and out at the bottom of a photo, and keeps its visibility
 * across recreation.
 */
public final class SlidingPanel extends LinearLayout {

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setVisible(boolean visible, boolean animate) {
		// The panel becomes VISIBLE before the animation starts, sliding up from one panel height
		// below its place.
		if (visible) {
			setVisibility(VISIBLE);
			if (animate) {
				startAnimation(slide(1.0f, 0.0f));
			}
		} else if (animate && getVisibility() == VISIBLE) {
			Animation hide = slide(0.0f, 1.0f);
			hide.setAnimationListener(new PanelHideListener(this));
			startAnimation(hide);
		} else {
			// With no animation, or with the panel already hidden, it goes straight to GONE.
			setVisibility(GONE);
		}
	}

	/** Moves the panel from one offset of its height to another. */
	private static Animation slide(float from, float to) {
		// X stays at 0; Y moves from `from` to `to` times the panel's own height, so (1, 0) slides
		// in from below and (0, 1) slides out downward.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
		animation.setDuration(300);
		return animation;
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		// The superclass state is wrapped so that the view's own saved state is kept along with
		// the flag.
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.visible = getVisibility() == VISIBLE;
		return state;
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// The restored state shows or hides the panel at once, with no slide.
		setVisibility(saved.visible ? VISIBLE : GONE);
	}

	/** The panel's saved visibility. */
	static final class SavedState extends BaseSavedState {
		/**
		 * The Parcelable creator the framework looks up to rebuild this state from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
		boolean visible;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Read after super's fields, in the same order writeToParcel writes them: 1 for
			// visible, 0 for hidden.
			visible = in.readInt() != 0;
		}

		@Override
		public final void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(visible ? 1 : 0);
		}
	}
}
