// Stand-in for the config server that SplashScreen posts to (its host can't be reached here): a small
// HTTP server on 127.0.0.1 that answers from the config file it is given (stubs/config.properties).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class ConfigServer {

    public final Properties config = new Properties();
    private final HttpServer server;

    public ConfigServer(String configFile) throws IOException {
        try (FileReader reader = new FileReader(configFile, StandardCharsets.UTF_8)) {
            config.load(reader);
        }
        // Port 0 lets the system choose a free port, so several servers can run at once; url()
        // reads back the bound port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so the path built in url() is never checked.
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/photo_editor/api/getTikoID";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A field without "=" is dropped, limit 2 keeps any "=" inside the value, and a repeated
        // key keeps its last value.
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        byte[] response = respond(form).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    private JSONObject respond(Map<String, String> form) {
        Map<String, String> answer = new HashMap<>();
        String packageName = form.get("package_name");
        String minimum = packageName == null ? null : config.getProperty(packageName + ".min_version_code");
        // An unknown package, a missing app_name or a non-numeric version_code all answer "fail".
        if (minimum == null || form.get("app_name") == null || !form.getOrDefault("version_code", "").matches("\\d+")) {
            answer.put("status", "fail");
        } else if (Integer.parseInt(form.get("version_code")) < Integer.parseInt(minimum)) {
            answer.put("status", "update");
            answer.put("package_name", config.getProperty(packageName + ".store_link"));
        } else {
            answer.put("status", "success");
            for (String key : config.stringPropertyNames()) {
                // For example, "com.a.theme=dark" is sent as theme: dark; the two control keys are
                // never sent.
                if (key.startsWith(packageName + ".") && !key.endsWith(".min_version_code") && !key.endsWith(".store_link")) {
                    answer.put(key.substring(packageName.length() + 1), config.getProperty(key));
                }
            }
        }
        return new JSONObject(answer);
    }
}
