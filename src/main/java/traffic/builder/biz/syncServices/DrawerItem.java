package traffic.builder.biz.syncServices;

/**
 * A row of the monograph section list: its name and its icon.
 */
public class DrawerItem {

	String ItemName;
	int imgResID;

	/**
	 * imgResID is a drawable resource id, as SECTION_ICONS supplies.
	 */
	public DrawerItem(String itemName, int imgResID) {
		this.ItemName = itemName;
		this.imgResID = imgResID;
	}

	public String getItemName() {
		return ItemName;
	}

	public int getImgResID() {
		return imgResID;
	}
}
