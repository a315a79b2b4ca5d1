/*
 * Checks that the application Robolectric builds from the manifest is the one getInstance returns,
 * with a main-looper handler and the main thread's id. It also checks that getUserInfo gives an
 * empty user until MsgCache holds one under "user_info", and the cached one after that.
 */
package com.veltera.baseim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.MsgCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void appStartsFromManifestAndGivesCachedUser() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(Looper.getMainLooper(), BaseApplication.getHandler().getLooper());
        assertEquals(Process.myTid(), BaseApplication.getMainThreadId());

        UserInfo empty = BaseApplication.getUserInfo();
        assertNotNull(empty);
        assertNull(empty.getId());

        UserInfo user = new UserInfo();
        user.setId("u1");
        // Written after the first read, so getUserInfo must read the cache again rather than keep
        // its first result.
        MsgCache.get(app).put("user_info", user);
        assertEquals("u1", BaseApplication.getUserInfo().getId());
    }
}
