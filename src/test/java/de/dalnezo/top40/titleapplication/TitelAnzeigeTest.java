/*
 * Checks the main window's title display: the live list, the countdown after connection errors,
 * the time search (field at x 65), the track search (field at x 210), the clear control, and
 * copying titles to the clipboard. Fields are found by their x position and results are read from
 * the AWT list. spiele brings a known current title into the display before tests that depend on
 * it.
 */
package de.dalnezo.top40.titleapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Year;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TitelAnzeigeTest {

	@BeforeAll
	static void starte() throws Exception {
		Programm.starte();
	}

	private static TextField feld(int x) {
		// Returns null when no text field sits at exactly this x.
		return Programm.finde(Window.ta, TextField.class, t -> t.getX() == x);
	}

	/** Eingabe ins Zeit- (x 65) oder Track-Feld (x 210) und Enter. */
	private static List<String> suche(int x, String eingabe) {
		TextField feld = feld(x);
		Programm.tue(() -> {
			feld.setText(eingabe);
			feld.dispatchEvent(new ActionEvent(feld, ActionEvent.ACTION_PERFORMED, eingabe));
		});
		// The list is read right after the synchronous dispatch, without polling.
		return Programm.liste();
	}

	@Test
	void liveAnzeigeZeigtAktuellenTitelUndLetzteZwoelf() {
		Programm.spiele("Alt - Titel");
		TestSender.liste = TestSender.liste("Neu - Song");
		Programm.warte("neuer Titel", () -> "Neu - Song".equals(Programm.ausgabe()));
		// Of the 15 served lines only the first 12 appear, matching limit=12.
		assertEquals(TestSender.liste.subList(0, 12), Programm.liste());
		assertEquals("Neu - Song", Window.getF().getTitle());
		assertEquals("Neu - Song", Icon.getTrayIcon().getToolTip());
	}

	@Test
	void verbindungsfehlerZaehltHerunterUndSuchenWarten() throws Exception {
		Programm.spiele("Foo Bar - Song");
		TestSender.stoerung = "kaputt";
		try {
			// The countdown number changes from second to second, hence the regular expression.
			Programm.warte("Countdown", () -> Programm.ausgabe().matches("Verbindungsfehler! Wiederverbinden in \\d+ Sekunden..."));
			suche(210, "foo");
			assertEquals("Bitte auf eine Internetverbindung warten.", Programm.ausgabe());
			// GetTitel bei Fehler und bei leerer Antwort
			GetTitel kaputt = new GetTitel(1);
			// A new GetTitel(1) is expected to show the fault right after construction: with a 500
			// it has no title but an exception; with an empty body it has no title and the default
			// extra information.
			assertNull(kaputt.getActualTitel());
			assertNotNull(kaputt.getEx());
			TestSender.stoerung = "leer";
			GetTitel leer = new GetTitel(1);
			assertNull(leer.getActualTitel());
			assertEquals("Herzlich willkommen", leer.getExtraInformation());
			// Kopieren ueber das Menue meldet den Fehler
			Programm.klicke(Programm.menue("Titel in Zwischenablage kopieren"));
			Programm.sprechblase("Fehler beim kopieren");
			// Nach dem Countdown wird wieder gesucht, auch wenn der Server noch stoert
			TestSender.stoerung = "leer";
			Programm.warte("Suche nach dem Countdown", () -> suche(210, "foo").contains("leider nix gefunden"));
		} finally {
			// Reset in finally, so a failed assertion does not leave the server faulting for later
			// tests.
			TestSender.stoerung = null;
		}
		Programm.spiele("Foo Bar - Song");
		TestSender.liste = TestSender.liste("Wieder - Da");
		Programm.warte("wieder verbunden", () -> "Wieder - Da".equals(Programm.ausgabe()));
		assertEquals(12, Programm.liste().size());
	}

	@Test
	void zeitSucheListetDieZweiStundenBisZurZeit() {
		// Picks 16 instead of 15 when today is 15 June, so the searched day is never today.
		int tag = LocalDate.now().getDayOfMonth() == 15 && LocalDate.now().getMonthValue() == 6 ? 16 : 15;
		TestSender.suche = List.of("10:40>Foo - Bar", "12:20>Baz - Qux");
		// The request covers the two hours up to 12:30, with unpadded month and day and the space
		// encoded as %20.
		assertEquals(TestSender.suche, suche(65, tag + "/06/ - 12:30"));
		assertEquals("Suchergebnisse: ", Programm.ausgabe());
		int jahr = Year.now().getValue();
		assertTrue(TestSender.anfragen.contains("http://ticker.example/top40/reader.php?content=search&vonzeitsuchstring="
				+ jahr + "-6-" + tag + "%2010:30:00&biszeitsuchstring=" + jahr + "-6-" + tag + "%2012:30:00"));
		TestSender.suche = List.of();
		assertEquals(List.of("leider nix gefunden"), suche(65, tag + "/06/ - 12:30"));
	}

	@Test
	void zeitSuchePrueftDieEingabe() {
		String heute = new SimpleDateFormat("dd/MM/").format(new Date());
		int tag = LocalDate.now().getDayOfMonth() == 10 ? 11 : 10;
		// "31/04" and "30/02" need their own messages beyond the day and month ranges, "24:30"
		// passes the hour range but fails as a time, and today one hour ahead is rejected as lying
		// in the future.
		Map<String, String> faelle = Map.of(
				"32/01/ - 12:00", "Bitte den Tag prüfen",
				"10/13/ - 12:00", "Bitte den Monat prüfen",
				"31/04/ - 12:00", "Guck ma an Kalender!",
				"30/02/ - 12:00", "Den 30. Februar gibts nicht!",
				tag + "/01/ - 25:00", "Bitte die Stunden prüfen",
				tag + "/01/ - 12:60", "Bitte die Minuten prüfen",
				tag + "/01/ - 24:30", "Bitte die Zeit prüfen",
				heute + " - " + (LocalTime.now().getHour() + 1) + ":00", "Zeit noch nicht da!",
				"kaputt", "Fehler beim einlesen der Zeit!");
		faelle.forEach((eingabe, meldung) -> assertTrue(suche(65, eingabe).contains(meldung), eingabe));
		// "29/02" must get the leap-year message exactly when the current year is not a leap year.
		assertEquals(Year.now().isLeap(), !suche(65, "29/02/ - 12:00").contains("Wir haben kein Schaltjahr"));
	}

	@Test
	void trackSucheListetTreffer() {
		TestSender.suche = List.of("2026-07-05 18:30:00>Foo - Bar", "2026-12-24 09:05:00>Baz - Qux");
		// In results the year is dropped, day and month lose their leading zeros, and the time
		// keeps HH:mm.
		assertEquals(List.of("5.7. 18:30>Foo - Bar", "24.12. 09:05>Baz - Qux"), suche(210, "Foo Bar"));
		// The search text is sent lowercased, with the space encoded as %20.
		assertTrue(TestSender.anfragen.contains("http://ticker.example/top40/reader.php?content=search&suchstring=foo%20bar"));
		TestSender.suche = List.of();
		assertEquals(List.of("leider nix gefunden"), suche(210, "xyz"));
		assertEquals(List.of("Bitte Suchbegriff eingeben"), suche(210, ""));
	}

	@Test
	void clearVerlaesstDieSuche() {
		Programm.spiele("Foo Bar - Song");
		suche(210, "foo");
		suche(65, "kaputt");
		// After a track search and an invalid time search, clear must restore the live list, empty
		// the track field and reset the time field to the current time in its input format.
		Programm.maus(Programm.clear(), MouseEvent.MOUSE_CLICKED, 1, 1, 1);
		assertEquals(TestSender.liste.subList(0, 12), Programm.liste());
		assertEquals("", feld(210).getText());
		assertEquals(new SimpleDateFormat("dd/MM/ - HH:mm").format(new Date()), feld(65).getText());
	}

	@Test
	void klickAufDieUeberschriftKopiertDenTitel() throws Exception {
		Programm.spiele("Anna-Lena - Sommer Zeit");
		// The click copies the title lowercased: "Anna-Lena" loses its hyphen, and " - " leaves
		// two spaces.
		Programm.maus(Window.ta.ausgabe, MouseEvent.MOUSE_CLICKED, 1, 1, 1);
		assertEquals("annalena  sommer zeit", Programm.zwischenablage());
		assertEquals("Titel erfolgreich in die Zwischenablage kopiert", Programm.ausgabe());
		suche(210, "foo");
		Programm.maus(Window.ta.ausgabe, MouseEvent.MOUSE_CLICKED, 1, 1, 1);
		// While search results are shown, copying is refused.
		assertEquals("Kopieren ist gerade nicht möglich", Programm.ausgabe());
	}

	@Test
	void doppelklickKopiertDenBereinigtenListeneintrag() throws Exception {
		Programm.spiele("Foo Bar - Song");
		// select(1) picks the first older entry. MOUSE_PRESSED with a click count of 2 acts as the
		// double-click, and the copy is lowercased with parentheses, brackets, "-" and "feat."
		// removed.
		Programm.tue(() -> Programm.model().select(1));
		Programm.maus(Programm.model(), MouseEvent.MOUSE_PRESSED, 5, 5, 2);
		assertEquals("interpret 1  titel 1  gast edit", Programm.zwischenablage());
	}
}
