package traffic.builder.biz.syncServices;

/**
 * One row of the search stats table, queued for upload.
 */
public class Stats {

	public int id;
	public int record_id;
	public String search_date;
	public String keywords;
	public String Opt;

	public Stats() {
	}

	/**
	 * record_id is the product the search found; Opt the category searched by, such as Brand or
	 * Generic.
	 */
	public Stats(int id, int record_id, String search_date, String keywords, String opt) {
		this.id = id;
		this.record_id = record_id;
		this.search_date = search_date;
		this.keywords = keywords;
		this.Opt = opt;
	}
}
