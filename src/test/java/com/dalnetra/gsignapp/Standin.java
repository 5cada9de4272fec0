package com.dalnetra.gsignapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Test and launcher helper: starts the stand-in server from stubs/ once per JVM, with a fresh
 * state folder under target/ (or -Dstandin.state=folder), and waits for the app's network replies on the main looper.
 */
public final class Standin {
    private static Process server;
    static File state;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        state = new File(System.getProperty("standin.state", "target/standin/state-" + System.currentTimeMillis()));
        server = new ProcessBuilder("java", "stubs/StandinServer.java", "443",
                System.getProperty("standin.keystore"), System.getProperty("standin.password"), state.getPath())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("stand-in server")) {
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    public static synchronized void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
        server = null;
    }

    /** Changes the server's settings (its content), as "key=value" lines; none restores them. */
    public static void settings(String... lines) throws Exception {
        state.mkdirs();
        Files.write(new File(state, "settings.properties").toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    /** One of the server's state files. */
    public static String stateFile(String name) throws Exception {
        File f = new File(state, name);
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    public static void startProcess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    /** Signs a Google account in on the device, as the account chooser's result does. */
    public static void signIn(String email) {
        RuntimeEnvironment.getApplication().getSharedPreferences("google_sign_in", 0)
                .edit().putString("email", email).commit();
    }

    /** A condition that may ask the server. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds, while replies arrive from the network. */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(50);
        }
    }

    /** What runs while a failing server stands in. */
    public interface Steps {
        void run() throws Exception;
    }

    private static final AtomicInteger answered = new AtomicInteger();

    /**
     * Stops the stand-in and, while the steps run, answers every request with this HTTP status and
     * {"message":"message"}, as a failing server does; then starts a fresh stand-in again.
     */
    public static void answering(int status, String message, Steps steps) throws Exception {
        stop();
        char[] password = System.getProperty("standin.password").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer failing = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        failing.setHttpsConfigurator(new HttpsConfigurator(ssl));
        byte[] body = ("{\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        answered.set(0);
        failing.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            answered.incrementAndGet();
        });
        failing.start();
        try {
            steps.run();
        } finally {
            failing.stop(0);
            start();
        }
    }

    /** Runs the main looper until the failing server has answered n calls and the app has taken each answer. */
    public static void answered(int n) throws Exception {
        waitFor(() -> answered.get() >= n
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form to the stand-in server, as the app does, and returns its JSON reply. */
    public static String post(String endpoint, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://rewards-api.example/Api/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            return r.lines().collect(Collectors.joining("\n"));
        }
    }
}
