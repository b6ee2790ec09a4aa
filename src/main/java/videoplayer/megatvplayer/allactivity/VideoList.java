/*
 * Lists the videos of one folder, whose name arrives in the Folder intent extra, in a RecyclerView
 * backed by a database cursor. onCreate opens VideoDatabase, queries that folder and passes the
 * cursor to VideoListAdapter. The database and cursor stay open for the activity's whole life and
 * are closed in onDestroy. Tapping a row moves the cursor to that row, stores the row's path in
 * PlayerConfig.currentPath and starts the VideoView screen with the position and file name. The
 * toolbar color comes from the COLOR preference that SettingsActivity writes. Ads are requested
 * only when isNetworkAvailable reports a connection, and going back also starts MainActivity.
 */
package videoplayer.megatvplayer.allactivity;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.video.megatv.player.R;

import videoplayer.megatvplayer.MainActivity;
import videoplayer.megatvplayer.database.VideoDatabase;
import videoplayer.megatvplayer.database.VideoListAdapter;

public class VideoList extends AppCompatActivity {

    /**
     * Opened in onCreate and read again in onResume.
     */
    SharedPreferences prefs;

    /**
     * Looked up with the index SettingsActivity saves, so it must keep exactly the same 30 entries
     * in the same order as that class's copy. The default index 0 gives royal_blue.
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
     * Backdrop view behind the toolbar whose background carries the chosen color.
     */
    ImageView back;

    /**
     * Runs before onCreate and only sets the private fields through parseDefaults, without
     * touching any view.
     */
    public VideoList() {
        parseDefaults();
    }

    /**
     * Returns true when an active network exists and is connected or connecting. No active network
     * gives null, which yields false. It reports only a network link, not whether the internet can
     * actually be reached. getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        parseDefaults();
        return isAvailable;
    }

    /**
     * Assigns fixed constants to the ten private fields below. The values are the same on every
     * call, whichever lifecycle method triggers it.
     */
    public java.lang.String parseDefaults() {
        rowHeight = 63;
        alphaValue = 9.016580681431383e-130;
        listOffset = 74;
        sortMode = 2;
        footerLabel = "AmAc1EuDBkUl";
        fadeRatio = 1.0842021724855044e-19;
        speedFactor = 2.6117448333802182E67;
        titleLabel = "nTsujYTKRBXP";
        pageLimit = 36;
        headerLabel = "DgNDTYGZ3LaX";
        titleLabel.concat(headerLabel);
        headerLabel.concat(footerLabel);
        return "mrb8oh1QvIqoDVnJwQwp";
    }

    private int rowHeight;

    private double alphaValue;

    private int listOffset;

    private int sortMode;

    private java.lang.String footerLabel;

    private double fadeRatio;

    private double speedFactor;

    private java.lang.String titleLabel;

    private int pageLimit;

    private java.lang.String headerLabel;


