/*
 * Shows each string of the "news" list extra as one row of single_news, written into its
 * single_news text view, in the order the list holds them.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.us.smartpharmaguide.R;

import java.util.ArrayList;

/**
 * Lists the news items handed on in the "news" extra.
 */
public class News extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);

		ArrayList<String> news = getIntent().getStringArrayListExtra("news");
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.single_news, R.id.single_news, news));
	}
}
