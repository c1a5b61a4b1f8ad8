/*
 * Robolectric tests that drive StartingActivity and the screens it opens, with native graphics so
 * that real bitmaps and image files are made and read. Each test launches a fresh
 * StartingActivity. clickAndAllowStorage and pickAndCrop chain the storage grant, the gallery pick
 * and the stub crop, so later tests reuse the whole path up to the MainActivity intent. Ads,
 * consent and messaging go to stubs whose log lines are counted with logged. offline clears the
 * network so that the stub ad loads fail for any activity launched after it.
 */
package rudra.apps.iplphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import constants.RequestCodes;
import model.AppItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels and image files
public class StartingActivityTest {

    /**
     * setup runs create, start and resume and makes the activity visible, so tests can tap its
     * views straight away.
     */
    private static StartingActivity launch() {
        return Robolectric.buildActivity(StartingActivity.class).setup().get();
    }

    /**
     * Counts the entries under the tag whose message matches exactly. Entries gather through the
     * whole test, so two launches that each log "initialized" give 2.
     */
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
        // The MobileAds stub logs "initialized" once per initialize call, so 1 means ads were
        // started once for this launch.
        assertEquals(1, logged("MobileAds", "initialized"));
        assertEquals(1, logged("FirebaseMessaging", "subscribed to " + activity.getString(R.string.notification_topic_name)));
        // The messaging stub returns an already completed Task, so the success log is expected
        // after the launch.
        assertEquals(1, logged("FCM:", "Subscribed to topic successfully"));

