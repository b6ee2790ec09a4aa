/*
 * Plays the videos of one folder full screen, starting at the row whose index arrives in the
 * launching intent. onCreate opens VideoDatabase, queries the rows for PlayerConfig.currentFolder
 * and keeps that cursor for the activity's life. Next, previous and the properties dialog all read
 * paths and names from it by songIndex. Each new path goes into videoSource and then to
 * setVideoPath, and an OnPreparedListener starts playback, sets the seek bar range and posts
 * progressUpdater, which updates the bar and time labels once a second. Pausing, locking and
 * control toggling share state through static PlayerConfig flags read by several handlers.
 */
package videoplayer.megatvplayer.allactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.video.megatv.player.R;
import videoplayer.megatvplayer.database.VideoDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The activity owns the database connection and cursor opened in onCreate; every button handler
 * assumes they are still open, and only onDestroy closes them.
 */
public class VideoView extends Activity {

	/**
	 * Index of the last choice in the audio track dialog (0 "Enabled", 1 "Disable"), used to
	 * pre-check that list when it reopens; it starts at 0, so "Enabled" is checked the first time.
	 */
	public int selectedAudioTrack;
	LinearLayout bottomLayout, topLayout;

	/**
	 * songCount is the number of cursor rows; songIndex is the row now playing, kept within
	 * 0..songCount-1 by the wrap-around in the next and previous handlers.
	 */
	int songCount, songIndex;

	SeekBar seekBar;

	CustomVideoView videoView;

	TextView timeText, songNameText, batteryText;

	ImageButton playPauseButton, nextButton, previousButton, brightnessButton,
			volumeButton, shareButton, additionalButton, screenLockButton,
			unlockButton, zoomButton;

	private AudioManager audioManager;

	LayoutInflater inflater;
	View dialogView;

	/**
	 * videoWidth and videoHeight are recorded only by the startup prepared listener.
	 * screenSizeIndex is the row of the size dialog last picked (0 "Normal" through 4 "100%") and
	 * is checked again when that dialog reopens.
	 */
	int videoHeight, videoWidth, screenSizeIndex = 0;

	/**
	 * Kept in fields so that each dialog's seek bar listener, which is created before the dialog
	 * itself, can dismiss it when the finger lifts.
	 */
	AlertDialog volumeDialog, brightnessDialog;

	/**
	 * Holds the path of the video being loaded; each handler writes it and then passes its value
	 * to setVideoPath.
	 */
	private StateHolder videoSource = new StateHolder();

	/**
	 * Shown while playback is paused by the play/pause button and hidden again when that button
	 * resumes it.
	 */
	NativeExpressAdView adView;

	/**
	 * Uses the display width and a fixed height of 500 px, so a 1080 px wide display gives
	 * 1080x500; the "50%" size option calls it.
	 */
	public void setVideoSizeSmall() {
		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenWidth = metrics.widthPixels;

		videoView.setVideoSize(screenWidth, 500);
	}

	/**
	 * Display width by a fixed 800 px height, e.g. 1080x800; chosen by the "75%" size option.
	 */
	public void setVideoSizeMedium() {
		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenWidth = metrics.widthPixels;

		videoView.setVideoSize(screenWidth, 800);

	}

	/**
	 * Display width by a fixed 1500 px height, e.g. 1080x1500; chosen by the "100%" size option.
	 */
	public void setVideoSizeLarge() {
		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenWidth = metrics.widthPixels;

		videoView.setVideoSize(screenWidth, 1500);
	}

