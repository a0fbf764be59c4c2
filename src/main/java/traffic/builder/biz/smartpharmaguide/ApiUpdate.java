/*
 * Retrofit interface for the sync endpoints, most of them keyed by device id. It fetches updated
 * product and monograph records, checks whether an update is available and deletes records by
 * updateID. It also records search statistics and runs the stop check used by ApiCheck. Every
 * method is void with a trailing Callback, so each runs asynchronously, and its path is joined to
 * the RestAdapter endpoint.
 */
package traffic.builder.biz.smartpharmaguide;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

import traffic.builder.biz.syncServices.Monogrophs;
import traffic.builder.biz.syncServices.Products;
import traffic.builder.biz.syncServices.RegistrationResponse;

public interface ApiUpdate
{
	@GET("/api_delete.php")
	public void api_delete(@Query("device_id") String device_id,@Query("updateID") String updateID,Callback<List<Products>> response);

	@GET("/api_updated_records.php")
	public void api_updated_records(@Query("device_id") String device_id,Callback<List<Products>> response);

	@GET("/api_updated_detail_records.php")
	public void api_updated_detail_records(@Query("device_id") String device_id,Callback<List<Monogrophs>> response);

	@GET("/api_update_available.php")
	public void api_update_available(@Query("device_id") String device_id,Callback<List<Products>> response);

	/**
	 * Each search statistic goes out as query parameters: an int Did, a date string, the keywords
	 * and an opt string.
	 */
	@GET("/api_insert_stats.php")
	public void api_stats(@Query("device_id") String device_id,@Query("Did") int Did,@Query("search_date") String search_date,@Query("keywords") String keywords,@Query("opt") String opt,Callback<List<RegistrationResponse>> response);

	/**
	 * Takes no device id; ApiCheck treats any non-empty result as a signal to stop.
	 */
	@GET("/api_check.php")
	public void api_check(Callback<List<Products>> response);

	@GET("/api_delete_monograph.php")
	public void api_delete_monograph(@Query("device_id") String device_id,@Query("updateID") String updateID,Callback<List<Monogrophs>> response);
}
