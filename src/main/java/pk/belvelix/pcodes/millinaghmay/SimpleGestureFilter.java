package pk.belvelix.pcodes.millinaghmay;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches an activity passes in into swipes and double taps for its listener. The
 * detector reports only flings that are fast enough; a swipe must also travel far enough.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public final static int SWIPE_UP = 1;
	public final static int SWIPE_DOWN = 2;
	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;

	private final static int SWIPE_MIN_DISTANCE = 100;

	private GestureDetector detector;
	private SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener sgl) {
		this.detector = new GestureDetector(context, this);
		this.listener = sgl;
	}

	public void onTouchEvent(MotionEvent event) {
		this.detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// The longer axis tells a horizontal swipe from a vertical one.
		if (Math.abs(dx) >= Math.abs(dy)) {
			if (Math.abs(dx) >= SWIPE_MIN_DISTANCE)
				listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		} else if (Math.abs(dy) >= SWIPE_MIN_DISTANCE)
			listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}

}
