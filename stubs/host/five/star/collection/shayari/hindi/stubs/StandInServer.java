// Stand-in for the maker's server, which can't be had: on 127.0.0.1 (a free port) it answers
// check_version_code and get_apps from a data file of the maker's apps (see stubs/apps.tsv).
package five.star.collection.shayari.hindi.stubs;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {

    private final HttpServer server;
    private final Path data;

    public StandInServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/check_version_code", exchange -> answer(exchange, true));
        server.createContext("/get_apps", exchange -> answer(exchange, false));
        server.start();
    }

    /** The base address, ending in "/", that the app appends its endpoints to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean versionCheck) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String packageName = form.get("package_name");
            if (versionCheck) {
                int versionCode = Integer.parseInt(form.get("version_code"));
                boolean newer = false;
                for (String[] app : apps()) {
                    newer |= app[0].equals(packageName) && Integer.parseInt(app[2]) > versionCode;
                }
                body = new JSONObject().put("flag", newer).toString();
            } else {
                JSONArray list = new JSONArray();
                for (String[] app : apps()) {
                    if (!app[0].equals(packageName)) {
                        list.put(new JSONObject().put("package_name", app[0]).put("app_name", app[1]));
                    }
                }
                body = new JSONObject().put("apps", list).toString();
            }
        } catch (Exception e) {
            status = 400;
            body = "{\"error\": \"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private List<String[]> apps() throws IOException {
        List<String[]> apps = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                apps.add(line.split("\t"));
            }
        }
        return apps;
    }
}
