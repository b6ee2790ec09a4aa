/*
 * Tests NubecitaXml.read against a JDK HttpServer on the loopback address that replies with a
 * chosen status and body. The parsed adtype and layout elements must come back as XmlInfo lists in
 * document order, and later changes to returned items must not reach the reader's state. A 404
 * reply must give false with both lists empty, and an adtype element lacking an attribute must
 * make read return false. Each test starts one server, which the @After method stops.
 */
package videoplayer.megatvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NubecitaXmlTest {

    /**
     * %d fills admob and %s appends further attributes; passing "" leaves out exitadAppnext.
     */
    static final String AD = "<adtype admob=\"%d\" appnext=\"2\" staticAds=\"3\" exitadFB=\"4\"%s/>";
    static final String LAYOUT = "<layout messageEs=\"Hola\" messageEn=\"Hello\" buttonYesEn=\"Yes\" buttonNoEn=\"No\""
            + " buttonYesEs=\"Si\" buttonNoEs=\"No\" forceExit=\"1\"/>";

    /**
     * Set by serve and stopped in stop, so each test must start exactly one server.
     */
    HttpServer server;
    NubecitaXml xml = new NubecitaXml();

    /** Serves body at /nube.xml on 127.0.0.1 with the given status, on a port chosen now. */
    private String serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/nube.xml", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The length is taken from the encoded bytes, so the Content-Length header matches
            // what is written.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The real port is only known once the server is bound, so the URL is built from
        // getAddress after start.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/nube.xml";
    }

    private boolean read(int status, String body) throws Exception {
        return xml.read(RuntimeEnvironment.getApplication(), serve(status, body));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void readsAdTypesAndLayoutsIntoCopies() throws Exception {
        String full = " exitadAppnext=\"5\" ";
        // Two adtype elements with admob 1 and 0, both carrying exitadAppnext 5, then one layout
        // element; a successful read returns true.
        assertTrue(read(200, "<nube>" + String.format(AD, 1, full) + String.format(AD, 0, full) + LAYOUT + "</nube>"));

        List<NubecitaXml.XmlInfo> ads = xml.adTypes();
        assertEquals(2, ads.size());
        assertEquals(1, ads.get(0).admob);
        assertEquals(0, ads.get(1).admob);
        assertEquals(5, ads.get(1).exitadAppnext);
        List<NubecitaXml.XmlInfo> layouts = xml.layoutTypes();
        assertEquals(1, layouts.size());
        assertEquals("Hello", layouts.get(0).messageEn);
        assertEquals("Si", layouts.get(0).buttonYesEs);
        assertEquals(1, layouts.get(0).forceExit);

        ads.get(0).admob = 9;
        layouts.get(0).messageEn = "changed";
        // Setting fields on the returned items must leave what a later call returns unchanged, so
        // each call hands out copies.
        assertEquals(1, xml.adTypes().get(0).admob);
        assertEquals("Hello", xml.layoutTypes().get(0).messageEn);
    }

    @Test
    public void notFoundReadsNothing() throws Exception {
        // The body holds a valid layout, yet the 404 status alone must make read return false and
        // store nothing.
        assertFalse(read(404, "<nube>" + LAYOUT + "</nube>"));
        assertTrue(xml.adTypes().isEmpty());
        assertTrue(xml.layoutTypes().isEmpty());
    }

    @Test
    public void adTypeWithoutAnAttributeFails() throws Exception {
        assertFalse(read(200, "<nube>" + String.format(AD, 1, "") + "</nube>"));
    }
}
