/*
 * Robolectric tests that drive MainActivity through its own screens, most of them after
 * Videos.home() has served three videos in two buckets and granted storage access. They check the
 * folder list and its counts, that the media cursor is closed after loading, that a version 2 open
 * of the app's database leaves both tables in place, and that each searchable screen's suggestion
 * authority finds video names. They also check that refusing storage asks again and what the
 * "more" menu item launches. Each test builds its own activity, so no screen state carries between
 * tests.
 */
package videoplayer.megatvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.megatv.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.MediaStoreProvider;
import videoplayer.megatvplayer.allactivity.VideoList;
import videoplayer.megatvplayer.database.VideoDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Joins the folder name and count texts of the i-th laid-out child with one space, giving
     * strings such as "Camera 1 video".
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.folderName)).getText() + " "
                + ((TextView) list.getChildAt(i).findViewById(R.id.numVideo)).getText();
    }

    @Test
    public void allowingStorageListsEachFolderWithItsCount() throws Exception {
        MainActivity home = Videos.home();

        RecyclerView folders = Videos.folders(home);
        assertEquals("Folders", home.getSupportActionBar().getTitle());
        // Videos.home() serves beach.mp4 and mountain.mp4 in Holiday and party.mp4 in Camera, so
        // two rows are expected.
        assertEquals(2, folders.getChildCount());
        // Camera is row 0 with a single video, which is shown with the singular word, while
        // Holiday's two use the plural.
        assertEquals("Camera 1 video", row(folders, 0));
        assertEquals("Holiday 2 videos", row(folders, 1));
    }

    /** The media store stand-in, keeping the last cursor it answered with. */
    public static class RecordingMediaStore extends MediaStoreProvider {
        /**
         * Static, so the test can read it after the activity has queried; it is overwritten by
         * every query the provider answers.
         */
        static Cursor answered;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same cursor is both stored and handed to the caller, so its closed state
            // reflects what the caller did with it.
            return answered = super.query(uri, projection, selection, args, order);
        }
    }

    @Test
    public void loadingFoldersClosesTheMediaStoreCursor() throws Exception {
        MainActivity home = Videos.home();
        // Registered under the same authority "media" after home() has set up its own provider, so
        // the following load is answered by this recording subclass.
        Robolectric.setupContentProvider(RecordingMediaStore.class, "media");
        home.loadVideoFolders();
        // Holds only if loadVideoFolders closes the cursor it was given once it has read the
        // folders.
        assertTrue(RecordingMediaStore.answered.isClosed());
    }

    @Test
    public void upgradingTheDatabaseKeepsItsTables() throws Exception {
        MainActivity home = Videos.home();
        VideoDatabase videos = new VideoDatabase(home);
        // The inner helper needs an enclosing VideoDatabase; it opens the file the home screen
        // already created while asking for version 2, so the helper's create or upgrade path runs
        // against an existing database.
        SQLiteDatabase upgraded = videos.new DatabaseHelper(home, "SuccessPlayer.db", null, 2).getWritableDatabase();
        // rawQuery on a table that no longer exists would throw, so a count coming back proves the
        // table survived; zero rows is what the test expects afterwards.
        assertEquals(0, upgraded.rawQuery("select * from " + videos.videoTable, null).getCount());
        assertEquals(0, upgraded.rawQuery("select * from " + videos.suggestionTable, null).getCount());
    }

    @Test
    public void searchSuggestsTheVideoNamesThatHoldTheTypedText() throws Exception {
        MainActivity home = Videos.home();
        // Both screens are checked, because each declares its own searchable meta-data and either
        // one could point at a wrong authority.
        for (Class<?> screen : new Class<?>[]{MainActivity.class, VideoList.class}) {
            ActivityInfo info = home.getPackageManager().getActivityInfo(
                    new ComponentName(home, screen), PackageManager.GET_META_DATA);
            XmlResourceParser searchable = home.getResources().getXml(info.metaData.getInt("android.app.searchable"));
            // Skips the document-start event and anything else until the first start tag, the
            // searchable root, whose attributes are then read.
            while (searchable.next() != XmlResourceParser.START_TAG) {
            }
            String authority = searchable.getAttributeValue("http://schemas.android.com/apk/res/android",
                    "searchSuggestAuthority");

            // SUGGEST_URI_PATH_QUERY is the first path segment and "ount" the second, which
            // SuggestionProvider takes as the typed text.
            Cursor suggestions = home.getContentResolver().query(Uri.parse("content://" + authority + "/"
                    + SearchManager.SUGGEST_URI_PATH_QUERY + "/ount"), null, null, null, null);
            // Of beach.mp4, mountain.mp4 and party.mp4, only mountain.mp4 contains "ount", so
            // exactly one row must match.
            assertEquals(1, suggestions.getCount());
            suggestions.moveToFirst();
            assertEquals("mountain.mp4", suggestions.getString(suggestions.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
    }

    @Test
    public void refusingStorageAsksAgain() {
        // Built without Videos.home(), so storage is not granted and creating the screen requests
        // it with request code 1.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);

        // Answers that request with a denial under the same code 1.
        home.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Allow permissions to continue..", ShadowToast.getTextOfLatestToast());
        // After the denial the permission is requested again, this time with request code 0, for
        // the same storage permission.
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(storage[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void moreOpensThePublishersPageInTheStore() throws Exception {
        MainActivity home = Videos.home();
        shadowOf(home).clickMenuItem(R.id.more);

        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Video Star Music", store.getDataString());
        // assertEquals on the whole flag set means no other flag may be added to the store intent.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, store.getFlags());
    }
}
