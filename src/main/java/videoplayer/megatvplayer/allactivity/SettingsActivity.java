/*
 * Screen where the user picks an accent color from a grid. The choice is stored as a position
 * index under the key color in the private COLOR preferences file and is applied at once to the
 * toolbar backdrop view. The grid position is used directly as the index into colorarray, so the
 * order of ColorAdapter's items is expected to line up with that array. VideoList reads the same
 * key against its own copy of the array. onResume re-reads the stored index whenever the screen
 * becomes visible, and the toolbar's up arrow behaves like the back button.
 */
package videoplayer.megatvplayer.allactivity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.video.megatv.player.R;

import videoplayer.megatvplayer.database.ColorAdapter;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and null before it; onResume and the click listener both depend on
     * onCreate having run first.
     */
    SharedPreferences prefs;

    /**
     * Shared with the grid click listener, which writes through it on every tap.
     */
    SharedPreferences.Editor editor;

    /**
     * Color resource IDs looked up by the stored index: 30 entries, so valid indices run from 0 to
     * 29. Index 0, royal_blue, is the default when nothing is stored, and index 29 is transparent.
     * Reordering, adding or removing entries changes which color an already-saved index shows, and
     * the copy in VideoList must change with it.
     */
    Integer[] colorarray = {
            R.color.royal_blue,
            R.color.light_blue,
            R.color.sky_blue,
            R.color.blue,
            R.color.royal_green,
            R.color.forest_green,
            R.color.light_green,
            R.color.green,
            R.color.lime,
            R.color.brown,
            R.color.dark_brown,
            R.color.indigo,
            R.color.purple,
            R.color.deep_purple,
            R.color.light_pink,
            R.color.pink,
            R.color.royal_pink,
            R.color.royal_orange,
            R.color.orange,
            R.color.red,
            R.color.dark_red,
            R.color.yellow,
            R.color.amber,
            R.color.white,
            R.color.black,
            R.color.gray,
            R.color.dark_gray,
            R.color.light_gray,
            R.color.dark_magenta,
            android.R.color.transparent
    };

    /**
     * Backdrop view behind the toolbar; its background shows the selected color.
     */
    ImageView back;

    public SettingsActivity() {
        parseDefaults();
    }

    /**
     * Assigns fixed constants to the seven private fields below. Each call, whether from the
     * constructor, onCreate or onResume, writes the same values.
     */
    public java.lang.String parseDefaults() {
        phaseIndex = 86;
        scaleValue = -1.7789959029201508e-81;
        frameCount = 96;
        labelText = "rVo2T5G8rK8l";
        gapWidth = 30;
        sizeLimit = 75;
        holdTime = 90;
        return "Z5hn8onLyOXVZsJDvy4G";
    }

    private int phaseIndex;

    private double scaleValue;

    private int frameCount;

    private java.lang.String labelText;

    private int gapWidth;

    private int sizeLimit;

    private int holdTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Lets the content lay out behind the status bar, paired with the translucent status flag
        // set below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_settings);

        // Only API 19 exactly gets a translucent status bar; every other version keeps the
        // default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The same file name and mode that VideoList opens, so both screens see one stored color.
        prefs = getSharedPreferences("COLOR", MODE_PRIVATE);

        editor = prefs.edit();

        back = findViewById(R.id.toolBack);

        // With no saved value, getInt returns 0 and the first color is shown. A stored value
        // outside 0 to 29 would make the array lookup throw ArrayIndexOutOfBoundsException.
        back.setBackgroundColor(getResources().getColor(colorarray[prefs.getInt("color", 0)]));

        GridView colorss = findViewById(R.id.colorss);

        colorss.setAdapter(new ColorAdapter(this));

        colorss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private int clickIndex;
            private java.lang.String clickLabel;
            private double clickOffset;
            private java.lang.String clickTag;
            private int clickCount;
            private double clickScale;

            {
                // Runs once when the listener object is created, before any click arrives.
                refreshClickState();
            }

            public java.lang.String refreshClickState() {
                clickCount = 17;
                clickOffset = -1.78220336625867E191;
                clickScale = 4.7049012233591876E83;
                clickLabel = "xNlwXNUn2vdk";
                clickIndex = 23;
                clickTag = "ZojPOUqMt4am";
                double dvClick = clickOffset - clickScale;
                clickTag.concat(clickLabel);
                return "R3UWKHd8Ev5VGLvSVwTZ";
            }

            // Position i indexes colorarray directly. For example, tapping the fifth cell (i = 4)
            // paints the backdrop royal_green and stores 4. commit writes synchronously before
            // returning, so the new value is already saved when another screen later reads it.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                back.setBackgroundColor(getResources().getColor(colorarray[i]));
                editor.putInt("color", i);
                editor.commit();
                refreshClickState();
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow's click is handled by the navigation listener set below, not by the menu
        // callbacks.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            private int tapRange;
            private int tapOffset;
            private int tapLimit;
            private int tapCount;
            private int tapGap;
            private int tapDelay;
            private int tapDepth;
            private int tapHeight;
            private int tapSpan;
            private int tapWidth;

            {
                refreshNavState();
            }

            @Override
            public void onClick(View v) {
                // Acts like the system back button: this screen finishes and the one below it
                // returns.
                SettingsActivity.this.onBackPressed();
                refreshNavState();
            }

            public java.lang.String refreshNavState() {
                tapCount = 28;
                tapDelay = 48;
                tapLimit = 75;
                tapGap = 12;
                tapSpan = 80;
                tapDepth = 6;
                tapRange = 77;
                tapWidth = 14;
                tapHeight = 60;
                tapOffset = 32;
                return "AIhl3GAsZEiPBgz8mDOT";
            }
        });
        parseDefaults();
    }

    /**
     * Reapplies the stored color every time the screen becomes visible, including right after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        back.setBackgroundColor(getResources().getColor(colorarray[prefs.getInt("color", 0)]));
        parseDefaults();
    }
}
