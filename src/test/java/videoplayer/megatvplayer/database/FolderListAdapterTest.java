/*
 * Checks that binding a folder row closes the count query it runs. The adapter's database is
 * swapped for one opened on the same file through a CursorFactory that records each cursor it
 * builds. Binding the Holiday row must then produce exactly one cursor, and that cursor must be
 * closed when binding returns.
 */
package videoplayer.megatvplayer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import videoplayer.megatvplayer.MainActivity;
import videoplayer.megatvplayer.Videos;

@RunWith(RobolectricTestRunner.class)
public class FolderListAdapterTest {

    @Test
    public void bindingAFolderClosesItsCountQuery() throws Exception {
        MainActivity home = Videos.home();
        RecyclerView folders = Videos.folders(home);
        FolderListAdapter adapter = (FolderListAdapter) folders.getAdapter();
        List<Cursor> queries = new ArrayList<>();
        // Same file the home screen uses; the factory builds the usual SQLiteCursor but keeps a
        // reference so its closed state can be checked.
        adapter.videoDb.database = SQLiteDatabase.openDatabase(home.getDatabasePath("SuccessPlayer.db").getPath(),
                (db, driver, table, query) -> {
                    queries.add(new SQLiteCursor(driver, table, query));
                    return queries.get(queries.size() - 1);
                }, SQLiteDatabase.OPEN_READWRITE);

        // Position 1 is the Holiday folder; one bind is expected to run exactly one query.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(folders, 0), 1);

        assertEquals(1, queries.size());
        assertTrue(queries.get(0).isClosed());
    }
}
