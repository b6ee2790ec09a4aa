/*
 * Shows the device's video folders as a list. It copies every MediaStore video row into a local
 * VideoDatabase, mirrors each name into a search-suggestion table, then lists the grouped buckets
 * and opens VideoList for the tapped folder. Loading needs read-storage permission: onCreate loads
 * directly only below API 23, the permission callback loads after a grant, and onResume reloads
 * whenever the permission is held. A toolbar color is read from preferences on create and resume,
 * a banner ad loads when a network is up, and the menu wires search, a store link and settings.
 */
package videoplayer.megatvplayer;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.video.megatv.player.R;

import java.util.Calendar;

import videoplayer.megatvplayer.database.FolderListAdapter;
import videoplayer.megatvplayer.database.VideoDatabase;
import videoplayer.megatvplayer.allactivity.SettingsActivity;
import videoplayer.megatvplayer.allactivity.VideoList;

public class MainActivity extends AppCompatActivity {

  /**
   * Palette the saved color index picks from. The stored int is a position in this array, so its
   * order must stay fixed or saved choices will map to other colors. Index 0, the default, is
   * royal_blue, and the last entry is transparent.
   */
  Integer[] colorResIds = {
        R.color.royal_blue, R.color.light_blue, R.color.sky_blue, R.color.blue,
        R.color.royal_green, R.color.forest_green, R.color.light_green, R.color.green,
        R.color.lime, R.color.brown, R.color.dark_brown, R.color.indigo, R.color.purple,
        R.color.deep_purple, R.color.light_pink, R.color.pink, R.color.royal_pink, R.color.royal_orange,
        R.color.orange, R.color.red, R.color.dark_red, R.color.yellow, R.color.amber, R.color.white,
        R.color.black, R.color.gray, R.color.dark_gray, R.color.light_gray, R.color.dark_magenta,
        android.R.color.transparent
    };

    /**
     * Preferences file "COLOR"; its "color" key holds the index into colorResIds.
     */
    SharedPreferences prefs;
    Toolbar toolbar;
    ImageView backgroundView;
    /**
     * Current folder adapter; replaced on every reload and closed in onDestroy.
     */
    FolderListAdapter adapter;
    
    RecyclerView folderList;
    /**
     * Local cache of MediaStore rows; loadVideoFolders rebuilds its tables and onDestroy closes
     * it.
     */
    VideoDatabase database;
    
    private double offsetBase, weightBase, ratioBase, scaleBase, ratioStart;
    private String labelOne, labelTwo, labelThree, labelFour, labelFive;

    /**
     * Paints the toolbar background from the stored index, defaulting to 0 so a fresh install gets
     * royal_blue. prefs and backgroundView must be assigned before the first call, which onCreate
     * ensures.
     */
    private void applySavedColor() {
        int index = prefs.getInt("color", 0);
        backgroundView.setBackgroundColor(getResources().getColor(colorResIds[index]));
        refreshState();
    }

