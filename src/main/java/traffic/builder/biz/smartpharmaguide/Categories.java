package traffic.builder.biz.smartpharmaguide;

/**
 * One category record of json.php: its id, its name and its path.
 */
public class Categories {

	public Integer gid;
	public String g_name;
	public String path;

	/**
	 * gid is an Integer, so a record without it gives null, not 0.
	 */
	public Integer getGid() {
		return gid;
	}

	public String getG_name() {
		return g_name;
	}

	public String getPath() {
		return path;
	}
}
