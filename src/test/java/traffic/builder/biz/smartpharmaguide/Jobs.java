package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import traffic.builder.biz.sqlite.Db_helper;

/**
 * What the job tests share: waiting on the stand-in's answers, the started activities, the
 * database, and a device id of the test's own.
 */
final class Jobs {

	private Jobs() {
	}

	/** Runs the main looper, its clock going on with the real one, until done holds; 20 seconds at most. */
	static void waitFor(BooleanSupplier done) {
		// Twenty seconds of real time at most.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// The looper advances 20 ms and the thread then sleeps 20 ms, so the looper's clock
			// keeps pace with the real one and other threads can answer.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			// Checked after done, so a condition met on the last pass still succeeds.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the next activity started, which may come from another thread's answer. */
	static Intent waitForStart() {
		// An array, because the lambda cannot assign to a local variable.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		return started[0];
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Db_helper db() {
		try {
			// A new helper on each call; open returns the helper itself.
			return new Db_helper(RuntimeEnvironment.getApplication()).open();
		} catch (java.sql.SQLException e) {
			throw new AssertionError(e);
		}
	}

	/** The stand-in keeps what each device has acknowledged: a fresh device sees every update. */
	static void freshDevice() {
		// A random id, so each call is a device the server has not seen.
		AppController.device_id = "test-" + UUID.randomUUID();
	}
}
