/*
 * Sends requests to a remote REST API through a Retrofit service and returns parsed response
 * objects. The constructor stores its arguments and calls init, which reads the location id and
 * API version from manifest meta-data, the version code, the OS release and ANDROID_ID, derives
 * the API key from them, and then builds the adapter. An interceptor stamps every request with
 * headers read from the current field values. Each public call catches any exception and tries to
 * turn the HTTP error body into the same response type, giving null when that fails, and
 * setTobitAccessToken rebuilds the adapter when the token changes.
 */
package com.Renrivo.android.chayns.api.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.Renrivo.android.chayns.api.R;
import com.Renrivo.android.chayns.api.models.PushSettings;
import com.Renrivo.android.chayns.api.models.request.PushSettingsRequest;
import com.Renrivo.android.chayns.api.models.response.BaseResponse;
import com.Renrivo.android.chayns.api.models.response.PushSettingsResponse;
import com.Renrivo.android.chayns.api.models.response.SettingsResponse;
import com.Renrivo.android.chayns.api.models.response.TappsResponse;
import com.Renrivo.android.chayns.api.models.response.UserResponse;
import com.google.gson.Gson;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class ChaynsAPIClient {

    private static final String APP_NAME = "chayns";
    private static final String SYS_NAME = "Android";
    private static final String AUTH_HEADER = "Bearer ";

    private Gson mGson;

    private int locationID;
    private int appVersion;
    private String apiVersion = "v0.1";
    private String sysVersion;
    private String udid;
    private String apiToken;
    private Context context;
    private String tobitAccessToken;
    private boolean debugServer;
    private boolean logging;
    /**
     * The constructor always overwrites this default with its language argument.
     */
    private String language = "de";

    private ChaynsService service;

    public ChaynsAPIClient(Context _context, boolean _debugServer, boolean _logging, String _tobitAccessToken, String _language) {
        context = _context;
        debugServer = _debugServer;
        logging = _logging;
        tobitAccessToken = _tobitAccessToken;
        language = _language;
        mGson = new Gson();
        // Runs last because init reads context, and initAdapter at its end reads debugServer,
        // logging and the token set just above.
        init();
    }

    private void init() {
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("metadata", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Without meta-data, locationID stays 0 and apiVersion keeps "v0.1"; a missing key
        // keeps that default too.
        if (ai != null && ai.metaData != null) {
            locationID = ai.metaData.getInt(context.getString(R.string.meta_data_LOCATIONID));
            apiVersion = ai.metaData.getString(context.getString(R.string.meta_data_API_VERSION), apiVersion);
        }

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // On failure appVersion stays 0, and that 0 then appears in the User-Agent header.
            appVersion = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sysVersion = Build.VERSION.RELEASE;
        udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Built only after locationID is known: with an ANDROID_ID of abc and no meta-data this
        // hashes the string abc-0.
        apiToken = Utils.md5(udid + "-" + locationID);
        initAdapter();
    }

    private void initAdapter() {
        // The anonymous class reads the outer fields at each request, not when it is created, so
        // the headers always carry the values current at send time.
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // With versionCode 42 and release 8.0 this gives chayns/42 (Android 8.0) followed
                // by the device id.
                request.addHeader("User-Agent", APP_NAME + "/" + appVersion + " (" + SYS_NAME + " " + sysVersion + ") " + udid);
                request.addHeader("Content-Type", "application/json");
                request.addHeader("X-Api-Key", apiToken);
                request.addHeader("Accept-Language", language);
                // The Authorization header is sent only when a token is set, as Bearer followed by
                // the token.
                if (tobitAccessToken != null)
                    request.addHeader("Authorization", AUTH_HEADER + tobitAccessToken);
            }
        };
        // The endpoint is fixed when the adapter is built, from the API version, location id and
        // debug flag; FULL logging is used only when logging was requested.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(ServerURL.getAPIURL(context, apiVersion, locationID, debugServer))
                .setLogLevel(logging ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(requestInterceptor)
                .build();
        service = adapter.create(ChaynsService.class);
    }

    public void setTobitAccessToken(final String tobitAccessToken) {
        boolean updateAdapter = false;
        // && binds before ||, so this rebuilds when an old token differs ignoring case, including
        // a change to null, or when a first token replaces null; a change only in letter case
        // stores the new value without rebuilding.
        if (this.tobitAccessToken != null && !this.tobitAccessToken.equalsIgnoreCase(tobitAccessToken) || this.tobitAccessToken == null && tobitAccessToken != null)
            updateAdapter = true;
        this.tobitAccessToken = tobitAccessToken;
        if (updateAdapter)
            initAdapter();
    }

    /**
     * Returns the parsed response, or on any exception the parsed error body, or null when neither
     * is available; the same pattern holds for the other three calls below.
     */
    public SettingsResponse getSettings(int _timeStamp, String _deviceName, String _deviceToken) {
        SettingsResponse ret = null;
        try {
            ret = service.getSettings(_timeStamp, _deviceName, _deviceToken);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = checkError(SettingsResponse.class, ex);
        }
        return ret;
    }

    public PushSettingsResponse savePushSettings(PushSettings pushSettings, String deviceName, String deviceToken) {
        PushSettingsResponse ret = null;
        try {
            ret = service.savePushSettings(new PushSettingsRequest(deviceName, deviceToken, pushSettings));
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = checkError(PushSettingsResponse.class, ex);
        }
        return ret;
    }

    public TappsResponse getTapps(int _timeStamp) {
        TappsResponse ret = null;
        try {
            ret = service.getTapps(_timeStamp);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = checkError(TappsResponse.class, ex);
        }
        return ret;
    }

    public UserResponse getUser() {
        UserResponse ret = null;
        try {
            ret = service.getUser();
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = checkError(UserResponse.class, ex);
        }
        return ret;
    }

    // Parses the error body of a failed Retrofit call into the expected response type.
    private <T extends BaseResponse> T checkError(Class<T> _class, Exception _ex) {
        T ret = null;
        try {
            // Only a RetrofitError that carries an HTTP response has a body to parse; network
            // failures without a response and other exception types return null.
            if (_ex != null && _ex instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError) _ex;
                if (retrofitError.getResponse() != null) {
                    // The cast assumes the body is a TypedByteArray, and the bytes are decoded
                    // with the platform default charset; a failed cast or malformed JSON lands in
                    // the catch below and yields null.
                    String json = new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
                    ret = mGson.fromJson(json, _class);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
