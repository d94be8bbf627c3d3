/*
 * Runs the client's calls once, in order, against ChaynsStubServer and prints each result as JSON;
 * saving push settings before reading them back shows the round trip.
 */
import android.content.Context;
import android.provider.Settings;

import com.Renrivo.android.chayns.api.models.PushSettings;
import com.Renrivo.android.chayns.api.network.ChaynsAPIClient;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: an app's use of ChaynsAPIClient against the stand-in server in stubs/.
 * Run: mvn -B -q test -Dtest=ChaynsExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChaynsExample {

    /**
     * Gson prints the whole object, including statusCode and any message, so failed calls show
     * their error too.
     */
    private static void show(String _what, Object _result) {
        System.out.println(_what + ": " + new Gson().toJson(_result));
    }

    @Test
    public void run() throws Exception {
        ChaynsStubServer server = new ChaynsStubServer(8765, "stubs/data.json");
        // The server is stopped in finally, so port 8765 is freed even if a call throws.
        try {
            Context context = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");
            ChaynsAPIClient client = new ChaynsAPIClient(context, false, false, "token-anna", "en");

            show("Settings", client.getSettings(0, "Pixel", "push-token-1"));
            PushSettings pushSettings = new PushSettings();
            pushSettings.setEnabled(true);
            show("Push settings saved", client.savePushSettings(pushSettings, "Pixel", "push-token-1"));
            show("Push settings read back", client.getSettings(0, "Pixel", "push-token-1").getPushSettings());
            show("Tapps", client.getTapps(0));
            show("User", client.getUser());
            // With the token cleared, the last call goes out without Authorization and prints the
            // 401 answer.
            client.setTobitAccessToken(null);
            show("User without token", client.getUser());
        } finally {
            server.stop();
        }
    }
}