        // Consent is known from the first launch now, so ads start at once and the form's callback
        // must not start them again.
        launch();
        // The consent stub keeps its status in the "ump" shared preferences, which survive into
        // the second launch. 2 means one more start, not two.
        assertEquals(2, logged("MobileAds", "initialized"));
    }

    @Test
    public void gridTapOpensThatAppsMarketPage() {
        StartingActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gv_app_list);
        // Position 2 is the third listed app, whose store page is expected next.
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
        // The shadow vibrator keeps the duration of the last vibrate, here expected to be 100
        // milliseconds.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void bannerShowsTheAdWithANetworkAndTheImageWithout() {
        StartingActivity activity = launch();
        // While connected, the AdView stub's posted load answers with no error. The test expects
        // the banner shown and the image hidden by the time launch returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_app_banner).getVisibility());

        // With no network the stub load answers with a "no network" error, so the fresh launch is
        // expected to hide the banner and show the image.
        offline();
        activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_app_banner).getVisibility());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        StartingActivity activity = launch();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past the two-second window, so the first press no longer counts and the
        // next press does not exit. The press after that falls inside the window and finishes.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The ad stubs check the active network when they load, so clearing it only affects loads made
     * after this call.
     */
    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Clicks the button, which asks for storage access, and grants it. */
    private static void clickAndAllowStorage(StartingActivity activity, int button) {
        activity.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Expects the images request code, not the older external-storage one.
        assertEquals(RequestCodes.READ_MEDIA_IMAGES_PERMISSION_CASE, request.requestCode);
        // Robolectric only records the request, so the grant and the callback are made by hand.
        // The grant comes first so the permission already reads as granted when the callback runs.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Gallery, storage access, a picked red image and its crop; returns the MainActivity started. */
    private static Intent pickAndCrop(StartingActivity activity) {
        clickAndAllowStorage(activity, R.id.ivSelectGallery);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A made-up content address, for which the shadow content resolver serves the PNG
        // registered below.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A 40 by 30 solid red image, so later checks can tell the photo's pixels from the
        // frame's.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picked address as the pick's successful result, which is expected to start
        // the crop.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Building the stub UCropActivity runs its onCreate, which copies the whole red image to
        // the crop destination and sets its result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Clears what is still queued as started, so the next read can only be what handling the
        // crop result started.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The crop destination is expected to be the file IMG_temp in the cache folder, and its
        // path is passed on.
        assertEquals(new File(activity.getCacheDir(), "IMG_temp").getPath(), main.getStringExtra("Image Path"));
        return main;
    }

    @Test
    public void galleryPickAndCropOpenMainActivityAfterTheInterstitialWhichSavesTheFramedPhoto() {
        Intent main = pickAndCrop(launch());
        // The interstitial stub reports shown and then dismissed as soon as it is shown, so
        // exactly one dismissal log is expected.
        assertEquals(1, logged("TAG", "The ad was dismissed."));
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        mainActivity.findViewById(R.id.btnSave).performClick();
        File[] creations = MainActivity.getCreationsFolder(mainActivity).listFiles();
        assertEquals(1, creations.length);
        assertTrue(creations[0].getName().endsWith(".jpg"));
        Bitmap creation = BitmapFactory.decodeFile(creations[0].getPath());
        // Width 40 is the picked image's own, since the stub crop keeps the whole image and the
        // creation takes the photo's size.
        assertEquals(40, creation.getWidth());
        int centre = creation.getPixel(20, 15);
        // Pixel (20, 15) is the centre of the 40 by 30 image. The bounds allow for JPEG loss and
        // expect the frame to leave the centre close to red.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
        // A red photo alone gives near zero green at (1, 1), so more than 120 shows frame colour
        // there.
        assertTrue(Color.green(creation.getPixel(1, 1)) > 120); // the frame laid over the photo
    }

    @Test
    public void withoutAnInterstitialTheCropOpensMainActivityStraightAway() {
        // Going offline before launch makes the stub interstitial load fail, yet pickAndCrop still
        // expects MainActivity to start.
        offline();
        pickAndCrop(launch());
        assertEquals(0, logged("TAG", "The ad was shown."));
    }

    @Test
    public void cancelledPickOrCropSaysNotSelected() {
        StartingActivity activity = launch();
        // Granted ahead of time, so the click goes straight to the pick with no permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.ivSelectGallery).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("Not Selected!!!", ShadowToast.getTextOfLatestToast());
    }

    private static AlertDialog latestDialog(StartingActivity activity) {
        // Checks the latest dialog's message view against the permission_required text before
        // handing the dialog back.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_required),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void assertOpensAppSettings(StartingActivity activity) {
        // Runs pending main-looper work first so that any start it makes is seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:rudra.apps.iplphotoframe", settings.getDataString());
    }

    @Test
    public void refusedPermissionAsksToOpenAppSettings() {
        StartingActivity activity = launch();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Feeds a denial straight in; no request needs to be made first.
        activity.onRequestPermissionsResult(RequestCodes.READ_MEDIA_IMAGES_PERMISSION_CASE,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, denied);
        latestDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(RequestCodes.READ_MEDIA_IMAGES_PERMISSION_CASE,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, denied);
        latestDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpensAppSettings(activity);

        // Before Android 13 storage access has its own request code and dialog.
        activity.onRequestPermissionsResult(RequestCodes.READ_EXTERNAL_STORAGE_PERMISSION_CASE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, denied);
        latestDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpensAppSettings(activity);
    }

    @Test
    public void mainActivityWithoutAPhotoSaysSoAndCloses() {
        // The extra names a file that does not exist, so decodeFile gives null and the activity
        // should toast and finish during setup.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("Image Path", "/no/such/photo.jpg")).setup().get();
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        assertTrue(mainActivity.isFinishing());
    }

    @Test
    public void myCreationAsksForStorageThenListsTheSavedCreations() throws IOException {
        StartingActivity activity = launch();
        // Two small JPEGs are written straight into the creations folder, as if MainActivity had
        // saved them.
        for (String name : new String[]{"IMG_1.jpg", "IMG_2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(MainActivity.getCreationsFolder(activity), name))) {
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        clickAndAllowStorage(activity, R.id.ivMycreation);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());

        MyCreationActivity myCreation = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        GridView grid = myCreation.findViewById(R.id.gv_creations);
        assertEquals(2, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh cell. Both files are 8 pixels wide,
        // so the order listFiles gives does not matter.
        ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
        assertEquals(8, cell.getDrawable().getIntrinsicWidth());
    }
}
