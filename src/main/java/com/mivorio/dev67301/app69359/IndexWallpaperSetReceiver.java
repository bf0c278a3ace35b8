/*
 * Confirms a wallpaper change on the index screen for any broadcast this receiver gets, but only
 * while that screen has a wallpaper request pending.
 */
package com.mivorio.dev67301.app69359;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperSetReceiver extends BroadcastReceiver
{
  final Gallery2231_Index index;

  IndexWallpaperSetReceiver(Gallery2231_Index index)
  {
    this.index = index;
  }

  public final void onReceive(Context context, Intent intent)
  {
    // A broadcast that arrives with no request pending is ignored.
    if (!this.index.wallpaperPending) {
      return;
    }

    this.index.showToast("Wallpaper set successfully.");

    this.index.wallpaperSet();
  }
}
