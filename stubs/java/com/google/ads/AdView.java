// Stand-in for the AdMob SDK's banner view. There is no ad service here: every request is
// answered with "no ad", so the app shows its house ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void a(b adListener) {
        listener = adListener;
    }

    public final void a(c request) {
        if (listener != null) {
            listener.b();
        }
    }
}
