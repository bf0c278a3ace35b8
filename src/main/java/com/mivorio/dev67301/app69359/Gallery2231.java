/*
 * Pages through the gallery photos, one fragment a page, starting at the "index_position" extra,
 * or 0 when it is absent. The photo file names come from a string array resource, and the files
 * live under PHOTO_FOLDER in the assets. Sharing sends a content URI served by
 * GalleryAssetProvider. Setting a wallpaper streams the asset to WallpaperManager, and a receiver
 * for the wallpaper-changed broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev67301.app69359;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo pager: one photo a page with its title and caption, to zoom, share or set as
 * wallpaper.
 */
public class Gallery2231 extends FragmentActivity implements ViewPager.OnPageChangeListener
{
    /**
     * The asset folder of the photos; a file name from the array is appended to it, both for
     * reading the asset and for the shared URI path.
     */
    static final String PHOTO_FOLDER = "Gallery2231/gallery_69359_67301_2231/";

    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    AssetImageLoader imageLoader;
    /** Whether captions show. */
    boolean visible = true;
    /**
     * Set true when a wallpaper stream was handed over, and cleared by wallpaperSet.
     */
    boolean wallpaperPending = false;
    private BroadcastReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_pager);
        imageLoader = AssetImageLoader.create(this);
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // With no extra, the pager opens at the first photo.
        viewPager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        wallpaperReceiver = new WallpaperSetReceiver(this);
        // Each registerReceiver needs the matching unregisterReceiver in onDestroy, or the
        // activity leaks the receiver.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.gallery, menu);
        menu.findItem(R.id.menu_share).setOnMenuItemClickListener(new ShareMenuListener(this));
        menu.findItem(R.id.menu_captions).setOnMenuItemClickListener(new ToggleVisibilityMenuListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_wallpaper)
        {
            // Stays false when the asset could not be read or set, because setWallpaper then
            // returns false after its toast.
            wallpaperPending = setWallpaper(this, viewPager.getCurrentItem());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageSelected(int position)
    {
        // Lets the pager reset its current view each time a page is selected.
        viewPager.resetCurrentView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    /** An ACTION_SEND of the photo as an image stream. */
    Intent getShareIntent(int position)
    {
        String file = getResources().getStringArray(R.array.Gallery2231_photo_files)[position];
        // The URI path is PHOTO_FOLDER plus the file name, which GalleryAssetProvider turns back
        // into the asset path. The read-permission flag lets the receiving app open the URI.
        return new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + GalleryAssetProvider.AUTHORITY + "/" + PHOTO_FOLDER + file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Shows or hides the caption of a page, animated. */
    void setCaptionVisible(int position, boolean captionVisible)
    {
        // Only fragments the adapter still caches are changed; a page with no cached fragment is
        // skipped.
        PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.getCachedFragment(position);
        if (fragment != null)
        {
            fragment.setCaptionVisible(captionVisible, true);
        }
    }

    /**
     * Sets a photo as the wallpaper; returns whether it was handed on, and the change broadcast
     * confirms it.
     */
    static boolean setWallpaper(Context context, int position)
    {
        // The position indexes the same array as sharing, so it must lie within the array;
        // otherwise the lookup throws ArrayIndexOutOfBoundsException.
        String file = context.getResources().getStringArray(R.array.Gallery2231_photo_files)[position];
        try
        {
            InputStream in = context.getAssets().open(PHOTO_FOLDER + file);
            try
            {
                WallpaperManager.getInstance(context).setStream(in);
            }
            finally
            {
                // Closed even when setStream throws; an IOException from either call goes to the
                // catch, which shows a toast and returns false.
                in.close();
            }
            return true;
        }
        catch (IOException e)
        {
            Toast.makeText(context, "The wallpaper could not be set.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the pending flag once the wallpaper is set.
     */
    void wallpaperSet()
    {
        wallpaperPending = false;
    }
}
