/*
 * Tests the colour theme: from the home screen's theme menu item it opens SettingsActivity with
 * the intent that was started and picks swatch 19. That choice must be stored in the "COLOR"
 * preferences and must colour the settings toolbar at once. After settings is left, a pause and
 * resume of the home screen must recolour its header and folder icons with the same red.
 */
package videoplayer.megatvplayer.allactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.video.megatv.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoplayer.megatvplayer.MainActivity;
import videoplayer.megatvplayer.Videos;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static int header(android.app.Activity activity) {
        // The cast holds only while toolBack's background is a ColorDrawable, which is what lets
        // the header colour be compared as an int.
        return ((ColorDrawable) activity.findViewById(R.id.toolBack).getBackground()).getColor();
    }

    @Test
    public void swatchIsSavedAndColoursEveryScreenOnReturn() throws Exception {
        MainActivity home = Videos.home();
        shadowOf(home).clickMenuItem(R.id.theme);
        // Robolectric records started intents without launching them, so the settings screen is
        // built from the recorded intent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        int red = settings.getResources().getColor(R.color.red);

        GridView swatches = settings.findViewById(R.id.colorss);
        assertEquals(30, swatches.getAdapter().getCount());
        // Position 19 among the 30 swatches is stored as the int 19 under "color" and must map to
        // R.color.red.
        swatches.performItemClick(null, 19, 0);
        assertEquals(19, settings.getSharedPreferences("COLOR", 0).getInt("color", 0));
        assertEquals(red, header(settings));

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The toolbar's navigation button is an ImageButton child; clicking each such child
            // must finish the settings screen.
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(settings.isFinishing());

        // Pausing then resuming the home screen mimics returning from settings; idling runs the
        // posted work so the rows are bound again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(red, header(home));
        ImageView folderIcon = Videos.folders(home).getChildAt(0).findViewById(R.id.folderImage);
        // PorterDuffColorFilter compares by colour and mode, so the icon must carry red with
        // SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), folderIcon.getColorFilter());
    }
}
