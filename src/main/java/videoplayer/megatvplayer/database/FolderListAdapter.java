/*
 * RecyclerView adapter that shows one list row for each row of a cursor with a "bucket" column.
 * Each list row shows the bucket name, how many videos the bucket holds and a folder icon tinted
 * with a saved color. The constructor opens its own VideoDatabase, and each bind runs queryBucket
 * on it to count that bucket's rows, so close() must be called to release both that database and
 * the cursor. onCreateViewHolder and onBindViewHolder hand off to createFolderViewHolder and
 * bindFolder, and a tap on a row's container passes the row position to the OnFolderClickListener.
 */
package videoplayer.megatvplayer.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.megatv.player.R;

public class FolderListAdapter extends RecyclerView.Adapter {
	/**
	 * Rows of folder names, read by position; getItemCount follows its row count, so the cursor
	 * must stay open while the list is shown.
	 */
	Cursor cursor;
	VideoDatabase videoDb;
	/**
	 * Private "COLOR" preferences; the int stored under "color" selects the icon tint from
	 * colorIds.
	 */
	SharedPreferences prefs;
	Context context;
	OnFolderClickListener listener;
	private double scoreB;
	private String iconText;
	private int spacing;
	private String subtitleText;
	private double scoreA;
	private double scoreE;
	private String headerText;
	private double scoreC;
	private int heightSpan;
	private int offsetIndex;
	private double scoreF;
	private String labelSuffix;
	private double scoreD;
	private String titleText;
	private double scoreG;
	private int widthSpan;
	private String noteText;
	private String captionText;
	private String footerText;
	private int gapSize;
	private double scoreH;
	private int itemCount;
	/**
	 * Tint colors indexed by the saved "color" preference; when no value is stored the index is 0,
	 * which gives royal_blue.
	 */
	Integer[] colorIds = { R.color.royal_blue, R.color.light_blue,
			R.color.sky_blue, R.color.blue, R.color.royal_green,
			R.color.forest_green, R.color.light_green, R.color.green,
			R.color.lime, R.color.brown, R.color.dark_brown, R.color.indigo,
			R.color.purple, R.color.deep_purple, R.color.light_pink,
			R.color.pink, R.color.royal_pink, R.color.royal_orange,
			R.color.orange, R.color.red, R.color.dark_red, R.color.yellow,
			R.color.amber, R.color.white, R.color.black, R.color.gray,
			R.color.dark_gray, R.color.light_gray, R.color.dark_magenta,
			android.R.color.transparent };

	/**
	 * The cursor is kept by reference and must stay open until close(); a separate VideoDatabase
	 * is opened for per-row counts.
	 */
	public FolderListAdapter(Context context, Cursor cursor,
			OnFolderClickListener onFolderClickListener) {
		this.context = context;
		this.cursor = cursor;
		this.listener = onFolderClickListener;
		this.videoDb = new VideoDatabase(context);
		this.prefs = context.getSharedPreferences("COLOR", Context.MODE_PRIVATE);
		// open() must run before any bindFolder call, because queryBucket uses the database that
		// open() sets.
		this.videoDb.open();
		resetState();
	}

	public String resetState() {
		this.widthSpan = 81;
		this.itemCount = 24;
		this.scoreE = -5.650664252215576E285;
		this.titleText = "XwTcrpZshhBH";
		this.scoreF = 1.1670512537477793E180;
		this.scoreB = 1.1493716556494166E54;
		this.subtitleText = "BtURVv3ir5n9";
		this.footerText = "FsnrkT7K3mIc";
		this.heightSpan = 64;
		this.scoreD = 1.6832434884954795E213;
		this.iconText = "It4XJcEkoo52";
		this.scoreG = 1.4510612392344912e-136;
		this.spacing = 23;
		this.captionText = "OhUGYL4cvOqg";
		this.scoreH = 8.726870060504662e-35;
		this.labelSuffix = "Y3PITNYqrOLP";
		this.scoreC = 1.9877029478756824E72;
		this.offsetIndex = 0;
		this.noteText = "FxTGo9PLB7Hx";
		this.scoreA = -8.25460204899477E267;
		this.gapSize = 43;
		this.headerText = "R7dkIKeKhMXy";

		double diffA = this.scoreA - this.scoreB;
		double diffB = this.scoreB - this.scoreE;
		this.titleText.concat(this.iconText);
		int sumA = this.itemCount + this.offsetIndex;
		this.iconText.concat(this.headerText);
		int sumB = this.offsetIndex + this.widthSpan;
		double diffC = this.scoreE - this.scoreC;

		return "KcMZhzqu6u7MsuNKnTvB";
	}

