/*
 * Holds process-wide handles that onCreate sets once: the application instance, a Handler on the
 * main looper and the main thread's id, which static getters return. It also turns the cached user
 * record into a UserInfo and installs multidex before startup.
 */
package com.veltera.baseim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;

public class BaseApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";

    private static BaseApplication myApplication;

    private static Handler handler;
    private static int mainThreadId;


    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        handler = new Handler(Looper.getMainLooper());
        // onCreate runs on the main thread, so this records the main thread's id; the getters
        // return null or 0 before onCreate.
        mainThreadId = Process.myTid();
    }

    /**
     * 获取MyApplication
     */
    public static BaseApplication getInstance() {
        return myApplication;
    }

    /**
     * 获取Handler
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * 获取主线程id
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        // When CommonUtil.isBlank reports the object cached under "user_info" blank, such as when
        // nothing is cached, a new UserInfo is returned in its place.
        UserInfo userInfo = (UserInfo) MsgCache.get(BaseApplication.getInstance()).getAsObject("user_info");
        if (CommonUtil.isBlank(userInfo)) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
