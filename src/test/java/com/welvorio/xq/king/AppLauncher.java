/*
 * Drives two parts of the app under Robolectric, printing what they show. push caches a UserInfo,
 * starts MsgPushService and feeds it the intent Robolectric recorded. For the set seconds it
 * prints each new titled notification and each new recent_chat row of im_chat.db, then stops the
 * service the same way. analysis opens OperationalAnalysisInfoActivity with extras and waits for
 * its top chart's x axis formatter or a toast. It then prints the title, the progress ring and
 * three charts' entries. All waits run through MainLooper.runUntil.
 */
package com.welvorio.xq.king;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.king.MsgPushService;
import com.veltera.baseim.utils.MsgCache;
import com.welvorio.xq.baselib.R;
import com.welvorio.xq.baselib.activity.OperationalAnalysisActivity;
import com.welvorio.xq.baselib.activity.OperationalAnalysisInfoActivity;
import com.welvorio.xq.baselib.view.CircleProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts the app's parts under Robolectric, its host here, doing the host's part and no more.
 * Not run by the plain test command; the README gives the commands:
 * mvn test -Dtest=AppLauncher#push -Dhost=127.0.0.1 -Dport=9300 -DpushId=m1 -Duid=u1 -Dseconds=30
 * mvn test -Dtest=AppLauncher#analysis -Dsid=1 -Dtype=1 -Dname=出勤率 -Dresult=86.5 -Dtoken=t
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void push() {
        // Filled as the code names them: host into notice, port into tzPoint, pushId into
        // noticeId.
        UserInfo user = new UserInfo();
        user.setId(System.getProperty("uid", "u1"));
        user.setNotice(System.getProperty("host", "127.0.0.1"));
        user.setTzPoint(System.getProperty("port", "9300"));
        user.setNoticeId(System.getProperty("pushId", "m1"));
        // Cached before the service is created below, so it is there when onCreate and
        // onStartCommand run.
        MsgCache.get(app).put("user_info", user);
        MsgPushService.startMsgPushService(app);
        // Robolectric only records startService, so the recorded intent goes to a built service,
        // which gets onCreate, then onStartCommand with start id 1.
        ServiceController<MsgPushService> service = Robolectric
                .buildService(MsgPushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Ids already printed, so a notification shows once even though each pass sees all active
        // ones.
        Set<Integer> shown = new HashSet<>();
        int[] saved = {0};
        System.out.println("push service started for " + user.getNoticeId());
        // The condition always gives false, so this runs the full time, 30 s by default, checking
        // after each 50 ms pass.
        MainLooper.runUntil(() -> {
            for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
                Notification n = posted.getNotification();
                if (n.extras.containsKey(Notification.EXTRA_TITLE) && shown.add(posted.getId())) {
                    System.out.println("notification " + posted.getId() + ": " + n.extras.getString(Notification.EXTRA_TITLE)
                            + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
            // Looked up on each pass, so a store created during the run is picked up; it is opened
            // read only and closed on every pass.
            File db = app.getDatabasePath("im_chat.db");
            if (db.exists()) {
                SQLiteDatabase read = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                try (Cursor rows = read.rawQuery("SELECT master, fromuser, content, time FROM recent_chat", null)) {
                    // Skips rows already printed: with saved at 3, moveToPosition(2) sits on the
                    // third row and moveToNext reaches the fourth, which is printed as saved
                    // becomes 4. New rows must follow old ones in query order.
                    for (rows.moveToPosition(saved[0] - 1); rows.moveToNext(); saved[0]++) {
                        System.out.println("friend notice saved for " + rows.getString(0) + ": " + rows.getString(1)
                                + " / " + rows.getString(2) + " at " + rows.getString(3));
                    }
                } catch (SQLiteException e) {
                    // The store is still being created, its table not yet there: read it next time.
                } finally {
                    read.close();
                }
            }
            return false;
        }, Long.getLong("seconds", 30) * 1000);
        MsgPushService.stopMsgPushService(app);
        // Whatever the stop call recorded as a started intent goes to the same service as a second
        // command, with start id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        boolean stopped = MainLooper.runUntil(() -> shadowOf(app).getNextStoppedService() != null, 5000);
        System.out.println(stopped ? "logged out, service stopped" : "service did not stop");
        service.destroy();
    }

    @Test
    public void analysis() {
        // token has no default, so without -Dtoken its extra is null; a result that is not a float
        // ends the test here with NumberFormatException.
        Intent intent = new Intent(app, OperationalAnalysisInfoActivity.class)
                .putExtra(OperationalAnalysisActivity.TYPE, Integer.getInteger("type", 1))
                .putExtra(OperationalAnalysisActivity.NAME, System.getProperty("name", "出勤率"))
                .putExtra(OperationalAnalysisActivity.RESULT, Float.parseFloat(System.getProperty("result", "86.5")))
                .putExtra("token", System.getProperty("token"))
                .putExtra("sid", System.getProperty("sid", "1"));
        OperationalAnalysisInfoActivity activity = Robolectric
                .buildActivity(OperationalAnalysisInfoActivity.class, intent).setup().get();
        Chart<?> top = activity.findViewById(R.id.activity_operational_analysis_info_top_bc);
        // The chart stub's formatter stays null until code sets one, so this waits up to 10 s for
        // the top chart's formatter or any toast; the outcome is not checked.
        MainLooper.runUntil(() -> top.getXAxis().getValueFormatter() != null
                || ShadowToast.getTextOfLatestToast() != null, 10000);
        CircleProgressBar ring = activity.findViewById(R.id.activity_operational_analysis_info_cpb);
        System.out.println("title: " + activity.getTitle());
        System.out.println("ring: " + ring.getProgress() + " " + ring.getLabel());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(activity, R.id.activity_operational_analysis_info_trend_label_tv,
                R.id.activity_operational_analysis_info_trend_chart_lc);
        print(activity, R.id.activity_operational_analysis_info_top_label_tv,
                R.id.activity_operational_analysis_info_top_bc);
        print(activity, R.id.activity_operational_analysis_info_hight_label_tv,
                R.id.activity_operational_analysis_info_hight_bc);
    }

    /**
     * Prints the label, then each entry of the chart's first data set as its x axis label and
     * formatted y, or the fixed no-data text when there is no data. Under PercentFormatter a y of
     * 85.25 prints as 85.3 %.
     */
    private static void print(OperationalAnalysisInfoActivity activity, int labelId, int chartId) {
        Chart<?> chart = activity.findViewById(chartId);
        StringBuilder line = new StringBuilder(((TextView) activity.findViewById(labelId)).getText() + ":");
        if (chart.getData() == null) {
            line.append(" 暂无数据");
        } else {
            DataSet<?> set = (DataSet<?>) chart.getData().getDataSetByIndex(0);
            for (Entry entry : set.getValues()) {
                line.append("  ").append(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()))
                        .append(' ').append(set.formatValue(entry.getY()));
            }
        }
        System.out.println(line);
    }
}
