/*
 * Starts the app the way a launcher would. It looks up the launch intent, loads its activity class
 * by name and drives it through Robolectric's setup. For about three seconds it then alternates
 * real sleeps with advancing the main looper's clock, so work finished on other threads can post
 * back to the screen. Afterwards it prints the activity's class and title and every visible text
 * or hint. It then draws the decor view into an ARGB bitmap saved as a PNG. Native graphics mode
 * is what makes that drawing produce real pixels.
 */
package traffic.builder.biz.smartpharmaguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher activity as the host does, runs the main looper for
 * a few seconds, prints the activity that shows and its visible texts, and writes target/screen.png.
 * Run through the README's start command; the test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest needs a launcher activity; without one launcher is null and this line
		// throws. asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		// 30 rounds of 100 ms move both the real clock and the looper's clock on by about 3
		// seconds.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		System.out.println("Showing: " + activity.getClass().getName() + " - " + activity.getTitle());
		View root = activity.getWindow().getDecorView().getRootView();
		printTexts(root);

		// The size comes from the laid-out root; a zero width or height makes createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The target directory must already exist, or FileOutputStream throws; try-with-resources
		// closes the stream either way.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: target/screen.png");
	}

	/**
	 * Walks the views depth first. The visibility check returns at the first view that is not
	 * VISIBLE, so its whole subtree is skipped, visible children included. An empty text falls
	 * back to the hint, and a view with neither prints nothing.
	 */
	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("  " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
