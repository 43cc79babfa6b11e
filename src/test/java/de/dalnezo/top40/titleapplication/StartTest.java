/*
 * Checks the state right after the shared start: the main window with its four menus, the tray
 * icon, the small ticker shown at the top edge, the large ticker hidden, and the main timer
 * running every 5000 ms. It also checks that the proxy answers from the start dialogs became the
 * JVM's HTTP proxy properties, and that Ticker.main alone leaves its frame hidden.
 */
package de.dalnezo.top40.titleapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.SystemTray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {

	@BeforeAll
	static void starte() throws Exception {
		Programm.starte();
	}

	@Test
	void startZeigtHauptfensterTickerUndTrayIcon() {
		Frame f = Window.getF();
		assertTrue(f.isShowing());
		MenuBar leiste = f.getMenuBar();
		List<String> menues = new ArrayList<>();
		for (int i = 0; i < leiste.getMenuCount(); i++) {
			menues.add(leiste.getMenu(i).getLabel());
		}
		assertEquals(List.of("Datei", "Bearbeiten", "Extras", "Hilfe"), menues);
		assertTrue(Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(Icon.getTrayIcon()));
		assertTrue(SmallTicker.getStickerframe().isShowing());
		assertEquals(0, SmallTicker.getStickerframe().getY());
		assertFalse(MainApplication.getNt().isVisible());
		assertTrue(MainApplication.gethauptTimer().isRunning());
		assertEquals(5000, MainApplication.gethauptTimer().getDelay());
	}

	@Test
	void proxyAusDenStartdialogenGiltFuerAlleAnfragen() {
		assertEquals("localhost", System.getProperty("http.proxyHost"));
		assertEquals(String.valueOf(Programm.port), System.getProperty("http.proxyPort"));
		// The first list request asks for 12 entries.
		assertTrue(TestSender.anfragen.contains("http://ticker.example/top40/reader.php?content=getlist&limit=12"));
	}

	@Test
	void tickerAlleinBleibtVersteckt() {
		List<Frame> vorher = Arrays.asList(Frame.getFrames());
		Ticker.main(new String[0]);
		// The frame Ticker.main creates is found by comparing against the frames before the call,
		// and it is disposed afterwards so it does not remain in the frame list.
		Frame ticker = Arrays.stream(Frame.getFrames()).filter(f -> !vorher.contains(f)).findFirst().orElseThrow();
		assertTrue(ticker instanceof Ticker);
		assertTrue(ticker.isDisplayable());
		assertFalse(ticker.isVisible());
		ticker.dispose();
	}
}
