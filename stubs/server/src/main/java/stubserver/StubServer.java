/*
 * Stand-in for the app's backend server (the Moodle-style web-service site at
 * www.member-site.example and the roadblock file at roadblock.member-site.example), which can't
 * be had. Not the real service: a small HTTPS server on 127.0.0.1 that answers only the calls
 * the app makes, from seed.json and in-memory state.
 *
 * The app keeps its https:// URLs. A run maps the host names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/server/hosts and trusts the self-signed certificate that this
 * server makes with keytool on its first start, through -Djavax.net.ssl.trustStore=<trustStore()>
 * (password STORE_PASSWORD, type PKCS12), or trustInThisJvm() before the first TLS connection.
 *
 *   java -cp <classes>:<jackson jars> stubserver.StubServer [port (443)] [seed (stubs/server/seed.json)]
 *
 * In a test: StubServer server = StubServer.start(443); server.setRoadblock(true, null); ... server.stop();
 * System properties: stubserver.address (a loopback address, default 127.0.0.1), stubserver.dir (where the key and trust stores go, default target/stubserver),
 * stubserver.seed (default seed file), stubserver.blockApp=true (start with the roadblock on),
 * stubserver.primary=newsfeed,learning,... (the market config names only these tabs),
 * stubserver.appVersion (with blockApp: the version the roadblock asks for, instead of the seed's).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String STORE_PASSWORD = "changeit";
    /** Path of BuildConfig.ROADBLOCK_URL on roadblock.member-site.example. */
    static final String ROADBLOCK_PATH = "/sone/roadblock-android.json";

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private StubServer(HttpsServer server, ExecutorService executor, Backend backend) {
        this.server = server;
        this.executor = executor;
        this.backend = backend;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path seed = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StubServer stub = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stand-in backend listening on https://127.0.0.1:" + stub.port()
                + " for www.member-site.example and roadblock.member-site.example (seed " + seed + ")");
        System.out.println("App JVM: -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore="
                + trustStore() + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the default seed. */
    public static StubServer start(int port) throws Exception {
        return start(port, defaultSeed());
    }

    public static StubServer start(int port, Path seed) throws Exception {
        Backend backend = new Backend(Backend.JSON.readTree(seed.toFile()));
        if (Boolean.getBoolean("stubserver.blockApp")) {
            backend.setRoadblock(true, System.getProperty("stubserver.appVersion"));
        }
        if (System.getProperty("stubserver.primary") != null) {
            backend.setPrimaryNavigation(new HashSet<>(Arrays.asList(System.getProperty("stubserver.primary").split(","))));
        }
        SSLContext tls = SSLContext.getInstance("TLS");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore())) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        tls.init(keyManagers.getKeyManagers(), null, null);

        InetAddress address = InetAddress.getByName(System.getProperty("stubserver.address", "127.0.0.1"));
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        ExecutorService executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        StubServer stub = new StubServer(server, executor, backend);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Backend backend() {
        return backend;
    }

    /** See Backend.setRoadblock. */
    public void setRoadblock(boolean blockApp, String appVersion) {
        backend.setRoadblock(blockApp, appVersion);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- certificate -------------------------------------------------------------------------

    static Path dir() {
        return Paths.get(System.getProperty("stubserver.dir", "target/stubserver")).toAbsolutePath();
    }

    static Path defaultSeed() {
        return Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
    }

    /** The server's key (PKCS12), made on first use. */
    public static Path keyStore() throws IOException, InterruptedException {
        makeStores();
        return dir().resolve("server.p12");
    }

    /** The trust store (PKCS12) holding the server's certificate, made on first use. */
    public static Path trustStore() throws IOException, InterruptedException {
        makeStores();
        return dir().resolve("truststore.p12");
    }

    /** Makes this JVM's default TLS trust the stand-in; call before the first TLS connection. */
    public static void trustInThisJvm() throws IOException, InterruptedException {
        System.setProperty("javax.net.ssl.trustStore", trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** A self-signed certificate for both host names (and 127.0.0.1), kept for later starts. */
    private static synchronized void makeStores() throws IOException, InterruptedException {
        Path dir = dir();
        Path keys = dir.resolve("server.p12");
        Path trust = dir.resolve("truststore.p12");
        if (Files.exists(keys) && Files.exists(trust)) {
            return;
        }
        Files.createDirectories(dir);
        Files.deleteIfExists(keys);
        Files.deleteIfExists(trust);
        Path cert = dir.resolve("server.pem");
        keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=www.member-site.example, O=Stand-in backend",
                "-ext", "SAN=dns:www.member-site.example,dns:roadblock.member-site.example,dns:localhost,ip:127.0.0.1",
                "-keystore", keys.toString());
        keytool("-exportcert", "-rfc", "-alias", "stubserver", "-file", cert.toString(), "-keystore", keys.toString());
        keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.toString(), "-keystore", trust.toString());
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 5];
        command[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        System.arraycopy(new String[]{"-storetype", "PKCS12", "-storepass", STORE_PASSWORD}, 0, command, args.length + 1, 4);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + output);
        }
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> values = form(exchange.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                values.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            Backend.Params params = new Backend.Params(values, "https://" + (host == null ? "www.member-site.example" : host));
            switch (path) {
                case "/webservice/rest/server.php":
                    sendJson(exchange, backend.call(values.get("wsfunction"), params, body));
                    return;
                case "/login/token.php":
                case "/login/sone_token.php":
                    sendJson(exchange, backend.login(params));
                    return;
                case "/login/user_status.php":
                    sendJson(exchange, backend.userStatus(params));
                    return;
                case "/webservice/upload-broadcast-file.php":
                    Map<String, String> part = filePart(body, type, "filedata");
                    sendJson(exchange, backend.upload(params.opt("token", null), part, params));
                    return;
                case "/local/notifications/":
                    String page = backend.notificationsPage(exchange.getRequestHeaders().getFirst("Cookie"));
                    if (page == null) {
                        // Without a web session, Moodle sends the browser to its login page.
                        exchange.getResponseHeaders().set("Location", params.abs("/login/index.php"));
                        send(exchange, 303, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                case ROADBLOCK_PATH:
                    sendJson(exchange, backend.roadblock());
                    return;
                default:
                    break;
            }
            Matcher file = Pattern.compile("/draftfile\\.php/(\\d+)/.*").matcher(path);
            Chat.Upload upload = file.matches() ? backend.download(Long.parseLong(file.group(1))) : null;
            // Course files (e.g. wallpapers on the extras page) are placeholder images, for a
            // logged-in web session only, sent as attachments under their own name.
            Matcher pluginFile = Pattern.compile("/pluginfile\\.php/\\d+/.*?([\\w.-]+\\.png)").matcher(path);
            if (upload != null) {
                // The app's download reads the file name from this header.
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + upload.filename + "\"");
                send(exchange, 200, upload.type, upload.data);
            } else if (pluginFile.matches()) {
                if (!backend.hasWebSession(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")))) {
                    send(exchange, 403, "text/plain", "Log in to download this file".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + pluginFile.group(1) + "\"");
                send(exchange, 200, "image/png", placeholderImage(path));
            } else if (path.matches("/stub/image/[\\w-]+\\.png")) {
                send(exchange, 200, "image/png", placeholderImage(path));
            } else {
                send(exchange, 404, "text/plain", ("No such path on the stand-in backend: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Backend.WsException e) {
            sendJson(exchange, e.body());
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, Backend.map("exception", "coding_exception", "errorcode", "codingerror", "message", String.valueOf(e)));
        }
    }

    /**
     * The part with this name of a multipart/form-data body: its filename, type and data (the
     * bytes as ISO-8859-1 text), or null.
     */
    static Map<String, String> filePart(byte[] body, String contentType, String name) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/form-data") || !boundary.find()) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            Matcher partName = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (partName.find() && partName.group(1).equals(name)) {
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher partType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                Map<String, String> found = new HashMap<>();
                found.put("filename", filename.find() ? new String(filename.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : name);
                found.put("type", partType.find() ? partType.group(1) : null);
                found.put("data", part.substring(headEnd + 4, part.length() - 2));
                return found;
            }
        }
        return null;
    }

    /** Decodes a query string or url-encoded form; later keys win. */
    static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    /** A 96 px square in a colour taken from the file name, for avatars, thumbnails and icons. */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.55f, 0.75f);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, colour.getRGB());
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", Backend.JSON.writeValueAsBytes(answer));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        exchange.getResponseBody().write(data);
        exchange.close();
    }
}
