/*
 * Parcelable.Creator that rebuilds SlidingPanel.SavedState from a Parcel and allocates typed
 * arrays of it, as parcel unmarshalling requires.
 */
package com.mivorio.dev67301.app69359;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in);
	}

	public final Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