	/**
	 * Called at startup, after each video loaded by next or previous is prepared, and by the
	 * "Normal" size option, so the current fullScreenReduced value decides the size in all three
	 * places.
	 */
	public void setVideoSizeFullScreen() {

		// fullScreenReduced 1 leaves 500 px of height unused; e.g. a 1080x1920 display gives 1080x1420.
		if (PlayerConfig.fullScreenReduced == 1) {
			DisplayMetrics metrics = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int screenHeight = metrics.heightPixels;
			int screenWidth = metrics.widthPixels;

			videoView.setVideoSize(screenWidth, screenHeight - 500);
		} else {
			// Otherwise the video takes the full display metrics, e.g. 1080x1920.
			DisplayMetrics metrics = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int screenHeight = metrics.heightPixels;
			int screenWidth = metrics.widthPixels;

			videoView.setVideoSize(screenWidth, screenHeight);
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both calls come before setContentView because a window feature must be requested before
		// content is set; the flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.video_view);

		adView = findViewById(R.id.adView33);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		bottomLayout = findViewById(R.id.linearlayoutbottm);
		topLayout = findViewById(R.id.linearlayouttop);

		// The database must be open before queryBucket runs a few lines below.
		db = new VideoDatabase(VideoView.this);
		db.open();

		final String folder = PlayerConfig.currentFolder;
		// Setting a click listener makes each bar clickable, so taps on it are handled by the bar;
		// the handler only keeps the bar visible.
		bottomLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomLayout.setVisibility(View.VISIBLE);

			}

		});
		topLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				topLayout.setVisibility(View.VISIBLE);

			}

		});
		Intent nameintent = getIntent();
		/** this method only for get name of video store on current path **/
		songIndex = nameintent.getExtras().getInt("songpostion");
		// The cursor stays open in a field; next, previous and properties move it by songIndex
		// instead of querying again.
		cursor = db.queryBucket(folder);
		cursor.moveToPosition(songIndex);

		String path = cursor.getString(cursor
				.getColumnIndex("path"));
		String name = cursor.getString(cursor
				.getColumnIndex("name"));
		// currentPath is set only here; next and previous change videoSource but leave currentPath
		// at the first video.
		PlayerConfig.currentPath = path;
		songCount = cursor.getCount();

		videoSource.setValue(PlayerConfig.currentPath);
		seekBar = findViewById(R.id.seekBar1);

		songNameText = findViewById(R.id.songname);
		zoomButton = findViewById(R.id.zoominout);
		songNameText.setText(name);
		unlockButton = findViewById(R.id.unsreecnlock);

		videoView = findViewById(R.id.video_view);

		// Sized once before any video is loaded; the prepared listeners of later videos size it
		// again.
		setVideoSizeFullScreen();

		playPauseButton = findViewById(R.id.puaseplay);
		// Chooses the action from isPlaying, so the one button both pauses and resumes and swaps
		// its icon to match.
		playPauseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (videoView.isPlaying()) {
					if (videoView != null) {

						PlayerConfig.userPaused = 1;

						adView.setVisibility(View.VISIBLE);
						videoView.pause();

						// userPaused is set to 1 before this post, so the single run that follows
						// refreshes the seek bar and time once, then stops instead of restarting
						// playback.
						seekBar.postDelayed(progressUpdater, 1000);
						BitmapDrawable drawable = (BitmapDrawable) getResources()
								.getDrawable(R.drawable.playicon);

						playPauseButton.setBackgroundDrawable(drawable);
					}
				} else {
					if (videoView != null) {
						// userPaused 0 lets progressUpdater restart the video when it ends instead
						// of stopping, and the post below starts a new update chain, because the
						// previous one ended at the pause.
						PlayerConfig.userPaused = 0;
						adView.setVisibility(View.GONE);
						videoView.start();
						seekBar.postDelayed(progressUpdater, 1000);
						BitmapDrawable drawable = (BitmapDrawable) getResources()
								.getDrawable(R.drawable.pauseicon);

						playPauseButton.setBackgroundDrawable(drawable);
					}
				}
			}
		});

		nextButton = findViewById(R.id.btnnext);
		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves one row forward, or wraps to row 0 from the last row; with songCount 5,
				// songIndex 4 goes to 0.
				if (songIndex < (songCount - 1)) {
					cursor.moveToPosition(songIndex + 1);
					String path = cursor.getString(cursor
							.getColumnIndex("path"));
					String name = cursor
							.getString(cursor
									.getColumnIndex("name"));
					videoSource.setValue(path);
					songNameText.setText(name);

					// Replaces the startup prepared listener before setVideoPath, so the new video
					// is started, resized and given its seek range and end time once prepared;
					// unlike the startup listener it leaves videoWidth, videoHeight, controlsShown
					// and the clock label untouched.
					videoView
							.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

								@Override
								public void onPrepared(MediaPlayer mediaPlayer) {
									if (videoView.isPlaying()) {
										videoView.pause();
									} else {

										videoView.start();
									}

									setVideoSizeFullScreen();

									seekBar.setMax(videoView.getDuration());
									endTimeText
											.setText(formatTime(
													videoView.getDuration(),
													true));
									seekBar.postDelayed(progressUpdater, 1000);

								}
							});

					videoView.setVideoPath(videoSource.getValue());
					// songIndex is advanced after the path is set; the properties dialog and the
					// next press read the current row from it.
					songIndex = songIndex + 1;
				} else {
					// Wrap-around branch: loads row 0 with the same prepared handling as the
					// branch above.
					cursor.moveToPosition(0);

					String path = cursor.getString(cursor
							.getColumnIndex("path"));
					String name = cursor
							.getString(cursor
									.getColumnIndex("name"));
					videoSource.setValue(path);
					songNameText.setText(name);

					videoView
							.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

								@Override
								public void onPrepared(MediaPlayer mediaPlayer) {
									if (videoView.isPlaying()) {
										videoView.pause();
									} else {

										videoView.start();
									}

									setVideoSizeFullScreen();

									seekBar.setMax(videoView.getDuration());
									endTimeText
											.setText(formatTime(
													videoView.getDuration(),
													true));
									seekBar.postDelayed(progressUpdater, 1000);

								}
							});

					videoView.setVideoPath(videoSource.getValue());
					songIndex = 0;
				}

			}
		});

		previousButton = findViewById(R.id.btnprevise);
		previousButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Moves one row back, or wraps from row 0 to the last row; with songCount 5,
				// songIndex 0 goes to 4.
				if (songIndex > 0) {
					cursor.moveToPosition(songIndex - 1);
					String path = cursor.getString(cursor
							.getColumnIndex("path"));
					String name = cursor
							.getString(cursor
									.getColumnIndex("name"));
					videoSource.setValue(path);
					songNameText.setText(name);

					videoView
							.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

								@Override
								public void onPrepared(MediaPlayer mediaPlayer) {

									if (videoView.isPlaying()) {
										videoView.pause();
									} else {

										videoView.start();

									}
									setVideoSizeFullScreen();

									seekBar.setMax(videoView.getDuration());
									endTimeText
											.setText(formatTime(
													videoView.getDuration(),
													true));
									seekBar.postDelayed(progressUpdater, 1000);

								}
							});

					videoView.setVideoPath(videoSource.getValue());
					songIndex = songIndex - 1;
				} else {
					// Wrap-around branch: loads the last row, songCount - 1, with the same
					// prepared handling as the branch above.
					cursor.moveToPosition(songCount - 1);

					String path = cursor.getString(cursor
							.getColumnIndex("path"));
					String name = cursor
							.getString(cursor
									.getColumnIndex("name"));
					videoSource.setValue(path);
					songNameText.setText(name);

					videoView
							.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {

								@Override
								public void onPrepared(MediaPlayer mediaPlayer) {
									if (videoView.isPlaying()) {
										videoView.pause();
									} else {
										videoView.start();

									}
									setVideoSizeFullScreen();

									seekBar.setMax(videoView.getDuration());
									endTimeText
											.setText(formatTime(
													videoView.getDuration(),
													true));
									seekBar.postDelayed(progressUpdater, 1000);

								}
							});

					videoView.setVideoPath(videoSource.getValue());
					songIndex = songCount - 1;
				}

			}
		});

		batteryText = findViewById(R.id.bettrycharger);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right after registering rather than waiting for the next change; onDestroy unregisters
		// it.
		registerReceiver(this.batteryReceiver, new IntentFilter(

		Intent.ACTION_BATTERY_CHANGED));

		shareButton = findViewById(R.id.btnshare);

		volumeButton = findViewById(R.id.btnplaervolume);
		volumeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A fresh dialog view, builder and dialog are made on every press, so the slider
				// always starts from the current stream volume.
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				// Inflate the layout for the dialog
				// pass null as the parent view because its going in the dialog

				dialogView = inflater.inflate(R.layout.volume_xml, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						VideoView.this);
				// Pass the inflated layout.

				builder.setView(dialogView);

				SeekBar seekBar = dialogView
						.findViewById(R.id.seekBar12);

				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

				// The slider range runs from 0 to the music stream's maximum, so each step is one
				// device volume step; with a maximum of 15, progress 7 sets volume 7.
				seekBar.setMax(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				seekBar.setProgress(audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));

				seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {

						// Lifting the finger only closes the dialog; the volume already follows
						// the slider.
						volumeDialog.dismiss();

					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {

					}

					@Override
					public void onProgressChanged(SeekBar arg0, int arg1,
							boolean arg2) {
						// Volume changes while the slider moves; flags 0 asks for no system volume
						// panel.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								arg1, 0);

					}
				});

				// Create the alert dialog
				volumeDialog = builder.create();
				volumeDialog.show();

			}
		});

		brightnessButton = findViewById(R.id.btnplayerbrithness);
		brightnessButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

				// Inflate the layout for the dialog
				// pass null as the parent view because its going in the dialog

				dialogView = inflater.inflate(R.layout.brithness_xml, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						VideoView.this);
				// Pass the inflated layout.

				builder.setView(dialogView);

				SeekBar seekBar = dialogView
						.findViewById(R.id.seekBar12);

				// Stays 0 when the system setting cannot be read, so the slider then starts at the
				// left end.
				float level = 0;

				try {
					level = Settings.System.getInt(getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS);
				} catch (SettingNotFoundException e) {
					e.printStackTrace();
				}

				seekBar.setProgress((int) level);

				seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					// Each dialog gets its own listener, so this starts at 0 per dialog and only
					// holds values reported by onProgressChanged after the listener is attached;
					// the setProgress call above runs before attachment and is not reported.
					int brightnessLevel = 0;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						// The system-wide brightness is written only when the finger lifts, not
						// while sliding; writing Settings.System needs the app to hold permission
						// to modify system settings.
						Settings.System.putInt(getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS, brightnessLevel);
						brightnessDialog.dismiss();

					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {

					}

					@Override
					public void onProgressChanged(SeekBar arg0, int progress,
							boolean arg2) {
						brightnessLevel = progress;

					}
				});
				brightnessDialog = builder.create();
				brightnessDialog.show();

			}
		});

		zoomButton = findViewById(R.id.zoominout);
		zoomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				final CharSequence[] sequences = { "Normal", "25%", "50%",
						"75%", "100%" };
				AlertDialog.Builder builder = new AlertDialog.Builder(
						VideoView.this);
				builder.setTitle("Choose Screen Size");
				// -1 leaves no row checked at creation; the row saved in screenSizeIndex is
				// checked after show below.
				builder.setSingleChoiceItems(sequences, -1,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface di, int i) {
								// == matches here because the array holds these same literals and
								// Java interns string literals, so each element is the very object
								// it is compared against.
								if (sequences[i] == "Normal") {
									// normalReduced 1 selects the reduced full-screen height via
									// fullScreenReduced 1; otherwise the whole display is used.
									if (PlayerConfig.normalReduced == 1) {
										PlayerConfig.fullScreenReduced = 1;
										setVideoSizeFullScreen();

										di.dismiss();
										screenSizeIndex = 0;
									} else {
										PlayerConfig.fullScreenReduced = 0;
										setVideoSizeFullScreen();
										di.dismiss();
										screenSizeIndex = 0;

									}

								} else if (sequences[i] == "25%") {
									// A fixed 350x350 px, whatever the display size.
									videoView.setVideoSize(350, 350);
									di.dismiss();
									screenSizeIndex = 1;

								} else if (sequences[i] == "50%") {
									setVideoSizeSmall();
									di.dismiss();
									screenSizeIndex = 2;

								} else if (sequences[i] == "75%") {
									setVideoSizeMedium();
									di.dismiss();
									screenSizeIndex = 3;

								} else if (sequences[i] == "100%") {
									setVideoSizeLarge();
									di.dismiss();
									screenSizeIndex = 4;
								}

							}
						});

				AlertDialog alert = builder.create();
				alert.show();

				// Marks the option picked last time, or "Normal" when nothing has been picked yet.
				alert.getListView().setItemChecked(screenSizeIndex, true);

			}
		});

		additionalButton = findViewById(R.id.additionfuncanality);

		additionalButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pausing with userPaused 1 lets the posted update refresh the bar once and then
				// end the chain; unlike the play/pause button, this leaves the ad visibility as it
				// was.
				PlayerConfig.userPaused = 1;
				videoView.pause();
				seekBar.postDelayed(progressUpdater, 1000);
				BitmapDrawable drawable = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.playicon);

				playPauseButton.setBackgroundDrawable(drawable);
				// A translucent full-screen dialog without a title holds two buttons; each closes
				// it before opening its own dialog.
				final Dialog dialog = new Dialog(VideoView.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setCancelable(true);
				dialog.setContentView(R.layout.tab_dialog);
				ImageButton audiotrackButton = dialog
						.findViewById(R.id.btnaudio);

				audiotrackButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View arg0) {
						dialog.dismiss();

						final CharSequence[] sequences = { "Enabled",
								"Disable" };
						AlertDialog.Builder builder = new AlertDialog.Builder(
								VideoView.this);
						builder.setTitle("audio track");
						builder.setSingleChoiceItems(sequences, -1,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											final DialogInterface di, int i) {
										// "Enabled" unmutes the music stream and the other choice
										// mutes it; the chosen index is saved for pre-checking
										// next time. The mute applies to the whole music stream,
										// not only to this video.
										if (sequences[i].equals("Enabled")) {

											selectedAudioTrack = i;

											AudioManager amanager = (AudioManager) getSystemService(AUDIO_SERVICE);

											amanager.setStreamMute(
													AudioManager.STREAM_MUSIC,
													false);

											di.dismiss();

										} else {

											selectedAudioTrack = i;

											AudioManager amanager = (AudioManager) getSystemService(AUDIO_SERVICE);

											amanager.setStreamMute(
													AudioManager.STREAM_MUSIC,
													true);

											di.dismiss();

										}

									}
								});

						AlertDialog alert = builder.create();
						alert.show();
						alert.getListView().setItemChecked(selectedAudioTrack,
								true);

					}

				});

				ImageButton Properties = dialog
						.findViewById(R.id.btnpro);
				Properties.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

						// Reads the row of the current video through songIndex, which next and
						// previous keep in step with what is playing.
						cursor.moveToPosition(songIndex);

						String video = cursor.getString(cursor
								.getColumnIndex("path"));
						File file = new File(video);

						/** here is use a file path for get information */
						String file_name = file.getName();
						String file_path = file.getParent();
						// File.length gives 0 for a missing file, so the size then shows 0.0 MB.
						long length = file.length();

						// Size in MiB, later rounded to two places: 1,500,000 bytes is about
						// 1.4305, times 100 is 143.05, which rounds to 143 and is shown as 1.43
						// MB.
						double mb = length / 1024.0 / 1024.0;

						// Formats the last-modified time as month/day/year with a 24-hour clock.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"MM/dd/yyyy HH:mm:ss");
						/** here is a view layout for inplement file property **/
						AlertDialog.Builder builder = new AlertDialog.Builder(
								VideoView.this);
						builder.setTitle("Properties List");

						LinearLayout l1 = new LinearLayout(VideoView.this);
						l1.setOrientation(LinearLayout.VERTICAL);
						TextView t1 = new TextView(getApplicationContext());
						t1.setText("File");
						t1.setTextSize(20);
						t1.setTextColor(Color.parseColor("#0813FA"));
						l1.addView(t1);
						TextView t2 = new TextView(getApplicationContext());
						t2.setText("\t\tFile\t\t\t\t\t" + file_name+"\n"+"\t\tLocation\t\t\t"+ file_path + "\n"+"\t\tSize\t\t\t\t\t"+Math.round(mb * 100) / (double) 100+ " MB" + "\n"+"\t\tDate\t\t\t\t\t"+sdf.format(file.lastModified()));
						t2.setTextSize(15);
						t2.setTextColor(Color.parseColor("#0813FA"));
						l1.addView(t2);
						// Not cancelable, so only the Ok button closes the properties dialog.
						builder.setView(l1).setCancelable(false)
								.setNegativeButton("Ok",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alert11 = builder.create();
						alert11.show();

					}
				});

				dialog.show();

			}
		});

		// Locking toggles both bars with animations, hiding them when shown, shows the unlock
		// button and sets screenLock 55, the value the video touch listener checks to ignore taps.
		screenLockButton = findViewById(R.id.screenlock);
		screenLockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Animation myanim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_down);
				bottomLayout.startAnimation(myanim);
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					bottomLayout.setVisibility(View.GONE);

				} else {
					bottomLayout.setVisibility(View.VISIBLE);

				}
				Animation top = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_slide_up);
				topLayout.startAnimation(top);
				if (topLayout.getVisibility() == View.VISIBLE) {
					topLayout.setVisibility(View.GONE);

				} else {
					topLayout.setVisibility(View.VISIBLE);

				}

				unlockButton.setVisibility(View.VISIBLE);
				PlayerConfig.screenLock = 55;

			}
		});

		// Unlocking hides its own button, plays the reverse animations and toggles both bars back.
		unlockButton = findViewById(R.id.unsreecnlock);
		unlockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				unlockButton.setVisibility(View.GONE);
				Animation myanim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_up);
				bottomLayout.startAnimation(myanim);
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					bottomLayout.setVisibility(View.GONE);

				} else {
					bottomLayout.setVisibility(View.VISIBLE);

				}
				Animation top = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_slide_down);
				topLayout.startAnimation(top);
				if (topLayout.getVisibility() == View.VISIBLE) {
					topLayout.setVisibility(View.GONE);

				} else {
					topLayout.setVisibility(View.VISIBLE);

				}

				// Clears the lock mark, and controlsShown 1 sends the next video tap to the
				// slide-down branch.
				PlayerConfig.screenLock = 0;
				PlayerConfig.controlsShown = 1;

			}
		});

		timeText = findViewById(R.id.time);
		startTimeText = findViewById(R.id.start);
		endTimeText = findViewById(R.id.end);

		videoView
				.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mediaPlayer) {
						// If the view already reports playing it is paused; otherwise the video
						// size is recorded, the controls are marked as shown, the clock label is
						// stamped and playback starts.
						if (videoView.isPlaying()) {
							videoView.pause();
						} else {
							videoWidth = mediaPlayer.getVideoWidth();
							videoHeight = mediaPlayer.getVideoHeight();
							PlayerConfig.controlsShown = 1;

							long yourmilliseconds = System.currentTimeMillis();
							Calendar mCalendar = Calendar.getInstance();
							mCalendar.setTimeInMillis(yourmilliseconds);

							// "hh:mm a" is a 12-hour clock with an AM/PM marker, so 14:05 reads
							// 02:05 PM.
							SimpleDateFormat mFormat = new SimpleDateFormat(
									"hh:mm a");
							String time = mFormat.format(mCalendar.getTime());

							timeText.setText(time);
							videoView.start();
						}
						// The seek bar range is the duration in milliseconds, so progress and
						// seekTo use the same units as getCurrentPosition.
						seekBar.setMax(videoView.getDuration());
						endTimeText.setText(formatTime(
								videoView.getDuration(), true));
						seekBar.postDelayed(progressUpdater, 1000);
					}
				});

		videoView.setVideoPath(videoSource.getValue());
		// Tapping the video toggles the two control bars and refreshes the clock; returning false
		// leaves the event unconsumed.
		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {

				// while the screen is locked, touches do not toggle the controls
				if (PlayerConfig.screenLock != 55) {

					// controlsShown alternates between 0 and 1 on each handled touch and picks the
					// animation direction; onPrepared and unlocking reset it to 1.
					if (PlayerConfig.controlsShown == 0) {

						Animation myanim = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.slide_up);
						bottomLayout.startAnimation(myanim);
						if (bottomLayout.getVisibility() == View.VISIBLE) {
							bottomLayout.setVisibility(View.GONE);

						} else {
							bottomLayout.setVisibility(View.VISIBLE);

						}
						Animation top = AnimationUtils.loadAnimation(
								getApplicationContext(),
								R.anim.top_slide_down);
						topLayout.startAnimation(top);
						if (topLayout.getVisibility() == View.VISIBLE) {
							topLayout.setVisibility(View.GONE);

						} else {
							topLayout.setVisibility(View.VISIBLE);

						}
						// The clock label is refreshed on each toggle, since only startup and taps
						// ever set it.
						long yourmilliseconds = System.currentTimeMillis();
						Calendar mCalendar = Calendar.getInstance();
						mCalendar.setTimeInMillis(yourmilliseconds);

						SimpleDateFormat mFormat = new SimpleDateFormat(
								"hh:mm a");
						String time = mFormat.format(mCalendar.getTime());

						timeText.setText(time);
						PlayerConfig.controlsShown = 1;

					} else {
						Animation myanim = AnimationUtils.loadAnimation(
								getApplicationContext(),
								R.anim.slide_down);
						bottomLayout.startAnimation(myanim);
						if (bottomLayout.getVisibility() == View.VISIBLE) {
							bottomLayout.setVisibility(View.GONE);

						} else {
							bottomLayout.setVisibility(View.VISIBLE);

						}
						Animation top = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.top_slide_up);
						topLayout.startAnimation(top);
						if (topLayout.getVisibility() == View.VISIBLE) {
							topLayout.setVisibility(View.GONE);

						} else {
							topLayout.setVisibility(View.VISIBLE);

						}
						long yourmilliseconds = System.currentTimeMillis();
						Calendar mCalendar = Calendar.getInstance();
						mCalendar.setTimeInMillis(yourmilliseconds);

						SimpleDateFormat mFormat = new SimpleDateFormat(
								"hh:mm a");
						String time = mFormat.format(mCalendar.getTime());

						timeText.setText(time);
						PlayerConfig.controlsShown = 0;

					}

				}
				return false;

			}
		});

		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Only drags by the user seek; progressUpdater's setProgress calls arrive with
				// fromUser false, so they do not seek the video.
				if (fromUser) {
					videoView.seekTo(progress);
				}
			}
		});
	}

	/**
	 * Runs once per second while playing; when playback stops it reschedules itself only after
	 * restarting from 0, so a user pause (userPaused 1) ends the chain.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {

			if (seekBar != null) {
				// Progress is the position in milliseconds, matching the max set from getDuration.
				seekBar.setProgress(videoView.getCurrentPosition());
				startTimeText.setText(formatTime(
						videoView.getCurrentPosition(), true));
			}

			if (videoView.isPlaying()) {
				seekBar.postDelayed(progressUpdater, 1000);
			} else if (PlayerConfig.userPaused != 1) {
				// playback ended without a user pause: restart from the beginning
				videoView.seekTo(0);
				videoView.start();
				seekBar.postDelayed(progressUpdater, 1000);
			}
		}
	};

	/**
	 * Splits milliseconds into whole minutes and remaining seconds, dropping leftover
	 * milliseconds; totime pads minutes below 10 with a zero. 65,000 ms gives "01:05" with totime
	 * and "1:05" without; minutes never roll into hours, so 3,725,000 ms gives "62:05".
	 */
	public static String formatTime(int millis, boolean totime) {
		int minutes = millis / (60 * 1000);
		int seconds = (millis - minutes * 60 * 1000) / 1000;

		String time = "";

		if (totime && minutes < 10) {
			time += "0";
		}

		time += minutes + ":";

		if (seconds < 10) {
			time += "0" + seconds;
		} else {
			time += seconds;
		}
		return time;
	}

	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows EXTRA_LEVEL directly as a percent, e.g. 87 gives "87%"; an intent without the
			// extra shows "0%".
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			batteryText.setText(String.valueOf(level) + "%");

		}

	};
	/**
	 * The start label follows playback from progressUpdater; the end label is set from the
	 * duration each time a video is prepared.
	 */
	TextView startTimeText;
	TextView endTimeText;
	/**
	 * Opened in onCreate and closed in onDestroy together with the cursor it produced.
	 */
	VideoDatabase db;
	Cursor cursor;

	/**
	 * Releases in reverse order of acquisition: first the receiver, then the cursor, then the
	 * database that produced it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(batteryReceiver);
		cursor.close();
		db.close();
	}

}
