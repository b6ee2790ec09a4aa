/*
 * Tests the VideoView player activity. The @Before method resets two static PlayerConfig flags,
 * walks from the home screen into Holiday and taps beach.mp4, then builds the player from the
 * intent that tap started. The tests check the opened path and title, wrap-around previous and
 * next, play/pause with the ad, the volume and brightness dialogs, the screen size choices and
 * mute, the properties text, the screen lock, and the battery receiver. ShadowVideoView exposes
 * the path that was set and the prepared listener, which the test calls itself because nothing is
 * played under Robolectric.
 */
package videoplayer.megatvplayer.allactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.video.megatv.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import videoplayer.megatvplayer.MainActivity;
import videoplayer.megatvplayer.Videos;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    ActivityController<VideoView> controller;
    VideoView player;
    ShadowVideoView video;

    /** Opens the Holiday folder from home and taps its first row, beach.mp4. */
    @Before
    public void playFirstHolidayVideo() throws Exception {
        // These flags are static and would otherwise keep whatever value an earlier test left;
        // zero is the state every test here starts from.
        PlayerConfig.screenLock = 0;
        PlayerConfig.fullScreenReduced = 0;
        MainActivity home = Videos.home();
        Videos.tapRow(Videos.folders(home), 1, R.id.folder);
        VideoList list = Robolectric.buildActivity(VideoList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Row 0 is beach.mp4, and tapping its mainView starts the player.
        Videos.tapRow((android.support.v7.widget.RecyclerView) list.findViewById(R.id.videoList), 0, R.id.mainView);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoView.class.getName(), play.getComponent().getClassName());
        // The controller is kept so that a test can drive the activity through destroy later.
        controller = Robolectric.buildActivity(VideoView.class, play).setup();
        player = controller.get();
        video = shadowOf(player.videoView);
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String name() {
        return ((TextView) player.findViewById(R.id.songname)).getText().toString();
    }

    private boolean barsShown() {
        // The bars count as shown only when the top and bottom layouts are both visible.
        return player.findViewById(R.id.linearlayouttop).getVisibility() == View.VISIBLE
                && player.findViewById(R.id.linearlayoutbottm).getVisibility() == View.VISIBLE;
    }

    private void touchVideo() {
        long now = SystemClock.uptimeMillis();
        // Sends a lone ACTION_DOWN at (10, 10) straight to the video view, which is enough for the
        // player to react to a tap.
        player.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void opensOnTheTappedRowsPathAndName() {
        assertEquals(Videos.folder + "/beach.mp4", video.getVideoPath());
        assertEquals("beach.mp4", name());
    }

    @Test
    public void previousAndNextWrapAroundTheFolder() {
        // Previous from the first of Holiday's two videos wraps to the last, mountain.mp4, and
        // next from the last wraps back to beach.mp4.
        tap(R.id.btnprevise);
        assertEquals("mountain.mp4", name());
        assertEquals(Videos.folder + "/mountain.mp4", video.getVideoPath());

        tap(R.id.btnnext);
        assertEquals("beach.mp4", name());
        assertEquals(Videos.folder + "/beach.mp4", video.getVideoPath());
    }

    @Test
    public void playPauseTogglesPlaybackAndShowsTheAdWhilePaused() {
        // The shadow never prepares media, so calling the listener stands for preparation
        // finishing, after which playback must be running.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(player.videoView.isPlaying());

        tap(R.id.puaseplay);
        assertFalse(player.videoView.isPlaying());
        // While paused the ad view is visible; resuming sets it to GONE, not just INVISIBLE.
        assertEquals(View.VISIBLE, player.adView.getVisibility());

        tap(R.id.puaseplay);
        assertTrue(player.videoView.isPlaying());
        assertEquals(View.GONE, player.adView.getVisibility());
    }

    @Test
    public void volumeBarSetsTheMusicVolume() {
        tap(R.id.btnplaervolume);
        SeekBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar12);
        // setProgress fires the change listener, and progress 7 must become music volume 7
        // unchanged.
        bar.setProgress(7);

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void brightnessBarWritesTheSettingWhenReleased() throws Exception {
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        tap(R.id.btnplayerbrithness);
        SeekBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar12);
        // The bar opens at the current system brightness, 100 here.
        assertEquals(100, bar.getProgress());

        // Moving the bar alone must not write the setting; only onStopTrackingTouch does, which
        // setProgress never calls, so the test calls it itself.
        bar.setProgress(200);
        assertEquals(100, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(200, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void eachScreenSizeChoiceSetsTheViewSize() {
        DisplayMetrics screen = player.getResources().getDisplayMetrics();
        // The expected sizes for choices 0 to 4: full width by screen height minus 500, then 350
        // by 350, then full width with heights 500, 800 and 1500.
        int[][] sizes = {{screen.widthPixels, screen.heightPixels - 500}, {350, 350},
                {screen.widthPixels, 500}, {screen.widthPixels, 800}, {screen.widthPixels, 1500}};
        for (int choice = 0; choice < sizes.length; choice++) {
            tap(R.id.zoominout);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            assertEquals(sizes[choice][0], player.videoView.videoWidth);
            assertEquals(sizes[choice][1], player.videoView.videoHeight);
        }
    }

    @Test
    public void audioTrackMutesAndUnmutes() {
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Item 1 mutes and item 0 unmutes; running 1 then 0 checks both changes on the same
        // stream.
        for (int choice : new int[]{1, 0}) {
            tap(R.id.additionfuncanality);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnaudio).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            assertEquals(choice == 1, audio.isStreamMute(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void propertiesShowTheFilesNameLocationAndSize() {
        tap(R.id.additionfuncanality);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnpro).performClick();

        AlertDialog properties = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is a LinearLayout whose second child holds the tab-aligned
        // text.
        LinearLayout content = (LinearLayout) shadowOf(properties).getView();
        String text = ((TextView) content.getChildAt(1)).getText().toString();
        assertTrue(text, text.contains("File\t\t\t\t\tbeach.mp4\n"));
        // Location is the video's folder, without the file name.
        assertTrue(text, text.contains("Location\t\t\t" + Videos.folder + "\n"));
        // The size comes from the file on disk, not from _size: 1500000 / 1048576 ≈ 1.4305, shown
        // as "1.43 MB".
        assertTrue(text, text.contains("Size\t\t\t\t\t1.43 MB\n"));
    }

    @Test
    public void lockHidesTheBarsAndIgnoresTapsUntilUnlocked() {
        assertTrue(barsShown());

        // Locking hides both bars and shows only the unlock button; a tap on the video must then
        // leave the bars hidden.
        tap(R.id.screenlock);
        assertFalse(barsShown());
        assertEquals(View.VISIBLE, player.findViewById(R.id.unsreecnlock).getVisibility());
        touchVideo();
        assertFalse(barsShown());

        tap(R.id.unsreecnlock);
        assertTrue(barsShown());
        assertEquals(View.GONE, player.findViewById(R.id.unsreecnlock).getVisibility());
        // Once unlocked, taps toggle the bars again: the first tap hides them and the second shows
        // them.
        touchVideo();
        assertFalse(barsShown());
        touchVideo();
        assertTrue(barsShown());
    }

    @Test
    public void batteryBroadcastShowsTheLevel() {
        // A level of 57 must be shown as "57%" once the main looper has delivered the broadcast.
        player.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("57%", ((TextView) player.findViewById(R.id.bettrycharger)).getText().toString());

        controller.destroy();
        // After destroy no receiver for battery changes is left registered.
        assertTrue(shadowOf(player.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }
}
