/*
 * Stand-in for the app's own servers (question bank, VIP and orders, compensation, wallet,
 * school banner, login, statistics, ad configuration), which can't be had here. A small HTTP
 * server on 127.0.0.1: each part registers its endpoints in its own class of this package, and
 * the app reaches it through the setting "app.server" (see
 * com.base.common.arch.http.HttpRequestManager.resolveUrl). Every request is recorded, so a run
 * shows what arrived.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** The name of the setting (a system property) that points the app's server hosts here. */
    public static final String SETTING = "app.server";
    public interface Handler {
        /** Returns the response body (JSON text, or anything else) for the request. */
        Object handle(Request request) throws Exception;
    }

    /** One request as it arrived. */
    public static class Request {
        public String method;
        public String path;
        public String query;
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";

        public String param(String name) {
            return params.get(name);
        }
    }

    private static StubServer instance;
    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    public final Gson gson = new Gson();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once, registers every part and sets the app's setting to it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            try {
                QuestionApi.register(instance);
                HomeApi.register(instance);
                VipApi.register(instance);
                CompensateApi.register(instance);
                WalletApi.register(instance);
                PersonalApi.register(instance);
                LoginApi.register(instance);
                StatsApi.register(instance);
                PushApi.register(instance);
                AdApi.register(instance);
                AdDownloadApi.register(instance);
                ShellApi.register(instance);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SETTING, instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a handler for a path (exact match, or a prefix ending with '/'). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The requests received so far whose path starts with the given prefix. */
    public List<Request> received(String pathPrefix) {
        List<Request> result = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.startsWith(pathPrefix)) result.add(r);
            }
        }
        return result;
    }

    public void clearReceived() {
        received.clear();
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        String best = null;
        for (String p : routes.keySet()) {
            if (p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.query = ex.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        parseForm(r.query, r.params);
        String type = r.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(r.body, r.params);
        received.add(r);
        byte[] out;
        Handler h = find(r.path);
        if (h == null) {
            r.status = 404;
            out = ("{\"code\":404,\"msg\":\"no endpoint " + r.path + "\"}").getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                Object body = h.handle(r);
                if (body instanceof byte[]) out = (byte[]) body;
                else if (body instanceof String) out = ((String) body).getBytes(StandardCharsets.UTF_8);
                else out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                r.status = 500;
                out = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", r.contentType);
        ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Reads a data file that ships beside this class (stubs/stubserver/data/NAME). */
    public static String data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }
}
