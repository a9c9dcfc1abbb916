package com.samsung.uk.backstage.messaging;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Copies a picked document into the app's cache folder "attachments" off the main thread, so it
 * can be uploaded from a file path, then hands the file Uri of the copy to the listener on the
 * main thread. Nothing is handed over when the copy fails.
 */
public class FileLoader extends AsyncTask<Uri, Void, Uri> {

    private static final String ATTACHMENTS_FOLDER = "attachments";
    private final Context context;
    private final FileLoadedListener listener;

    public FileLoader(Context context, FileLoadedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected Uri doInBackground(Uri... uris) {
        Uri source = uris[0];
        File folder = new File(context.getCacheDir(), ATTACHMENTS_FOLDER);
        if (source == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return null;
        }
        File copy = new File(folder, getFileName(source));
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Timber.e(e, "Could not copy %s", source);
            return null;
        }
        return Uri.fromFile(copy);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            listener.onFileLoaded(uri);
        }
    }

    /**
     * The provider's display name, else the last path segment; spaces are removed as the upload
     * removes them.
     */
    private String getFileName(Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            name = "attachment";
        }
        return new File(name).getName().replaceAll(" ", "");
    }

    public interface FileLoadedListener {
        void onFileLoaded(Uri uri);
    }
}
