// The small working replacement of the app's backend, which cannot be had: an in-process HTTP server
// on the JDK's com.sun.net.httpserver. With http.proxyHost/http.proxyPort pointing at it, every
// request line carries the absolute URI; POSTs are dispatched on host + path and the envelope's
// command, GETs of image paths get a generated solid-colour PNG, GETs of web pages the page (Pages).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static HttpServer server;
    private static ExecutorService executor;

    private StubServer() {
    }

    /**
     * Loads the data, starts the server on an ephemeral loopback port and returns the port.
     */
    public static synchronized int start() throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        Backend.init(StubData.load());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StubServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') >= 0) {
                    host = host.substring(0, host.indexOf(':'));
                }
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            byte[] body = readAll(exchange.getRequestBody());

            byte[] reply;
            String type;
            if ("GET".equals(exchange.getRequestMethod()) && Images.isImagePath(path)) {
                reply = Images.png(host + path);
                type = "image/png";
            } else if ("POST".equals(exchange.getRequestMethod())) {
                reply = Backend.dispatch(host, path, body);
                type = "application/octet-stream";
            } else if ("GET".equals(exchange.getRequestMethod())) {
                reply = Pages.page(path);
                type = "text/html; charset=utf-8";
            } else {
                reply = null;
                type = null;
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
