/*
 * Shows the rows of a media Cursor as a RecyclerView list, one item per row, reading the columns
 * name, date, length, path, size, resolution and video_id. For each bound row it shows the
 * formatted duration, the name and a small MediaStore thumbnail. A tap on the row goes to the
 * ItemClickListener with the row's position. The overflow icon opens a popup menu whose entries
 * either show a details dialog or start a share chooser. Every reader moves the one shared cursor
 * to its row before reading, so the cursor must stay open and keep the same rows while the list is
 * shown.
 */
package videoplayer.megatvplayer.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.megatv.player.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VideoListAdapter extends RecyclerView.Adapter {

    private String nameCache;
    private int rowHeight;
    private String titleCache;

    private double scaleHigh;
    private String sizeCache;
    private String pathCache;

    private double scaleLow;
    private int pageIndex;
    private String labelCache;

    private String headerCache;
    private double ratioEnd;
    private String tokenCache;

    private String stateCache;
    private int itemSpacing;
    private int gridHeight;

    private int rowGap;
    private double thresholdLow;
    private double ratioStart;

    private String footerCache;
    private int gridWidth;
    private double ratioMid;

    private String dateFormatTag;
    private double marginLeft;
    private double durationScale;

    private int itemPadding;
    private int viewCount;

    private int columnGap;
    private double thresholdHigh;
    private double thresholdMid;
    /**
     * Receives the position of a tapped row. It is only called when a row is clicked, so it must
     * be non-null by then or the click throws a NullPointerException.
     */
    ItemClickListener listener;

    Context context;

    /**
     * Shared by binding, the details dialog, sharing and getItemCount. Each of them calls
     * moveToPosition first, so the cursor is left on whichever row was used last.
     */
    Cursor cursor;


    //Make Contructor to initialize local variable with values
    public VideoListAdapter(Context c, Cursor cu, ItemClickListener lis) {
        context = c;
        cursor = cu;
        listener = lis;
        refreshState();
    }

    /**
     * Holds the child views of one inflated video_item_view row, looked up once here so each
     * rebind reuses them instead of searching the view tree again.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private int countA;
        private double scoreA;
        private double scoreD;
        private double scoreE;


        private int offsetB;
        private int offsetC;
        private int columnBase;

        private int offsetA;
        private double scoreB;
        private double scoreC;

        private String tagD;
        private String tagE;
        private String tagF;
        private String tagB;


        private double scoreF;
        private double scoreG;
        private String tagA;
        private String tagC;


        public ImageView thumbnail;

        public ImageView popupMenu;
        public TextView videoFileName;

        public RelativeLayout mainView;

        public TextView duration;


        private String tagG;

        public VideoViewHolder(View v) {
            // Each id must exist in the inflated row layout. Otherwise findViewById yields null
            // and the first setText or setOnClickListener during binding throws.
            super(v);
            duration = v.findViewById(R.id.duration);
            videoFileName = v.findViewById(R.id.videofilename);
            thumbnail = v.findViewById(R.id.thumbnail);
            mainView = v.findViewById(R.id.mainView);
            popupMenu = v.findViewById(R.id.popup_menu);
            initState();

        }

        public String initState() {
            offsetA = 98;
            offsetC = 40;
            scoreC = 1.656084321055619e-170;
            tagC = "ul3hYkLdahE3";
            columnBase = 8;
            tagE = "KsRaTFAbg1gY";
            scoreB = -4.583501344969294e-278;
            scoreF = 3.1236897402201886E265;
            scoreA = 2.3601932371359373E288;
            countA = 2;
            scoreG = 7.816146647275729E63;
            offsetB = 30;
            tagF = "yUcOtpeWnLC5";
            scoreD = 4.7457932071993005E201;
            tagD = "cP4stC8aPRMv";
            scoreE = 2.9044439361369887e-120;
            tagG = "mpksD2fxZSZi";
            tagA = "wFhSpPuLSxQC";
            tagB = "BgTzW1cAgy9x";
            int offsetSum = offsetA + columnBase;
            int offsetTotal = columnBase + offsetB;
            return "ODbehwDjXjkZK6l5GgcW";
        }
    }


    /**
     * Fills a detail_view dialog from the cursor row at pos. The date, length and size columns go
     * through formatDate, formatDuration and formatSize, and the path, name and resolution strings
     * are shown as stored. A column missing from the cursor makes getColumnIndex return -1, and
     * the read then fails.
     */
    private void showDetails(int pos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root because the AlertDialog supplies the parent once the view is
        // passed to setView.
        final View dialogview = inflater.inflate(R.layout.detail_view, null);

        TextView name = dialogview.findViewById(R.id.fileName);
        TextView path = dialogview.findViewById(R.id.fileLocation);
        TextView date = dialogview.findViewById(R.id.fileDate);
        TextView length = dialogview.findViewById(R.id.fileLength);
        TextView resolution = dialogview.findViewById(R.id.fileResolution);
        TextView size = dialogview.findViewById(R.id.fileSize);

        // The six reads below all come from this row, so the move has to happen before any of
        // them.
        cursor.moveToPosition(pos);

        name.setText(cursor.getString(cursor.getColumnIndex("name")));
        date.setText(formatDate(cursor.getLong(cursor.getColumnIndex("date"))));
        length.setText(formatDuration(cursor.getLong(cursor.getColumnIndex("length"))));
        path.setText(cursor.getString(cursor.getColumnIndex("path")));
        size.setText(formatSize(cursor.getLong(cursor.getColumnIndex("size"))));
        resolution.setText(cursor.getString(cursor.getColumnIndex("resolution")));

        builder.setView(dialogview);
        // An AlertDialog button dismisses the dialog after its listener runs, so "Okay" closes the
        // details without any extra call.
        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            private double dialogWeightA;
            private int dialogIndex;
            private double dialogWeightB;
            private double dialogWeightC;
            private String dialogTagA;
            private String dialogTagB;
            private int dialogCount;
            private String dialogTagC;

            {
                initDialogState();
            }

            public String initDialogState() {
                dialogTagA = "q4ozeDTvTKKV";
                dialogTagB = "WvTAitoNIe99";
                dialogTagC = "E8ArXr9KO8fC";
                dialogCount = 4;
                dialogWeightA = -1.9545961333684214E68;
                dialogIndex = 56;
                dialogWeightB = -1.784490354362566e-117;
                dialogWeightC = -5.91278076171875e-05;
                return "b7HjlJKE1ncO37uJNT4V";
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                initDialogState();
            }
        });
        builder.show();
        refreshState();
    }

    private void shareVideo(int pos) {
        cursor.moveToPosition(pos);
        long videoID = cursor.getLong(cursor.getColumnIndex("video_id"));

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard video MIME type lets every app that accepts any video type appear in the
        // chooser.
        intent.setType("video/*");
        // The stream is the row's media store content Uri, which the receiving app can open.
        intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoID));
        // Wrapping the intent in a chooser makes the system ask which app to use each time instead
        // of reusing a default.
        context.startActivity(Intent.createChooser(intent, "Share via : "));
        refreshState();
    }


    /**
     * Turns milliseconds into "mm:ss", or "hh:mm:ss" when there is at least one whole hour. For
     * example, 125000 ms gives 125 s, which is sec 5 and min 2, so the result is "02:05". 3725000
     * ms gives 3725 s, which is sec 5, min 2 and hours 1, so the result is "01:02:05".
     */
    String formatDuration(long duration) {
        int remaining = (int) (duration / 1000);
        int sec = remaining % 60;
        remaining = remaining / 60;
        int min = remaining % 60;
        remaining = remaining / 60;
        // Hours are taken modulo 24, so 90000000 ms (25 h) prints as "01:00:00", and exactly 24 h
        // falls to the short "00:00" form.
        int hours = remaining % 24;

        String time;
        if (hours != 0) {
            time = String.format("%02d", hours) + ":" + String.format("%02d", min) + ":" + String.format("%02d", sec);
        } else {
            time = String.format("%02d", min) + ":" + String.format("%02d", sec);
        }
        refreshState();
        return time;
    }


    /**
     * Inflates with the parent so the row gets the parent's layout params, but with attachToRoot
     * false because RecyclerView attaches the view itself.
     */
    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_view, parent, false));

        refreshState();
        return holder;
    }

    /**
     * Points the shared cursor at position and fills the holder, then installs fresh click
     * listeners. Those listeners capture this position and the holder, so a recycled holder is
     * rewired on every bind.
     */
    public void bindVideoViewHolder(final VideoViewHolder holder, final int position) {

        cursor.moveToPosition(position);

        holder.duration.setText(formatDuration(cursor.getLong(cursor.getColumnIndex("length"))));
        holder.videoFileName.setText(cursor.getString(cursor.getColumnIndex("name")));
        long videoID = cursor.getLong(cursor.getColumnIndex("video_id"));
        // getThumbnail is a blocking call made while binding, and it can return null when no
        // thumbnail is available. In that case the ImageView is cleared rather than left showing a
        // recycled row's image.
        ContentResolver crThumb = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the micro thumbnail at its full stored size, with no
        // downscaling.
        options.inSampleSize = 1;
        Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb, videoID,
                MediaStore.Video.Thumbnails.MICRO_KIND, options);
        holder.thumbnail.setImageBitmap(curThumb);

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            {
                initKeys();
            }

            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, which is the position the row had
                // when it was last bound.
                listener.onItemClick(position);
                initKeys();

            }

            public String initKeys() {
                frameCount = 81;
                labelTag = "ic8BvYPtkfji";
                weightA = 1.1913815091925376E128;
                weightB = 5.684341886080801e-13;
                suffixTag = "xhDhdhaPWjgY";
                ratioLow = 2.3920328665319055E198;
                cachePath = "pIxu4cz1QaOW";
                maxEntries = 29;
                keyPrefix = "py1XnwTBdQ2B";
                stepSize = 8;
                bucketSize = 35;
                sourceName = "NiwSw25gFVm4";
                scoreLow = -1.3243119622709643E98;
                scoreHigh = 4.12425939845864e-164;
                baseOffset = 89;
                keyBase = "qu2NPfUWtnNO";
                ratioHigh = 3.467367505097524E242;
                keyBase.concat(cachePath);
                int offsetSum = baseOffset + stepSize;
                cachePath.concat(suffixTag);
                int stepSum = stepSize + bucketSize;
                return "jVMfIFrTyUks45CbkQpV";
            }

            private int bucketSize;
            private String labelTag;
            private double ratioHigh;
            private int frameCount;
            private double weightB;
            private double ratioLow;
            private String suffixTag;
            private int stepSize;
            private double weightA;
            private String sourceName;
            private String keyBase;
            private double scoreHigh;
            private String cachePath;
            private String keyPrefix;
            private double scoreLow;
            private int baseOffset;
            private int maxEntries;
        });

        holder.popupMenu.setOnClickListener(new View.OnClickListener() {
            {
                initMenu();
            }

            @Override
            public void onClick(View v) {
                // A new popup is built on each click, anchored to the overflow icon, and its menu
                // comes from the detail_menu resource.
                PopupMenu popup = new PopupMenu(context, holder.popupMenu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.detail_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    {
                        initItems();
                    }

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the detail and share ids trigger an action. Any other id does
                        // nothing, yet true is still returned, so the click counts as handled.
                        switch (item.getItemId()) {
                            case R.id.detail:
                                // The position comes from the enclosing bind, so the dialog reads
                                // the row this holder was last bound to.
                                showDetails(position);
                                break;
                            case R.id.share:
                                shareVideo(position);
                                break;
                        }

                        initItems();
                        return true;
                    }

                    public String initItems() {
                        tagThree = "rsAFm3MzCoCp";
                        tagTwo = "IvlNe32jk1PI";
                        tagOne = "xmtOx1Po7wwD";
                        nameOne = "NOp8QcXEYT34";
                        labelOne = "B41NRXXKNWny";
                        weightSeven = 1.0465554698652446e-204;
                        weightSix = 1.0423635730708008E305;
                        weightOne = 1.8897846262125223E102;
                        suffixOne = "E29BqJgq2ySw";
                        nameTwo = "Nb5W7hhmAjlA";
                        weightTen = -7.774106816228693E198;
                        labelTwo = "TMbhHaYGlJ5o";
                        rowCount = 23;
                        weightFive = 1.770529492101781e-218;
                        weightNine = 9.740920355972279e-138;
                        slotCount = 11;
                        weightEight = -2.561137080192566e-09;
                        weightEleven = 7.725557523702152e-138;
                        weightTwelve = 5.1291932282416926e-73;
                        prefixOne = "PzIqLzGYHwWk";
                        nameThree = "dZlpn7ai5OlV";
                        columnCount = 5;
                        weightFour = 1.7902057772862605e-253;
                        spanCount = 12;
                        int columnTotal = columnCount + rowCount;
                        prefixOne.concat(suffixOne);
                        double weightDiffA = weightSix - weightTen;
                        double weightDiffB = weightTen - weightTwelve;
                        double weightDiffC = weightTwelve - weightNine;
                        int rowSpanSum = rowCount + spanCount;
                        double weightDiffD = weightNine - weightEight;
                        int spanSlotSum = spanCount + slotCount;
                        return "ze2RebYJO28jGc6YuwGI";
                    }

                    private double weightNine;
                    private String tagTwo;
                    private double weightFive;
                    private String tagOne;
                    private String suffixOne;
                    private String nameThree;
                    private String labelOne;
                    private double weightFour;
                    private double weightEight;
                    private double weightEleven;
                    private int rowCount;
                    private double weightSeven;
                    private String labelTwo;
                    private String nameTwo;
                    private String nameOne;
                    private String tagThree;
                    private int spanCount;
                    private int columnCount;
                    private int slotCount;
                    private double weightTen;
                    private double weightOne;
                    private double weightSix;
                    private double weightTwelve;
                    private String prefixOne;
                });
                popup.show();
                initMenu();

            }

            public String initMenu() {
                itemLimit = 26;
                marginTop = -4.300309904981384E104;
                iconName = "uiGPYklZXHxu";
                marginBottom = -3.7430962770599394E164;
                alphaStart = -6.56858655152258e-47;
                headerTag = "x3DpEjZ9FUAc";
                titleLeft = "U5rH2ZRFg5is";
                subtitleTag = "wW9Syq4dNenL";
                contentTag = "BaeFCk3mqbqf";
                radius = 2.5018724013640997E187;
                elevation = -5.215911806878834e-91;
                alphaEnd = 3.3703774026776627e-34;
                footerTag = "k8k6KrZLyp6v";
                menuTag = "rh13rI9l5jeP";
                menuWidth = 73;
                marginEnd = 2.232651669045855e-203;
                menuHeight = 58;
                int menuSum = menuHeight + menuWidth;
                double marginSpan = marginTop - marginEnd;
                return "qcC2v6TnT4AkW5O3dF4x";
            }

            private String menuTag;
            private int itemLimit;
            private double elevation;
            private double marginTop;
            private int menuWidth;
            private String iconName;
            private double alphaEnd;
            private String footerTag;
            private double radius;
            private double marginEnd;
            private String contentTag;
            private int menuHeight;
            private String titleLeft;
            private double alphaStart;
            private double marginBottom;
            private String subtitleTag;
            private String headerTag;
        });
        refreshState();
    }

    /**
     * Gives a byte count in binary units. Values under 1024 print as raw bytes, for example 500
     * prints as "500 B".
     */
    String formatSize(long size) {
        String hrSize;

        if (size < 1024) {
            hrSize = size + " B";
        } else {
            // exp is the whole power of 1024 at or below size and selects a letter from "KMGTPE"
            // at index exp - 1. For example, 1536 gives log ratio 1.06, so exp is 1 and the letter
            // is 'K', and 1536 / 1024 prints as "1.5 KB". 5000000 gives exp 2, so it prints as
            // "4.8 MB". Long.MAX_VALUE gives exp 6, which reaches 'E', the last letter.
            int exp = (int) (Math.log(size) / Math.log(1024));
            String pre = ("" + "KMGTPE".charAt(exp - 1));
            hrSize = String.format("%.1f %sB", size / Math.pow(1024, exp), pre);
        }

        refreshState();
        return hrSize;
    }


    /**
     * Formats epoch milliseconds as "dd MMM, yyyy HH:mm:ss" in the device's default time zone and
     * locale. Each call builds a new SimpleDateFormat, so no formatter state is shared between
     * calls.
     */
    String formatDate(long date) {
        String dateString;
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        dateString = sdf.format(calendar.getTime());
        refreshState();
        return dateString;
    }

    /**
     * Callback for a tap on a whole row. It receives the adapter position of that row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public String refreshState() {
        stateCache = "eBkdg1t5d9kv";
        rowGap = 11;
        thresholdLow = -3.463282959289289e-303;
        headerCache = "Ae9bEZ3y6Ufx";
        scaleHigh = -6.213711291250757e-224;
        scaleLow = 2.3189867725216294E72;
        itemSpacing = 18;
        gridWidth = 38;
        pageIndex = 49;
        rowHeight = 87;
        ratioEnd = -3.9726375353434445e-76;
        gridHeight = 92;
        ratioMid = 3.382027050886083e-258;
        thresholdMid = 5.190801335223587E250;
        nameCache = "vcggNXZ5JMI3";
        columnGap = 60;
        viewCount = 98;
        marginLeft = -1.722111795152696e-141;
        dateFormatTag = "EFP64GcsEJSO";
        titleCache = "fA6HuLAHp2Fq";
        durationScale = -6.3527471044072525e-21;
        labelCache = "kop2St3zyNTX";
        tokenCache = "YGc8BQ6ycA99";
        thresholdHigh = -4.8100040640215347e-290;
        itemPadding = 23;
        sizeCache = "SZ223YjUOtdV";
        pathCache = "JfER66hp2g7A";
        ratioStart = -5.801671039719116e-215;
        footerCache = "IxZi199rQwRu";
        double marginSpan = marginLeft - ratioEnd;
        int columnSum = columnGap + itemPadding;
        tokenCache.concat(footerCache);
        int paddingSum = itemPadding + rowGap;
        int rowSum = rowGap + gridHeight;
        return "zd7GBVqVv7eyjcrr8b8v";
    }

    @Override
    public int getItemCount() {
        // One list item per cursor row, so the list length follows the cursor's count.
        int count = cursor.getCount();
        refreshState();
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns VideoViewHolder instances.
        bindVideoViewHolder((VideoViewHolder) holder, position);
        refreshState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter has a single row type; viewType is passed on, but createVideoViewHolder does
        // not use it.
        VideoViewHolder holder = createVideoViewHolder(parent, viewType);

        refreshState();
        return holder;
    }

}
