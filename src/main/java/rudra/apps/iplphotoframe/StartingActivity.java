/*
 * Runs the app's start screen. It gathers ad consent, loads a banner and an interstitial ad,
 * subscribes to a push topic, and fills a grid of promoted apps that open store pages. The gallery
 * and creations buttons store a pendingAction and then pass through a storage-permission check
 * that picks the permission by API level. Once the permission is granted, the check either opens
 * the image picker or opens MyCreationActivity. A picked image goes to UCrop, and the cropped
 * file's path is handed to MainActivity either directly or once the interstitial is dismissed or
 * fails to show.
 */
package rudra.apps.iplphotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import adapter.AppListAdapter;
import constants.RequestCodes;
import model.AppItem;

/**
 * Holds the screen's UI state between callbacks: the pending button action, the cropped image path
 * and the loaded interstitial are all fields, because permission, crop and ad results arrive
 * asynchronously in separate callbacks.
 */
public class StartingActivity extends AppCompatActivity {

    private GridView appGrid;
    private ImageView moreAppsButton;
    private ImageView selectGalleryButton;
    private ImageView myCreationButton;
    private AppItem appItem;
    /**
     * Filled once in onCreate with one entry per app_name, so the adapter position matches the
     * index into app_name and market_url.
     */
    private ArrayList<AppItem> appItems = new ArrayList<AppItem>();
    private AppListAdapter appAdapter;
    private String selectedImagePath;
    private ConsentInformation consentInformation;
    private RelativeLayout privacyLayout;
    /**
     * app_name and market_url are parallel arrays: grid position i shows app_name[i] and opens
     * market_url[i], so both must keep the same length and order.
     */
    private String[] app_name = {"PIP Camera", "Tattoo My Photo Maker", "Christmas Photo Frame", "Boys Photo Editor",
            "Name on Pic", "Stylish Name Maker"};
    private String[] market_url = {"market://details?id=example.apps.pipcamera", "market://details?id=example.apps.tattoomyphoto",
            "market://details?id=example.apps.christmasphotoframe", "market://details?id=example.apps.boysphotoeditor",
            "market://details?id=example.apps.nameonpic", "market://details?id=example.apps.stylishnamemaker"};
    private AdView adView;
    private ImageView bannerImage;
    //for permission request
    private SharedPreferences permissionPrefs;
    private boolean consentChecked = false;
    /**
     * Read by checkStoragePermission once the permission is available, so it must be set before
     * that call and survive the permission dialog round trip.
     */
    private int pendingAction = 0; // 0 = Select, 1 = MyCreation
    /**
     * Shared guard so the ads SDK is initialized once, even though both the immediate consent
     * check and the consent form callback may ask for it.
     */
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);

    /**
     * Null until a load succeeds, and set back to null once shown or on load failure;
     * onActivityResult uses null to decide whether to skip the ad and open MainActivity directly.
     */
    private InterstitialAd interstitialAd;
    // Pick an image from Gallery and hand it to the cropper
    ActivityResultLauncher<Intent> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                        // A cancelled pick, or a result without data, ends here silently; only a
                        // real selection goes on to cropping.
                        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                            Uri imageUri = result.getData().getData();
                            String imageName = "IMG_temp";
                            // Every crop writes to the same cache file name, so each new crop
                            // overwrites the previous temporary image.
                            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName));
                            UCrop aUCrop = UCrop.of(imageUri, destinationUri);
                            aUCrop.withOptions(createCropOptions());
                            // UCrop starts its own activity for result with UCrop.REQUEST_CROP, so
                            // the crop result arrives in onActivityResult and not in this
                            // launcher.
                            aUCrop.start(StartingActivity.this);
                        }
                    });
    /**
     * Set by the first back press and cleared two seconds later; a second press inside that window
     * exits.
     */
    boolean backPressedOnce = false;

    /**
     * Runs pendingAction when the needed read permission is already granted, or requests it
     * otherwise. The request result re-enters this method from onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        // Android 13 and above read images through READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE. The two request codes let the result handler tell the cases
        // apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        RequestCodes.READ_MEDIA_IMAGES_PERMISSION_CASE);
            } else {
                if (pendingAction == 0) pickImageFromGallery();
                else startActivity(new Intent(this, MyCreationActivity.class));
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        RequestCodes.READ_EXTERNAL_STORAGE_PERMISSION_CASE);
            } else {
                if (pendingAction == 0) pickImageFromGallery();
                else startActivity(new Intent(this, MyCreationActivity.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_starting);
        // Consent is requested first, so the ads SDK can be initialized as early as consent
        // allows.
        initConsent();

        bannerImage = findViewById(R.id.iv_app_banner);
        privacyLayout = findViewById(R.id.rlPrivacy);
        // The PG content-rating extra is attached only to the banner request; the interstitial
        // request in loadInterstitialAd is built without it.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(adRequest);
        // Set an AdListener for the AdView, so the Activity can take action when an ad has finished
        // loading.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On a failed load the ad view is hidden and the static banner image takes its
                // place.
                adView.setVisibility(View.GONE);
                bannerImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                bannerImage.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Loaded now so the interstitial may already be ready when a crop finishes.
        loadInterstitialAd();

        // The subscription outcome is only logged; failure does not change anything on the screen.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.notification_topic_name)).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg;
                if (task.isSuccessful()) {
                    msg = "Subscribed to topic successfully";
                } else if (task.isCanceled()) {
                    msg = "Subscribed to topic cancelled";
                } else if (task.isComplete()) {
                    msg = "Subscribed to topic completed";
                } else {
                    // A task that is neither successful, cancelled nor complete logs nothing.
                    return;
                }
                Log.e("FCM:", msg);

            }
        });

        //permission status
        permissionPrefs = getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        //Starting grid for app select
        appGrid = findViewById(R.id.gv_app_list);
        // more apps button
        moreAppsButton = findViewById(R.id.ivMoreapps);
        // Select from gallery button
        selectGalleryButton = findViewById(R.id.ivSelectGallery);
        // My Creation button
        myCreationButton = findViewById(R.id.ivMycreation);

        // One AppItem per name; the appItem field is reused as the loop variable, so after the
        // loop it refers to the last item.
        for (String appName : app_name) {
            appItem = new AppItem();
            appItem.setAppName(appName);
            appItems.add(appItem);
        }

        appAdapter = new AppListAdapter(StartingActivity.this, appItems);
        appGrid.setAdapter(appAdapter);
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                // The clicked position indexes market_url directly, which relies on the grid
                // holding exactly the items built from app_name.
                i1.setData(Uri.parse(market_url[position]));
                startActivity(i1);
            }
        });

        //Go to Privacy Policy
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appmaker.example/privacypolicy/app_privacy_policy.html"));
                startActivity(intent);
            }
        });

        // Select Gallery Button
        selectGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Short 100 ms vibration as tap feedback, repeated on each button.
                vibrator.vibrate(100);
                // The same permission path serves both buttons, and pendingAction decides which
                // action it runs when access is granted.
                pendingAction = 0;
                checkStoragePermission();
            }
        });

        // My Creation Button
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                pendingAction = 1;
                checkStoragePermission();
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The store opens in its own task and is not kept in this app's back stack.
                    int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                    intent.addFlags(flags);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // Used when no app handles the first URI, which retries the store as a web
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=Example+Apps")));
                }
            }
        });
    }

    /**
     * Routes the permission result back into checkStoragePermission when access was granted, or
     * offers the app's settings screen when the system will no longer show the request dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handle only MEDIA_IMAGES request
        if (requestCode == RequestCodes.READ_MEDIA_IMAGES_PERMISSION_CASE) {

            // If permission still not granted
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_MEDIA_IMAGES)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {

                // Here the permission is denied and the system will not show its own dialog again
                // (for example after "don't ask again"), so the user is offered the app settings
                // screen.
                showPermissionRationale();

                return;
            }
            // Once access is granted, continue with the pending action
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) checkStoragePermission();
            // If the user simply denied but may be asked again, nothing happens until the next
            // button tap.
            return;
        }

        // Handle only READ_EXTERNAL_STORAGE (Android <13)
        if (requestCode == RequestCodes.READ_EXTERNAL_STORAGE_PERMISSION_CASE) {

            // Same rule as the READ_MEDIA_IMAGES branch above, for the permission used below
            // Android 13.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Builds inline the same prompt that showPermissionRationale builds, and its Yes
                // button opens this app's details page in system settings.
                new AlertDialog.Builder(this)
                        .setTitle(null)
                        .setMessage(getString(R.string.permission_required))
                        .setNegativeButton(getString(R.string.no), null)
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        })
                        .show();

                return;
            }
            // Once access is granted, continue with the pending action
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) checkStoragePermission();
        }
    }

    /**
     * Reads the theme's colorAccent from the styled attributes; getColor falls back to 0 (fully
     * transparent) when the attribute has no color. The TypedArray must be recycled after reading.
     */
    private int getAccentColor() {
        int color;
        TypedValue typedValue = new TypedValue();
        TypedArray arr = this.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        color = arr.getColor(0, 0);
        arr.recycle();
        return color;
    }

    /**
     * Same lookup as getAccentColor, for colorPrimary.
     */
    private int getPrimaryColor() {
        int color;
        TypedValue typedValue = new TypedValue();
        TypedArray arr = this.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        color = arr.getColor(0, 0);
        arr.recycle();
        return color;
    }

    /**
     * Same lookup as getAccentColor, for colorPrimaryDark.
     */
    private int getPrimaryDarkColor() {
        int color;
        TypedValue typedValue = new TypedValue();
        TypedArray arr = this.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimaryDark});
        color = arr.getColor(0, 0);
        arr.recycle();
        return color;
    }

    /**
     * Builds the cropper's look and output from the theme colors. The crop is saved as JPEG at
     * quality 95, and free-style crop lets the user choose any aspect ratio.
     */
    private UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(95);
        options.setToolbarColor(getPrimaryColor());
        options.setStatusBarColor(getPrimaryDarkColor());
        options.setCropFrameColor(getAccentColor());
        options.setActiveControlsWidgetColor(getAccentColor());
        options.setToolbarWidgetColor(Color.WHITE);
        options.setRootViewBackgroundColor(Color.BLACK);
        options.setFreeStyleCropEnabled(true);
        return options;
    }

    /**
     * getAndSet returns the previous value, so only the first caller passes the guard. A later
     * call from the consent callback returns at once.
     */
    private void initAds() {
        if (adsStarted.getAndSet(true)) return;
        MobileAds.initialize(this);
        // Ads play sound at 30% of the app's volume.
        MobileAds.setAppVolume(0.3f);
    }

    @Override
    public void onBackPressed() {
        // if back was already pressed once shortly before,
        // fall back to the default behavior of onBackPressed
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler is created on the UI thread, so the reset runs there 2000 ms later and
            // re-arms the two-press exit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Receives the UCrop result. A successful crop is stored in selectedImagePath and then shown
     * in MainActivity, either right away or after the interstitial.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // The output is the file URI built in pickImageLauncher, so getPath gives the
                // cache file's path on disk.
                selectedImagePath = resultUri.getPath();
                if (interstitialAd != null) {
                    // Navigation to MainActivity then happens in the full-screen callbacks set in
                    // loadInterstitialAd, which read selectedImagePath.
                    interstitialAd.show(StartingActivity.this);
                } else {
                    Intent ii = new Intent(StartingActivity.this, MainActivity.class);
                    // MainActivity receives the image under the extra key "Image Path", which must
                    // match what it reads.
                    ii.putExtra("Image Path", selectedImagePath);
                    startActivity(ii);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }
        } else {
            // Any non-OK result, including a cancelled crop, only shows a toast.
            Toast.makeText(StartingActivity.this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a cancelable Yes/No prompt. Yes opens this app's details page in system settings, and
     * No just closes the dialog.
     */
    public void showPermissionRationale() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        builder.setMessage(
                getResources()
                        .getString(R.string.permission_required)
        );

        builder.setCancelable(true);

        builder.setPositiveButton(
                getString(R.string.yes),
                (dialog, which) -> openSettingsFromDialog(dialog, which)
        );

        builder.setNegativeButton(
                getString(R.string.no),
                (dialog, which) -> ignoreDialog(dialog, which)
        );

        builder.create().show();
    }

    private static void ignoreDialog(DialogInterface dialog, int which) {
        // No action required when user chooses NO
    }

    private void openSettingsFromDialog(DialogInterface dialog, int which) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())
        );

        startActivity(intent);
    }

    /**
     * Consent errors are only logged; ads stay uninitialized unless canRequestAds allows them.
     */
    private static void logConsentError(FormError formError) {
        Log.w("EU USER", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }

    /**
     * requestConsentInfoUpdate is asynchronous. The canRequestAds check right after it uses
     * consent already stored on the device, so a returning user gets ads without waiting for the
     * update.
     */
    private void initConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // On success the consent form is loaded, and shown only if required. On failure the error
        // is logged.
        consentInformation.requestConsentInfoUpdate(this, params,
                () -> loadConsentForm(),
                (FormError x) -> logConsentError(x));
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    private void loadConsentForm() {
        // The callback runs after the form is dismissed, or at once when no form is needed, and
        // then decides again whether ads may start.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, this::onConsentInfoUpdated);
    }

    private void onConsentInfoUpdated(FormError formError) {
        if (formError != null) {
            Log.w("EU USER", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // Checked again because the form may just have granted consent; initAds ignores the call
        // if ads were already started.
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    /**
     * Asks for any image from the shared image collection; the picked URI comes back to
     * pickImageLauncher.
     */
    private void pickImageFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pickImageLauncher.launch(pickIntent);
    }

    // Admob Ads Implementation
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from string resources. The callbacks store the loaded ad in
        // interstitialAd, or clear it on failure.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("TAG", adError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.e("TAG", "onAdLoaded");
                // Dismissed and failed-to-show both open MainActivity with selectedImagePath, so
                // the crop flow goes on whether or not the ad appears.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent ii = new Intent(StartingActivity.this, MainActivity.class);
                        ii.putExtra("Image Path", selectedImagePath);
                        startActivity(ii);
                        Log.e("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Intent ii = new Intent(StartingActivity.this, MainActivity.class);
                        ii.putExtra("Image Path", selectedImagePath);
                        startActivity(ii);
                        Log.e("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad can only be shown once, so drop it.
                        interstitialAd = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

}
