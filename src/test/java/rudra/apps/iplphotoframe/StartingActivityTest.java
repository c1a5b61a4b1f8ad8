package rudra.apps.iplphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import model.AppItem;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    private static StartingActivity launch() {
        return Robolectric.buildActivity(StartingActivity.class).setup().get();
    }

    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void launchListsAppsStartsAdsOnceAndSubscribesToTopic() {
        StartingActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gv_app_list);
        String[] names = {"PIP Camera", "Tattoo My Photo Maker", "Christmas Photo Frame", "Boys Photo Editor",
                "Name on Pic", "Stylish Name Maker"};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((AppItem) grid.getAdapter().getItem(i)).getAppName());
        }
        assertEquals(1, logged("MobileAds", "initialized"));
        assertEquals(1, logged("FirebaseMessaging", "subscribed to " + activity.getString(R.string.notification_topic_name)));
        assertEquals(1, logged("FCM:", "Subscribed to topic successfully"));

        // Consent is known from the first launch now, so ads start at once and the form's callback
        // must not start them again.
        launch();
        assertEquals(2, logged("MobileAds", "initialized"));
    }

    @Test
    public void gridTapOpensThatAppsMarketPage() {
        StartingActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gv_app_list);
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=example.apps.christmasphotoframe", intent.getDataString());
    }

    @Test
    public void privacyPolicyAndMoreAppsOpenTheirPages() {
        StartingActivity activity = launch();
        activity.findViewById(R.id.rlPrivacy).performClick();
        assertEquals("https://www.appmaker.example/privacypolicy/app_privacy_policy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ivMoreapps).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void bannerAdShowsWithNetwork() {
        StartingActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_app_banner).getVisibility());
    }

    @Test
    public void bannerImageShowsWithoutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StartingActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_app_banner).getVisibility());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        StartingActivity activity = launch();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
