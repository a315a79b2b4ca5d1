/*
 * Runs the push service against a local stub server and checks its protocol. The service must
 * register once, send heartbeats, show pushed payloads as notifications, save friend notices to
 * recent_chat, stop on logout, and reconnect after bad receipts or frames. Each test caches a user
 * whose host, port and push id point at the stub, then starts the service as the app does. The
 * stub records each frame it receives as its type and push id, such as "1 m1" for register, "2 m1"
 * for heartbeat and "5 m1" for logout, matching ContentUtils.
 */
package com.veltera.baseim.service.king;

import static com.welvorio.xq.king.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.veltera.baseim.R;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;
import com.welvorio.xq.baselib.activity.WebPageModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MsgPushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PushServer server;
    private ServiceController<MsgPushService> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which startAndRegister reads back.
        server = new PushServer(0);
    }

    @After
    public void stopAll() throws Exception {
        if (controller != null) {
            // A test that destroys the service itself clears controller, so the service is not
            // destroyed twice.
            controller.destroy();
        }
        server.close();
    }

    private long frames(String frame) {
        // Counts exact matches, so a count of 2 for "1 m1" means a second register, that is, a new
        // connection.
        return server.frames().stream().filter(frame::equals).count();
    }

    /** The service's receive threads still running. */
    private static long readers() {
        // Receive threads are found by the name "Push", so this counts them across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Push")).count();
    }

    /** Starts the service as the app does, for a cached user, and waits for its register frame. */
    private void startAndRegister() {
        UserInfo user = new UserInfo();
        user.setId("u1");
        user.setNotice("127.0.0.1");
        user.setTzPoint(String.valueOf(server.getPort()));
        // The frames carry this push id, not the user id "u1".
        user.setNoticeId("m1");
        MsgCache.get(app).put("user_info", user);
        MsgPushService.startMsgPushService(app);
        // Robolectric only records the start request; buildService with that intent then runs
        // onCreate and onStartCommand for real.
        Intent intent = shadowOf(app).getNextStartedService();
        controller = Robolectric.buildService(MsgPushService.class, intent).create().startCommand(0, 1);
        // Waits up to the given milliseconds for the condition and returns whether it came true.
        assertTrue(runUntil(() -> frames("1 m1") == 1, 5000));
    }

    @Test
    public void startRegistersThenBeatsEveryThreeSeconds() {
        startAndRegister();
        // At one beat every three seconds, 15 seconds leaves room for two heartbeats. Register
        // still appears only once, so no reconnect happened.
        assertTrue(runUntil(() -> frames("2 m1") >= 2, 15000));
        assertEquals(1, frames("1 m1"));
    }

    @Test
    public void pushedMessagesAreShownAndOnlyFriendNoticesSaved() {
        startAndRegister();
        String time = "1765843200000";
        // Extra type "2" marks a friend notice; the next payload, with type "1", is only shown.
        server.push("m1", "{\"id\":\"7\",\"title\":\"张三\",\"content\":\"请求添加好友\",\"time\":\"" + time
                + "\",\"extra\":{\"type\":\"2\"}}");
        server.push("m1", "{\"id\":\"8\",\"title\":\"园务\",\"content\":\"明天放假\",\"time\":\"" + time
                + "\",\"extra\":{\"type\":\"1\"}}");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The payloads arrive in order: once 8 shows, 7 has been shown and saved.
        assertTrue(runUntil(() -> shadowOf(manager).getNotification(8) != null, 5000));

        // Notifications are posted under the payload's id, here 7.
        Notification notice = shadowOf(manager).getNotification(7);
        assertEquals("张三", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请求添加好友", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_launcher, notice.getSmallIcon().getResId());
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(WebPageModule.class.getName(), tap.getComponent().getClassName());
        // A tap opens WebPageModule with the extra push set to true.
        assertTrue(tap.getBooleanExtra("push", false));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("im_chat.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor saved = db.rawQuery("SELECT master, fromuser, content, time, type FROM recent_chat", null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            // master holds the user id, not the push id, and fromuser holds the payload's title.
            assertEquals("u1", saved.getString(0));
            assertEquals("张三", saved.getString(1));
            assertEquals("请求添加好友", saved.getString(2));
            assertEquals(CommonUtil.getDateToString(time), saved.getString(3));
            assertEquals("friends_notice", saved.getString(4));
        } finally {
            db.close();
        }
    }

    @Test
    public void payloadsWithoutExtraOrNumericIdAreShownWithTheRestOfTheBatch() {
        startAndRegister();
        // Sends one type 4 frame with three payloads: one without extra or time, one with the
        // non-numeric id "n1", and one with a numeric id. All three are shown and the friend
        // notice is saved. The single register frame shows the connection was kept.
        server.send("m1", "{\"type\":4,\"success\":true,\"payloads\":["
                + "{\"id\":\"6\",\"title\":\"园务\",\"content\":\"无附加\"},"
                + "{\"id\":\"n1\",\"title\":\"李四\",\"content\":\"请求添加好友\",\"time\":\"1765843200000\","
                + "\"extra\":{\"type\":\"2\"}},"
                + "{\"id\":\"8\",\"title\":\"园务\",\"content\":\"明天放假\",\"extra\":{\"type\":\"1\"}}]}");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(runUntil(() -> shadowOf(manager).getNotification(8) != null, 5000));
        // The "n1" payload has no numeric notification id, so the test finds it by its title.
        assertTrue(shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "李四".equals(n.extras.getString(Notification.EXTRA_TITLE))));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("im_chat.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "recent_chat"));
        } finally {
            db.close();
        }
        assertEquals(1, frames("1 m1"));
    }

    @Test
    public void destroyEndsTheReceiveThread() {
        startAndRegister();
        controller.destroy();
        controller = null;
        // Destroy must end the receive thread as well as the service.
        assertTrue(runUntil(() -> readers() == 0, 5000));
    }

    @Test
    public void logoutReceiptAndStopMsgPushServiceStopTheService() {
        startAndRegister();
        server.send("m1", "{\"type\":5,\"success\":true}");
        // A successful logout receipt from the server makes the service stop itself.
        assertTrue(runUntil(() -> shadowOf(app).getNextStoppedService() != null, 5000));

        MsgPushService.stopMsgPushService(app);
        // stopMsgPushService sends the service a start intent, delivered here with a new start id.
        // The service then sends the logout frame and stops.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(runUntil(() -> frames("5 m1") == 1, 5000));
        assertTrue(runUntil(() -> shadowOf(app).getNextStoppedService() != null, 5000));
    }

    @Test
    public void threeFailedHeartbeatReceiptsLeadToANewConnect() {
        startAndRegister();
        for (int i = 0; i < 3; i++) {
            server.send("m1", "{\"type\":2,\"success\":false}");
        }
        // Three failed heartbeat receipts make the service connect and register again; afterwards
        // only one receive thread is left.
        assertTrue(runUntil(() -> frames("1 m1") == 2, 8000));
        assertTrue(runUntil(() -> readers() == 1, 5000));
    }

    @Test
    public void frameThatIsNotJsonLeadsToANewConnect() {
        startAndRegister();
        server.send("m1", "not json");
        assertTrue(runUntil(() -> frames("1 m1") == 2, 8000));
        assertTrue(runUntil(() -> readers() == 1, 5000));
    }

    @Test
    public void nothingStartsWithoutACachedUser() {
        MsgPushService.startMsgPushService(app);
        // Without a cached user, no start request is made at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
