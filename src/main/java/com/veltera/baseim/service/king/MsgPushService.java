/*
 * Keeps a socket to a push server whose host, port and master value arrive as start-intent extras
 * taken from the cached user record. A start makes a background thread connect and send a register
 * frame; on most devices a reader thread then decodes length-prefixed JSON replies while
 * heartbeats go out every 3 seconds, each on its own thread. Failed connects, failed heartbeat
 * sends, three failed heartbeat replies and read errors each queue a reconnect 3 seconds later.
 * Push payloads become notifications, some also saved as friend notices, and a logout intent sends
 * a logout frame and stops the service.
 */
package com.veltera.baseim.service.king;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.R;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.MessageEntity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.socket.PushSocketThread;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.baseim.utils.ToastUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送服务
 */
public class MsgPushService extends Service {

    private DataOutputStream dos = null;
    private Thread thread = null;
    public MsgPushReceiver pushReceiver;
    /**
     * Shared PushSocketThread singleton, set by connect or logout; while it is null sendMsg writes
     * nothing and returns false.
     */
    private PushSocketThread socket;
    private LocalBroadcastManager localBroadcastManager;
    private final static String TAG = MsgPushService.class.getName();
    /**
     * Class name handed to CommonUtil.isWorked when deciding whether to start the service.
     */
    public static final String IM_SERVICE_PACKAGE = "com.veltera.baseim.service.king.MsgPushService";
    /**
     * Used both as the reconnect message code on handler and as the foreground notification id.
     */
    public static final int CONNECT_SERVIE_ACTION = 100;
    public static final int HEART_BEAT_ACTION = 200;

    /**
     * 3 * 1000 = 3000 ms, the delay between heartbeats and before each queued reconnect.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;
    /**
     * HOST and PORT are static and master is per instance; each onStartCommand overwrites all
     * three from the intent, and the reconnect paths skip connect while any of them is blank.
     */
    private static String HOST = "";
    private static String PORT = "";
    private String master;


