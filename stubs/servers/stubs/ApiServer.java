/*
 * Stand-in for the analysis API server that OperationalAnalysisInfoActivity asks through
 * RetrofitFactory, which cannot be had here. Plain Java with the JDK alone:
 *   java stubs/servers/stubs/ApiServer.java PORT [DATA_FILE]
 * It answers GET /analysis/info?smonth=yyyyMM&emonth=yyyyMM&sid=&type=&token= from a data file
 * (by default analysis.csv beside it) of class results by sid, type and month of the year: years,
 * each month of the range with data, its name and the mean result as percent; top5 and hight5,
 * the five lowest and the five highest classes by mean result over the range. A section with
 * nothing in it is left out. A request without a token is refused with HTTP 401.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String[]> rows = new ArrayList<>();

    public ApiServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                rows.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/analysis/info", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        System.out.println("GET " + exchange.getRequestURI());
        String token = query.get("token");
        if (token == null || token.trim().isEmpty()) {
            reply(exchange, 401, "{\"code\":401,\"msg\":\"token required\"}");
            return;
        }
        List<Integer> months = new ArrayList<>();
        try {
            int end = Integer.parseInt(query.get("emonth"));
            for (int m = Integer.parseInt(query.get("smonth")); m <= end; m = m % 100 == 12 ? m + 89 : m + 1) {
                months.add(m % 100);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "{\"code\":400,\"msg\":\"smonth and emonth are yyyyMM\"}");
            return;
        }
        List<String[]> classes = new ArrayList<>();
        for (String[] row : rows) {
            if (row[0].equals(query.get("sid")) && row[1].equals(query.get("type"))) {
                classes.add(row);
            }
        }
        StringBuilder data = new StringBuilder();
        if (!classes.isEmpty() && !months.isEmpty()) {
            StringBuilder years = new StringBuilder();
            for (int month : months) {
                double sum = 0;
                for (String[] row : classes) {
                    sum += Double.parseDouble(row[2 + month]);
                }
                years.append(years.length() == 0 ? "" : ",").append("{\"monthName\":\"").append(month)
                        .append("月\",\"percent\":").append(round(sum / classes.size())).append('}');
            }
            List<Object[]> means = new ArrayList<>();
            for (String[] row : classes) {
                double sum = 0;
                for (int month : months) {
                    sum += Double.parseDouble(row[2 + month]);
                }
                means.add(new Object[]{row[2], round(sum / months.size())});
            }
            means.sort(Comparator.comparingDouble(mean -> (Double) mean[1]));
            List<Object[]> lowest = means.subList(0, Math.min(5, means.size()));
            List<Object[]> highest = new ArrayList<>(means.subList(Math.max(0, means.size() - 5), means.size()));
            highest.sort(Comparator.comparingDouble(mean -> -(Double) mean[1]));
            data.append("\"years\":[").append(years).append("],\"top5\":").append(classList(lowest))
                    .append(",\"hight5\":").append(classList(highest));
        }
        reply(exchange, 200, "{\"code\":0,\"data\":{" + data + "}}");
    }

    private static String classList(List<Object[]> means) {
        StringBuilder list = new StringBuilder("[");
        for (Object[] mean : means) {
            list.append(list.length() == 1 ? "" : ",").append("{\"class\":\"")
                    .append(((String) mean[0]).replace("\\", "\\\\").replace("\"", "\\\""))
                    .append("\",\"result\":").append(mean[1]).append('}');
        }
        return list.append(']').toString();
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/servers/stubs/analysis.csv");
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), data);
        System.out.println("analysis API on http://127.0.0.1:" + server.getPort() + "/");
    }
}