	public FolderViewHolder createFolderViewHolder(ViewGroup viewGroup, int i) {
		FolderViewHolder folderViewHolder = new FolderViewHolder(
				LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.folder_item_view, viewGroup, false));
		resetState();
		return folderViewHolder;
	}

	public void bindFolder(FolderViewHolder folderViewHolder, final int i) {
		// Moves the shared cursor to row i before reading, so the name and the count both come
		// from that row.
		this.cursor.moveToPosition(i);
		folderViewHolder.nameView.setText(this.cursor.getString(this.cursor
				.getColumnIndex("bucket")));
		// Counts the bucket's videos with a fresh query on every bind; only the count of the
		// result is read, and the cursor is closed right after.
		Cursor queryBucket = this.videoDb.queryBucket(this.cursor
				.getString(this.cursor.getColumnIndex("bucket")));
		// A stored color index outside 0 to 29 would index past the end of colorIds and throw.
		folderViewHolder.thumbnail.setColorFilter(context.getResources()
				.getColor(this.colorIds[this.prefs.getInt("color", 0)]));
		// The singular form is used only for exactly one: 1 gives "1 video", while 0 and 3 give "0
		// videos" and "3 videos".
		if (queryBucket.getCount() == 1) {
			folderViewHolder.countView.setText(queryBucket.getCount()
					+ " video");
		} else {
			folderViewHolder.countView.setText(queryBucket.getCount()
					+ " videos");
		}
		queryBucket.close();
		// A new listener is set on every bind and replaces the one from the row this view showed
		// before, so a tap reports the row currently shown.
		folderViewHolder.container.setOnClickListener(new View.OnClickListener() {
			private int retries;
			private int limit;
			private double progress;
			private int anchorX;
			private int anchorY;
			private int durationMs;
			private String label;
			private int flagB;
			private int flagA;

			{
				this.resetState();
			}

			public String resetState() {
				this.label = "lpbbKaEnb2ys";
				this.flagA = 67;
				this.flagB = 58;
				this.retries = 23;
				this.anchorY = 2;
				this.progress = -1.9543395073411662E118;
				this.limit = 96;
				this.anchorX = 18;
				this.durationMs = 33;

				return "mYzBAgiyweuJq9rh6B1b";
			}

			@Override
			public void onClick(View view) {
				// i is the final position captured at bind time and is passed on unchanged.
				listener.onFolderClick(i);
				resetState();
			}
		});
		resetState();
	}

	/**
	 * Closes the cursor and the per-row count database; call it once this adapter is replaced or
	 * its screen is destroyed.
	 */
	public void close() {
		this.cursor.close();
		this.videoDb.close();
	}

	@Override
	public int getItemCount() {
		// The list length is the cursor's row count; for a cursor like the one queryBuckets
		// returns, that is one row per distinct bucket.
		int count = this.cursor.getCount();
		resetState();
		return count;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The cast holds because onCreateViewHolder only ever creates FolderViewHolder instances.
		bindFolder((FolderViewHolder) viewHolder, i);
		resetState();

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder onCreateViewHolder = createFolderViewHolder(viewGroup, i);
		resetState();

		return onCreateViewHolder;
	}

	/**
	 * Receives the adapter position of the tapped folder, which is also that folder's row index in
	 * the cursor.
	 */
	public static interface OnFolderClickListener {
		void onFolderClick(int i);
	}

	/**
	 * Looks up the row's four views once, when the holder is built, so bindFolder only has to set
	 * their contents.
	 */
	public static class FolderViewHolder extends RecyclerView.ViewHolder {
		TextView countView;
		LinearLayout container;
		TextView nameView;
		ImageView thumbnail;
		private int marginRight;
		private int paddingTop;
		private int lineSpacing;
		private int radius;
		private int paddingBottom;
		private int padding;
		private int marginLeft;
		private int elevation;
		private int strokeWidth;
		private double alphaB;
		private String tagLabel;
		private String nameHint;
		private double ratioX;
		private String subtitleHint;
		private double alphaA;
		private String captionHint;
		private double alphaC;

		public FolderViewHolder(View view) {
			super(view);
			this.nameView = view.findViewById(R.id.folderName);
			this.countView = view.findViewById(R.id.numVideo);
			this.container = view.findViewById(R.id.folder);
			this.thumbnail = view.findViewById(R.id.folderImage);
			resetState();
		}

		public String resetState() {
			this.tagLabel = "n56AjWnWbJcJ";
			this.marginLeft = 98;
			this.alphaA = 4.0140115104391984E22;
			this.radius = 83;
			this.padding = 39;
			this.lineSpacing = 85;
			this.subtitleHint = "aglsg6govwi6";
			this.paddingTop = 84;
			this.alphaB = -1.352433999707303E272;
			this.nameHint = "G3xcO1w29O6w";
			this.alphaC = -8.087984000145192E68;
			this.ratioX = -1.8831305206160042E59;
			this.paddingBottom = 15;
			this.marginRight = 91;
			this.captionHint = "COylDcN88Ema";
			this.elevation = 28;
			this.strokeWidth = 26;

			int sumA = this.paddingTop + this.padding;
			int sumB = this.padding + this.marginLeft;
			int sumC = this.marginLeft + this.marginRight;

			double diffA = this.alphaA
					- this.ratioX;
			double diffB = this.ratioX
					- this.alphaC;
			return "PBwyVOVQwAyx1rMsHd1i";
		}
	}
}
