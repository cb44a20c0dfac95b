/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTPS server (JDK HttpsServer) with
 * in-memory state seeded from stubs/server/seed.json, answering the app's API under /mtwa-app/ with the envelope
 * the app reads ({"errorCode": 200 = success, "errorMsg", "data"}). It serves the files it hands out under /files/
 * and pages under /pages/ on a plain HTTP listener (the app loads pictures and opens pages without the API client's
 * pinned certificate) and has test-only hooks under /_test/ (outside the API paths).
 * Start: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer
 *        [-Dexec.args=<port>]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    public static final String API = "/mtwa-app/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Handles one API call; returns the envelope's data or throws ApiError. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A business error: the envelope carries its code and message. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final Store store;
    private final HttpsServer server;
    /** Plain HTTP for the files and pages the app fetches outside its API client (no pinned certificate). */
    private final HttpServer fileServer;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> hooks = new HashMap<>();
    /** Errors the next call of a path answers with, set by a test through /_test/fail. */
    private final Map<String, ApiError> failNext = new HashMap<>();

    public StandInServer(int port, String seedFile) throws Exception {
        store = new Store(seedFile);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        fileServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fileServer.setExecutor(server.getExecutor());
        fileServer.createContext("/files/", this::serve);
        fileServer.createContext("/pages/", this::serve);
        hook("fail", r -> {
            failNext(r.required("path"), r.intParam("code", 500), r.required("msg"));
            return true;
        });
        AppRoutes.register(this);
        AccountRoutes.register(this);
        MyRoutes.register(this);
        ArticleRoutes.register(this);
        TopicRoutes.register(this);
        WalletRoutes.register(this);
        ShareRoutes.register(this);
        PublishRoutes.register(this);
        DownloadRoutes.register(this);
        MessageRoutes.register(this);
        AuditRoutes.register(this);
    }

    /** Starts on a free port of this machine, as tests do. */
    public static StandInServer startOnFreePort() throws Exception {
        StandInServer s = new StandInServer(0, "stubs/server/seed.json");
        s.server.start();
        s.fileServer.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 18443, "stubs/server/seed.json");
        s.server.start();
        s.fileServer.start();
        System.out.println("Stand-in server: " + s.baseUrl());
    }

    public String origin() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    /** The origin of the plain file listener, for the files and pages the app fetches outside its API client. */
    public String publicOrigin() {
        return "http://localhost:" + fileServer.getAddress().getPort();
    }

    /** The value for the app's mtwa.baseUrl setting. */
    public String baseUrl() {
        return origin() + API;
    }

    public void stop() {
        server.stop(0);
        fileServer.stop(0);
    }

    /** Registers an API call, e.g. on("GET", "my/info", r -> ...). */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Registers a test-only hook under /_test/, answered as plain JSON without the envelope. */
    public void hook(String name, Route route) {
        hooks.put(name, route);
    }

    /** Makes the next call of an API path answer with this error (for tests). */
    public void failNext(String path, int code, String message) {
        failNext.put(path, new ApiError(code, message));
    }

    /** A URL under /files/ for stored bytes, on the plain file listener. */
    public String fileUrl(String fileId) {
        return publicOrigin() + "/files/" + fileId;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Store.StoredFile file = store.files.get(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType, file.bytes);
                }
                return;
            }
            if (path.startsWith("/pages/")) {
                com.google.gson.JsonElement page = store.seed.getAsJsonObject("pages").get(path.substring("/pages/".length()));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page.getAsString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(this, exchange);
            if (path.startsWith("/_test/")) {
                Route hook = hooks.get(path.substring("/_test/".length()));
                Object result = hook == null ? null : hook.handle(request);
                send(exchange, hook == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Route route = path.startsWith(API) ? routes.get(exchange.getRequestMethod() + " " + path.substring(API.length())) : null;
            try {
                if (route == null) {
                    throw new ApiError(404, "接口不存在: " + path);
                }
                ApiError failure = failNext.remove(path.substring(API.length()));
                if (failure != null) {
                    throw failure;
                }
                Object data;
                synchronized (store) {
                    data = route.handle(request);
                }
                envelope.put("errorCode", 200);
                envelope.put("errorMsg", "");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("errorCode", e.code);
                envelope.put("errorMsg", e.getMessage());
                envelope.put("data", null);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** One request: headers, query, form fields, multipart parts, JSON body. */
    public static final class Request {
        private final StandInServer server;
        private final HttpExchange exchange;
        private final Map<String, List<String>> params = new HashMap<>();
        final Map<String, List<Part>> parts = new HashMap<>();
        final byte[] body;

        Request(StandInServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            this.body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + "boundary=".length()));
            }
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        /** A query, form or text-part value; null when absent. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String required(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.isBlank()) {
                throw new ApiError(400, "缺少参数: " + name);
            }
            return value.trim();
        }

        public List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            return value == null || value.isBlank() ? defaultValue : Integer.parseInt(value.trim());
        }

        public List<Part> files(String name) {
            List<Part> list = parts.get(name);
            return list == null ? new ArrayList<>() : list;
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
        }

        /** The caller's user from Uid/LoginToken, or null. */
        public Store.User user() {
            return server.store.userByToken(header("Uid"), header("LoginToken"));
        }

        /** The caller's user; a missing or stale login gives 401. */
        public Store.User requireUser() throws ApiError {
            Store.User user = user();
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        /** A logged-in user who is not a guest. */
        public Store.User requireMember() throws ApiError {
            Store.User user = requireUser();
            if (Store.ROLE_GUEST.equals(user.roleCode)) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename == null) {
                    String text = new String(content, StandardCharsets.UTF_8);
                    if (headers.toLowerCase().contains("application/json") && text.startsWith("[")) {
                        for (String item : GSON.fromJson(text, String[].class)) {
                            params.computeIfAbsent(name, k -> new ArrayList<>()).add(item);
                        }
                    } else {
                        params.computeIfAbsent(name, k -> new ArrayList<>()).add(text);
                    }
                } else {
                    parts.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(filename, content));
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int start = i + key.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }
    }

    /** An uploaded file part. */
    public static final class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
