// Stand-in for the User Messaging Platform, a consent service not rebuilt here.
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Keeps the consent status across sessions, as the real SDK does. */
    private final SharedPreferences store;

    ConsentInformation(SharedPreferences store) {
        this.store = store;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // onFailure is never called here, unlike the real SDK when the update fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            store.edit().putBoolean("statusKnown", true).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return store.getBoolean("statusKnown", false);
    }
}
