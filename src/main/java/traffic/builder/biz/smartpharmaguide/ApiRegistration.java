/*
 * Retrofit declaration that sends a device registration as GET query parameters. These are the
 * device and app ids, the user's profile fields, and city as an int. The reply arrives
 * asynchronously as a list of RegistrationResponse.
 */
package traffic.builder.biz.smartpharmaguide;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

import traffic.builder.biz.syncServices.RegistrationResponse;

public interface ApiRegistration
{
    @GET("/api_registration.php")
    public void api_registration(@Query("device_id") String device_id,@Query("app_id") int app_id,@Query("fullname") String fullname,@Query("email") String email,@Query("cell") String cell,@Query("dob") String dob,@Query("profession") String profession,@Query("speciality") String speciality,@Query("city") int city,@Query("area") String area,@Query("cnic") String cnic,Callback<List<RegistrationResponse>> response);
}
