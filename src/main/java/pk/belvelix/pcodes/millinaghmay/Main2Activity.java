/*
 * Shows a looping set of nine entries, each an image, a sound and a title, in an ImageSwitcher.
 * The next button or a left swipe moves forward, and the previous button or a right swipe moves
 * back, wrapping at both ends. count indexes three parallel arrays. Each move releases the current
 * MediaPlayer, creates one for the new entry and starts it unless isItMute is set. A move shows a
 * loaded interstitial only if four minutes have passed since time. Every touch goes through
 * SimpleGestureFilter in dispatchTouchEvent, which calls back onSwipe.
 */
package pk.belvelix.pcodes.millinaghmay;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main2Activity extends AppCompatActivity implements
		SimpleGestureFilter.SimpleGestureListener {

	private ImageView btnHome;
	private ImageButton btnPlay;
	private ImageView btnSound;
	private ImageSwitcher imageSwitcher;
	private ImageButton btnNext;
	private ImageButton btnPrev;
	private TextView titleTxt;
	private SimpleGestureFilter detector;
	private MediaPlayer soundPlayer;
	private Animation in, out;
	/**
	 * Index into imageSrc, soundSrc and titleStrings. It stays in 0..8 once the first song is
	 * shown.
	 */
	private int count;
	/**
	 * Milliseconds since epoch when the ad check last passed. It starts at creation time and is
	 * reset whenever the four-minute check passes, even if no ad was loaded then.
	 */
	private long time;

	InterstitialAd mInterstitialAd;
	/**
	 * Mute flag read by the sound toggle, the replay button, every move and onResume. While true,
	 * moves create the new player but never start it.
	 */
	boolean isItMute = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);

		btnNext = findViewById(R.id.btn_next);
		btnPrev = findViewById(R.id.btn_prev);
		// Starts at -1 so that the pre-increment when the first picture is shown gives index 0.
		count = -1;
		titleTxt = findViewById(R.id.txt_title);
		detector = new SimpleGestureFilter(this, this);
		titleTxt.setVisibility(View.INVISIBLE);
		time = System.currentTimeMillis();
		btnHome = findViewById(R.id.btn_home);
		btnSound = findViewById(R.id.btn_Sound);
		btnPlay = findViewById(R.id.btn_play);
		btnPlay.setVisibility(View.INVISIBLE);

		// Home button
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent preActivity = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(preActivity);
			}
		});

		// On/Off Sound
		btnSound.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onClick(View v) {
				// Unmuting resumes the current player from where pause left it, because muting
				// only pauses and keeps the position.
				if (isItMute) {
					btnSound.setBackgroundResource(R.drawable.soundon);
					soundPlayer.start();
					isItMute = false;
				} else {
					btnSound.setBackgroundResource(R.drawable.soundoff);
					isItMute = true;
					soundPlayer.pause();
				}

			}
		});

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Request for Ads
		mInterstitialAd.setAdListener(new AdListener() {

			// Reloading after each close keeps an ad ready for the next move that passes the
			// four-minute check.
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				requestNewInterstitial();
			}
		});
		// Loading finishes later, so the isLoaded check further down shows an ad only if one has
		// already loaded by then.
		requestNewInterstitial();

		// Creating animation
		in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		// Creating switcher
		imageSwitcher = findViewById(R.id.imageSwitcher);
		// ImageSwitcher switches between two views made by this factory, which lets the fade out
		// and fade in run across the change.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				ImageView myView = new ImageView(getApplicationContext());
				myView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				myView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT));
				return myView;
			}
		});
		imageSwitcher.setInAnimation(in);
		imageSwitcher.setOutAnimation(out);

		// showing first pic
		soundPlayer = MediaPlayer.create(getBaseContext(), R.raw.sound1);
		imageSwitcher.setImageResource(imageSrc[++count]);
		soundPlayer.start();
		titleTxt.setText(titleStrings[count]);
		titleTxt.setVisibility(View.INVISIBLE);
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

		// on click listeners
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isItMute) {
					// Rewinds and replays the current entry's sound. It does nothing while muted.
					soundPlayer.seekTo(0);
					soundPlayer.start();
				}

			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The old player is released before the new one is created, so only one player
				// holds audio resources at a time.
				soundPlayer.release();
				long currentTime = System.currentTimeMillis();
				// 1000 * 60 * 4 = 240000 ms. If time is 0 and the clock reads 240000, then 0 <= 0
				// passes, an ad shows if loaded, and time becomes 240000.
				if (time <= (currentTime - (1000 * 60 * 4))) {
					time = currentTime;
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
				// Wraps forward: from 8, count becomes -1 and then 0, the first entry.
				if (count >= 8)
					count = -1;
				count++;
				soundPlayer = MediaPlayer.create(getBaseContext(),
						soundSrc[count]);
				imageSwitcher.setImageResource(imageSrc[count]);
				titleTxt.setText(titleStrings[count]);
				if (!isItMute)
					soundPlayer.start();

			}
		});

		btnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPlayer.release();
				long currentTime = System.currentTimeMillis();
				if (time <= (currentTime - (1000 * 60 * 4))) {
					time = currentTime;
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
				// Wraps backward: from 0, count becomes 9 and then 8, the last entry.
				if (count <= 0)
					count = 9;
				count--;
				soundPlayer = MediaPlayer.create(getBaseContext(),
						soundSrc[count]);
				imageSwitcher.setImageResource(imageSrc[count]);
				titleTxt.setText(titleStrings[count]);
				if (!isItMute)
					soundPlayer.start();

			}
		});

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// The gesture filter sees every touch first, and super still dispatches it, so taps still
		// reach the buttons.
		this.detector.onTouchEvent(me);
		return super.dispatchTouchEvent(me);
	}

	@Override
	public void onSwipe(int direction) {
		switch (direction) {
		// SWIPE_LEFT repeats the btnNext steps, SWIPE_RIGHT the btnPrev steps. Any other value
		// only shows a toast.
		case SimpleGestureFilter.SWIPE_LEFT:
			// Same steps as the next button. Keep the two in step when changing either one.
			soundPlayer.release();
			long currentTime = System.currentTimeMillis();
			if (time <= (currentTime - (1000 * 60 * 4))) {
				time = currentTime;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
			if (count >= 8)
				count = -1;
			count++;
			soundPlayer = MediaPlayer.create(getBaseContext(), soundSrc[count]);
			imageSwitcher.setImageResource(imageSrc[count]);
			titleTxt.setText(titleStrings[count]);
			if (!isItMute)
				soundPlayer.start();

			break;
		// Same steps as the previous button, including the wrap from 0 to 8.
		case SimpleGestureFilter.SWIPE_RIGHT:
			soundPlayer.release();
			currentTime = System.currentTimeMillis();
			if (time <= (currentTime - (1000 * 60 * 4))) {
				time = currentTime;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
			if (count <= 0)
				count = 9;
			count--;
			soundPlayer = MediaPlayer.create(getBaseContext(), soundSrc[count]);
			imageSwitcher.setImageResource(imageSrc[count]);
			titleTxt.setText(titleStrings[count]);
			if (!isItMute)
				soundPlayer.start();

			break;
		default:
			Toast.makeText(this, "This isn't valid action", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onDoubleTap() {

	}

	/**
	 * Builds an AdRequest with one test device added and starts loading it into mInterstitialAd.
	 * The result is checked later through isLoaded.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		// pause keeps the playback position, so onResume continues the same sound instead of
		// restarting it.
		soundPlayer.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isItMute)
			soundPlayer.start();

	}

	@Override
	public void onDestroy() {
		// Releases the native player when the activity ends. Setting the field to null drops the
		// last reference to it.
		soundPlayer.release();
		soundPlayer = null;
		super.onDestroy();
	}

	/**
	 * imageSrc, soundSrc and titleStrings are parallel and have nine entries each, all indexed by
	 * count. The wrap limits 8 and 9 in the moves depend on this length.
	 */
	private Integer[] imageSrc = { R.drawable.img1, R.drawable.img2,
			R.drawable.img3, R.drawable.img4, R.drawable.img5,
			R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9 };

	private Integer[] soundSrc = { R.raw.sound1, R.raw.sound2, R.raw.sound3,
			R.raw.sound4, R.raw.sound5, R.raw.sound6, R.raw.sound7,
			R.raw.sound8, R.raw.sound9 };

	private String[] titleStrings = { "Tera Ahsaan Hai", "O Mere Yar",
			"Es Parcham k Saye", "Mera Inaam Pakistan", "Dil Dil Pakistan",
			"Es Mulk Ko Rakhna", "Ye Wattan Tumhara Hai", "Sohni Dharti",
			"Jeevy Jeevy Pakistan" };

}
