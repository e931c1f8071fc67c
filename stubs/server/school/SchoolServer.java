package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the school's web server, which can't be had here: a small real HTTP server on this
 * machine (JDK HttpServer). It loads teachers, sections, students and homework posts from
 * seed.json and keeps OTPs, tokens, attendance records and new homework posts in memory. Each
 * screen's routes are registered by its *Routes class.
 */
public final class SchoolServer {
    public static final int PORT = 8765;

    public final HttpServer http;
    public final JSONArray teachers, sections, students;
    public final List<JSONObject> homeworks = new CopyOnWriteArrayList<>();
    /** One record per student and day: student_id, status, date, time, submitted_by_teacher. */
    public final List<JSONObject> attendance = new CopyOnWriteArrayList<>();
    /** phone -> OTP waiting to be verified. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** token -> teacher id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** android id -> last app version reported. */
    public final Map<String, String> versions = new ConcurrentHashMap<>();

    /** One parsed request: query, form and multipart text fields in params, uploaded files in files. */
    public static final class Request {
        public String method;
        public final Map<String, String> params = new HashMap<>();
        public final List<JSONObject> files = new ArrayList<>();
        /** The teacher the bearer token belongs to, or null. */
        public String teacherId;
    }

    /** A refusal: answered with this HTTP status and {"status":"error","message":...}. */
    public static final class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        JSONObject answer(Request request) throws Exception;
    }

    public SchoolServer(int port, String seedFile) throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        teachers = seed.getJSONArray("teachers");
        sections = seed.getJSONArray("sections");
        students = seed.getJSONArray("students");
        JSONArray posts = seed.getJSONArray("homeworks");
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            post.put("id", String.valueOf(i + 1));
            homeworks.add(post);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        AttendanceRoutes.register(this);
        ProfileRoutes.register(this);
        HomeworkRoutes.register(this);
        // Teacher and student photos: every file answers with the app's placeholder image.
        byte[] photo = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        http.createContext("/uploads/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, photo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(photo);
            }
        });
        http.start();
    }

    /** Starts the server on PORT with the seed file beside this class in the source tree. */
    public static SchoolServer start() throws Exception {
        return new SchoolServer(PORT, "stubs/server/school/seed.json");
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        String seed = args.length > 1 ? args[1] : "stubs/server/school/seed.json";
        new SchoolServer(port, seed);
        System.out.println("School server stand-in on http://127.0.0.1:" + port);
    }

    /** Registers a route; with needsToken a missing or unknown bearer token is answered 401. */
    public void route(String path, boolean needsToken, Route route) {
        http.createContext(path, exchange -> {
            int code = 200;
            String body;
            try {
                Request request = parse(exchange);
                if (needsToken && request.teacherId == null) {
                    throw new Refusal(401, "Unauthorized");
                }
                body = route.answer(request).toString();
            } catch (Exception e) {
                code = e instanceof Refusal ? ((Refusal) e).code : 500;
                String message = e instanceof Refusal ? e.getMessage() : String.valueOf(e);
                body = "{\"status\":\"error\",\"message\":" + JSONObject.quote(message) + "}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (value != null && value.equals(array.getJSONObject(i).optString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    public static JSONObject success(String message) throws Exception {
        return new JSONObject().put("status", "success").put("message", message);
    }

    private Request parse(HttpExchange exchange) throws Exception {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String auth = exchange.getRequestHeaders().getFirst("Authentication");
        if (auth != null && auth.startsWith("Bearer ")) {
            request.teacherId = tokens.get(auth.substring(7));
        }
        decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        return request;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; file parts to files as {name, filename, size}. */
    private static void parseMultipart(byte[] body, String boundary, Request request) throws Exception {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                request.files.add(new JSONObject().put("name", name).put("filename", filename).put("size", content.length()));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
