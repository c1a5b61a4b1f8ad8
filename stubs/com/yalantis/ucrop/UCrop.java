/*
 * Stand-in for the uCrop library, which is not served here.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop();
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
    }

    public static Uri getOutput(Intent intent) {
        return null;
    }

    public static Throwable getError(Intent intent) {
        return null;
    }

    public static class Options {
        public void setCompressionFormat(Bitmap.CompressFormat format) {}
        public void setCompressionQuality(int quality) {}
        public void setToolbarColor(int color) {}
        public void setStatusBarColor(int color) {}
        public void setCropFrameColor(int color) {}
        public void setActiveControlsWidgetColor(int color) {}
        public void setToolbarWidgetColor(int color) {}
        public void setRootViewBackgroundColor(int color) {}
        public void setFreeStyleCropEnabled(boolean enabled) {}
    }
}
