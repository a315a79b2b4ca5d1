/*
 * Keeps one process-wide TCP socket for the push service: SocketStart connects and stores it,
 * isConnected checks it, getDOS and getDIS give its streams, and close shuts it. A caller must
 * have connected successfully before asking for streams.
 */
package com.veltera.baseim.socket;

import com.veltera.baseim.utils.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The push service's TCP connection. Each SocketStart opens a new connection and makes it the
 * current one; an earlier connection is left to its reader and to the server.
 */
public class PushSocketThread {
    private static final String TAG = "PushSocketThread";
    private static final int CONNECT_TIMEOUT = 5 * 1000;
    private static final PushSocketThread INSTANCE = new PushSocketThread();

    /**
     * Volatile, so a reader on another thread sees the newest connection.
     */
    private volatile Socket socket;

    private PushSocketThread() {
    }

    public static PushSocketThread getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to host:port and returns whether that succeeded.
     */
    public boolean SocketStart(String host, String port, String master) {
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, Integer.parseInt(port)), CONNECT_TIMEOUT);
            // Stored only after connect succeeds, so a failed attempt leaves the earlier socket
            // current.
            socket = s;
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtil.d(TAG, "SocketStart: " + master + " " + e);
            return false;
        }
    }

    public boolean isConnected() {
        // Read once, so all three checks test the same socket.
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public DataOutputStream getDOS() throws IOException {
        return new DataOutputStream(socket.getOutputStream());
    }

    public InputStream getDIS() throws IOException {
        return socket.getInputStream();
    }

    /** Closes the current connection, if any. */
    public void close() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                LogUtil.d(TAG, "close: " + e);
            }
        }
    }
}
