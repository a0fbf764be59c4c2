/*
 * Retrofit interface: a GET to /api_monograph.php with the start query parameter, delivering the
 * monograph list asynchronously to a callback.
 */
package traffic.builder.biz.smartpharmaguide;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

import traffic.builder.biz.syncServices.Monogrophs;

public interface MonographAPI {
	@GET("/api_monograph.php")
	void getMonograph(@Query("start") String start, Callback<List<Monogrophs>> response);
}
