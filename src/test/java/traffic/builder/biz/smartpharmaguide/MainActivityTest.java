package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import com.us.smartpharmaguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheRegistrationForm() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.us.smartpharmaguide");
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		Spinner city = activity.findViewById(R.id.et_r7_city_signup);
		Spinner profession = activity.findViewById(R.id.et_r5_profession_signup);
		assertEquals("Select your City", city.getSelectedItem());
		assertEquals(5, profession.getCount());
	}
}
