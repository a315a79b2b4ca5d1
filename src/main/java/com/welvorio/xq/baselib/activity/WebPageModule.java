package com.welvorio.xq.baselib.activity;

import android.app.Activity;

/**
 * The screen that a push notification opens.
 */
public class WebPageModule extends Activity {
}
