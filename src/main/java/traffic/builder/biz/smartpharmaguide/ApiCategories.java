/*
 * Retrofit declaration that fetches /json.php asynchronously and passes a parsed Categories list
 * to the callback.
 */
package traffic.builder.biz.smartpharmaguide;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface ApiCategories {
    @GET("/json.php")

    public void getCategories(Callback<List<Categories>> categoriesResultResponse);
}
