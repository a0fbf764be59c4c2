/*
 * Shows the brand search layout and finds its heading and search box views without attaching any
 * behavior, and offers a menu whose settings item is consumed without action.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

public class BrandSearchSingleListItemActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_search_activity);
		TextView tv_search_heading = (TextView) findViewById(R.id.tv_search_heading);
		TextView tv_search_headin2 = (TextView) findViewById(R.id.tv_search_headin2);
		// The search box and headings are only looked up; no listener or text is set on them.
		SearchView brandSearchBox = (SearchView) findViewById(R.id.brandSearchBox);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.brand_layout, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Settings is consumed without doing anything; other items go to the default handling.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
