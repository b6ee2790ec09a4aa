package videoplayer.megatvplayer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.video.megatv.player.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.robolectric.Robolectric;

import stubs.MediaStoreProvider;

/**
 * Test helper: fills the media store stand-in and walks the app from its launcher screen, as a user
 * would.
 */
public final class Videos {

    /** Folder of the test's video files: it holds beach.mp4, of 1500000 bytes. */
    public static File folder;

    /**
     * Serves three videos: Holiday/beach.mp4 (95 s, 5 MB), Holiday/mountain.mp4 (1 h 2 min 5 s,
     * 500 B) and Camera/party.mp4, then starts the home screen with storage allowed.
     */
    public static MainActivity home() throws IOException {
        folder = Files.createTempDirectory("Holiday").toFile();
        try (RandomAccessFile beach = new RandomAccessFile(new File(folder, "beach.mp4"), "rw")) {
            beach.setLength(1500000);
        }
        serve("beach.mp4|" + folder + "/beach.mp4|Holiday|1|1|95000|1280x720|1690000000000|5242880",
                "mountain.mp4|" + folder + "/mountain.mp4|Holiday|1|2|3725000|1920x1080|1690500000000|500",
                "party.mp4|/sdcard/DCIM/party.mp4|Camera|2|3|42000|640x480|1700000000000|500");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Serves these rows (name|path|bucket|bucket id|id|ms|resolution|date ms|bytes). */
    public static void serve(String... rows) throws IOException {
        File table = File.createTempFile("videos", ".txt");
        Files.write(table.toPath(), ("_display_name|_data|bucket_display_name|bucket_id|_id|duration"
                + "|resolution|datetaken|_size\n" + String.join("\n", rows) + "\n").getBytes("UTF-8"));
        System.setProperty("videos", table.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Taps row i of a list and lays the screen out again. */
    public static void tapRow(RecyclerView list, int i, int viewId) {
        list.getChildAt(i).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The folder list of the home screen. */
    public static RecyclerView folders(MainActivity home) {
        return home.findViewById(R.id.folderList);
    }
}
