// Stand-in for the Mobclix SDK's banner view. There is no ad service here: a listener is told
// at once that no ad came.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class MobclixAdView extends View {
    public MobclixAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void a(MobclixAdViewListener listener) {
        listener.b();
    }
}
