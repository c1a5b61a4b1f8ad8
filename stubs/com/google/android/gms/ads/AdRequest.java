// Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {

    /** Answers a load later on the main looper: null once loaded, or the error when there is no network. */
    public void load(Context context, Consumer<LoadAdError> done) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        LoadAdError error = network != null && network.isConnected() ? null : new LoadAdError("no network");
        new Handler(Looper.getMainLooper()).post(() -> done.accept(error));
    }

    public static class Builder {

        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            // Extras are ignored here; the real builder keeps them in the request.
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
