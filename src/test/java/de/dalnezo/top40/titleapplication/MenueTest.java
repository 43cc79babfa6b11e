/*
 * Clicks entries of the main window's menu bar and of the tray popup and checks their effects:
 * copying the cleaned title, the cover window, hiding and showing the main frame, opened links and
 * the about box. All tests share one program per JVM, started through Programm.starte, so each
 * test first sets the TestSender list it relies on. New windows are detected by comparing against
 * the window list before the action.
 */
package de.dalnezo.top40.titleapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MenueTest {

	@BeforeAll
	static void starte() throws Exception {
		Programm.starte();
	}

	/** Die neuen Fenster, die die Aktion oeffnet. */
	private static List<java.awt.Window> neueFenster(Runnable aktion) {
		// Windows that already existed, even undisposed ones, are in this snapshot, so only
		// windows created by the action and showing afterwards are returned.
		List<java.awt.Window> vorher = Arrays.asList(java.awt.Window.getWindows());
		aktion.run();
		List<java.awt.Window> neu = new ArrayList<>();
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (!vorher.contains(w) && w.isShowing()) {
				neu.add(w);
			}
		}
		return neu;
	}

	@Test
	void menueKopiertDenBereinigtenTitel() throws Exception {
		// The expected text shows that "&", "-", the parentheses and "feat." are removed while the
		// spaces around them stay, so " & " leaves two spaces.
		TestSender.liste = TestSender.liste("Foo & Bar - Song (feat. Baz)");
		Programm.klicke(Programm.menue("Titel in Zwischenablage kopieren"));
		assertEquals("Foo  Bar  Song  Baz", Programm.zwischenablage());
		// sprechblase hides the balloon it found, so the check after the tray click cannot be
		// satisfied by the first balloon.
		Programm.sprechblase("Kopieren erfolgreich!");
		Programm.klicke(Programm.tray("Titel in die Zwischenablage kopieren"));
		Programm.sprechblase("Kopieren erfolgreich!");
	}

	@Test
	void coveranzeigeZeigtDasCoverDesAktuellenTitels() {
		TestSender.liste = TestSender.liste("Cover Band - Bild Song");
		// Each window is closed before the next click, so neueFenster finds exactly one new window
		// per entry.
		for (MenuItem item : List.of(Programm.menue("Coveranzeige öffnen"), Programm.tray("Coveranzeige öffnen"))) {
			List<java.awt.Window> neu = neueFenster(() -> Programm.klicke(item));
			assertEquals(1, neu.size());
			Frame anzeige = (Frame) neu.get(0);
			assertEquals("Radio Top40", anzeige.getTitle());
			// The expected width is 300 even though TestSender's cover PNG is 20 pixels wide; the
			// placeholder case below expects the same width.
			assertEquals(300, Programm.finde(anzeige, JLabel.class, l -> true).getIcon().getIconWidth());
			Programm.tue(() -> anzeige.dispatchEvent(new WindowEvent(anzeige, WindowEvent.WINDOW_CLOSING)));
			assertFalse(anzeige.isDisplayable());
		}
		// The request shows interpret and title split at " - " and sent with spaces encoded as
		// %20.
		assertTrue(TestSender.anfragen.contains("http://covers.example/cover?inter=Cover%20Band&titel=Bild%20Song"));
		// Eine Sendermeldung hat kein Cover: der Platzhalter
		TestSender.liste = TestSender.liste("Aktuell: Verkehr - Stau");
		List<java.awt.Window> neu = neueFenster(() -> Programm.klicke(Programm.menue("Coveranzeige öffnen")));
		assertEquals(300, Programm.finde((Frame) neu.get(0), JLabel.class, l -> true).getIcon().getIconWidth());
		Programm.tue(neu.get(0)::dispose);
	}

	@Test
	void trayIconFolgtDemTitelUndZeigtNeueInfos() {
		TrayIcon icon = Icon.getTrayIcon();
		TestSender.liste = TestSender.liste("Tray - Titel");
		// Polled rather than asserted because TestSender serves the new list only at the program's
		// next request, which this test does not trigger.
		Programm.warte("Tooltip", () -> "Tray - Titel".equals(icon.getToolTip()));
		TestSender.info = "Heute: Gewinnspiel";
		Programm.sprechblase("Heute: Gewinnspiel");
		Frame f = Window.getF();
		// The event is posted to the queue rather than dispatched, so its effect is awaited with
		// warte. The first post must hide and iconify the frame, the second show it normally.
		Runnable klick = () -> Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(icon, ActionEvent.ACTION_PERFORMED, ""));
		Programm.tue(klick);
		Programm.warte("versteckt", () -> !f.isVisible() && f.getState() == Frame.ICONIFIED);
		Programm.tue(klick);
		Programm.warte("gezeigt", () -> f.isVisible() && f.getState() == Frame.NORMAL);
		PopupMenu popup = icon.getPopupMenu();
		List<String> eintraege = new ArrayList<>();
		for (int i = 0; i < popup.getItemCount(); i++) {
			eintraege.add(popup.getItem(i).getLabel());
		}
		// Separators carry the label "-" and are dropped, so only real entries are compared in
		// their order.
		eintraege.removeIf("-"::equals);
		assertEquals(List.of("TitelAnzeige öffnen", "TitelAnzeige verbergen", "Ticker groß öffnen", "Ticker klein öffnen",
				"Coveranzeige öffnen", "Cover bei Google suchen", "Cover hinzufügen", "Titel bei Amazon suchen",
				"Senderstatistik öffnen", "Windows Media-Stream öffnen", "Homepage von Radio Top40 öffnen",
				"Titel in die Zwischenablage kopieren", "Über...", "Schließen"), eintraege);
	}

	@Test
	void verbergenUndWiederOeffnen() {
		Frame f = Window.getF();
		Programm.klicke(Programm.menue("Zu Tray minimieren"));
		assertFalse(f.isVisible());
		Programm.klicke(Programm.tray("TitelAnzeige öffnen"));
		assertTrue(f.isVisible());
		Programm.klicke(Programm.tray("TitelAnzeige verbergen"));
		assertFalse(f.isVisible());
		Programm.klicke(Programm.tray("TitelAnzeige öffnen"));
		// Closing the window is expected to hide the frame, not dispose it, and to report this in
		// a balloon, so the same frame can be reopened from the tray.
		Programm.tue(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		assertFalse(f.isVisible());
		Programm.sprechblase("Die Anwendung wurde minimiert!");
		Programm.klicke(Programm.tray("TitelAnzeige öffnen"));
		assertTrue(f.isVisible());
	}

	/** Die URL, die der Browser-Rekorder fuer die Aktion aufgezeichnet hat. */
	private static String browser(Runnable aktion) throws Exception {
		// The line at index vorher is the first one the action appends; reading errors while the
		// file is written count as "not yet".
		Path log = Path.of(System.getenv("BROWSE_LOG"));
		int vorher = Files.exists(log) ? Files.readAllLines(log).size() : 0;
		aktion.run();
		Programm.warte("Browser", () -> {
			try {
				return Files.exists(log) && Files.readAllLines(log).size() > vorher;
			} catch (Exception e) {
				return false;
			}
		});
		return Files.readAllLines(log).get(vorher);
	}

	@Test
	void linksOeffnenImBrowser() throws Exception {
		assumeTrue(System.getenv("BROWSE_LOG") != null, "braucht den Browser-Rekorder aus .ci/run");
		TestSender.liste = TestSender.liste("Foo Bar - Song");
		String stream = MainApplication.getUrlzumstream();
		assertEquals(stream, browser(() -> Programm.klicke(Programm.menue("Windows Media-Stream öffnen"))));
		JLabel logo = Programm.finde(Window.ta, JLabel.class, l -> l.getIcon() != null);
		// A click on the label that carries an icon must open the same stream URL as the menu
		// entry.
		assertEquals(stream, browser(() -> Programm.maus(logo, MouseEvent.MOUSE_CLICKED, 5, 5, 1)));
		assertEquals("http://www.radiotop40.de", browser(() -> Programm.klicke(Programm.menue("Homepage von Radio Top40 öffnen"))));
		assertEquals("http://ticker.example/top40/stats.php", browser(() -> Programm.klicke(Programm.menue("Senderstatistik öffnen"))));
		// The expected URLs show how the title is split: for the search " - " becomes "+", while
		// the cover entry splits at "-" and keeps the surrounding spaces as %20.
		assertTrue(browser(() -> Programm.klicke(Programm.menue("Titel bei Amazon suchen")))
				.contains("&field-keywords=Foo%20Bar+Song&"));
		assertEquals("http://images.google.de/images?q=Foo%20Bar%20+%20Song&imgsz=m",
				browser(() -> Programm.klicke(Programm.tray("Cover bei Google suchen"))));
		assertEquals("http://www.cover-eintrag.example/cover.php?inter=Foo%20Bar%20&titel=%20Song",
				browser(() -> Programm.klicke(Programm.menue("Cover hinzufügen"))));
		// A title without "-" yields an empty titel parameter.
		TestSender.liste = TestSender.liste("Jingle");
		assertEquals("http://www.cover-eintrag.example/cover.php?inter=Jingle&titel=",
				browser(() -> Programm.klicke(Programm.menue("Cover hinzufügen"))));
	}

	@Test
	void ueberBoxZeigtSenderAutorVersionDatum() {
		// The menu-bar label is "Über" and the tray label "Über..."; both must open an AboutBox
		// whose button disposes it.
		for (MenuItem item : List.of(Programm.menue("Über"), Programm.tray("Über..."))) {
			List<java.awt.Window> neu = neueFenster(() -> Programm.klicke(item));
			AboutBox box = (AboutBox) neu.get(0);
			for (String text : List.of("RadioTop40 Titelanzeige", "Autor: Max Mustermann", "Version: 1.3", "Datum: 25.März 2010")) {
				assertTrue(Programm.finde(box, Label.class, l -> text.equals(l.getText())) != null, text);
			}
			Button schliessen = Programm.finde(box, Button.class, b -> "schliessen".equals(b.getLabel()));
			Programm.tue(() -> schliessen.dispatchEvent(new ActionEvent(schliessen, ActionEvent.ACTION_PERFORMED, "schliessen")));
			assertFalse(box.isDisplayable());
		}
	}
}
