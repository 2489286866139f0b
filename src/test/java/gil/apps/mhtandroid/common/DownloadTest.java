/*
 * Starts the JDK's built-in HTTP server on the loopback interface with a free port before each
 * test. It serves a fixed 3000-byte body at one path and a 404 at every other path. The tests
 * check that saveAttachFromWeb writes exactly the served bytes, and that it leaves no file at all
 * on a 404.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Download a web attachment, served by the test on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private static final byte[] BODY = new byte[3000];
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Each byte holds its index's low 8 bits (index 300 becomes 44), so a dropped, repeated or
        // shifted chunk fails the comparison.
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.mht");
            // A length of -1 sends no body with the 404, while the 200 declares the exact byte
            // count.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            // The response stream is closed in both cases, which ends the exchange.
            try (OutputStream os = exchange.getResponseBody()) {
                if (found) os.write(BODY);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void writesExactlyTheServedBytes() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mht");
        UtilsFiles.saveAttachFromWeb(Uri.parse(base + "a.mht"), out.getPath());
        assertArrayEquals(BODY, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void notFoundWritesNoFile() {
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.mht");
        UtilsFiles.saveAttachFromWeb(Uri.parse(base + "b.mht"), out.getPath());
        assertFalse(out.exists());
    }
}
