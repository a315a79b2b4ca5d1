/*
 * Subclasses fill in three steps, which onCreate runs in a fixed order right after the platform's
 * own setup.
 */
package com.welvorio.xq.baselib.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * A screen builds its views, then reads its data, then starts its work.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views come first so that the data steps can fill them.
        initView();
        initData();
        doAnything();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void doAnything();

    protected void setActivityTitle(int resId) {
        setTitle(resId);
    }
}
