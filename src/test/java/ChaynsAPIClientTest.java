/*
 * Robolectric tests that drive each ChaynsAPIClient call against ChaynsStubServer on port 8765.
 * They check both the request the client builds and how it turns answers into response objects.
 * Request lines and headers are read back from Retrofit's log lines captured by ShadowLog. The
 * manifest meta-data is edited through the shadow package manager to change or remove the
 * location. One server instance is shared by all tests. Each test sets the device ID first,
 * because the server checks the API key against it.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.Renrivo.android.chayns.api.models.LocationSettings;
import com.Renrivo.android.chayns.api.models.PushSettings;
import com.Renrivo.android.chayns.api.models.Tapp;
import com.Renrivo.android.chayns.api.models.response.PushSettingsResponse;
import com.Renrivo.android.chayns.api.models.response.SettingsResponse;
import com.Renrivo.android.chayns.api.models.response.UserResponse;
import com.Renrivo.android.chayns.api.network.ChaynsAPIClient;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

// ChaynsAPIClient as an app calls it, against stubs/; the app's manifest gives location 1234, API v1.
@RunWith(RobolectricTestRunner.class)
public class ChaynsAPIClientTest {

    /**
     * Started once for the class, so push settings saved in one test are still there in the next.
     */
    private static ChaynsStubServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ChaynsStubServer(8765, "stubs/data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The User-Agent ends with this ID, and the server answers 403 unless X-Api-Key is the MD5
        // of that ID, a dash and the location ID.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-udid");
    }

    private ApplicationInfo appInfo() {
        // ApplicationInfo of the installed package; its metaData holds the manifest meta-data the
        // client reads, so changing it here changes what the next client built sees.
        return shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
    }

    private String retrofitLog() {
        // All log lines tagged Retrofit so far, joined into one string; only the tests passing
        // true as the second boolean search it.
        return ShadowLog.getLogsForTag("Retrofit").toString();
    }

    @Test
    public void setUpBuildsEndpointAndHeadersFromMetaData() {
        ChaynsAPIClient client = new ChaynsAPIClient(context, false, true, "token-anna", "en");

        // The query keeps the declared order of getSettings' parameters: timestamp, deviceName,
        // deviceToken.
        assertEquals(200, client.getSettings(0, "Pixel", "push-1").getStatusCode());
        String log = retrofitLog();
        assertTrue(log, log.contains("GET http://localhost:8765/v1/1234/Settings?timestamp=0&deviceName=Pixel&deviceToken=push-1"));
        assertTrue(log, log.contains("User-Agent: chayns/7 (Android 15) device-udid"));
        // The server checks this key against the device ID in the User-Agent and location 1234, so
        // a wrong key would already fail the 200 check above.
        assertTrue(log, log.contains("X-Api-Key: 0406b5f41ec7bbf6466ddef42171f753"));
        assertTrue(log, log.contains("Accept-Language: en"));
        assertTrue(log, log.contains("Authorization: Bearer token-anna"));
    }

    @Test
    public void withoutMetaDataDefaultVersionAndLocationZeroAreCalled() {
        // Meta-data without LOCATIONID or version makes the client fall back to v0.1 and location
        // 0.
        appInfo().metaData = new android.os.Bundle();
        new ChaynsAPIClient(context, false, true, null, "de").getTapps(0);
        assertTrue(retrofitLog(), retrofitLog().contains("http://localhost:8765/v0.1/0/Tapps"));
        // With no meta-data Bundle at all, the client is still built with the same defaults; the
        // server knows no location 0 and answers 404.
        appInfo().metaData = null;
        ChaynsAPIClient client = new ChaynsAPIClient(context, false, true, null, "de");

        assertEquals(404, client.getSettings(0, null, null).getStatusCode());
        String log = retrofitLog();
        assertTrue(log, log.contains("http://localhost:8765/v0.1/0/Settings"));
        // A null access token leaves the Authorization header out entirely.
        assertFalse(log, log.contains("Authorization"));
    }

    @Test
    public void debugServerIsCalledAndGivesNullWhenNothingAnswers() {
        // The debug URL points at port 8766, where nothing listens, so the failed connection gives
        // null rather than a response object.
        ChaynsAPIClient client = new ChaynsAPIClient(context, true, true, null, "de");

        assertNull(client.getTapps(0));
        assertTrue(retrofitLog().contains("http://localhost:8766/v1/1234/Tapps"));
    }

    @Test
    public void getSettingsGivesLocationSettings() {
        // Expected values come from location 1234 in the server's data file.
        SettingsResponse response = new ChaynsAPIClient(context, false, false, null, "de").getSettings(0, "Pixel", "push-1");

        assertEquals(200, response.getStatusCode());
        LocationSettings settings = response.getLocationSettings();
        assertEquals("fb-1234", settings.getFacebookId());
        assertEquals(250, settings.getMaxCheckInDistance());
        assertEquals(52.07, settings.getPosition().getLatitude(), 0);
        assertEquals("http://images.example/1234/logo.png", settings.getLogoImage().getUrl());
        assertTrue(settings.isAcceptTobitCard());
    }

    @Test
    public void locationSettingsKeepDefaultsForMissingKeys() {
        // The assertions expect the defaults LocationSettings keeps when the JSON for 5678 omits a
        // key; acceptTobitCard stays null, so it is a reference type.
        appInfo().metaData.putInt("LOCATIONID", 5678);
        LocationSettings settings = new ChaynsAPIClient(context, false, false, null, "de").getSettings(0, null, null).getLocationSettings();

        assertEquals("fb-5678", settings.getFacebookId());
        assertTrue(settings.isShowLoginButton());
        assertEquals(-1, settings.getMaxCheckInDistance());
        assertEquals(1, settings.getOrderTypeId());
        assertNull(settings.isAcceptTobitCard());
    }

    @Test
    public void savedPushSettingsAreReadBackOnlyForTheirDevice() {
        ChaynsAPIClient client = new ChaynsAPIClient(context, false, false, null, "de");
        PushSettings pushSettings = new PushSettings();
        pushSettings.setEnabled(true);

        // Saved under location and device token, so only phone-a reads them back and phone-b gets
        // null push settings.
        PushSettingsResponse saved = client.savePushSettings(pushSettings, "Phone A", "phone-a");
        assertEquals(200, saved.getStatusCode());
        assertTrue(saved.getPushSettings().isEnabled());
        assertTrue(client.getSettings(0, "Phone A", "phone-a").getPushSettings().isEnabled());
        assertNull(client.getSettings(0, "Phone B", "phone-b").getPushSettings());
    }

    @Test
    public void failedCallGivesTheErrorBody() {
        // Gson leaves the null token out of the body, so the server answers 400; the client still
        // parses the error body, keeping the message.
        PushSettingsResponse response = new ChaynsAPIClient(context, false, false, null, "de").savePushSettings(new PushSettings(), "Phone", null);

        assertEquals(400, response.getStatusCode());
        assertNotNull(response.getMessage());
        assertNull(response.getPushSettings());
    }

    @Test
    public void getTappsListsTheLocationsTapps() {
        // Tapps keep the server's order; index 1 is the second, with ID 2.
        java.util.List<Tapp> tapps = new ChaynsAPIClient(context, false, false, null, "de").getTapps(0).getTapps();

        assertEquals(2, tapps.size());
        assertEquals(2, tapps.get(1).getId());
        assertEquals("Gallery", tapps.get(1).getName());
        assertEquals("http://tapps.example/gallery", tapps.get(1).getUrl());
    }

    @Test
    public void getUserFollowsTheTokenSetChangedOrCleared() {
        // The token given here and each later setTobitAccessToken call decide the Authorization
        // header of the next request.
        ChaynsAPIClient client = new ChaynsAPIClient(context, false, false, "token-anna", "de");
        UserResponse anna = client.getUser();
        assertEquals("PER-111", anna.getPersonId());
        assertEquals("Anna", anna.getFirstName());
        assertEquals("Berg", anna.getLastName());

        client.setTobitAccessToken("token-ben");
        assertEquals("Ben", client.getUser().getFirstName());

        // Clearing the token drops the header, so the server answers 401 and the user fields stay
        // null.
        client.setTobitAccessToken(null);
        UserResponse none = client.getUser();
        assertEquals(401, none.getStatusCode());
        assertNull(none.getFirstName());
    }
}
