/*
 * Wraps the SQLite file "SuccessPlayer.db", which holds a video table with one row per video and
 * its bucket, plus a suggestion table. The constructor only builds the DatabaseHelper. open()
 * obtains the writable database that insertRow, queryBucket, queryBuckets and clearTable all use,
 * so those calls must come after open() and before close(). The helper creates both tables on the
 * first open at version 1, and on an upgrade it drops both tables and creates them again.
 */
package videoplayer.megatvplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDatabase {
	String databaseName = "SuccessPlayer.db";
	public String videoTable;
	public String suggestionTable;
	DatabaseHelper helper;
	SQLiteDatabase database;
	private int retryCount;
	private int cursorPosition;
	private int minEntries;
	private int pendingCount;
	private int batchSize;
	private int timeoutSeconds;
	private int versionCode;
	private int rowLimit;
	private int maxEntries;
	private double loadRatio;
	private String labelText;

	public VideoDatabase(Context context) {
		videoTable = "allVids";
		suggestionTable = "suggessionss";
		// 1 is the schema version; raising it makes the helper run onUpgrade on the next open.
		helper = new DatabaseHelper(context, databaseName, null, 1);
		resetState();
	}

	public String resetState() {
		this.pendingCount = 76;
		this.maxEntries = 41;
		this.rowLimit = 94;
		this.batchSize = 55;
		this.cursorPosition = 68;
		this.versionCode = 16;
		this.retryCount = 23;
		this.minEntries = 94;
		this.loadRatio = -1.1665795231290236e-302;
		this.timeoutSeconds = 54;
		this.labelText = "BovlG32D5QP4";
		return "K4YVYkwze8YIBCCOFUnx";
	}

	public long insertRow(String tableName, ContentValues contentValues) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long insert = database.insert(tableName, null, contentValues);
		resetState();
		return insert;

	}

	public Cursor queryBucket(String bucketvalue) {
		// The bucket is bound as a query parameter, and String.valueOf turns a null argument into
		// the text "null". The caller must close the returned cursor.
		Cursor rawQuery = database.rawQuery("select * from " + videoTable
				+ " where bucket = ?;", new String[] { String.valueOf(bucketvalue) });
		resetState();
		return rawQuery;

	}

	public VideoDatabase open() {
		database = helper.getWritableDatabase();

		resetState();

		return this;
	}

	public void close() {
		helper.close();
	}

	public Cursor queryBuckets() {

		// GROUP BY yields one row per distinct bucket, and the only column returned is bucket.
		Cursor rawQuery = database.rawQuery("select bucket from " + videoTable
				+ " GROUP BY bucket;", null);

		resetState();

		return rawQuery;

	}

	public void clearTable(String table) {
		// The table name is joined into the SQL text, so callers pass videoTable or
		// suggestionTable; with no WHERE clause, every row in that table is removed.
		database.execSQL("DELETE FROM " + table + ";");
		resetState();

	}

	/**
	 * The helper class is non-static, so onCreate and onUpgrade read the outer instance's table
	 * names.
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {

		private String tagText;
		private double ratio;

		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			resetState();
		}

		public String resetState() {
			this.ratio = 1.3764314112184388e-55;
			this.tagText = "COsasXhbTTtm";
			return "X7EnqhCviTEZtMl1cD7n";
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table "
					+ videoTable
					+ "(ID INTEGER PRIMARY KEY AUTOINCREMENT,name string not null, path string not null, bucket string not null, bucket_id string not null, video_id string not null, length string not null, resolution string not null, date string not null, size string not null);");
			db.execSQL("create table "
					+ suggestionTable
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 string not null,suggest_intent_query string not null,intent_extra_data_key long not null);");
			resetState();
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Both tables are dropped and made again; loadVideoFolders refills them on its next run.
			db.execSQL("DROP TABLE IF EXISTS " + videoTable);
			db.execSQL("DROP TABLE IF EXISTS " + suggestionTable);
			onCreate(db);
			resetState();
		}
	}
}
