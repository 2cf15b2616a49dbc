/*
 * Turns a content or file Uri into a filesystem path string, or null when none can be found.
 * getPath sorts the Uri by whether it is a document Uri and by its authority or scheme. It then
 * either builds the path directly or asks a content provider through queryDataColumn, which reads
 * the data column of the first matching row.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

@TargetApi(19)
public final class FilePathResolver {

    public static String queryDataColumn(Context context, Uri uri, String column, String[] selectionArgs) {
        Cursor cursor = null;
        String path = null;

        // The projection holds only the data column, so the cursor's one column is the path.
        String[] selection = {MediaStore.Images.Media.DATA};

        try {
            // column is the WHERE clause and selectionArgs fill its '?' placeholders; with both
            // null every row matches.
            cursor = context.getContentResolver().query(uri, selection, column, selectionArgs,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                // A provider without this column makes this throw; the finally block still closes
                // the cursor.
                int column_idx = cursor.getColumnIndexOrThrow(selection[0]);
                path = cursor.getString(column_idx);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return path;
    }

    public static String getPath(final Context context, final Uri uri) {
        String[] selectionArgs = null;
        Uri contentUri;

        String column = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // A document id like 'primary:DCIM/a.jpg' splits into the volume and the relative
                // path, giving the external storage root plus '/DCIM/a.jpg'.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // TODO handle non-primary volumes
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);

                try {
                    final Uri contentUriId = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return queryDataColumn(context, contentUriId, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                // Only image, video and audio ids map to a MediaStore table; any other type gives
                // null.
                switch (type) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        return null;
                }

                // For 'image:57' this queries the image table for the row whose _id is 57.
                column = "_id=?";
                selectionArgs = new String[]{split[1]};

                return queryDataColumn(context, contentUri, column, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {

            // Return the remote address
            if (isGooglePhotosUri(uri)) return uri.getLastPathSegment();

            // column and selectionArgs are still null here, so the path comes from the first row
            // the Uri returns.
            return queryDataColumn(context, uri, column, selectionArgs);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Document Uris from other authorities and non-primary external volumes also end up here.
        return null;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
