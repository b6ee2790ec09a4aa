/*
 * Declares an Activity subclass with no members, so it adds nothing to Activity.
 */
package videoplayer.megatvplayer.database;

import android.app.Activity;

public class BlankActivityA extends Activity {
}
