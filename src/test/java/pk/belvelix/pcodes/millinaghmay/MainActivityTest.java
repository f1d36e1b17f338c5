/*
 * Resolves the package's launch intent from the manifest and checks that it names MainActivity. It
 * then starts that activity with the intent, taps its start button and checks that the intent it
 * fired targets Main2Activity.
 */
package pk.belvelix.pcodes.millinaghmay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensAndItsButtonOpensThePlayer() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		activity.findViewById(R.id.btn_start).performClick();
		// Robolectric records the intents passed to startActivity instead of launching them. This
		// call takes the most recent one.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
	}
}
