/*
 * Shared base activity holding the storage locations for hidden and visible media folders, plus
 * static file helpers that subclasses can call. moveFile copies a file into a target directory
 * through file channels and then deletes the source. deleteSelectedFiles removes a file or a whole
 * directory tree. refreshGallery asks the media scanner to rescan a path. Each secure path sits
 * under one dot-named folder on external storage, while each unlocked path is a visible folder at
 * the storage root.
 */
package com.app.calcthevault.activities;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BaseActivity extends AppCompatActivity
{

    public static final String KEY_ALBUM_NAME = "albumUri";
    public static final String KEY_FILE_PATH = "filePath";
//    defined paths

    public static final File externalFile = Environment.getExternalStorageDirectory();

    /**
     * Each path ends with a slash so a file name can be appended directly.
     */
    public static final String PATH_SECURE_IMAGES = externalFile.getAbsolutePath() + "/.clockVault/.images/";
    public static final String PATH_UNLOCKED_IMAGES = externalFile.getAbsolutePath() + "/Unlocked Images/";

    public static final String PATH_SECURE_VIDEOS = externalFile.getAbsolutePath() + "/.clockVault/.videos/";
    public static final String PATH_UNLOCKED_VIDEOS = externalFile.getAbsolutePath() + "/Unlocked Videos/";

    public static final String PATH_SECURE_AUDIO = externalFile.getAbsolutePath() + "/.clockVault/.audio/";
    public static final String PATH_UNLOCKED_AUDIO = externalFile.getAbsolutePath() + "/Unlocked Audio/";

    public static final String PATH_SECURE_DOCUMENTS = externalFile.getAbsolutePath() + "/.clockVault/.documents/";
    public static final String PATH_UNLOCKED_DOCUMENTS = externalFile.getAbsolutePath() + "/Unlocked Documents/";

//    FileChannel used to move file between 2 directories

    public static void moveFile(File initialFile, File destinationFile) throws IOException
    {
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;

        try
        {
            // destinationFile is treated as a directory and the copy keeps the source's name, e.g.
            // moving a/x.jpg into directory b writes b/x.jpg; opening the output stream creates or
            // truncates that target.
            outputChannel = new FileOutputStream(new File(destinationFile, initialFile.getName())).getChannel();
            inputChannel = new FileInputStream(initialFile).getChannel();
            long size = inputChannel.size();
            // transferTo may move fewer bytes than asked, so the loop advances by the count
            // actually copied until the full size is reached; an empty source skips the loop.
            for (long copied = 0; copied < size; )
                copied += inputChannel.transferTo(copied, size - copied, outputChannel);

            // Reached only after the copy loop finishes without throwing, so a failed copy leaves
            // the source in place.
            initialFile.delete();
        }
        finally
        {
            // The null checks cover an exception thrown while opening a stream, before its channel
            // was assigned.
            if (inputChannel != null)
                inputChannel.close();
            if (outputChannel != null)
                outputChannel.close();
        }
    }

//    delete a file, or a directory with all its contents

    protected static boolean deleteSelectedFiles(File file)
    {
        // Children are deleted depth-first because a non-empty directory cannot be deleted; the
        // first failure stops the walk and leaves the remaining entries.
        if (file.isDirectory())
        {
            String[] children = file.list();
            for (String child : children)
            {
                boolean success = deleteSelectedFiles(new File(file, child));
                if (!success)
                {
                    return false;
                }
            }
        }
        return file.delete();
    }

    //refresh the gallery after file changes in device storage
    protected static void refreshGallery(Context context, File file)
    {
        // The scan runs asynchronously, and its completion callback forwards the scanned path and
        // content URI to the two-argument overload.
        MediaScannerConnection.scanFile(context,
                new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener()
                {
                    public void onScanCompleted(String path, Uri uri)
                    {
                        refreshGallery(path, uri);
                    }
                });
    }

    /**
     * Completion target for the scan; its empty body means completion triggers nothing.
     */
    static void refreshGallery(String path, Uri uri)
    {
    }

}
