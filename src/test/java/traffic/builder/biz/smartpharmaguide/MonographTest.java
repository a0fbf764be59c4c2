package traffic.builder.biz.smartpharmaguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;

@RunWith(RobolectricTestRunner.class)
public class MonographTest {

	@Test
	public void searchListsFiltersHighlightsAndOpensAMonograph() {
		seed();
		MonographActivity search = Robolectric.buildActivity(MonographActivity.class).setup().get();
		ListView list = search.findViewById(R.id.autoCompleteMonographSearchListView);
		assertEquals(3, list.getAdapter().getCount());

		((EditText) search.findViewById(R.id.txt_MonographSearch)).setText("cill");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		Spanned topic = (Spanned) ((TextView) row.findViewById(R.id.txt_monographSingleListItemTV)).getText();
		BackgroundColorSpan[] marks = topic.getSpans(0, topic.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals("Amoxicillin".indexOf("cill"), topic.getSpanStart(marks[0]));

		list.performItemClick(row, 0, 0);
		Intent open = Jobs.nextStarted();
		assertEquals(MonographResultsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getExtras().getInt("id"));
	}

	@Test
	public void filterIgnoresCaseAndAnEmptyTextListsAllAgain() {
		seed();
		MonographActivity search = Robolectric.buildActivity(MonographActivity.class).setup().get();
		EditText text = search.findViewById(R.id.txt_MonographSearch);
		text.setText("PROFEN");
		assertEquals(Arrays.asList("Ibuprofen"), topics(search.searchResults));
		ListView list = search.findViewById(R.id.autoCompleteMonographSearchListView);
		Spanned topic = (Spanned) ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.txt_monographSingleListItemTV)).getText();
		BackgroundColorSpan[] marks = topic.getSpans(0, topic.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals("Ibuprofen".indexOf("profen"), topic.getSpanStart(marks[0]));
		text.setText("i");
		assertEquals(Arrays.asList("Amoxicillin", "Ibuprofen"), topics(search.searchResults));
		text.setText("");
		assertEquals(Arrays.asList("Amoxicillin", "Ibuprofen", "Paracetamol"), topics(search.searchResults));
	}

	@Test
	public void nthOccurrenceCountsOverlappingMatches() {
		AhadeesArrayAdapter adapter = new AhadeesArrayAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<Monogrophs>(), "");
		assertEquals(0, adapter.nthOccurrence("aaa", "aa", 0));
		assertEquals(1, adapter.nthOccurrence("aaa", "aa", 1));
		assertEquals(-1, adapter.nthOccurrence("aaa", "aa", 2));
		assertEquals(-1, adapter.nthOccurrence("abc", "x", 0));
	}

	@Test
	public void viewShowsTheWholeMonographThenASectionFromTheSideList() {
		seed();
		MonographResultsActivity view = Robolectric.buildActivity(MonographResultsActivity.class,
				new Intent().putExtra("id", 1).putExtra("position", 2)).setup().get();
		TextView topic = view.findViewById(R.id.txt_monographResultSingleListItemTTopic);
		assertEquals("Paracetamol", topic.getText().toString());
		assertTrue((topic.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		assertEquals("Paracetamol", view.getActionBar().getTitle());
		String whole = shown(view);
		assertTrue(whole.startsWith("<p>1 g every 6 hours.</p>"));
		assertTrue(whole.endsWith("<p>Inhibits prostaglandin synthesis.</p>"));

		ListView sections = view.findViewById(R.id.drawer_list);
		assertEquals(11, sections.getAdapter().getCount());
		View contraindications = sections.getAdapter().getView(7, null, sections);
		assertEquals("Contraindications", ((TextView) contraindications.findViewById(R.id.drawer_menu_text)).getText());
		assertNotNull(((ImageView) contraindications.findViewById(R.id.drawer_menu_icon)).getDrawable());
		sections.performItemClick(contraindications, 7, 7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("<p>Severe liver disease.</p>", shown(view));
		assertEquals("Paracetamol - Contraindications", view.getActionBar().getTitle());

		view.findViewById(R.id.txt_monographResultSingleListItemTTopic).performClick();
		Intent brands = Jobs.nextStarted();
		assertEquals(BrandSearchListActivity.class.getName(), brands.getComponent().getClassName());
		assertEquals("Generic", brands.getStringExtra("searchCategory"));
		assertEquals("Paracetamol", brands.getStringExtra("searchKeyword"));
	}

	static String shown(MonographResultsActivity view) {
		WebView web = view.findViewById(R.id.wv_content);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	static void seed() {
		Db_helper db = Jobs.db();
		db.saveMonographRecord(new Monogrophs(1, "Paracetamol", "Paracetamol", "", "<p>1 g every 6 hours.</p>", "",
				"", "", "", "", "<p>Severe liver disease.</p>", "", "", "<p>Inhibits prostaglandin synthesis.</p>"));
		db.saveMonographRecord(new Monogrophs(2, "Ibuprofen", "Ibuprofen", ""));
		db.saveMonographRecord(new Monogrophs(3, "Amoxicillin", "Amoxicillin", ""));
	}

	static ArrayList<String> topics(ArrayList<Monogrophs> monographs) {
		ArrayList<String> out = new ArrayList<String>();
		for (Monogrophs m : monographs) {
			out.add(m.topic);
		}
		return out;
	}

}
