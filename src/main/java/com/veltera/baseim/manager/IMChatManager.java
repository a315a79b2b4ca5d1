/*
 * Saves chat messages into a local SQLite table of recent chats through one shared manager.
 * getInstance builds the manager and its open helper. The database file and its table are only
 * created on the first write, when saveFriendsNoticetoRecent asks for a writable database. Each
 * save copies a ChatMessage's six fields into the columns of the same names.
 */
package com.veltera.baseim.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltera.baseim.model.ChatMessage;

/**
 * The app's local chat store. Recent chats keep one row per owner, sender and type, the newest
 * message replacing the one before.
 */
public class IMChatManager {
    /**
     * Always built from an application context, so it never holds on to an activity.
     */
    private static IMChatManager instance;
    private final Context context;
    private final SQLiteOpenHelper helper;

    private IMChatManager(final Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "im_chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE recent_chat (master TEXT, fromuser TEXT, fromusernick TEXT,"
                        + " content TEXT, time TEXT, type TEXT, PRIMARY KEY (master, fromuser, type))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized IMChatManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application object gets a new manager, and with it a new helper.
        if (instance == null || instance.context != app) {
            instance = new IMChatManager(app);
        }
        return instance;
    }

    /**
     * 好友通知存入最近会话
     */
    public void saveFriendsNoticetoRecent(ChatMessage cm) {
        ContentValues values = new ContentValues();
        values.put("master", cm.getMaster());
        values.put("fromuser", cm.getFromuser());
        values.put("fromusernick", cm.getFromusernick());
        values.put("content", cm.getContent());
        values.put("time", cm.getTime());
        values.put("type", cm.getType());
        // Replace deletes any row with the same master, fromuser and type before inserting, so
        // saving twice for one sender and type keeps only the second message.
        helper.getWritableDatabase().insertWithOnConflict("recent_chat", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
