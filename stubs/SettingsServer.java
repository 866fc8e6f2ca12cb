// Stand-in for the app-settings server behind Glob.speakingdata, which can't be had here.
// Run as `java stubs/SettingsServer.java PORT`; it answers action=getAppSetting&package=P with the
// settings kept for P in stubs/settings.properties, and {"Status":"0"} for a package it doesn't hold.
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SettingsServer {
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        Path data = Path.of(SettingsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolveSibling("settings.properties");
        try (FileReader in = new FileReader(data.toFile(), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/AppSetting/apis/app.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String p = query.get("package") + ".";
            String reply = "{\"Status\":\"0\"}";
            if ("getAppSetting".equals(query.get("action")) && settings.containsKey(p + "banner")) {
                reply = "{\"Status\":\"1\",\"FB\":{\"interstitial\":" + json(settings.getProperty(p + "interstitial"))
                        + ",\"banner\":" + json(settings.getProperty(p + "banner"))
                        + ",\"native\":" + json(settings.getProperty(p + "native"))
                        + "},\"VERSION\":{\"versionName\":" + json(settings.getProperty(p + "versionName")) + "}}";
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("settings server on 127.0.0.1:" + args[0]);
    }

    private static String json(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
