/*
 * Declares an Activity subclass with no members, so it runs on the platform Activity's default
 * behaviour.
 */
package videoplayer.megatvplayer.database;

import android.app.Activity;

public class VideoListActivity extends Activity {
}
