/*
 * Shows one monograph record as HTML in a WebView, picking which section to show from the
 * "position" fragment argument. onCreateView reads the record id from the hosting activity's
 * intent, loads the record through Db_helper, then fills the topic line and renders either every
 * section joined together (position 0) or a single section (positions 1 to 10). The topic text
 * acts as a link that opens a brand search by generic name. The action bar title is the topic,
 * plus the matching MonographSlideMenu entry for positions above 0. nl2br is a standalone helper
 * that turns plain-text line breaks into HTML.
 */
package traffic.builder.biz.smartpharmaguide;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.sql.SQLException;

import traffic.builder.biz.sqlite.Db_helper;
import traffic.builder.biz.syncServices.Monogrophs;

public class MonographResultsFragment extends Fragment {
    /**
     * Record loaded in onCreateView; every section branch, the topic line and the title read from
     * it after the database call.
     */
    Monogrophs data;
    private ProgressDialog pDialog;
    ScrollView sv;
    WebView wv;
    TextView tVTopic, tVDetails1, tVDetails2, tVDetails3, tVDetails4, tVDetails5,
            tVDetails6, tVDetails7, tVDetails8, tVDetails9, tVDetails10,
            tVDetails11, tVDetails12, tVGeneric, tv;

    /**
     * Framework fragments are re-created through a public no-argument constructor, so per-page
     * input travels in the arguments Bundle instead.
     */
    public MonographResultsFragment() {
    }
    /**
     * Builds the whole page in one pass: view lookups, database load, topic link, section content,
     * then the title. The arguments must carry a "position" int and the activity intent an "id"
     * int. A missing key makes Bundle.getInt return 0, which selects the combined view or record
     * 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        View v = inflater.inflate(R.layout.fragment_monograph_results, container, false);
        tVTopic = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemTTopic);
        tVDetails1 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails1);
        tVDetails2 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails2);
        tVDetails3 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails3);
        tVDetails4 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails4);
        tVDetails5 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails5);
        tVDetails6 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails6);
        tVDetails7 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails7);
        tVDetails8 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails8);
        tVDetails9 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails9);
        tVDetails10 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails10);
        tVDetails11 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails11);
        tVDetails12 = (TextView) v.findViewById(R.id.txt_monographResultSingleListItemDetails12);
        tv = (TextView) v.findViewById(R.id.tv_content);
        sv = (ScrollView) v.findViewById(R.id.scrollView1);
        wv = (WebView) v.findViewById(R.id.wv_content);
        // Selects the section: 0 joins all ten fields, 1 to 10 show one field each. Any other
        // value leaves the WebView empty but still reaches the title code.
        int position = this.getArguments().getInt("position");
        // Taken from the activity's launching intent, so every page hosted by that activity shows
        // the same record.
        int id = this.getActivity().getIntent().getExtras().getInt("id");
        Db_helper db = new Db_helper(this.getActivity().getBaseContext());

        try {
            // open must succeed before the query; if either throws, the catch only logs.
            db.open();
            data = db.getMonographDetailedRecords(id);
        } catch (SQLException e) {
            e.printStackTrace();
            // After a failed load, data keeps its earlier value, which is null for a freshly
            // created fragment, and the code below reads it unconditionally.
            constant.debug3("GenException! Error: " + e.getMessage());
        }
        // Read only to build the title suffix, indexed by position; entry 0 is never used because
        // position 0 gets no suffix.
        final String[] sections = getResources().
                getStringArray(R.array.MonographSlideMenu);
        if ( tVTopic != null ){
            tVTopic.setText(data.topic);
        }
        // Underline plus the standard link blue make the topic look like a hyperlink, matching the
        // click handler below.
        tVTopic.setPaintFlags(tVTopic.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tVTopic.setTextColor(Color.parseColor("#0000EE"));
        tVTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "Generic" as searchCategory and the topic as searchKeyword, so tapping
                // "Ibuprofen" asks BrandSearchListActivity for brands of that generic.
                Intent intent = new Intent(v.getContext().getApplicationContext(), BrandSearchListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("searchCategory", "Generic");
                // getText returns a CharSequence, so the extra is stored as a CharSequence rather
                // than a String.
                intent.putExtra("searchKeyword", tVTopic.getText());
                startActivity(intent);
            }
        });
        if (position == 0){
            // Joins the fields in the same order as positions 1 to 10: dosing, pregnancy_risk,
            // dosing_pediatric, administration, pharmacodynamics, adverse_reactions,
            // contraindications, drug_interactions, use, moa. A null field appends as the text
            // "null". Because the content is loaded as HTML, the "\n\n" separators render as plain
            // whitespace, not as blank lines.
            String content = new StringBuilder(String.valueOf(data.dosing)).append("\n" +"\n")
                    .append(data.pregnancy_risk).append("\n" +"\n")
                    .append(data.dosing_pediatric).append("\n" +"\n")
                    .append(data.administration).append("\n" +"\n")
                    .append(data.pharmacodynamics).append("\n" +"\n")
                    .append(data.adverse_reactions).append("\n" +"\n")
                    .append(data.contraindications).append("\n" +"\n")
                    .append(data.drug_interactions).append("\n" +"\n")
                    .append(data.use).append("\n" +"\n")
                    .append(data.moa).toString();
            // Empty base and history URLs; the string is treated as UTF-8 HTML.
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            // Returning true consumes the long press. Together with setLongClickable(false) and no
            // haptic feedback, this keeps the text-selection action mode from appearing.
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            //Code to make webview background transparent
            wv.setBackgroundColor(Color.TRANSPARENT);
            // SINGLE_COLUMN reflows the HTML to the view width so the user does not scroll
            // sideways.
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 1){
            // Positions 1 to 10 repeat the same WebView setup as position 0, each with one field;
            // keep the field order in step with the concatenation above and the MonographSlideMenu
            // array.
            String content = data.dosing;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 2){
            String content = data.pregnancy_risk;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        }
        else if (position == 3){
            String content =  data.dosing_pediatric ;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 4){
            String content = data.administration ;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 5){
            String content = data.pharmacodynamics;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 6){
            String content = data.adverse_reactions ;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 7){
            String content = data.contraindications;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 8){
            String content = data.drug_interactions;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 9){
            String content = data.use;
            wv.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        else if (position == 10){
            String content = data.moa ;
            wv.loadDataWithBaseURL("",content, "text/html", "UTF-8", "");
            wv.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
            wv.setLongClickable(false);
            wv.setHapticFeedbackEnabled(false);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // The title always starts with the topic.
        StringBuilder Title = new StringBuilder();
        Title.append(data.topic);

        // Position 0, the combined view, keeps only the topic as its title. The -1 test is already
        // covered by "> 0". A position past the end of sections would throw here.
        if(position != -1 && position > 0)
        {
            Title.append(" - " + sections[position]);
        }
        // Each time a page's view is created, it overwrites the activity-wide action bar title.
        this.getActivity().getActionBar().setTitle(Title.toString());

        return v;
    }

    /**
     * Replaces "\n\n" before "\n"; in the other order every paragraph break would become
     * "<br><br>". For example, "a\n\nb\nc" becomes "a<p>b<br>c". A null text throws
     * NullPointerException.
     */
    public static String nl2br(String text){
        return  text.replace("\n\n", "<p>").replace("\n","<br>");
    }


}
