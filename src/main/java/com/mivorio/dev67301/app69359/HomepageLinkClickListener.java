/*
 * Opens the fixed homepage URL through UrlOpener using the context given at construction, so one
 * instance can serve several views.
 */
package com.mivorio.dev67301.app69359;

import android.content.Context;
import android.view.View;

final class HomepageLinkClickListener implements View.OnClickListener
{
    final Context context;
    
    HomepageLinkClickListener(Context context)
    {
        this.context = context;
    }
    
    @Override
    public final void onClick(View v) {
        UrlOpener.openUrlOrShowError(context, "http://www.appbuilder.example");
    }
}
