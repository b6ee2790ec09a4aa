/*
 * Declares an Android Activity with no overrides, so it keeps Activity's default lifecycle
 * behavior.
 */
package videoplayer.megatvplayer.allactivity;

import android.app.Activity;

public class VideoPlayerActivity extends Activity {
}
