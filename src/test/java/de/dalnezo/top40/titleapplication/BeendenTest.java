/*
 * Runs main below in a child JVM once per entry, the menu-bar entry "Beenden" and the tray entry
 * "Schließen", and expects each run to exit with 0 within 90 s and to log "Anwendung wird
 * beendet".
 */
package de.dalnezo.top40.titleapplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Beenden laeuft in einer eigenen JVM, denn es ruft System.exit. */
class BeendenTest {

	@Test
	void beendenEndetMitNull() throws Exception {
		for (String eintrag : new String[] { "Beenden", "Schließen" }) {
			String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
			File log = new File("target/beenden.log");
			Process p = new ProcessBuilder(java, "-cp", "target/classes" + File.pathSeparator + "target/test-classes",
					BeendenTest.class.getName(), eintrag).redirectErrorStream(true).redirectOutput(log).start();
			boolean beendet = p.waitFor(90, TimeUnit.SECONDS);
			p.destroyForcibly();
			String ausgabe = Files.readString(log.toPath());
			assertTrue(beendet, ausgabe);
			assertEquals(0, p.exitValue(), ausgabe);
			assertTrue(ausgabe.contains("Anwendung wird beendet"), ausgabe);
		}
	}

	public static void main(String[] args) throws Exception {
		try {
			Programm.starte();
			// "Beenden" is looked up in the menu bar; any other argument is looked up in the tray
			// menu.
			Programm.klicke("Beenden".equals(args[0]) ? Programm.menue(args[0]) : Programm.tray(args[0]));
			Thread.sleep(30000);
		} finally {
			// Exit code 3 is what the parent sees when the click did not end the JVM within the 30
			// s sleep or something here threw, so it fails the assertEquals on 0.
			System.exit(3);
		}
	}
}
