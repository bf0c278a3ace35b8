/*
 * Opens Gallery2231 at the tapped grid position when an index item is clicked.
 */
package com.mivorio.dev67301.app69359;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener
{
  final Gallery2231_Index index;

  IndexItemClickListener(Gallery2231_Index index)
  {
    this.index = index;
  }

  public final void onItemClick(AdapterView<?> parent, View v, int pos, long id)
  {
    try {
      // The class is looked up by name; if it cannot be found, the click does nothing.
      Class clazz = Class.forName("com.mivorio.dev67301.app69359.Gallery2231");

      Intent intent = new Intent(this.index, clazz);
      // Reuses an existing gallery instead of stacking another.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The tapped position travels to the gallery as the index_position extra.
      intent.putExtra("index_position", pos);
      this.index.startActivity(intent);
    }
    catch (ClassNotFoundException ex) {
    }
  }
}
