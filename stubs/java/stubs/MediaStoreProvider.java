/*
 * Stand-in (stubs/) for the device's media store: a ContentProvider for the authority "media" that
 * answers queries on MediaStore.Video.Media.EXTERNAL_CONTENT_URI from a plain text table of videos.
 * The table's first line names its columns, separated by '|', and each further line is one video.
 * Its file is named by the system property "videos" (default stubs/videos.txt). The launcher
 * (stubs/start) and the tests register it with Robolectric; the app's manifest does not.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The table's rows, with the projection's columns (all of them when it is null). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(
                new FileReader(System.getProperty("videos", "stubs/videos.txt")))) {
            List<String> header = Arrays.asList(reader.readLine().split("\\|"));
            String[] columns = projection != null ? projection : header.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] cells = line.split("\\|", -1);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    int index = header.indexOf(columns[i]);
                    if (index < 0) {
                        throw new IllegalArgumentException("no such column: " + columns[i]);
                    }
                    row[i] = cells[index];
                }
                cursor.addRow(row);
            }
            return cursor;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }
}
