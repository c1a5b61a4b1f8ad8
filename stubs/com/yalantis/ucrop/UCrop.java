/*
 * Working replacement for the uCrop library, which is not served here. There is no crop screen:
 * UCropActivity writes the whole source image to the destination with the options' compression.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    /**
     * These keys lack the real library's package prefix; only this stub reads them.
     */
    static final String EXTRA_INPUT_URI = "InputUri";
    static final String EXTRA_OUTPUT_URI = "OutputUri";
    static final String EXTRA_ERROR = "Error";
    static final String EXTRA_COMPRESSION_FORMAT = "CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "CompressionQuality";

    private final Bundle extras = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        UCrop uCrop = new UCrop();
        uCrop.extras.putParcelable(EXTRA_INPUT_URI, source);
        uCrop.extras.putParcelable(EXTRA_OUTPUT_URI, destination);
        return uCrop;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.options);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /** The compression is used; the colours and free-style crop are the crop screen's looks, only kept. */
    public static class Options {

        private final Bundle options = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            options.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            options.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setToolbarColor(int color) {
            options.putInt("ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            options.putInt("StatusBarColor", color);
        }

        public void setCropFrameColor(int color) {
            options.putInt("CropFrameColor", color);
        }

        public void setActiveControlsWidgetColor(int color) {
            options.putInt("UcropColorControlsWidgetActive", color);
        }

        public void setToolbarWidgetColor(int color) {
            options.putInt("UcropToolbarWidgetColor", color);
        }

        public void setRootViewBackgroundColor(int color) {
            options.putInt("UcropRootViewBackgroundColor", color);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            options.putBoolean("FreeStyleCrop", enabled);
        }
    }
}
