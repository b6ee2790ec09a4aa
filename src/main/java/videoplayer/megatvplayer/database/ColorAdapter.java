/*
 * Adapter that shows one color swatch for each entry of colorIds, in array order. getCount reports
 * the array length, and getView inflates the color_item layout and paints its viewColor view with
 * the resource color at that position. getItem and getItemId return null and 0, so a caller can
 * identify a choice only by its position. The context given to the constructor is kept for
 * inflating views and resolving colors.
 */
package videoplayer.megatvplayer.database;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.video.megatv.player.R;

public class ColorAdapter extends BaseAdapter {
    Context context;
    private double ratioA;
    private String keyName;
    private int selectedIndex, columnOffset;
    private double ratioB;
    private String prefixText;
    private int sizeLimit, pageIndex, rowOffset;
    private String tagName;
    private int thresholdValue, columnCount;
    private double ratioC;
    /**
     * Color resource ids in display order; the last one is the platform's transparent color rather
     * than an app color. FolderListAdapter holds the same list in the same order and indexes it by
     * a stored number, so reordering one array without the other changes which color an index
     * picks.
     */
    Integer[] colorIds = {R.color.royal_blue,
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
        android.R.color.transparent};

    public ColorAdapter(Context context) {
        this.context = context;
        resetState();
    }

    public String resetState() {
        this.keyName = "LWrsxMW2Qefp";
        this.ratioA = 1.5377750533109497e-243;
        this.selectedIndex = 82;
        this.columnOffset = 77;
        this.ratioB = 2.2063475327480018e-184;
        this.prefixText = "lZ5TwYX5JLC2";
        this.sizeLimit = 93;
        this.pageIndex = 28;
        this.rowOffset = 47;
        this.tagName = "SZ7tDg3326m5";
        this.thresholdValue = 86;
        this.columnCount = 29;
        this.ratioC = -7.756674360448215e-153;

        double diffA = ratioB
        		- ratioA;
        return "Dk2evmvxoKfTn61919Z6";
    }

    @Override
    public int getCount() {
        int length = colorIds.length;
        resetState();
        return length;
    }

    @Override
    public Object getItem(int position) {
        resetState();
        return null;
    }

    @Override
    public long getItemId(int position) {
        resetState();
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.color_item, null);
        // The position stays within 0 to colorIds.length - 1 because getCount returns that length;
        // for example, position 19 paints red.
        v.findViewById(R.id.viewColor).setBackgroundColor(context.getResources().getColor(colorIds[position]));

        resetState();
        return v;
    }
}
