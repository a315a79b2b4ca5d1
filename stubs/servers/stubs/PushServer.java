/*
 * Stand-in for the push server that MsgPushService talks to, which cannot be had here. Plain Java
 * with the JDK alone:
 *   java stubs/servers/stubs/PushServer.java PORT
 * Frames both ways are a 4-byte big-endian length, then UTF-8 JSON. Register (type 1), heartbeat
 * (2) and logout (5) are answered with a receipt of the same type, {"type":N,"success":...}; a
 * heartbeat or logout from an id that has not registered gets success false, and a logout closes
 * the connection. Each line "ID PAYLOAD_JSON" on standard input is pushed to that id as a type-4
 * frame; tests call push or send directly.
 */
package stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushServer implements Closeable {
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*(\\d+)");
    private static final Pattern MASTER = Pattern.compile("\"master\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final ServerSocket server;
    private final Map<String, DataOutputStream> registered = new ConcurrentHashMap<>();
    private final List<Socket> connections = new CopyOnWriteArrayList<>();
    private final List<String> frames = new CopyOnWriteArrayList<>();

    public PushServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "push-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Each frame received so far, as "TYPE ID". */
    public List<String> frames() {
        return frames;
    }

    /** Pushes one payload to a registered id; false when the id has no connection. */
    public boolean push(String id, String payloadJson) {
        return send(id, "{\"type\":4,\"success\":true,\"payloads\":[" + payloadJson + "]}");
    }

    /** Sends one frame with this body to a registered id; false when the id has no connection. */
    public boolean send(String id, String body) {
        DataOutputStream out = registered.get(id);
        if (out == null) {
            return false;
        }
        try {
            write(out, body);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                connections.add(socket);
                Thread reader = new Thread(() -> serve(socket), "push-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                String json = new String(body, StandardCharsets.UTF_8);
                Matcher type = TYPE.matcher(json);
                Matcher master = MASTER.matcher(json);
                int t = type.find() ? Integer.parseInt(type.group(1)) : 0;
                String id = master.find() ? master.group(1) : "";
                frames.add(t + " " + id);
                System.out.println("received " + json);
                boolean known = registered.get(id) == out;
                if (t == 1) {
                    registered.put(id, out);
                    known = true;
                } else if (t == 5 && known) {
                    registered.remove(id);
                }
                write(out, "{\"type\":" + t + ",\"success\":" + (known && t != 0) + "}");
                if (t == 5) {
                    return;
                }
            }
        } catch (IOException e) {
            // The client went away.
        } finally {
            connections.remove(socket);
        }
    }

    private static void write(DataOutputStream out, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket socket : connections) {
            socket.close();
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        PushServer server = new PushServer(Integer.parseInt(args[0]));
        System.out.println("push server on port " + server.getPort());
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = stdin.readLine()) != null) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts.length == 2) {
                System.out.println((server.push(parts[0], parts[1]) ? "pushed to " : "not registered: ") + parts[0]);
            }
        }
        // Standard input has ended: go on serving until the process is stopped.
        Thread.currentThread().join();
    }
}
