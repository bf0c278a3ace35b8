/*
 * Serves gallery assets to other apps through content URIs whose path is the asset path. Only
 * openAssetFile and getType do work. query and insert return null, delete and update return 0, and
 * getType reports every URI as image/png.
 */
package com.mivorio.dev67301.app69359;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets other apps read a gallery photo that is shared with them; the path is the asset's.
 */
public final class GalleryAssetProvider extends ContentProvider
{
    static final String AUTHORITY = "com.mivorio.dev67301.app69359.provider.Gallery";

    @Override
    public final boolean onCreate()
    {
        return true;
    }

    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        try
        {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        }
        catch (IOException e)
        {
            // The caller of openAssetFile expects FileNotFoundException, so any IOException from
            // opening the asset is turned into one.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public final String getType(Uri uri)
    {
        // The same type is returned for every URI, whatever file it names.
        return "image/png";
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
