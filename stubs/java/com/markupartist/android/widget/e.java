// Stand-in for the action bar widget library: the bar's home action, which starts its intent
// when the home icon is tapped.
package com.markupartist.android.widget;

import android.content.Intent;
import android.view.View;

public final class e implements View.OnClickListener {
    private Intent intent;

    public final void a(Intent homeIntent) {
        intent = homeIntent;
    }

    @Override
    public final void onClick(View v) {
        if (intent != null) {
            v.getContext().startActivity(intent);
        }
    }
}
