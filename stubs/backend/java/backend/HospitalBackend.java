package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the internet hospital's API server, which can't be had. It listens on 127.0.0.1 only,
 * answers the paths the app's Retrofit services (common/repo/I*Service) call in the envelope that
 * common/http reads ({code, desc, msg, data}; a code starting with 2 is success), keeps its state in
 * memory, seeded from seed.json beside this folder, and computes every answer from the request and
 * that state.
 */
public class HospitalBackend {

    public static final int OK = 200000;
    /** The code HttpSubscriber treats as "logged out". */
    public static final int TOKEN_INVALID = 500002;

    public interface Handler {
        Object handle(Request request);
    }

    /** A handler for a path that needs the logged-in user (the token of the Authorization header). */
    public interface UserHandler {
        Object handle(Request request, Users.User user);
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The body as sent (multipart uploads). */
        public final byte[] bytes;
        public final String token;
        public final List<String> pathArgs;

        Request(String method, String path, Map<String, String> query, byte[] bytes, String token, List<String> pathArgs) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.token = token;
            this.pathArgs = pathArgs;
        }

        public JSONObject json() {
            if (body == null || body.isEmpty()) {
                return new JSONObject();
            }
            if (body.trim().startsWith("{")) {
                return JSON.parseObject(body);
            }
            JSONObject form = new JSONObject();
            form.putAll(parseQuery(body));
            return form;
        }

        public String param(String name) {
            String value = query.get(name);
            return value != null ? value : json().getString(name);
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private static HospitalBackend running;

    private final List<Route> routes = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer server;
    public final JSONObject seed;
    public final Users users;
    public final Content content;
    public final Patients patients;
    public final Startup startup;
    public final Account account;
    public final Orders orders;
    public final Uploads uploads;
    public final Doctors doctors;
    public final Records records;
    public final Messages messages;
    public final Advisory advisory;
    public final Appointments appointments;
    public final OrderHistory orderHistory;

    /** The one backend of this process, started on a free port at first use. */
    public static synchronized HospitalBackend get() {
        if (running == null) {
            try {
                running = new HospitalBackend(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public HospitalBackend(int port) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8));
        users = new Users(this);
        content = new Content(this);
        patients = new Patients(this);
        orders = new Orders(this);
        uploads = new Uploads(this);
        users.register();
        (startup = new Startup(this)).register();
        (account = new Account(this)).register();
        orders.register();
        uploads.register();
        (doctors = new Doctors(this)).register();
        (records = new Records(this)).register();
        new Applies(this).register();
        content.register();
        (messages = new Messages(this)).register();
        (advisory = new Advisory(this)).register();
        (appointments = new Appointments(this)).register();
        (orderHistory = new OrderHistory(this)).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        log("listening on " + baseUrl());
    }

    private static String seedPath() {
        String dir = System.getProperty("backend.dir", "stubs/backend");
        return dir + "/seed.json";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A route for the logged-in user; an unknown token is answered as the app's logged-out code. */
    public void userRoute(String method, String path, UserHandler handler) {
        route(method, path, request -> {
            Users.User user = users.byToken(request.token);
            return user == null ? loggedOut() : handler.handle(request, user);
        });
    }

    public static JSONObject loggedOut() {
        return fail(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    /** How the server writes a time. */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static JSONObject ok(Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", OK);
        envelope.put("desc", "成功");
        envelope.put("msg", "success");
        envelope.put("data", data);
        return envelope;
    }

    /** One page of a list (page from 1, limit from the query or perPage) with the pagination the list beans read. */
    public static JSONObject page(List<JSONObject> list, Request request, int perPage) {
        int limit = Math.max(1, parseInt(request.param("limit"), perPage));
        int page = Math.max(1, parseInt(request.param("page"), 1));
        int from = Math.min(list.size(), (page - 1) * limit);
        JSONObject envelope = ok(new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + limit)))));
        JSONObject pagination = new JSONObject(true);
        pagination.put("current_page", page);
        pagination.put("total_page", Math.max(1, (list.size() + limit - 1) / limit));
        pagination.put("page_pieces", limit);
        pagination.put("total_pieces", list.size());
        envelope.put("pagination", pagination);
        return envelope;
    }

    public static JSONObject fail(int code, String desc) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("code", code);
        envelope.put("desc", desc);
        envelope.put("msg", desc);
        envelope.put("data", null);
        return envelope;
    }

    public static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        Object answer = null;
        int status = 200;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(method) && matcher.matches()) {
                List<String> args = new ArrayList<>();
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    args.add(matcher.group(i));
                }
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.startsWith("jwt ") ? auth.substring(4) : null;
                Request request = new Request(method, path, parseQuery(exchange.getRequestURI().getRawQuery()),
                        read(exchange.getRequestBody()), token, args);
                try {
                    answer = route.handler.handle(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = fail(400000, "请求参数错误");
                }
                break;
            }
        }
        if (answer == null) {
            status = 404;
            answer = fail(404000, "not found: " + method + " " + path);
        }
        byte[] bytes;
        String type;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = path.endsWith(".pdf") ? "application/pdf" : "image/png";
        } else {
            bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        log(method + " /" + path + " -> " + (answer instanceof JSONObject ? ((JSONObject) answer).get("code") : status));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        HospitalBackend backend = new HospitalBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        log("base url " + backend.baseUrl());
    }
}
