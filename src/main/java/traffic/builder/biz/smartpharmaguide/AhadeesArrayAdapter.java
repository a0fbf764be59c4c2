/*
 * Adapts a list of Monogrophs for a list view, showing each topic in large black text. When a
 * non-empty search key is set, every case-insensitive occurrence of it in the topic gets a green
 * background span. getView reuses the recycled row if there is one and calls nthOccurrence once
 * for each possible match index.
 */
package traffic.builder.biz.smartpharmaguide;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.util.ArrayList;

import traffic.builder.biz.syncServices.Monogrophs;

public class AhadeesArrayAdapter extends ArrayAdapter<Monogrophs> {
	private final Context context;
	private ArrayList<Monogrophs> monographs;
	private String searched = "";

	/**
	 * The key must be non-null, because getView lowercases it for every row; an empty key turns
	 * highlighting off.
	 */
	public AhadeesArrayAdapter(Context context, ArrayList<Monogrophs> monographs, String key) {
		super(context, R.layout.activity_monograph, monographs);
		Log.d("constructor", "yes");
		this.context = context;
		this.monographs = monographs;
		this.searched = key;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			View rowView = convertView;
			if (rowView == null) 
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.monograph_simgle_list_item, parent, false);
			}

			TextView text_view = (TextView) rowView.findViewById(R.id.txt_monographSingleListItemTV);
			String s = monographs.get(position).topic;
			text_view.setText(s);
			text_view.setTextSize(25);

			// Both sides are lowercased, so the key "AMOX" still matches the topic "Amoxil".
			if (s.toLowerCase().contains(searched.toLowerCase()) && !searched.equals("")) {
				Spannable wordToSpan = new SpannableString(s);
				text_view.setTextColor(Color.BLACK);

				// i serves as the match index, not a character index. No string can hold more
				// matches than its length, so the loop reaches every match. For topic "amox amox"
				// and key "amox", i=0 gives start 0, i=1 gives start 5, and i=2 onward gives -1,
				// which is skipped.
				for (int i = 0; i < s.length(); i++) {
					if (s.toLowerCase().contains(searched.toLowerCase())) {
						// ### highlight all possible matches, ignoring case ###
						int start = nthOccurrence(s.toLowerCase(), searched.toLowerCase(), i);
						if (start > -1)
							wordToSpan.setSpan(new BackgroundColorSpan(Color.GREEN), start, start + searched.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				text_view.setText(wordToSpan, TextView.BufferType.SPANNABLE);
			} else {
				Log.d("TB" + searched, "No " + String.valueOf(position));
				text_view.setText(s);
				text_view.setTextColor(Color.BLACK);
			}
			// Tagging the row with its position lets a click handler find the list item again.
			rowView.setTag(position);

			return rowView;
		} catch (Exception e) {
		}
		Log.d("Returning View", convertView.toString());
		return convertView;
	}

	/**
	 * Returns the index of the zero-based nth match, or -1 when there are fewer than n+1 matches.
	 * Each search starts one character past the last hit, so overlapping matches count: ("aaa",
	 * "aa", 1) finds 0 and then 1.
	 */
	int nthOccurrence(String str, String c, int n) {
		int pos = str.indexOf(c, 0);
		while (n-- > 0 && pos != -1)
			pos = str.indexOf(c, pos + 1);
		return pos;
	}
}
