/*
 * Builds the register, heartbeat and logout frames, of types 1, 2 and 5, for a given push id.
 */
package com.veltera.baseim.utils;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Frames sent to the push server: a 4-byte big-endian length, then UTF-8 JSON with the frame's
 * type and the sender's push id.
 */
public class ContentUtils {
    public static byte[] Register(String master) {
        return frame(1, master);
    }

    public static byte[] PushHeartbeat(String master) {
        return frame(2, master);
    }

    public static byte[] Logout(String master) {
        return frame(5, master);
    }

    private static byte[] frame(int type, String master) {
        byte[] body = ("{\"type\":" + type + ",\"master\":" + JSONObject.quote(master) + "}")
                .getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not characters. Register("m1") makes the 24-byte body
        // {"type":1,"master":"m1"}, so its 28 bytes start with 00 00 00 18.
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }
}
