// Part of the backend stand-in: the HTTP server the app's base address points at, and its routes.
package com.eldetix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** What an endpoint does with a request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    private final State state;
    private final Crypto crypto = new Crypto();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private Backend(State state) {
        this.state = state;
        AccountEndpoints.register(this);
        AuthEndpoints.register(this);
        CaptchaEndpoints.register(this);
        FileEndpoints.register(this);
        MobileEndpoints.register(this);
        SecurityEndpoints.register(this);
        FaceEndpoints.register(this);
        DriverEndpoints.register(this);
        DictEndpoints.register(this);
        HomeEndpoints.register(this);
        VehicleEndpoints.register(this);
        GoodsEndpoints.register(this);
        WaybillEndpoints.register(this);
        AccidentEndpoints.register(this);
        AgreementEndpoints.register(this);
        GeoEndpoints.register(this);
        PayeeEndpoints.register(this);
        OilEndpoints.register(this);
        OcrEndpoints.register(this);
        IdentityEndpoints.register(this);
        SettleEndpoints.register(this);
        ContractEndpoints.register(this);
        MapEndpoints.register(this);
        HaierEndpoints.register(this);
        ClockingEndpoints.register(this);
    }

    /** Starts on 127.0.0.1 (a free port when 0) with the state of stubs/backend/seed.json. */
    public static Backend start(int port) {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static Backend start(int port, Path seedFile) {
        try {
            Backend b = new Backend(State.load(seedFile));
            b.listen(port);
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An endpoint anyone may call (public key, login, SMS code, captcha...). */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** An endpoint that needs the token issued at login; without it the answer is code 20005. */
    public void secured(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** An open handler for every path under prefix (e.g. "files/"). */
    public void openPrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    /** "http://127.0.0.1:port/" */
    public String url() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public State state() {
        return state;
    }

    public Crypto crypto() {
        return crypto;
    }

    /** The SMS code last "sent" to mobile (plain number), or null. */
    public String lastSmsCode(String mobile) {
        return state.lastSmsCode(mobile);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void listen(int port) throws IOException {
        System.setProperty("java.awt.headless", System.getProperty("java.awt.headless", "true"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            Request request = new Request(this, exchange);
            path = request.path;
            reply = dispatch(request);
        } catch (Request.Failure f) {
            reply = Reply.fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(Reply.SYSTEM_ERROR, "系统繁忙，请稍后再试");
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        Route route = routes.get(request.path);
        if (route == null) {
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (request.path.startsWith(e.getKey())) return e.getValue().handle(request);
            }
            return Reply.fail(Reply.API_NOT_FOUND, "接口不存在:" + request.path).withStatus(404);
        }
        request.driver = state.driverForToken(request.token());
        if (!route.open && request.driver == null) {
            return Reply.fail(Reply.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        try {
            return route.handler.handle(request);
        } catch (Request.Failure f) {
            return Reply.fail(f.code, f.getMessage());
        }
    }

    /** Starts the stand-in: args [port (default 8080)] [seed file (default stubs/backend/seed.json)]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        Backend b = start(port, seed);
        System.out.println("Backend stand-in listening at " + b.url());
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
    }
}
