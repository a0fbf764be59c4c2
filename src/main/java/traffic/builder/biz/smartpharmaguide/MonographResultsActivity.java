/*
 * Builds the side list by pairing each MonographSlideMenu entry with the icon at the same index of
 * SECTION_ICONS. Picking a row puts a new MonographResultsFragment for that position into
 * content_frame. Position 0 is only shown on a first start. After the activity is recreated, the
 * fragment manager puts back the fragment that was showing.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.us.smartpharmaguide.R;

import java.util.ArrayList;

import traffic.builder.biz.syncServices.DrawerItem;

/**
 * Shows the monograph named by the "id" extra in MonographResultsFragment, the whole monograph
 * first; the side list switches to one section.
 */
public class MonographResultsActivity extends Activity {

	// one icon for each entry of MonographSlideMenu, in its order
	static final int[] SECTION_ICONS = { R.drawable.home, R.drawable.icn_dosing,
			R.drawable.icn_p_risk_factor, R.drawable.icn_pediatric, R.drawable.icn_administration,
			R.drawable.icn_pharmecodynamics, R.drawable.icn_adverse_reaction,
			R.drawable.icn_contraindications, R.drawable.icn_drug_interaction, R.drawable.icn_use,
			R.drawable.icn_moa };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monograph_results);

		String[] sections = getResources().getStringArray(R.array.MonographSlideMenu);
		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		// The loop runs over the string array, so SECTION_ICONS needs at least as many entries:
		// with 12 names and 11 icons the last row throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < sections.length; i++) {
			items.add(new DrawerItem(sections[i], SECTION_ICONS[i]));
		}

		ListView drawerList = (ListView) findViewById(R.id.drawer_list);
		drawerList.setAdapter(new CustomDrawerAdapter(this, items));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectSection(position);
			}
		});

		// This is skipped on recreation so the restored fragment is not replaced by position 0.
		if (savedInstanceState == null) {
			selectSection(0);
		}
	}

	/**
	 * Each pick builds a fresh fragment and passes the row index as its "position" argument.
	 * replace drops the fragment shown before.
	 */
	void selectSection(int position) {
		Fragment fragment = new MonographResultsFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}
}
