/*
 * Holds one category record as four public strings, with a getter and setter for each field.
 */
package traffic.builder.biz.smartpharmaguide;

public class CategoryDetails {
	
	public String added;
	public String created;
	public String g_name;
	public String gid;
	/**
	 * The arguments come in the order gid, g_name, added, created, which differs from the order
	 * the fields are declared in.
	 */
	public CategoryDetails(String gid, String g_name, String added,
			String created) {
		super();
		this.gid = gid;
		this.g_name = g_name;
		this.added = added;
		this.created = created;
	}
	public String getAdded() {
		return added;
	}
	public String getCreated() {
		return created;
	}
	public String getG_name() {
		return g_name;
	}
	public String getGid() {
		return gid;
	}
	public void setAdded(String added) {
		this.added = added;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public void setG_name(String g_name) {
		this.g_name = g_name;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	
	

}
