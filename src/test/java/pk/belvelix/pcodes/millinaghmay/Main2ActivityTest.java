/*
 * Drives Main2Activity under Robolectric through clicks, synthetic touch sequences and lifecycle
 * steps. It checks the shown image, the sound resource, the title text and the play state after
 * each step. Shared helpers read the activity's private soundPlayer field. Together they check
 * that songs wrap around a list of nine, that mute survives navigation, that each replaced player
 * is released and that ads are limited by time.
 */
package pk.belvelix.pcodes.millinaghmay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

	private ActivityController<Main2Activity> controller;
	private Main2Activity activity;
	private int adsShown;
	private MediaPlayer lastShown;

	@Before
	public void setUp() {
		// The host's part: every sound is a minute long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(Main2Activity.class).setup();
		activity = controller.get();
		lastShown = player();
	}

	private MediaPlayer player() {
		// Read fresh on every call, because the activity may replace the player on each song
		// change.
		return ReflectionHelpers.getField(activity, "soundPlayer");
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void assertSong(int img, int sound, String title, boolean playing) {
		ImageView image = (ImageView) ((ImageSwitcher) activity.findViewById(R.id.imageSwitcher)).getNextView();
		assertEquals(img, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(sound, shadowOf(player()).getSourceResId());
		assertEquals(title, ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(playing, player().isPlaying());
		// The song left behind was released.
		if (lastShown != player())
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastShown).getState());
		lastShown = player();
	}

	private void assertFirstSong(boolean playing) {
		assertSong(R.drawable.img1, R.raw.sound1, "Tera Ahsaan Hai", playing);
	}

	private void assertSoundIcon(int icon) {
		assertEquals(icon, shadowOf(activity.findViewById(R.id.btn_Sound).getBackground()).getCreatedFromResId());
	}

	/**
	 * Sends DOWN, MOVE and UP 20 ms apart at the start, the midpoint and the end. For example,
	 * (400,300)→(50,300) passes x=400, 225 and 50: 350 px in 40 ms, fast enough to fling. Idling
	 * 100 ms lets messages the gesture detector posted run.
	 */
	private void swipe(float x1, float y1, float x2, float y2) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++)
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i],
					x1 + (x2 - x1) * i / 2, y1 + (y2 - y1) * i / 2, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void opensOnTheFirstSong() {
		assertFirstSong(true);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_title).getVisibility());
	}

	@Test
	public void nextStepsForwardAndWrapsToTheFirst() {
		click(R.id.btn_next);
		assertSong(R.drawable.img2, R.raw.sound2, "O Mere Yar", true);
		// One click plus eight more makes nine, which lands back on the first song.
		for (int i = 0; i < 8; i++)
			click(R.id.btn_next);
		assertFirstSong(true);
	}

	@Test
	public void previousWrapsToTheNinthAndStepsBack() {
		click(R.id.btn_prev);
		assertSong(R.drawable.img9, R.raw.sound9, "Jeevy Jeevy Pakistan", true);
		click(R.id.btn_prev);
		assertSong(R.drawable.img8, R.raw.sound8, "Sohni Dharti", true);
	}

	@Test
	public void swipesStepThroughSongsAndOthersShowAToast() {
		// A leftward fling moves forward, and the rightward one after it moves back.
		swipe(400, 300, 50, 300);
		assertSong(R.drawable.img2, R.raw.sound2, "O Mere Yar", true);
		swipe(50, 300, 400, 300);
		// An upward fling of 400 px is vertical, so the activity shows a toast instead of changing
		// song.
		swipe(200, 500, 200, 100);
		assertEquals("This isn't valid action", ShadowToast.getTextOfLatestToast());
		assertFirstSong(true);
	}

	@Test
	public void aShortMoveOrATapIsNoSwipe() {
		// A 50 px move is below the 100 px minimum. The two taps on one spot come 100 ms apart and
		// must change nothing.
		swipe(300, 300, 250, 300);
		swipe(300, 300, 300, 300);
		swipe(300, 300, 300, 300);
		assertFirstSong(true);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void muteHoldsAcrossNextReplayPauseAndResume() {
		click(R.id.btn_Sound);
		assertSoundIcon(R.drawable.soundoff);
		assertFalse(player().isPlaying());
		click(R.id.btn_next);
		click(R.id.btn_play);
		// Pausing and resuming must not restart the sound while it is muted.
		controller.pause().resume();
		assertSong(R.drawable.img2, R.raw.sound2, "O Mere Yar", false);
		click(R.id.btn_Sound);
		assertSoundIcon(R.drawable.soundon);
		assertTrue(player().isPlaying());
	}

	@Test
	public void replayRestartsTheSong() {
		// Advancing the clock 5 s moves playback to about 5000 ms, so a position under 1000 shows
		// a restart.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		click(R.id.btn_play);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player().getCurrentPosition() < 1000);
		assertTrue(player().isPlaying());
	}

	@Test
	public void pauseAndResumeStopAndStartTheSound() {
		controller.pause();
		assertFalse(player().isPlaying());
		controller.resume();
		assertTrue(player().isPlaying());
	}

	@Test
	public void homeOpensTheLauncherScreen() {
		click(R.id.btn_home);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void navigationShowsAnAdAtMostOncePerFourMinutes() {
		activity.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				adsShown++;
			}
		});
		click(R.id.btn_next);
		assertEquals(0, adsShown);
		// 240001 ms is four minutes plus 1 ms. This backdates the last ad time so the next
		// navigation qualifies.
		ReflectionHelpers.setField(activity, "time", System.currentTimeMillis() - 240001);
		click(R.id.btn_next);
		assertEquals(1, adsShown);
		// Even with a fresh ad loaded, the swipe must show none. Showing an ad is expected to
		// restart the four-minute window.
		activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
		swipe(50, 300, 400, 300);
		assertEquals(1, adsShown);
	}
}
