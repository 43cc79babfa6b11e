/*
 * Tests write the volatile fields on the JUnit thread and handler threads read them per request,
 * so a change applies from the next request on. anfragen is a CopyOnWriteArrayList because
 * handlers add to it while tests read it.
 */
package de.dalnezo.top40.titleapplication;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

/**
 * Titelserver, Coverserver und Proxy fuer die Tests: antwortet nach dem Pfad mit den Zeilen, die
 * der Test gerade setzt, und merkt sich jede Anfrage.
 */
class TestSender {

	static volatile String info = "Willkommen bei Radio Top40";
	static volatile List<String> liste = liste("Foo Bar - Song");
	static volatile List<String> suche = List.of();
	/** null: normal; "leer": leere Antwort; "kaputt": Fehler 500 vom Titelserver. */
	static volatile String stoerung;
	static final List<String> anfragen = new CopyOnWriteArrayList<>();

	/** Die Titelliste mit dem aktuellen Titel oben und 14 aelteren darunter. */
	static List<String> liste(String aktuell) {
		// Each older line is 4 minutes earlier: i = 1 gives "20:55", and i = 14 gives "20:3" (59 -
		// 56 = 3, with no leading zero).
		List<String> zeilen = new ArrayList<>(List.of("20:59>" + aktuell));
		for (int i = 1; i < 15; i++) {
			zeilen.add("20:" + (59 - 4 * i) + ">Interpret " + i + " - Titel " + i + " (feat. Gast) [Edit]");
		}
		return zeilen;
	}

	static int starte() throws IOException {
		BufferedImage bild = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(bild, "png", png);
		// Port 0 lets the system choose a free port, which is returned to the caller.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", ex -> {
			String uri = ex.getRequestURI().toString();
			anfragen.add(uri);
			String antwort;
			// Cover and cover-lookup requests are answered before stoerung is checked, so only
			// title and search requests see the fault.
			if (uri.contains("/cover?")) {
				ex.sendResponseHeaders(200, png.size());
				ex.getResponseBody().write(png.toByteArray());
				ex.close();
				return;
			} else if (uri.contains("/amazon.php?")) {
				// Echoes the raw query, so the cover URL carries interpret and title exactly as
				// they were encoded.
				antwort = "http://covers.example/cover?" + ex.getRequestURI().getRawQuery() + "\n";
			} else if ("kaputt".equals(stoerung)) {
				ex.sendResponseHeaders(500, -1);
				ex.close();
				return;
			} else if ("leer".equals(stoerung)) {
				antwort = "";
			} else if (uri.contains("content=getlist")) {
				// Everything after "limit=" is parsed, so limit must be the last parameter; the
				// program sends limit=12.
				int limit = Integer.parseInt(uri.replaceAll(".*limit=", ""));
				antwort = info + "\n" + String.join("\n", liste.subList(0, Math.min(limit, liste.size())));
			} else {
				antwort = "Suchergebnisse\n" + String.join("\n", suche);
			}
			byte[] body = antwort.getBytes(StandardCharsets.UTF_8);
			// For HttpExchange, -1 means no body, while 0 would mean a chunked body of unknown
			// length.
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		return server.getAddress().getPort();
	}
}