    /**
     * Creates a new interstitial on every call, replacing the one in the field, and requests an ad
     * using the unit ID from the full string resource. The ad is shown from onAdLoaded as soon as
     * loading completes, not at a moment this activity chooses.
     */
    public void showInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequestInterstitial = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequestInterstitial);
        interstitialAd.setAdListener(new AdListener() {
            private java.lang.String adLabel3;

            private double adSpan2;

            private java.lang.String adLabel1;

            private java.lang.String adLabel2;

            private double adSpan1;

            private double adSpan3;

            {
                // Runs once when the listener is created, before any ad callback.
                refreshAdState();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
                refreshAdState();
            }

            public java.lang.String refreshAdState() {
                adSpan1 = -1.4158297111643122E48;
                adSpan2 = 2.9518154241045465e-80;
                adLabel1 = "cuognXK8vdDC";
                adSpan3 = -4.419079621712223E60;
                adLabel2 = "oyEeOy8a7WlY";
                adLabel3 = "lQgyWT5nfj5X";
                double dvAd = adSpan1 - adSpan2;
                return "ztwYbxIgEjRAnmn25FF7";
            }
        });
        parseDefaults();
    }


    /**
     * super.onBackPressed finishes this activity, but the rest of the method still runs because
     * finishing only schedules teardown. With a connection, the interstitial load begins, and
     * MainActivity is started in every case. The toolbar up arrow also lands here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isNetworkAvailable()) {
            showInterstitialAd();
        }
        startActivity(new Intent(VideoList.this, MainActivity.class));
        parseDefaults();
    }

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content lay out behind the status bar, paired with the KitKat translucent flag set
        // further down.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_video_list);

        // The native ad view is made visible and loaded only with a network present; otherwise it
        // keeps whatever visibility the layout gives it.
        if (isNetworkAvailable()) {
            NativeExpressAdView adView = findViewById(R.id.adView3);
            adView.setVisibility(View.VISIBLE);
            AdRequest request = new AdRequest.Builder()
                    .build();
            adView.loadAd(request);
        }

        prefs = getSharedPreferences("COLOR", MODE_PRIVATE);

        back = findViewById(R.id.toolBack);

        // A missing key gives 0, the first color. An index above 29 would throw during the array
        // lookup.
        back.setBackgroundColor(getResources().getColor(colorarray[prefs.getInt("color", 0)]));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow goes through onBackPressed, so it gets the same ad request and MainActivity
        // launch as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            private int backCount;
            private java.lang.String backTitle;
            private int backDelay;
            private double backAlpha;
            private int backLimit;
            private java.lang.String backHint;
            private int backGap;
            private int backSpan;
            private int backDepth;
            private int backRange;
            private java.lang.String backTag;
            private double backScale;
            private int backWidth;
            private double backRatio;
            private double backSpeed;
            private java.lang.String backNote;
            private int backHeight;
            private int backOffset;

            {
                // Runs once when the listener is created.
                refreshBackState();
            }

            public java.lang.String refreshBackState() {
                backNote = "PxcsbawKl988";
                backSpan = 67;
                backOffset = 77;
                backSpeed = 8.595276051774526E130;
                backScale = -4.7597898582373436e-278;
                backAlpha = -3.455301459215534e-238;
                backDepth = 8;
                backHeight = 48;
                backRatio = 1.9205079406772926e-173;
                backRange = 31;
                backDelay = 11;
                backWidth = 36;
                backTitle = "D9X9MjeHvBro";
                backLimit = 18;
                backCount = 66;
                backTag = "XykehnvNGYDp";
                backHint = "nPxdSnqkgnLW";
                backGap = 33;
                double dvBack = backSpeed - backRatio;
                return "Dx3eh2RNDST3Dcza1t5u";
            }

            @Override
            public void onClick(View v) {
                VideoList.this.onBackPressed();
                refreshBackState();
            }
        });

        // Only API 19 exactly gets the translucent status bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The database has to stay open while the cursor from queryBucket is in use, so it is
        // closed only in onDestroy.
        db = new VideoDatabase(this);
        db.open();
        RecyclerView rv = findViewById(R.id.videoList);

        Intent in = getIntent();
        // null if the extra is absent; the null is still stored, shown as the title and passed to
        // queryBucket.
        String folderName = in.getStringExtra("Folder");
        // Static field, so the current folder stays readable after this activity is gone.
        PlayerConfig.currentFolder = folderName;
        getSupportActionBar().setTitle(folderName);
        // Kept in the field c because the row click listener and onDestroy use it after onCreate
        // returns.
        c = db.queryBucket(folderName);

        // Tells RecyclerView that adapter changes never alter its own size, so it can skip a full
        // relayout on updates.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());

        //SET ADAPTER
        rv.setAdapter(new VideoListAdapter(this, c, new VideoListAdapter.ItemClickListener() {
            private int itemCount;
            private double itemAlpha;
            private java.lang.String itemTitle;
            private double itemScale;
            private java.lang.String itemHint;
            private java.lang.String itemTag;
            private int itemDelay;
            private int itemLimit;
            private java.lang.String itemNote;
            private int itemGap;
            private java.lang.String itemCaption;
            private double itemRatio;
            private double itemSpeed;
            private int itemSpan;
            private int itemDepth;
            private double itemWeight;
            private java.lang.String itemSuffix;
            private java.lang.String itemPrefix;
            private double itemOffset;
            private int itemRange;
            private int itemWidth;
            private java.lang.String itemKey;
            private java.lang.String itemText;
            private double itemBias;
            private double itemZoom;
            private double itemFactor;
            private int itemHeight;

            {
                // Runs once when the listener is created, before any tap.
                refreshItemState();
            }

            // The cursor passed to the adapter is moved to the tapped row before the path and name
            // columns are read. For example, position 3 reads the fourth row's values, and the
            // cursor is left on that row afterwards.
            @Override
            public void onItemClick(int position) {
                c.moveToPosition(position);
                PlayerConfig.currentPath=c.getString(c.getColumnIndex("path"));
                final Intent intent = new Intent(VideoList.this, VideoView.class);
                String videoFileName = c.getString(c.getColumnIndex("name"));
                // The started screen must read these extras under exactly the keys songpostion and
                // videofilename.
                intent.putExtra("songpostion", position);
                intent.putExtra("videofilename", videoFileName);
                startActivity(intent);
                refreshItemState();
            }

            // Writes the same constants into the listener's fields on every call, including once
            // per tap.
            public java.lang.String refreshItemState() {
                itemOffset = -2.4183404440414364E265;
                itemGap = 36;
                itemBias = -7.002469342930594E166;
                itemScale = -2.143345602284021e-201;
                itemText = "i7GoS6mwyxyq";
                itemNote = "KN81EaRCYZlz";
                itemDepth = 21;
                itemRange = 53;
                itemDelay = 35;
                itemHeight = 41;
                itemHint = "G8p1sDpWIWPc";
                itemCaption = "GentH6S2jEcN";
                itemFactor = -3.17991941879328E134;
                itemAlpha = -1.0070553210468496e-112;
                itemLimit = 40;
                itemSuffix = "QRYvPPhTsvcZ";
                itemSpan = 17;
                itemSpeed = -2.536102749480076E171;
                itemPrefix = "eohgxxBkOkDv";
                itemTitle = "IWLtZCRtu55b";
                itemCount = 88;
                itemZoom = -1.7014118346046923E40;
                itemTag = "XcPHMDol8dPm";
                itemRatio = 5.892103094213055E151;
                itemWeight = 3.7710940442217547e-249;
                itemKey = "SykdTR21Oos3";
                itemWidth = 67;
                double dvFactor = itemFactor - itemAlpha;
                itemCaption.concat(itemKey);
                int sumRange = itemRange + itemDelay;
                double dvAlpha = itemAlpha - itemRatio;
                itemKey.concat(itemText);
                itemText.concat(itemHint);
                itemHint.concat(itemPrefix);
                int sumDelay = itemDelay + itemGap;
                itemPrefix.concat(itemNote);
                return "v83Zf6V8C6Kpn4542wZb";
            }
        }));


        parseDefaults();
    }

    /**
     * Connects the search action to this activity's searchable configuration. getSearchableInfo
     * returns the searchable metadata declared for this component in the manifest, or null if
     * there is none.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // View.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchView.setElevation(3);
        }
        parseDefaults();
        return true;
    }

    /**
     * theme opens SettingsActivity and more opens a market search. Every other item goes to the
     * superclass, and its result is returned; the two handled cases return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.theme:
                startActivity(new Intent(VideoList.this, SettingsActivity.class));
                break;
            case R.id.more: {
                Uri uri = Uri.parse("market://search?q=pub:Sample Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store screen from the back stack once the user leaves it,
                // and MULTIPLE_TASK with NEW_DOCUMENT opens it as a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intent);
                break;
            }
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        parseDefaults();
        return b;
    }

    /**
     * Reapplies the color so that a change made in SettingsActivity shows when the user comes back
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        back.setBackgroundColor(getResources().getColor(colorarray[prefs.getInt("color", 0)]));
        parseDefaults();
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database that produced it.
        super.onDestroy();
        c.close();
        db.close();
    }

    /**
     * Replaced on each showInterstitialAd call; the ad listener reads this field when loading
     * finishes.
     */
    private InterstitialAd interstitialAd;
    VideoDatabase db;
    /**
     * Set in onCreate from queryBucket and shared by the adapter, the row click listener and
     * onDestroy.
     */
    Cursor c;

}
