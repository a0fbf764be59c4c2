/*
 * Renders Products rows with their brand, company and generic names, plus share and detail
 * buttons. getView stores the row position as the tag of the row and of both buttons. Two
 * listeners are shared by all rows and read that tag back. DetailsPlease sends it as a string
 * extra to the detail screen. SharePlease uses it as an Integer index into data to build a
 * plain-text share message. Both intents start from the adapter's context, which need not be an
 * Activity, so they add FLAG_ACTIVITY_NEW_TASK.
 */
package traffic.builder.biz.smartpharmaguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.util.ArrayList;

import traffic.builder.biz.syncServices.Products;

public class BrandListAdapter extends ArrayAdapter<Products> {
	private final Context context;
	private ArrayList<Products> data;
	LayoutInflater inflater;
	/**
	 * Holds the product bound last; every getView call overwrites it.
	 */
	Products p;
	private View.OnClickListener DetailsPlease = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent detailActivity = new Intent(context, BrandSearchListItemDetailsActivity.class);
			detailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The Integer tag is turned into a string, so the detail screen receives text such as
			// "3" and must parse it.
			detailActivity.putExtra("position", view.getTag().toString());
			context.startActivity(detailActivity);

		}
	};
	Uri uri = Uri.parse("http://www.brand-owner.example/");
	private View.OnClickListener SharePlease = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			 Intent sendIntent = new Intent();
		        sendIntent.setAction(Intent.ACTION_SEND);
		        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        // The tag must be the Integer set in getView, because the cast would fail for any
		        // other type. The list is indexed as it stands when the user taps, not as it stood
		        // when the row was drawn.
		        sendIntent.putExtra(Intent.EXTRA_TEXT, "Brand: " + data.get((Integer) view.getTag()).brands + "\nCompany: " + data.get((Integer) view.getTag()).Company + "\nPack Size: " + data.get((Integer) view.getTag()).PackSize + "\nTherapeutic Category: " + data.get((Integer) view.getTag()).CategoryName + "\nContents: " + data.get((Integer) view.getTag()).Generic + "\nTrade Price: " + data.get((Integer) view.getTag()).Tp + "\nRetail Price: " + data.get((Integer) view.getTag()).Rp + "\n\nPowered by: Sampleco");
		        // The plain-text type lets the system offer apps that accept shared text.
		        sendIntent.setType("text/plain");
		        context.startActivity(sendIntent);
		}
	};


	public BrandListAdapter(Context context, ArrayList<Products> products) {
		super(context, R.layout.main_listview, products);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.data = products;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		try {
			if (v == null) {
				// A recycled row has all its texts, tags and listeners overwritten below, so
				// nothing from its previous item remains.
				v = inflater.inflate(R.layout.single_product, parent, false);
			}

			TextView ProductName = (TextView) v.findViewById(R.id.brand_name_tv);
			TextView CompanyName = (TextView) v.findViewById(R.id.company_name_tv);
			TextView Generic = (TextView) v.findViewById(R.id.generic_name_tv);

			CompanyName.setTypeface(Typeface.DEFAULT_BOLD);
			p = data.get(position);
			String company = p.Company;
			ProductName.setText(p.brands);
			CompanyName.setText("Company: " + company);
			// Concatenating with an empty string turns the value into text before it is set.
			Generic.setText(p.Generic + "");
			ImageButton share = (ImageButton) v.findViewById(R.id.share_button);
			share.setTag(position);
			v.setTag(position);
			v.setOnClickListener(DetailsPlease);
			share.setOnClickListener(SharePlease);
			ImageButton detail = (ImageButton) v.findViewById(R.id.detailButton);
			detail.setTag(position);
			detail.setOnClickListener(DetailsPlease);
			// Copying v back makes the return line yield the bound row. If an exception happens
			// before this line, the caller gets back the convertView it passed in.
			convertView = v;
		} catch (Exception e) {
		}
		return convertView;
	}
}
