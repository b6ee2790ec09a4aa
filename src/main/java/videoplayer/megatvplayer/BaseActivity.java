/*
 * Bare Activity subclass; it adds no behavior of its own.
 */
package videoplayer.megatvplayer;

import android.app.Activity;

public class BaseActivity extends Activity {}
