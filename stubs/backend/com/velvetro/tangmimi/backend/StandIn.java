package com.velvetro.tangmimi.backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Part of the backend stand-in: the loopback stand-in for every remote host the app names. {@link #install()} points the JVM's proxy properties at
 * an HTTP proxy on 127.0.0.1 that answers {@code CONNECT host:443} with 200, terminates TLS with a
 * certificate for that host (signed by a per-JVM test CA that install() makes the trust store), and
 * relays the decrypted stream - or a plain absolute-form proxy request as is - to {@link #http},
 * where the test's handlers see the original Host header and path.
 */
public final class StandIn implements Closeable {
    public final HttpServer http;
    public final List<String> proxied = new CopyOnWriteArrayList<>(); // first line of each proxy request
    private final ServerSocket proxy;
    private final Map<String, SSLSocketFactory> tls = new ConcurrentHashMap<>();
    private final ExecutorService handlers = Executors.newCachedThreadPool();

    public StandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(handlers);
        http.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> { while (true) { Socket s = proxy.accept(); daemon(() -> serve(s)); } });
    }

    /** Sends http and https through the stand-in (loopback stays direct) and trusts its CA. */
    public StandIn install() throws Exception {
        ca(); // writes the trust store and sets javax.net.ssl.trustStore*
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]"); // also used for https
        // Robolectric's default (ConscryptMode ON) sets a real one; the JDK's own rejects every host.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        return this;
    }

    /** The request path as sent (HttpExchange.getRequestURI().getPath() reads "//a/b" as host "a"). */
    public static String path(HttpExchange ex) {
        String t = ex.getRequestURI().toString();
        if (t.startsWith("http://")) t = t.substring(t.indexOf('/', 7)); // absolute-form (plain proxy)
        return t.replaceFirst("[?#].*", "");
    }

    /** Leaves the proxy properties on the closed port: a stray request then fails on loopback. */
    @Override public void close() throws IOException {
        proxy.close();
        http.stop(0);
        handlers.shutdownNow();
    }

    private void serve(Socket client) throws Exception {
        InputStream in = client.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream(); // request line + headers
        while (!head.toString(ISO_8859_1).endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) { client.close(); return; }
            head.write(b);
        }
        String line = head.toString(ISO_8859_1).split("\r\n", 2)[0];
        proxied.add(line);
        if (!line.startsWith("CONNECT ")) { relay(client, in, head.toByteArray()); return; }
        String host = line.split(" ")[1].replaceFirst(":\\d+$", "");
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
        SSLSocket s = (SSLSocket) tls.computeIfAbsent(host, StandIn::serverTls)
                .createSocket(client, host, client.getPort(), true);
        s.setUseClientMode(false);
        relay(s, s.getInputStream(), new byte[0]);
    }

    /** Pipes client <-> http, starting with the bytes already read from the client. */
    private void relay(Socket client, InputStream in, byte[] first) throws Exception {
        Socket up = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
        up.getOutputStream().write(first);
        daemon(() -> pipe(up.getInputStream(), client.getOutputStream(), client, up));
        pipe(in, up.getOutputStream(), client, up);
    }

    private static void pipe(InputStream in, OutputStream out, Socket a, Socket b) throws IOException {
        try (a; b) { in.transferTo(out); } catch (IOException ignored) { } // either end closed: close both
    }

    /**
     * Leaf for host, plus its parent domain: the OSS SDK checks the endpoint host, not the bucket's.
     * An IP address has no parent domain.
     */
    private static SSLSocketFactory serverTls(String host) {
        HeldCertificate.Builder leaf = new HeldCertificate.Builder().commonName(host).addSubjectAlternativeName(host);
        int dot = host.indexOf('.');
        if (dot > 0 && host.indexOf('.', dot + 1) > 0 && !host.matches("[\\d.]+")) leaf.addSubjectAlternativeName(host.substring(dot + 1));
        HeldCertificate ca = ca();
        return new HandshakeCertificates.Builder().heldCertificate(leaf.signedBy(ca).build(), ca.certificate())
                .build().sslSocketFactory();
    }

    private static HeldCertificate ca;

    /**
     * One CA per JVM, made before the first test by {@link Listener}: the JDK caches its default
     * SSLContext (HttpsURLConnection) for good, and a client built in Application.onCreate keeps the
     * trust store it saw then, while each Robolectric sandbox has its own copy of this class. So the CA
     * lives in a PKCS12 file - which is also the trust store - found again through a system property.
     */
    private static synchronized HeldCertificate ca() {
        if (ca == null) ca = loadOrMakeCa();
        return ca;
    }

    private static HeldCertificate loadOrMakeCa() {
        char[] pw = "changeit".toCharArray();
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            String path = System.getProperty("standin.ca");
            if (path != null) {
                try (InputStream in = new FileInputStream(path)) { ks.load(in, pw); }
                X509Certificate cert = (X509Certificate) ks.getCertificate("ca");
                return new HeldCertificate(new KeyPair(cert.getPublicKey(), (PrivateKey) ks.getKey("ca-key", pw)), cert);
            }
            HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("stand-in CA").build();
            ks.load(null, null);
            ks.setCertificateEntry("ca", ca.certificate());
            ks.setKeyEntry("ca-key", ca.keyPair().getPrivate(), pw, new Certificate[] {ca.certificate()});
            File file = File.createTempFile("stand-in-ca", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) { ks.store(out, pw); }
            System.setProperty("standin.ca", file.getPath());
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return ca;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** In Surefire's "listener" property: CA and trust store exist before any test or app singleton. */
    public static final class Listener extends RunListener {
        @Override public void testRunStarted(Description description) { ca(); }
    }

    private interface Task { void run() throws Exception; }

    private static void daemon(Task task) {
        Thread t = new Thread(() -> { try { task.run(); } catch (Exception ignored) { } }, "stand-in");
        t.setDaemon(true);
        t.start();
    }
}
