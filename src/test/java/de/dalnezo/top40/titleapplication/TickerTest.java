/*
 * Checks the small and the large ticker: two labels for interpret and title, the cover request,
 * dragging, closing and reopening from the menu, and how titles are split. Labels are read by
 * index (0 top line, 1 bottom line, 2 cover in the large ticker, 3 the close control in the small
 * one). zeigt drives timer ticks itself instead of waiting for the timer.
 */
package de.dalnezo.top40.titleapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TickerTest {

	@BeforeAll
	static void starte() throws Exception {
		Programm.starte();
	}

	private static JLabel label(Container ticker, int i) {
		return (JLabel) ticker.getComponent(i);
	}

	/** Takte, bis der Ticker die zwei Zeilen zeigt. */
	private static void zeigt(Container ticker, String oben, String unten) {
		Programm.warte(oben + " / " + unten, () -> {
			// Each poll runs one tick on the EDT, then reads both labels.
			Programm.takt();
			return oben.equals(label(ticker, 0).getText()) && unten.equals(label(ticker, 1).getText());
		});
	}

	@Test
	void kleinerTickerZeigtTitelUndCoverUndLaesstSichVerschieben() {
		TestSender.liste = TestSender.liste("Klein Band - Klein Song");
		Frame ticker = SmallTicker.getStickerframe();
		zeigt(ticker, "Klein Band", "Klein Song");
		assertTrue(TestSender.anfragen.contains("http://covers.example/cover?inter=Klein%20Band&titel=Klein%20Song"));
		Point vorher = ticker.getLocation();
		// Drag points (30,10) then (50,12) must move the frame by their difference, +20 and +2.
		Programm.maus(ticker, MouseEvent.MOUSE_DRAGGED, 30, 10, 0);
		Programm.maus(ticker, MouseEvent.MOUSE_DRAGGED, 50, 12, 0);
		Programm.maus(ticker, MouseEvent.MOUSE_RELEASED, 50, 12, 1);
		assertEquals(new Point(vorher.x + 20, vorher.y + 2), ticker.getLocation());
		// Clicking label 3 must dispose the frame; the menu entry must then create a new frame and
		// leave the main timer running.
		Programm.maus(label(ticker, 3), MouseEvent.MOUSE_CLICKED, 2, 2, 1);
		assertFalse(ticker.isDisplayable());
		Programm.klicke(Programm.menue("Ticker klein öffnen"));
		assertNotSame(ticker, SmallTicker.getStickerframe());
		assertTrue(SmallTicker.getStickerframe().isShowing());
		assertTrue(MainApplication.gethauptTimer().isRunning());
		zeigt(SmallTicker.getStickerframe(), "Klein Band", "Klein Song");
	}

	@Test
	void grosserTickerZeigtTitelUndNeuesCoverBeiGroessenaenderung() {
		TestSender.liste = TestSender.liste("Gross Band - Gross Song");
		Ticker ticker = MainApplication.getNt();
		Programm.klicke(Programm.menue("Ticker groß öffnen"));
		assertTrue(ticker.isShowing());
		zeigt(ticker, "Gross Band", "Gross Song");
		// The large ticker is expected to span the full screen width.
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, ticker.getWidth());
		// The count before resizing restricts the request check to requests made after the resize.
		int anfragen = TestSender.anfragen.size();
		Programm.tue(() -> ticker.setSize(ticker.getWidth(), 300));
		// componentResized setzt erst die Groesse, dann nach der Coveranfrage das Bild
		Programm.warte("neues Cover", () -> Programm.aufEdt(() -> label(ticker, 2).getIcon().getIconWidth()) == 270);
		assertEquals(270, label(ticker, 2).getWidth());
		assertTrue(TestSender.anfragen.subList(anfragen, TestSender.anfragen.size())
				.contains("http://covers.example/cover?inter=Gross%20Band&titel=Gross%20Song"));
		Programm.tue(() -> ticker.dispatchEvent(new WindowEvent(ticker, WindowEvent.WINDOW_CLOSING)));
		assertFalse(ticker.isDisplayable());
	}

	@Test
	void tickerTeilenDenTitelNachBindestrichen() {
		Programm.klicke(Programm.menue("Ticker groß öffnen"));
		// "Max-Moritz - Ping-Pong" shows that a title with several hyphens is not split at " - ":
		// the bottom line gets only what follows the last "-". "Jingle" leaves the bottom line
		// empty.
		Map<String, List<String>> faelle = Map.of(
				"Anna - Sommer", List.of("Anna", "Sommer"),
				"Rot-Weiss Duo - Tanz", List.of("Rot-Weiss Duo", "Tanz"),
				"Max-Moritz - Ping-Pong", List.of("Max-Moritz -Ping", "Pong"),
				"Aktuell: Verkehr - Stau auf der A4", List.of("Aktuell: Verkehr", "Stau auf der A4"),
				"Jingle", List.of("Jingle", ""));
		faelle.forEach((titel, zeilen) -> {
			TestSender.liste = TestSender.liste(titel);
			zeigt(SmallTicker.getStickerframe(), zeilen.get(0), zeilen.get(1));
			zeigt(MainApplication.getNt(), zeilen.get(0), zeilen.get(1));
		});
		// No request may contain "Aktuell", so titles starting that way get no cover lookup.
		assertFalse(TestSender.anfragen.stream().anyMatch(a -> a.contains("Aktuell")));
		Programm.tue(MainApplication.getNt()::dispose);
	}
}
