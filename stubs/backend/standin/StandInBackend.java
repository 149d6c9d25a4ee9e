package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend, which can't be had: a small HTTP server on this machine that
 * answers the app's endpoints from the seed data in stubs/backend/seed.json and from what the app
 * sends. Started by the tests and by the start command; its address goes to RestClient's setting.
 */
public class StandInBackend {

    /** One request: its method, path, query and form fields, and the path's {placeholders}. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The raw body, for bodies other than forms (JSON). */
        public byte[] body;
        /** The Authorization header: "Bearer " and the linked student's token, if any. */
        public String authorization;
        /** The parts of a multipart form as they came, and the file name of each file part. */
        public final Map<String, byte[]> parts = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        /** Every value of each field, for fields sent more than once ("fees[]"). */
        public final Map<String, List<String>> lists = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public List<String> all(String name) {
            return lists.getOrDefault(name, new ArrayList<>());
        }
    }

    /** An answer with an HTTP status other than 200. */
    public static class Reply {
        final int code;
        final Object body;

        public Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();
    final JsonObject data;
    private final Gson gson = new Gson();
    /** Looks at every request first: an answer other than null refuses it with that answer. */
    private Function<Request, Object> guard = request -> null;

    public StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // File URLs in the seed point at this server.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(seed.replace("{base}", baseUrl())).getAsJsonObject();
        server.createContext("/", this::handle);
        Routes.register(this);
    }

    /** Adds an endpoint: "POST enquiry-otp" or "GET blogs/details/{id}", relative to /api/. */
    public void route(String methodAndPath, Function<Request, Object> handler) {
        routes.put(methodAndPath, handler);
    }

    public void guard(Function<Request, Object> guard) {
        this.guard = guard;
    }

    public StandInBackend start() {
        server.start();
        return this;
    }

    /** The base URL for RestClient's setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The OTPs the stand-in SMS gateway sent to this phone, oldest first. */
    public List<String> smsTo(String phone) {
        return Routes.smsTo(phone);
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** A seed item found by a field's value, as JSON text (tests parse it with their own Gson). */
    public String item(String list, String field, String value) {
        JsonObject found = Routes.find(list(list), field, value);
        return found == null ? null : found.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/api/", "");
        Request request = new Request(exchange.getRequestMethod(), path);
        readForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        request.body = body;
        request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), request);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(type, body, request);
        }
        Function<Request, Object> handler = find(request);
        int code = 200;
        Object answer;
        try {
            Object refused = guard.apply(request);
            answer = refused != null ? refused : handler == null ? null : handler.apply(request);
        } catch (RuntimeException e) {
            answer = null;
            code = 500;
        }
        if (handler == null) {
            code = 404;
        }
        if (answer instanceof Reply) {
            code = ((Reply) answer).code;
            answer = ((Reply) answer).body;
        }
        // A String answer is sent as it is: a key as text, or a page.
        String json = answer instanceof JsonElement || answer instanceof String ? answer.toString() : gson.toJson(answer);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Function<Request, Object> find(Request request) {
        String[] parts = request.path.split("/");
        for (Map.Entry<String, Function<Request, Object>> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(request.method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                request.params.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    private static void readForm(String form, Request into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? decode(kv[1]) : "";
            into.params.put(decode(kv[0]), value);
            into.lists.computeIfAbsent(decode(kv[0]), key -> new ArrayList<>()).add(value);
        }
    }

    /** The parts of a multipart form, each also as text under its name. */
    private static void readMultipart(String type, byte[] body, Request into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head >= 0 && name.find() && name.start() < head && part.endsWith("\r\n")) {
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                into.parts.put(name.group(1), value);
                into.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) {
                    into.fileNames.put(name.group(1), file.group(1));
                }
            }
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static StandInBackend shared;

    /** The one backend of this JVM, started on a free port and set as RestClient's base URL. */
    public static synchronized StandInBackend shared() {
        if (shared == null) {
            try {
                shared = new StandInBackend(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("geti.api.base_url", shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("Stand-in backend at " + backend.baseUrl());
    }
}