    /**
     * Starts the service only when CommonUtil.isWorked is false for it and a user record is
     * cached, passing that record's notice, tzPoint and noticeId. From API 26
     * startForegroundService is used, which obliges the service to call startForeground; onCreate
     * does that.
     */
    public static void startMsgPushService(final Context context){
        LogUtil.d(TAG, "startImService: ");
        if (!CommonUtil.isWorked(context,IM_SERVICE_PACKAGE)) {
            UserInfo userinfo = (UserInfo) MsgCache.get(context).getAsObject("user_info");
            if(!CommonUtil.isBlank(userinfo)){
                Intent intent = new Intent(context, MsgPushService.class);
                intent.putExtra("notice", userinfo.getNotice());
                intent.putExtra("tzPoint", userinfo.getTzPoint());
                intent.putExtra("master", userinfo.getNoticeId());
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    context.startForegroundService(intent);
                }else{
                    context.startService(intent);
                }

            }

        }
    }

    /**
     * Stops by starting the service with a "logout" extra instead of calling stopService, so the
     * running service can write a logout frame and then stop itself; nothing happens when no user
     * record is cached.
     */
    public static void stopMsgPushService(final Context context){
        Intent intent = new Intent(context, MsgPushService.class);
        UserInfo userinfo = (UserInfo) MsgCache.get(context).getAsObject("user_info");
        if(!CommonUtil.isBlank(userinfo)){
            intent.putExtra("logout", "logout");
            intent.putExtra("notice", userinfo.getNotice());
            intent.putExtra("tzPoint", userinfo.getTzPoint());
            intent.putExtra("master", userinfo.getNoticeId());
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                context.startForegroundService(intent);
            }else{
                context.startService(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw null;
    }

    /**
     * On API 26 and up, creates the "PushService" channel and enters the foreground under id 100
     * with an empty notification, meeting the startForegroundService rule. It then registers a
     * local receiver for "send_chatmessage", which onDestroy unregisters.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "PushService";
            String CHANNEL_ONE_NAME = "Push服务";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .build();

            startForeground(CONNECT_SERVIE_ACTION, notification);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        pushReceiver = new MsgPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("send_chatmessage");
        localBroadcastManager.registerReceiver(pushReceiver, intentFilter);
    }

    /**
     * Each start reloads the three connection values, then does its work on a new thread so socket
     * I/O stays off the main thread. A "logout" extra selects the logout path; otherwise connect
     * runs once all three values are non-blank.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand: ");
        HOST = intent.getStringExtra("notice");
        PORT = intent.getStringExtra("tzPoint");
        master = intent.getStringExtra("master");

        if(intent.getStringExtra("logout")!=null&&intent.getStringExtra("logout").equals("logout")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // On the three listed manufacturers, logout() starts the socket with the
                    // current values before sending type 5, as connect on those devices stops the
                    // service after registering instead of keeping a reader; elsewhere type 5 goes
                    // over the socket already set.
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                        logout();
                    } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")){
                        logout();
                    }else if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")){
                        logout();
                    }else{
                        sendMsg(5);
                    }
                }
            }).start();
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT) && !CommonUtil.isBlank(master)) {
                        connect();
                    }
                }
            }).start();
        }
        // After the process is killed, the last intent is delivered again, which is why intent is
        // read above without a null check.
        return START_REDELIVER_INTENT;
    }

    /**
     * Drops any pending heartbeat, then starts the shared socket. If the start succeeds, the
     * socket is connected and the register frame (type 1) is written, the three listed
     * manufacturers stop the service at once, while other devices get a reader thread named "Push"
     * and a first heartbeat 3000 ms later. A failed start queues a reconnect on handler after 3000
     * ms.
     */
    private void connect() {

        mHandler.removeCallbacks(heartBeatRunnable);
        socket = PushSocketThread.getInstance();

        LogUtil.d(TAG, "connect: "+HOST+ " "+PORT+" "+master);
        if(socket.SocketStart(HOST,PORT,master)){
            if(socket.isConnected()){
                boolean sendResult = sendMsg(1);
                if(sendResult){
                    if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                        stopService(new Intent(getApplication(), MsgPushService.class));
                    } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")){
                        stopService(new Intent(getApplication(), MsgPushService.class));
                    }else if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")){
                        stopService(new Intent(getApplication(), MsgPushService.class));
                    }else {
                        thread = new Thread(null, doThread, "Push");
                        thread.start();
                        // Removing before posting keeps at most one heartbeat pending on mHandler.
                        mHandler.removeCallbacks(heartBeatRunnable);
                        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                    }
                }
            }
        }else{
            LogUtil.d(TAG, "connect: 重新连接服务器 ");
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
        }
    }

    /**
     * Starts the shared socket with the current values and writes the logout frame only when it
     * reports connected; sendMsg(5) then stops the service.
     */
    private void logout() {
        socket = PushSocketThread.getInstance();
        LogUtil.d(TAG, "logout: "+HOST+ " "+PORT+" "+master);
        if(socket.SocketStart(HOST,PORT,master)){
            if(socket.isConnected()) {
                sendMsg(5);
            }
        }
    }

    /**
     * 发送注册、心跳或注销数据
     */
    private boolean sendMsg(int type) {
        // Returns true only when the socket is set and connected and, for types 1, 2 and 5, the
        // write succeeds; any other type writes nothing and still returns true. A write error logs
        // and returns false, and an IOException from the connection check or getDOS is caught
        // below with the same result.
        boolean result = false;
        if (socket != null) {
            try {
                if (socket.isConnected()) {
                    dos = socket.getDOS();
                    if(type==1){
                        LogUtil.d(TAG, "sendMsg: 注册");
                        try{
                            dos.write(ContentUtils.Register(master));
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e "+ e.getMessage());
                            return result;
                        }
                    }else if(type==2){
                        LogUtil.d(TAG, "sendMsg: 心跳");
                        try{
                            dos.write(ContentUtils.PushHeartbeat(master));
                        }catch (Exception e){
                            e.printStackTrace();
                            LogUtil.d(TAG, "sendMsg: e "+ e.getMessage());
                            return result;
                        }
                    }else if(type==5){
                        LogUtil.d(TAG, "sendMsg: 注销");
                        try{
                            dos.write(ContentUtils.Logout(master));
                            // Type 5 stops the service both after a successful write and in the
                            // catch below.
                            stopService(new Intent(getApplication(), MsgPushService.class));
                        }catch (Exception e){
                            e.printStackTrace();
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "sendMsg: e "+ e.getMessage());
                            return result;
                        }
                    }
                    result = true;
                } else {
                    LogUtil.d(TAG, "sendMsg: ");
                    result = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "sendMsg: e "+ e.getMessage());
                result = false;
            }
        }
        return result;
    }

    /**
     * Body of the reader thread that connect starts; ReceiveMsg blocks on the socket until an
     * error or a returning branch ends it.
     */
    private Runnable doThread = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "run: running! ");
            ReceiveMsg();
        }
    };

    /**
     * Reads frames of a 4-byte big-endian length followed by that many UTF-8 bytes of JSON holding
     * an int "type" and a boolean "success". Any exception or OutOfMemoryError escaping the loop
     * queues a reconnect 3000 ms later and ends the thread.
     */
    private void ReceiveMsg() {
        String command;
        // Starts at 1024 bytes and only grows: a 3000-byte frame replaces it with a 3000-byte
        // array that later frames reuse.
        byte[] input = new byte[1024];
        int pos, readLen;
        try {
            int ping = 0;
            DataInputStream dis = new DataInputStream(socket.getDIS());
            while (true) {
                int msgLen = dis.readInt();
                // 5 * 1024 * 1024 = 5,242,880 bytes; a longer length throws IllegalStateException,
                // which the last catch turns into a reconnect.
                if (msgLen > 5 * 1024 * 1024) {//大于5M的数据，直接堆oom, 辣鸡处理一下
                    throw new IllegalStateException("oom");
                }
                if (input.length < msgLen) {
                    input = new byte[msgLen];
                }

                //凑够要读取的消息长度
                pos = 0;
                // read may return fewer bytes than asked, so this loops until msgLen bytes arrive;
                // at end of stream it stops early and only the pos bytes received are decoded. A
                // zero or negative length skips the loop and decodes an empty string, which fails
                // JSON parsing and so queues a reconnect.
                while (pos < msgLen) {
                    readLen = dis.read(input, pos, msgLen - pos);
                    if (readLen == -1) {
                        break;
                    }
                    pos += readLen;
                }
                command = new String(input, 0, pos, "UTF-8");
                try {
                    LogUtil.d(TAG, "ReceiveMsg: command " + command);
                    JSONObject result = new JSONObject(command);
                    int action = result.getInt("type");
                    boolean resSuccess = result.getBoolean("success");
                    // Types 0 and 1 are only logged; types other than 0, 1, 2, 4 and 5 are ignored
                    // and the loop reads the next frame.
                    if (action == 0) {
                        LogUtil.d(TAG, "ReceiveMsg: Error\n ");
                    } else if (action == 1) {//注册回执
                        if (resSuccess) {
                            LogUtil.d(TAG, "ReceiveMsg: 注册回执成功\n ");
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 注册回执失败 ：");
                        }
                    } else if (action == 2) {//心跳回执
                        if (resSuccess) {
                            LogUtil.d(TAG, "ReceiveMsg: 心跳回执成功\n ");
                            ping = 0;
                        } else {
                            ++ping;
                            LogUtil.d(TAG, "ReceiveMsg: 心跳回执失败 ：\n ping " + ping);
                        }
                        // ping counts consecutive failed heartbeat replies and resets on a
                        // success. At 3 a reconnect is scheduled and this reader ends, since the
                        // reconnect starts a reader of its own.
                        if (ping >= 3) {
                            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
                            return;
                        }
                    } else if (action == 4) {//推送消息回执
                        if (resSuccess) {
                            LogUtil.d(TAG, "ReceiveMsg: 新消息接受成功\n ");
                            // Only successful push replies reach notification handling.
                            ConnectResponse(result);
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 新消息接受失败 ：");
                        }
                    }else if (action == 5) {//注销回执
                        if (resSuccess) {
                            // A logout reply stops heartbeats and the service whatever its success
                            // flag.
                            mHandler.removeCallbacks(heartBeatRunnable);
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "ReceiveMsg: 注销成功\n ");
                        } else {
                            mHandler.removeCallbacks(heartBeatRunnable);
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "ReceiveMsg: 注销失败 ：");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "ReceiveMsg: e json " + e.getMessage());
                    // Malformed JSON or a missing "type" or "success" key schedules a reconnect,
                    // which starts its own reader, so this one ends.
                    handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
                    return;
                }
            }
        } catch (SocketException e) {
            // Every catch logs and queues the same reconnect, so the thread ends with one pending
            // reconnect whichever error occurred.
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
        }
    }
    /**
     * Walks the "payloads" array, builds a MessageEntity from each item's id, title, content and
     * time, and shows a notification for each; items whose "extra" object has type "2" are also
     * saved as friend notices. A missing "payloads" array throws JSONException, caught here, so
     * the reader loop keeps running.
     */
    private void ConnectResponse(JSONObject result) {
        LogUtil.d(TAG, "ConnectResponse: result "+ result);
        try {
            JSONArray msgList = result.getJSONArray("payloads");
            if (msgList != null) {
                int msgLen = msgList.length();
                for (int i = 0; i < msgLen; i++) {
                    JSONObject msgItem = msgList.optJSONObject(i);
                    MessageEntity entity = new MessageEntity();
                    entity.id = msgItem.optString("id");
                    entity.title = msgItem.optString("title");
                    entity.info = msgItem.optString("content");
                    entity.ctime = msgItem.optString("time");
                    JSONObject extra = msgItem.optJSONObject("extra");
                    showNotification(entity);
                    if(extra != null && !CommonUtil.isBlank(extra.optString("type")) && extra.optString("type").equals("2")){
                        saveData(entity,master);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a "friends_notice" ChatMessage with the title as both sender and sender nick and the
     * payload time passed through CommonUtil.getDateToString. Its owner is the cached user's id
     * from BaseApplication; the id argument is only logged.
     */
    private void saveData(MessageEntity messageEntity,String id) {
        LogUtil.d(TAG, "saveData: master "+ id);
        LogUtil.d(TAG, "saveData: uid "+ BaseApplication.getUserInfo().getId());
        ChatMessage cm = new ChatMessage();
        cm.setMaster(BaseApplication.getUserInfo().getId());
        cm.setTime(CommonUtil.getDateToString(messageEntity.ctime));
        cm.setFromusernick(messageEntity.title);
        cm.setFromuser(messageEntity.title);
        cm.setContent(messageEntity.info);
        cm.setType("friends_notice");
        //用于判定接受到的消息是否是好友申请消息
        IMChatManager.getInstance(BaseApplication.getInstance()).saveFriendsNoticetoRecent(cm);
    }

    /**
     * Builds a notification whose tap opens an activity class looked up by name at run time, with
     * "push" set to true. The request code is a random UUID's hash so each PendingIntent is
     * distinct, and FLAG_UPDATE_CURRENT refreshes extras if one still matches.
     */
    private void showNotification(MessageEntity msg) {
        Class aClass = null;
        try {
            aClass = Class.forName("com.welvorio.xq.baselib.activity.WebPageModule");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getApplicationContext(), aClass);
        intent.putExtra("push", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), UUID.randomUUID().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        int defaults = Notification.DEFAULT_SOUND;// 默认提示为声音
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.d(TAG, "notice: SDK >= 26");
            String CHANNEL_ONE_ID = "velteraIM";
            String CHANNEL_ONE_NAME = "星光通知";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Called for every message; creating a channel whose id already exists does not reset
            // that channel's importance.
            mNotificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(getApplicationContext()).setChannelId(CHANNEL_ONE_ID)
                    .setTicker(msg.title).setContentTitle(msg.title)
                    .setContentText(msg.info)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setDefaults(defaults)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).build();
        } else {
            LogUtil.d(TAG, "notice: SDK < 26");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setTicker(msg.title);
            builder.setContentTitle(msg.title);
            builder.setContentText(msg.info);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setDefaults(defaults);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }
        // The payload id becomes the notification id, so a repeated id replaces the earlier
        // notification. An id that is not a decimal integer uses its hash code instead.
        int id;
        try {
            id = Integer.parseInt(msg.id);
        } catch (NumberFormatException e) {
            id = msg.id.hashCode();
        }
        mNotificationManager.notify(id, notification);
    }

    /**
     * 定时发送心跳包 如果socket为空则重新连接
     */
    private Handler mHandler = new Handler();
    /**
     * mHandler is made without a Looper while the service is built on the main thread, so this
     * runnable runs there and only spawns a HeartBeatThread, keeping the socket write off the main
     * thread.
     */
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            HeartBeatThread thread = new HeartBeatThread();
            thread.start();
        }
    };

    /**
     * Sends one heartbeat (type 2). On success the next is posted 3000 ms out; on failure
     * heartbeats stop and a reconnect is queued on handler 3000 ms later, after which a successful
     * connect schedules them again.
     */
    public class HeartBeatThread extends Thread {
        @Override
        public void run() {
            super.run();
            //发送心跳 线程
            boolean result = sendMsg(2);
            if (result) {
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                LogUtil.d(TAG, "run: 发送心跳成功");
            } else {
                mHandler.removeCallbacks(heartBeatRunnable);
                handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION,HEART_BEAT_RATE);
                LogUtil.d(TAG, "run: 发送心跳失败");
            }
        }
    }

    /**
     * 任务处理器
     */
    private Handler handler = new Handler() {
        // Main-thread handler for message code 100: each such message starts a thread that calls
        // connect when HOST, PORT and master are all non-blank; other codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_SERVIE_ACTION://重新连接服务器
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT) && !CommonUtil.isBlank(master)) {
                                connect();
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registered in onCreate for the local "send_chatmessage" action; it logs each received
     * intent's action.
     */
    private class MsgPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtil.d(TAG, "onReceive: action " + action);
                if (action.equals("send_chatmessage")) {
                    intent.getExtras();
                }
            }
        }
    }

    /**
     * Unregisters the receiver and clears master, which makes later reconnect attempts skip
     * connect, then stops heartbeats and closes the shared socket.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy: ");
        if(pushReceiver!=null){
            localBroadcastManager.unregisterReceiver(pushReceiver);
        }
        master=null;
        mHandler.removeCallbacks(heartBeatRunnable);
        // Closing the connection ends the receive thread; the reconnect it queues is a no-op.
        PushSocketThread.getInstance().close();
    }

    /**
     * Posts the toast to the main looper, so it can be called from the socket threads.
     */
    private void ToasthowShort(final String content) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(getApplicationContext(), content + "");
            }
        });
    }
}
