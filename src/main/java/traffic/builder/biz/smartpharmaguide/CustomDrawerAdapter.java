/*
 * Builds the navigation drawer rows, one per DrawerItem: an icon from the item's drawable resource
 * id and its name as text. Rows are reused when the list passes back a convertView.
 */
package traffic.builder.biz.smartpharmaguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.us.smartpharmaguide.R;

import java.util.List;

import traffic.builder.biz.syncServices.DrawerItem;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	Context context;
	List<DrawerItem> drawerItemList;
	int layoutResID;

	public CustomDrawerAdapter(Context context, List<DrawerItem> listItems) {
		// Passing the list to super makes ArrayAdapter's count follow it. drawerItemList holds the
		// same list for getView.
		super(context, R.layout.drawer_list_item_custom, listItems);
		this.context = context;
		this.drawerItemList = listItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowview = convertView;

		// A new row is inflated only when there is no recycled view. attachToRoot is false because
		// the ListView adds the row itself.
		if (rowview == null) {
			LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = in.inflate(R.layout.drawer_list_item_custom, parent, false); 
		}

		ImageView drawer_menu_icon = (ImageView) rowview.findViewById(R.id.drawer_menu_icon);
		TextView drawer_menu_txt = (TextView) rowview.findViewById(R.id.drawer_menu_text);

		// The position indexes the same list that was given to super, so it stays within the
		// adapter's count.
		DrawerItem dItem = this.drawerItemList.get(position);

		// getImgResID must be a valid drawable resource id, or getDrawable throws.
		drawer_menu_icon.setImageDrawable(rowview.getResources().getDrawable(
				dItem.getImgResID()));
		drawer_menu_txt.setText(dItem.getItemName());
		// The row is tagged with its current position, which changes whenever the view is
		// recycled.
		rowview.setTag(position);

		return rowview;
	}

}
