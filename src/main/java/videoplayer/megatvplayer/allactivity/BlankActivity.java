/*
 * An empty activity with no code of its own; all behavior comes from Activity.
 */
package videoplayer.megatvplayer.allactivity;

import android.app.Activity;

public class BlankActivity extends Activity {
}
