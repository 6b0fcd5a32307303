/*
 * Serves files from the app's assets through content URIs whose path, minus the leading slash, is
 * the asset path. onCreate caches the AssetManager that openAssetFile, openTypedAssetFile and
 * query all use. Both open methods return AssetManager.openFd descriptors and turn any IOException
 * into a FileNotFoundException with a localized message. query reports a single row with name,
 * MIME type and data, plus size when the asset's length can be read. Every file is typed
 * image/jpeg, and delete, insert, update and openFile do nothing.
 */
package com.mivorio.dev623844.app802657;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Content provider that exposes asset files by path.
 */
public class FileAssetProvider extends ContentProvider
{
    /**
     * Set in onCreate; every other method relies on it having run.
     */
    private AssetManager assetManager;

    private static String unableToOpenMessage(final Uri uri)
    {
        // Formats the unable_to_open_file string with the URI, giving the message carried by each
        // FileNotFoundException.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // This content provider does not support delete.
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {
        // Same MIME type for every URI, matching the one query reports.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // This content provider does not support insert.
        return null;
    }

    @Override
    public boolean onCreate()
    {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        // A URI path "/images/a.jpg" becomes the asset path "images/a.jpg".
        final String path = uri.getPath().substring(1);
        if (path != null)
        {
            try
            {
                // openFd works only for assets stored uncompressed in the package. Compressed ones
                // throw IOException, which is reported as not found.
                return assetManager.openFd(path);
            }
            catch (IOException e)
            {
                throw new FileNotFoundException(unableToOpenMessage(uri));
            }
        }
        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
    {
        // This content provider does not support openFile.
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
        throws FileNotFoundException
    {
        // Ignores mimeTypeFilter and opts and serves the asset exactly as openAssetFile does.
        final String path = uri.getPath().substring(1);
        if (path != null)
        {
            try
            {
                return assetManager.openFd(path);
            }
            catch (IOException e)
            {
                throw new FileNotFoundException(unableToOpenMessage(uri));
            }
        }
        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        final AssetFileDescriptor af;
        // Stays 0 when the asset cannot be opened, which drops the SIZE column below.
        long length = 0;
        final String path = uri.getPath().substring(1);
        if (path != null)
        {
            try
            {
                af = assetManager.openFd(path);
                if (af != null)
                {
                    length = af.getLength();
                    try
                    {
                        // The descriptor is opened only to read its length, so it is closed
                        // straight away, and a failed close is ignored.
                        af.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
            }
            catch (IOException e)
            {
            }
        }
        String[] baseColumns;
        Object[] items;
        // A zero length, whether from a failed open or an empty asset, gives three columns.
        // Otherwise SIZE sits second and holds the byte count.
        if (length == 0)
        {
            baseColumns = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
            // DISPLAY_NAME and DATA both hold the last path segment, for example "a.jpg" for
            // "/images/a.jpg".
            items = new Object[]{
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment(),
            };
        }
        else
        {
            baseColumns = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
            items = new Object[]{
                    uri.getLastPathSegment(),
                    length,
                    "image/jpeg",
                    uri.getLastPathSegment(),
            };
        }

        MatrixCursor matrixCursor = new MatrixCursor(baseColumns);
        matrixCursor.addRow(items);

        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // This content provider does not support update.
        return 0;
    }
}
