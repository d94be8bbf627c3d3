/*
 * Retrofit turns each method into a synchronous HTTP request on the configured endpoint and
 * returns the parsed answer directly.
 */
package com.Renrivo.android.chayns.api.network;

import com.Renrivo.android.chayns.api.models.request.PushSettingsRequest;
import com.Renrivo.android.chayns.api.models.response.PushSettingsResponse;
import com.Renrivo.android.chayns.api.models.response.SettingsResponse;
import com.Renrivo.android.chayns.api.models.response.TappsResponse;
import com.Renrivo.android.chayns.api.models.response.UserResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The API's calls; paths are relative to the endpoint that ServerURL builds.
 */
public interface ChaynsService {

    /**
     * Query parameters follow in declared order, e.g.
     * /Settings?timestamp=0&deviceName=Pixel&deviceToken=push-1.
     */
    @GET("/Settings")
    SettingsResponse getSettings(@Query("timestamp") int _timeStamp, @Query("deviceName") String _deviceName, @Query("deviceToken") String _deviceToken);

    /**
     * The request object is serialized as the JSON body.
     */
    @POST("/PushSettings")
    PushSettingsResponse savePushSettings(@Body PushSettingsRequest _request);

    @GET("/Tapps")
    TappsResponse getTapps(@Query("timestamp") int _timeStamp);

    /**
     * Takes no arguments; the user is chosen by the Authorization header sent with the request.
     */
    @GET("/User")
    UserResponse getUser();
}
