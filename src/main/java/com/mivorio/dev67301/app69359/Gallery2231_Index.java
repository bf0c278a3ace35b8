/*
 * Shows the gallery thumbnails in a grid of COLUMNS square cells. A tap goes to
 * IndexItemClickListener. A long press records the position and shows a one-item dialog, and
 * choosing that item sets the photo as wallpaper through Gallery2231.setWallpaper. As in the
 * pager, a wallpaper-changed receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev67301.app69359;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

/**
 * The photo grid: tapping a thumbnail opens the pager at it; a long press offers it as the
 * wallpaper.
 */
public class Gallery2231_Index extends Activity implements AdapterView.OnItemLongClickListener,
        DialogInterface.OnClickListener
{
    private static final int COLUMNS = 3;

    /** The side of a square grid cell. */
    int thumbnailSize;
    boolean wallpaperPending = false;
    private int longPressedPosition;
    private BroadcastReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenSetup.setupScreen(this, R.layout.gallery_index);
        // Splits the screen width evenly among the columns: a 1080-pixel-wide screen gives cells
        // 360 pixels square, and integer division drops any remainder.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = (GridView) findViewById(R.id.gallery_grid);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new IndexGridAdapter(this, this));
        grid.setOnItemClickListener(new IndexItemClickListener(this));
        grid.setOnItemLongClickListener(this);
        wallpaperReceiver = new IndexWallpaperSetReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Kept for the dialog callback, which receives only the chosen item index and not the grid
        // position.
        longPressedPosition = position;
        new AlertDialog.Builder(this).setItems(new CharSequence[] { getString(R.string.gallery_set_wallpaper) }, this).show();
        // Returning true marks the long press as handled.
        return true;
    }

    /** The offered "Set as wallpaper". */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog has only one item, so which is ignored, and the position stored at the long
        // press picks the photo.
        wallpaperPending = Gallery2231.setWallpaper(this, longPressedPosition);
    }

    void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void wallpaperSet()
    {
        wallpaperPending = false;
    }
}
