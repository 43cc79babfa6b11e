/*
 * Stand-in fuer die beiden Server des Senders (Titelserver reader.php und Coverserver amazon.php),
 * die hier nicht erreichbar sind. Kein Teil des Programms: es wird als HTTP-Proxy angesprochen
 * (Proxy-Einstellung des Programms auf diesen Rechner und PORT) und antwortet nach dem Pfad.
 *
 * Start: java stubs/TickerServer.java PORT [SEKUNDEN_PRO_TITEL] [PLAYLIST]
 * Die Playlist (Standard stubs/playlist.txt) hat in der ersten Zeile den Infotext des Senders,
 * danach je Zeile "Interpret - Titel". Die Titel laufen reihum; beim Start wird der Verlauf
 * der letzten Stunden nachgetragen (ein Titel alle 4 Minuten), danach kommt alle N Sekunden
 * ein neuer Titel.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class TickerServer {

	private static final DateTimeFormatter UHRZEIT = DateTimeFormatter.ofPattern("HH:mm");
	private static final DateTimeFormatter DATUM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter SUCHZEIT = DateTimeFormatter.ofPattern("y-M-d H:m:s");

	private static Path playlist;
	private static List<String> titel;
	private static int naechster = 0;
	/** Gespielte Titel, aeltester zuerst: Zeitpunkt und "Interpret - Titel". */
	private static final List<Map.Entry<LocalDateTime, String>> verlauf = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		int port = Integer.parseInt(args[0]);
		int sekunden = args.length > 1 ? Integer.parseInt(args[1]) : 180;
		playlist = Path.of(args.length > 2 ? args[2] : "stubs/playlist.txt");
		List<String> zeilen = leseZeilen();
		titel = zeilen.subList(1, zeilen.size());

		LocalDateTime jetzt = LocalDateTime.now();
		for (LocalDateTime zeit = jetzt.minusHours(6); zeit.isBefore(jetzt); zeit = zeit.plusMinutes(4)) {
			spiele(zeit);
		}
		spiele(jetzt);
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(
				() -> spiele(LocalDateTime.now()), sekunden, sekunden, TimeUnit.SECONDS);

		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", TickerServer::antworte);
		server.start();
		System.out.println("TickerServer laeuft auf Port " + port + ", neuer Titel alle " + sekunden + " s");
	}

	private static List<String> leseZeilen() {
		try {
			return Files.readAllLines(playlist, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("Playlist nicht lesbar: " + playlist, e);
		}
	}

	private static synchronized void spiele(LocalDateTime zeit) {
		verlauf.add(Map.entry(zeit, titel.get(naechster)));
		naechster = (naechster + 1) % titel.size();
	}

	private static Map<String, String> parameter(String query) {
		Map<String, String> werte = new HashMap<>();
		if (query != null) {
			for (String paar : query.split("&")) {
				String[] teile = paar.split("=", 2);
				werte.put(teile[0], teile.length > 1 ? URLDecoder.decode(teile[1], StandardCharsets.UTF_8) : "");
			}
		}
		return werte;
	}

	private static void antworte(HttpExchange ex) throws java.io.IOException {
		String pfad = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> p = parameter(query);
		byte[] body;
		int status = 200;
		String typ = "text/plain; charset=UTF-8";
		if (pfad.endsWith("/reader.php")) {
			body = reader(p).getBytes(StandardCharsets.UTF_8);
		} else if (pfad.endsWith("/amazon.php")) {
			// Leere Antwort heisst "kein Cover"
			boolean leer = p.getOrDefault("inter", "").isBlank() || p.getOrDefault("titel", "").isBlank();
			body = (leer ? "" : "http://covers.example/cover?" + query + "\n").getBytes(StandardCharsets.UTF_8);
		} else if (pfad.endsWith("/cover")) {
			body = cover(p.getOrDefault("inter", ""), p.getOrDefault("titel", ""));
			typ = "image/png";
		} else {
			body = ("Nicht gefunden: " + ex.getRequestURI()).getBytes(StandardCharsets.UTF_8);
			status = 404;
		}
		System.out.println(status + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
		ex.getResponseHeaders().set("Content-Type", typ);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static synchronized String reader(Map<String, String> p) {
		StringBuilder antwort = new StringBuilder();
		if ("getlist".equals(p.get("content"))) {
			antwort.append(leseZeilen().get(0)).append('\n');
			int limit = Integer.parseInt(p.getOrDefault("limit", "1"));
			for (int i = verlauf.size() - 1; i >= 0 && i >= verlauf.size() - limit; i--) {
				antwort.append(UHRZEIT.format(verlauf.get(i).getKey())).append('>').append(verlauf.get(i).getValue()).append('\n');
			}
		} else if (p.containsKey("suchstring")) {
			antwort.append("Suchergebnisse\n");
			String such = p.get("suchstring").toLowerCase();
			for (int i = verlauf.size() - 1; i >= 0; i--) {
				if (verlauf.get(i).getValue().toLowerCase().contains(such)) {
					antwort.append(DATUM.format(verlauf.get(i).getKey())).append('>').append(verlauf.get(i).getValue()).append('\n');
				}
			}
		} else if (p.containsKey("vonzeitsuchstring")) {
			antwort.append("Suchergebnisse\n");
			try {
				LocalDateTime von = LocalDateTime.parse(p.get("vonzeitsuchstring"), SUCHZEIT);
				LocalDateTime bis = LocalDateTime.parse(p.get("biszeitsuchstring"), SUCHZEIT);
				for (int i = verlauf.size() - 1; i >= 0; i--) {
					LocalDateTime zeit = verlauf.get(i).getKey();
					if (!zeit.isBefore(von) && !zeit.isAfter(bis)) {
						antwort.append(UHRZEIT.format(zeit)).append('>').append(verlauf.get(i).getValue()).append('\n');
					}
				}
			} catch (Exception e) {
				// ungueltiges Datum: nichts gefunden
			}
		}
		return antwort.toString();
	}

	/** Zeichnet ein Cover aus Interpret und Titel, die Farbe haengt am Text. */
	private static byte[] cover(String inter, String titel) throws java.io.IOException {
		BufferedImage bild = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bild.createGraphics();
		g.setColor(Color.getHSBColor(((inter + titel).hashCode() & 0xffff) / 65536f, 0.6f, 0.8f));
		g.fillRect(0, 0, 150, 150);
		g.setColor(Color.WHITE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
		g.drawString(inter, 8, 60);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
		g.drawString(titel, 8, 90);
		g.dispose();
		ByteArrayOutputStream aus = new ByteArrayOutputStream();
		ImageIO.write(bild, "png", aus);
		return aus.toByteArray();
	}
}