    /**
     * Asks for read-storage with request code 1, which onRequestPermissionsResult handles. When
     * the system says a rationale should be shown, no request is made here, and nothing loads
     * until a later onResume finds the permission granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        refreshState();
    }

    /**
     * Rebuilds the cache and the list from scratch. Both tables are cleared first so repeated
     * calls, one per onResume, don't duplicate rows; then every MediaStore video is copied and a
     * fresh adapter is bound to the bucket query.
     */
    public void loadVideoFolders() {
        database.open();
        database.clearTable(database.videoTable);
        database.clearTable(database.suggestionTable);

        // Order matters: the loop reads columns by projection index, so index 0 is the display
        // name, 1 the file path, 3 the bucket id, and so on.
        String[] projection = new String[]{
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.SIZE
        };

        // No selection or sort order, so all external videos come back in the provider's default
        // order.
        Cursor data = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        // Both ContentValues are reused across rows. This works because every key is put again
        // each iteration, overwriting the previous row's value before insertRow.
        ContentValues videoValues = new ContentValues();
        ContentValues suggestionValues = new ContentValues();

        // Visits each row once by position; with zero videos the loop is skipped and both tables
        // stay empty.
        for (int i = 0; i < data.getCount(); i++) {
            data.moveToPosition(i);
            // Every column, including the numeric duration, size and date, is stored in the
            // cursor's string form.
            videoValues.put("name", data.getString(data.getColumnIndex(projection[0])));
            videoValues.put("path", data.getString(data.getColumnIndex(projection[1])));
            videoValues.put("bucket", data.getString(data.getColumnIndex(projection[2])));
            videoValues.put("bucket_id", data.getString(data.getColumnIndex(projection[3])));
            videoValues.put("video_id", data.getString(data.getColumnIndex(projection[4])));
            videoValues.put("length", data.getString(data.getColumnIndex(projection[5])));
            videoValues.put("resolution", data.getString(data.getColumnIndex(projection[6])));
            videoValues.put("date", data.getString(data.getColumnIndex(projection[7])));
            videoValues.put("size", data.getString(data.getColumnIndex(projection[8])));

            database.insertRow(database.videoTable, videoValues);

            // The display name serves both as the shown suggestion text and as the query sent when
            // a suggestion is picked.
            suggestionValues.put("suggest_text_1", data.getString(data.getColumnIndex(projection[0])));
            suggestionValues.put("suggest_intent_query", data.getString(data.getColumnIndex(projection[0])));
            // Current time in milliseconds, read per row, so rows inserted within the same
            // millisecond share a value.
            suggestionValues.put("intent_extra_data_key", Calendar.getInstance().getTimeInMillis());

            database.insertRow(database.suggestionTable, suggestionValues);
        }
        data.close();

        // Grouped folder rows. This cursor stays open for the adapter and for click handling, so
        // it must not be closed here.
        final Cursor folders = database.queryBuckets();

        // A fixed size lets RecyclerView skip re-measuring itself when items change.
        folderList.setHasFixedSize(true);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setItemAnimator(new DefaultItemAnimator());

        // The adapter being replaced releases its cursor and database.
        if (adapter != null) {
            adapter.close();
        }
        adapter = new FolderListAdapter(this, folders, new FolderListAdapter.OnFolderClickListener() {
            private double factorTwo;
            private String textTwo;
            private int countSix;
            private int countTwo;
            private double factorSix;
            private String textFour;
            private String textThree;
            private String textSix;
            private double factorOne;
            private int countOne;
            private int countFour;
            private double factorFour;
            private String textOne;
            private double factorThree;
            private String textFive;
            private double factorFive;
            private int countFive;
            private int countThree;

            {
                updateListenerState();
            }

            // Assigns filler values; the computed results are never used.
            public String updateListenerState() {
                factorOne = 9.893216058924181E174;
                countOne = 26;
                countTwo = 80;
                countThree = 65;
                countFour = 1;
                textOne = "wTZLEB2i6yVT";
                textTwo = "oyGtXqwOOSny";
                factorTwo = 5.36870912E10;
                factorThree = -6.540714869423179E196;
                factorFour = 8.517641300339143E133;
                factorFive = 9.807971461541689E56;
                textThree = "LMxN9v3XQkTP";
                factorSix = -1.161864359286678E182;
                countFive = 11;
                textFour = "FGKh19Ti32Dg";
                textFive = "VRFKmGNBRXaB";
                countSix = 61;
                textSix = "GHMgVa9RkVGF";
                textSix.concat(textTwo);
                int firstSum = countFive + countTwo;
                double diff = factorFour - factorThree;
                int secondSum = countTwo + countSix;
                int thirdSum = countSix + countFour;
                int fourthSum = countFour + countThree;
                textTwo.concat(textOne);
                return "BOroOLDcX1oFkZM25tiw";
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onFolderClick(int position) {
                // Moves the shared folders cursor to the tapped row, so the bucket name read next
                // belongs to that folder; VideoList receives it as the "Folder" extra.
                folders.moveToPosition(position);
                Intent intent = new Intent(MainActivity.this, VideoList.class);
                intent.putExtra("Folder", folders.getString(folders.getColumnIndex("bucket")));
                startActivity(intent);
                updateListenerState();
            }
        });

        folderList.setAdapter(adapter);
        refreshState();
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. A null active network short-circuits to false before isAvailable is called.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean available = manager.getActiveNetworkInfo() != null &&
                manager.getActiveNetworkInfo().isAvailable() &&
                manager.getActiveNetworkInfo().isConnected();

        refreshState();
        return available;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Lets content draw under the status bar while keeping the layout insets stable.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Folders");

        // Applies to API 19 exactly; later versions get no translucent status flag.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Must precede applySavedColor, which reads prefs.
        prefs = getSharedPreferences("COLOR", MODE_PRIVATE);
        backgroundView = findViewById(R.id.toolBack);

        // Created before any load so that loadVideoFolders and onDestroy have a database to use.
        database = new VideoDatabase(this);

        folderList = findViewById(R.id.folderList);

        applySavedColor();

        // The banner is made visible and requested only when a connection exists; otherwise it
        // keeps its layout visibility.
        if(isNetworkAvailable()){
            AdView mAdView = findViewById(R.id.adView0);
            mAdView.setVisibility(View.VISIBLE);

            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest1);
        }

        // Runtime permissions apply from API 23, and older versions already hold the install-time
        // grant, so they load right away. On API 23+ with the permission already granted, nothing
        // loads here; onResume, which follows onCreate, does it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }
        } else {
            loadVideoFolders();
        }
        refreshState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Binds the search box to this activity's searchable configuration, so queries and
        // suggestions go through the system search service.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchView.setElevation(3);
        }
        refreshState();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.more:
                // Opens a store search by publisher. The flags launch it as a separate document
                // task that is not kept in history.
                Uri uri = Uri.parse("market://search?q=pub:Video Star Music");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(goToMarket);
                result = true;
                break;
            // Opens the settings screen; onResume re-applies the saved color when this activity
            // returns.
            case R.id.theme:
                startActivity(new Intent(this, SettingsActivity.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        refreshState();
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, from requestStoragePermission, is handled. The retry below uses
        // code 0, so its result matches no case and loads nothing.
        switch (requestCode) {
            case 1: {
                // An empty grantResults array, as from an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadVideoFolders();
                } else {
                    Toast.makeText(this, "Allow permissions to continue..", Toast.LENGTH_SHORT).show();
                    // Asks again right after a denial.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }
        }
        refreshState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the color each time the activity comes to the foreground.
        applySavedColor();

        // Reloads on every resume while permission is held. This also covers API 23+ launches
        // where permission was granted earlier and onCreate loaded nothing. On older APIs it
        // follows onCreate's load, so the data is read twice at startup.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            loadVideoFolders();
            // adapter is non-null here because loadVideoFolders has just assigned it.
            adapter.notifyDataSetChanged();
        }

        refreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null when folders were never loaded, hence the check.
        if (adapter != null) {
            adapter.close();
        }
        database.close();
    }

    public MainActivity(){
        refreshState();
    }

    // Assigns filler values; the computed results are never used.
    public String refreshState() {
        ratioBase = 4.0219876899052116E-187;
        scaleBase = 3.1121366766607447E181;
        labelOne = "bAK11X3z2P1z";
        labelTwo = "LjmWTwtF5r9L";
        labelThree = "lNMnuSZFsv9m";
        weightBase = 3.312168642111238E-169;
        ratioStart = -3.9107641940077456E-249;
        labelFive = "zxyKEFeKWVSz";
        offsetBase = -2.1849749693660706E245;
        labelFour = "YUHTUmWbivFw";

        labelFive.concat(labelThree);
        labelThree.concat(labelOne);
        double diffRatio = ratioBase - ratioStart;
        labelOne.concat(labelTwo);
        labelTwo.concat(labelFour);

        return "k8WdfIK38jv3JhWDDyyu";
    }
}
