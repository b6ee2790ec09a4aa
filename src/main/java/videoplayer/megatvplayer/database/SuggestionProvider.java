package videoplayer.megatvplayer.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the search box's suggestions from the suggestion table that MainActivity fills: the rows
 * whose suggest_text_1 contains the typed text.
 */
public class SuggestionProvider extends ContentProvider {

    VideoDatabase videoDb;

    @Override
    public boolean onCreate() {
        videoDb = new VideoDatabase(getContext());
        return true;
    }

    /**
     * The search box asks for .../search_suggest_query/typed text; the text is bound as a parameter.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String typed = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        videoDb.open();
        return videoDb.database.query(videoDb.suggestionTable, null, "suggest_text_1 LIKE '%' || ? || '%'",
                new String[]{typed}, null, null, null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
