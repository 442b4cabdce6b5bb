// Stand-in for the app's servers (ad config, campaigns, push registration and push payloads,
// in-house creatives): a small JDK HTTP server for tests and local runs. It serves the JSON files of
// a folder (stubs/server by default) in the forms the app's own models parse; the campaign and push
// answers come in the {"data": Base64} envelope that app.crypto.Decryptor and app.ads.PushResponseParser
// open; "{server}/" in a push file stands for this server's own address. Start it on a free port and
// point AppConfig2.httpBaseUrl at getBaseUrl().
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One request the server got: its path (with query) and body. */
    public static final class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private static final Pattern DATA = Pattern.compile("\"data\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public final File root;
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer server;

    public StandInServer() {
        this(new File("stubs/server"));
    }

    public StandInServer(File root) {
        this.root = root;
    }

    /** Starts on a free port of this machine. */
    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base address with its trailing slash, for AppConfig2.httpBaseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(new Request(query == null ? path : path + "?" + query, body));
        String data = dataOf(body);
        String answer;
        int status = 200;
        if (path.endsWith("/master/config")) {
            answer = file("master_config.json");
        } else if (path.endsWith("/dashboard/newbanners")) {
            answer = envelope(file("campaign.json"));
        } else if (path.endsWith("/push/register")) {
            answer = "{\"status\":\"0\",\"message\":\"registered\"}";
        } else if (path.endsWith("/push/referrer")) {
            answer = "{\"status\":\"0\",\"message\":\"referrer saved\"}";
        } else if (path.endsWith("/push/notification")) {
            String payload = data == null ? null : file("push/" + data + ".json");
            answer = envelope(payload != null ? payload.replace("{server}/", getBaseUrl()) : data);
        } else if (path.endsWith("/inhouse/ads")) {
            String creative = data == null ? null : file("inhouse_" + data + ".json");
            answer = creative != null ? creative : file("inhouse.json");
        } else {
            answer = null;
        }
        if (answer == null) {
            status = 404;
            answer = "{\"status\":\"1\",\"message\":\"not found\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The file's text, or null when the folder has no such file. */
    public String file(String name) throws IOException {
        File file = new File(root, name);
        if (!file.isFile()) return null;
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String envelope(String json) {
        if (json == null) return null;
        return "{\"data\":\"" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "\"}";
    }

    private static String dataOf(String body) {
        Matcher m = DATA.matcher(body);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
