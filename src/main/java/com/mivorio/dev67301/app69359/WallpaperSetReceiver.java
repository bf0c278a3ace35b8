/*
 * Confirms a wallpaper change in the gallery for any broadcast this receiver gets, but only while
 * the gallery has a wallpaper request pending.
 */
package com.mivorio.dev67301.app69359;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperSetReceiver extends BroadcastReceiver
{
  final Gallery2231 gallery;

  WallpaperSetReceiver(Gallery2231 gallery)
  {
    this.gallery = gallery;
  }

  public final void onReceive(Context context, Intent intent)
  {
    // A broadcast that arrives with no request pending is ignored.
    if (!this.gallery.wallpaperPending) {
      return;
    }

    this.gallery.showToast("Wallpaper set successfully.");

    this.gallery.wallpaperSet();
  }
}
