package de.dalnezo.top40.titleapplication;

import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * <b>Zweck :</b>
 * <br>
 * Diese Klasse dient dem kopieren von Strings in die Zwischenablage.
 */
public class CopyClipBoard implements ClipboardOwner {

	/**
	 * Konstruktor fuer die CopyClipBoardklasse.
	 * <br>
	 * <b>Vorgehensweise:</b>
	 * <br>
	 * Wir versuchen den bereinigten aktuellen Titel in die Zwischenablage zu
	 * kopieren und melden das Ergebnis ueber das TrayIcon.
	 */
	public CopyClipBoard() {
		// Any exception, including a null current title failing on trim, ends in the error message
		// instead of the success message.
		try {
			Clipboard SysClip = Toolkit.getDefaultToolkit()
					.getSystemClipboard(); // hole Systemclipboard
			// The replacements are case-sensitive and run in order; "feat." goes before "feat" so
			// the dot is removed with it. "Foo - Bar (feat. Baz)" becomes "Foo  Bar  Baz", and the
			// double spaces stay.
			StringSelection Contents = new StringSelection(
					new GetTitel(1).getActualTitel().trim()
							.replace("]", "").replace("-", "")
							.replace("&", "").replace("feat.", "")
							.replace("feat", "").replace("[", "")
							.replace("i`m", "").replace("i´m", "")
							.replace("i'm", "").replace("(", "")
							.replace(")", "").replace("don't", "")
							.replace("don´t", "").replace("don`t", "")
					); // trimme den String und entferne Sonderzeichen und
												// einige Woerter. Speichere
												// dessen in den Inhalt von
												// Contents
			SysClip.setContents(Contents, this); // Setze Inhalt der
													// Zwischenablage
			Icon.getTrayIcon().displayMessage(
					"Kopieren erfolgreich!",
					"Der Titel \""
							+ new GetTitel(1).getActualTitel()
							+ "\" konnte erfolgreich in die Zwischenablage kopiert werden.",
							TrayIcon.MessageType.INFO); // gebe Information
														// aus.

		} catch (Exception ex) { // Sollte es nicht klappen
								// kommt eine Exception
			Icon.getTrayIcon()
					.displayMessage(
							"Fehler beim kopieren",
							"Der Titel konnte nicht in die Zwischenablage kopiert werden.",
							TrayIcon.MessageType.ERROR); // Fehler
															// an den
															// User melden
		}
	}

	/**
	 * Nothing needs to happen when another program replaces the clipboard contents.
	 */
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {

	}
}
