package net.measurementlab.ndt7.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Stand-in for an ndt7 speed-test server, on this machine only: plain HTTP on the loopback
 * address and a free port (no WebSocket).
 *   GET  /download          streams zero bytes until the client closes, at most 10 seconds.
 *   GET  /download?bytes=N  sends exactly N zero bytes (with a Content-Length).
 *   POST /upload            reads the request body to its end and answers its length in bytes,
 *                           as text.
 * start() sets the system property "ndt7.server" to the base URL (http://<loopback>:<port>),
 * which the ndt7 client stand-in reads. Run on its own: java ... SpeedTestServer [port]; it
 * prints the URL and serves until the process is stopped.
 */
public final class SpeedTestServer {
    private static final long STREAM_NANOS = 10_000_000_000L;

    private final HttpServer server;
    private final ExecutorService executor;

    private SpeedTestServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static SpeedTestServer start() throws IOException {
        return start(0);
    }

    public static SpeedTestServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "speed-test-server");
            thread.setDaemon(true);
            return thread;
        });
        server.createContext("/download", SpeedTestServer::download);
        server.createContext("/upload", SpeedTestServer::upload);
        server.setExecutor(executor);
        server.start();
        SpeedTestServer speedTestServer = new SpeedTestServer(server, executor);
        System.setProperty("ndt7.server", speedTestServer.getUrl());
        return speedTestServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        System.clearProperty("ndt7.server");
    }

    private static void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long length = query != null && query.startsWith("bytes=") ? Long.parseLong(query.substring(6)) : -1;
        byte[] chunk = new byte[64 * 1024];
        try {
            exchange.sendResponseHeaders(200, length < 0 ? 0 : length);
            OutputStream out = exchange.getResponseBody();
            if (length < 0) {
                long end = System.nanoTime() + STREAM_NANOS;
                while (System.nanoTime() < end) {
                    out.write(chunk);
                }
            } else {
                for (long left = length; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
            out.close();
        } catch (IOException closedByClient) {
            // the client stops reading when its test time is up
        } finally {
            exchange.close();
        }
    }

    private static void upload(HttpExchange exchange) throws IOException {
        long total = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                total += n;
            }
        }
        byte[] answer = Long.toString(total).getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("speed-test server at " + server.getUrl());
    }
}
