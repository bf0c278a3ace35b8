/*
 * Answers every HTML image request with RssEntryAdapter's shared transparent drawable, whatever
 * the image name.
 */
package com.mivorio.dev67301.app69359;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter implements Html.ImageGetter {

    @Override
    public final Drawable getDrawable(final String imageName) {
        return RssEntryAdapter.transparentDrawable;
    }    
}
