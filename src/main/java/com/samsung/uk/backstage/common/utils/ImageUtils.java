/*
 * Supports taking photos into an app cache folder and then turning the saved image upright.
 * createImageFile makes a new, uniquely named JPEG file, and normalizeImageForUri reads an image's
 * EXIF orientation, turns the decoded bitmap with a matrix built by rotateBitmap, and writes the
 * result back over the same URI as JPEG at quality 90. Bitmaps are recycled as soon as they are
 * replaced or written, and failures are printed or ignored rather than thrown.
 */
package com.samsung.uk.backstage.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // mkdir creates only this last folder, inside the app's external cache directory.
        File dir = new File(context.getExternalCacheDir() + "/photos");

        if (!dir.exists()) {
            dir.mkdir();
        }

        // createTempFile puts a generated part between the prefix and .jpg and creates the empty
        // file, so two photos taken in the same second still get different names.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                dir             /* directory */
        );

    }

    public static void normalizeImageForUri(Context context, Uri uri) {
        try {
            // The EXIF data is read from the URI's path, so this expects a file URI, while the
            // pixels are read through the content resolver.
            ExifInterface exif = new ExifInterface(uri.getPath());
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            Bitmap rotatedBitmap = rotateBitmap(sourceBitmap, rotation);

            // rotateBitmap returns the very same object for a normal or unknown orientation and
            // null when memory runs out, so the file is rewritten only when a new bitmap was made.
            if (rotatedBitmap != null && !sourceBitmap.equals(rotatedBitmap)) {
                saveBitmapToFile(context, rotatedBitmap, uri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps EXIF orientation codes to a matrix: ROTATE_270 becomes -90 degrees, and the mirrored
     * codes first rotate and then flip along x with postScale(-1, 1).
     */
    private static Bitmap rotateBitmap(Bitmap source, int rotation) {
        Matrix matrix = new Matrix();

        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return source;
        }

        try {
            // On success the source is recycled and must not be used again; a 90 degree turn swaps
            // width and height in the result.
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            source.recycle();
            return bmRotated;

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void saveBitmapToFile(Context context, Bitmap image, Uri uri) {
        if (null == uri)
            return;

        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            }
        } catch (IOException e) {
            // ignored
        } finally {
            closeSilently(outputStream);
            // The bitmap is recycled even when writing failed, so it cannot be reused after this
            // call.
            image.recycle();
        }
    }

    private static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }
}
