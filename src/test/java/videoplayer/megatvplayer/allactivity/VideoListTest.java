/*
 * Tests VideoList, the per-folder list, which the @Before method opens by tapping the Holiday row
 * on the home screen and building the activity from the started intent. The tests check the rows
 * and their formatted durations, the fields of the detail dialog, the share chooser and its
 * content URI, and the back key. Each row's popup menu is reached through the latest popup window,
 * whose content is a ListView of items.
 */
package videoplayer.megatvplayer.allactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.video.megatv.player.R;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import videoplayer.megatvplayer.MainActivity;
import videoplayer.megatvplayer.Videos;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    MainActivity home;
    VideoList list;
    RecyclerView rows;

    /** Taps the Holiday folder on the home screen and opens the list it asks for. */
    @Before
    public void openHoliday() throws Exception {
        home = Videos.home();
        // Row 1 is Holiday, since Camera sits at row 0.
        Videos.tapRow(Videos.folders(home), 1, R.id.folder);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("Holiday", opened.getStringExtra("Folder"));
        // The intent carries the folder name under "Folder", which the list uses as its title and
        // filter.
        list = Robolectric.buildActivity(VideoList.class, opened).setup().get();
        rows = list.findViewById(R.id.videoList);
    }

    private String text(int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Picks an item of the row's popup menu. */
    private void popup(int row, int item) {
        Videos.tapRow(rows, row, R.id.popup_menu);
        // The popup's content view is a ListView, so an item is picked by position: 0 opens the
        // details and 1 shares.
        ListView menu = (ListView) shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, 0);
    }

    private String detail(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void folderShowsItsVideosWithTheirDurations() {
        assertEquals("Holiday", list.getSupportActionBar().getTitle());
        assertEquals(2, rows.getChildCount());
        assertEquals("beach.mp4", text(0, R.id.videofilename));
        // 95000 ms is 1 min 35 s, shown as "01:35" with no hours field.
        assertEquals("01:35", text(0, R.id.duration));
        assertEquals("mountain.mp4", text(1, R.id.videofilename));
        // 3725000 ms is 1 h 2 min 5 s, so an hours field leads: "01:02:05".
        assertEquals("01:02:05", text(1, R.id.duration));
    }

    @Test
    public void detailShowsEachFieldOfTheRow() {
        // The date text depends on the default time zone, so UTC makes the expected string fixed;
        // the setting stays in force for the rest of the JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        popup(0, 0);
        assertEquals("beach.mp4", detail(R.id.fileName));
        assertEquals(Videos.folder + "/beach.mp4", detail(R.id.fileLocation));
        assertEquals("22 Jul, 2023 04:26:40", detail(R.id.fileDate));
        assertEquals("01:35", detail(R.id.fileLength));
        assertEquals("1280x720", detail(R.id.fileResolution));
        // The _size value 5242880 is 5 × 1024 × 1024, shown as "5.0 MB", while mountain's 500
        // bytes are shown as "500 B".
        assertEquals("5.0 MB", detail(R.id.fileSize));

        popup(1, 0);
        assertEquals("500 B", detail(R.id.fileSize));
    }

    @Test
    public void shareOffersTheVideoToAnyApp() {
        popup(1, 1);

        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // mountain.mp4 has _id 2, so the shared stream is the media store URI ending in that id,
        // not the file path.
        assertEquals(Uri.parse("content://media/external/video/media/2"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backFinishesTheListAndShowsHome() {
        list.onBackPressed();

        assertTrue(list.isFinishing());
        // Back both finishes the list and explicitly starts the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
