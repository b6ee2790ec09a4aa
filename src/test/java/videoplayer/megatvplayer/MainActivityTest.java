package videoplayer.megatvplayer;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.megatv.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.folderName)).getText() + " "
                + ((TextView) list.getChildAt(i).findViewById(R.id.numVideo)).getText();
    }

    @Test
    public void allowingStorageListsEachFolderWithItsCount() throws Exception {
        MainActivity home = Videos.home();

        RecyclerView folders = Videos.folders(home);
        assertEquals("Folders", home.getSupportActionBar().getTitle());
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera 1 video", row(folders, 0));
        assertEquals("Holiday 2 videos", row(folders, 1));
    }

    @Test
    public void searchSuggestsTheVideoNamesThatHoldTheTypedText() throws Exception {
        MainActivity home = Videos.home();

        Cursor suggestions = home.getContentResolver().query(Uri.parse("content://com.video.megatv.player.suggestions/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "/ount"), null, null, null, null);
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        assertEquals("mountain.mp4", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }
}
