/*
 * Stand-in for the uCrop library's crop screen, which is not served here.
 */
package com.yalantis.ucrop;

import android.app.Activity;

public class UCropActivity extends Activity {
}
