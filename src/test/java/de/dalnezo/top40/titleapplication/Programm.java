/*
 * Helper for all test classes. starte launches the program once and answers its two proxy dialogs
 * from a second thread, so every request goes to TestSender. The other methods find components,
 * click menu entries and send mouse events on the event dispatch thread, and warte polls for state
 * that changes asynchronously. port doubles as the "already started" flag.
 */
package de.dalnezo.top40.titleapplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Startet das Programm einmal je JVM, wie ein Nutzer es startet (main, die Proxy-Dialoge mit dem
 * TestSender beantwortet), und bedient es ueber seine Komponenten.
 */
class Programm {

	static int port;

	static synchronized void starte() throws Exception {
		if (port != 0) {
			return;
		}
		port = TestSender.starte();
		AtomicReference<Throwable> fehler = new AtomicReference<>();
		// main runs on the calling thread, so the dialogs it opens are found and filled from
		// another thread. Any failure there is handed back through fehler and rethrown after join.
		Thread antworten = new Thread(() -> {
			try {
				beantworte("Proxy-Server festlegen", "localhost");
				beantworte("Proxy-Port festlegen", String.valueOf(port));
			} catch (Throwable t) {
				fehler.set(t);
			}
		});
		antworten.start();
		MainApplication.main(new String[0]);
		antworten.join();
		if (fehler.get() != null) {
			throw new AssertionError("Proxy-Dialoge", fehler.get());
		}
		// The program counts as started once the list shows at least one title from TestSender.
		warte("erster Titel", () -> liste().size() > 0);
	}

	private static void beantworte(String titel, String eingabe) throws Exception {
		AtomicReference<JDialog> dialog = new AtomicReference<>();
		// Polls all windows for a showing JDialog with exactly this title, then fills its first
		// text field and clicks its first button on the EDT.
		warte("Dialog " + titel, () -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && titel.equals(((JDialog) w).getTitle())) {
					dialog.set((JDialog) w);
				}
			}
			return dialog.get() != null;
		});
		tue(() -> {
			finde(dialog.get(), JTextField.class, f -> true).setText(eingabe);
			finde(dialog.get(), JButton.class, b -> true).doClick();
		});
	}

	static void warte(String was, BooleanSupplier bedingung) {
		// Checks the condition before the first sleep, so a condition that is already true returns
		// at once. Otherwise it polls every 100 ms and fails after 45 s, naming what was awaited.
		long ende = System.currentTimeMillis() + 45000;
		while (!bedingung.getAsBoolean()) {
			if (System.currentTimeMillis() > ende) {
				throw new AssertionError("Zeit abgelaufen: " + was);
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Blocks until the task has run on the EDT. Checked exceptions are wrapped, come back from
	 * invokeAndWait as InvocationTargetException and end as an AssertionError. Calling this from
	 * the EDT itself makes invokeAndWait throw an Error.
	 */
	static <T> T aufEdt(Callable<T> aufgabe) {
		AtomicReference<T> ergebnis = new AtomicReference<>();
		try {
			EventQueue.invokeAndWait(() -> {
				try {
					ergebnis.set(aufgabe.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return ergebnis.get();
	}

	static void tue(Runnable aufgabe) {
		aufEdt(() -> {
			aufgabe.run();
			return null;
		});
	}

	/**
	 * Depth-first in component order: a matching container is returned before its children are
	 * searched. Returns null when nothing matches.
	 */
	static <T extends Component> T finde(Container wurzel, Class<T> typ, Predicate<T> passt) {
		for (Component c : wurzel.getComponents()) {
			if (typ.isInstance(c) && passt.test(typ.cast(c))) {
				return typ.cast(c);
			}
			if (c instanceof Container) {
				T t = finde((Container) c, typ, passt);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Ein Eintrag der Menueleiste des Hauptfensters. */
	static MenuItem menue(String label) {
		// Compares only the direct items of each top-level menu, by exact label; the first match
		// across the menus wins.
		MenuBar leiste = Window.getF().getMenuBar();
		for (int i = 0; i < leiste.getMenuCount(); i++) {
			MenuItem item = eintrag(leiste.getMenu(i), label);
			if (item != null) {
				return item;
			}
		}
		throw new AssertionError("kein Menueeintrag " + label);
	}

	/** Ein Eintrag des Tray-Menues. */
	static MenuItem tray(String label) {
		MenuItem item = eintrag(Icon.getTrayIcon().getPopupMenu(), label);
		if (item == null) {
			throw new AssertionError("kein Tray-Eintrag " + label);
		}
		return item;
	}

	private static MenuItem eintrag(Menu menu, String label) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			if (label.equals(menu.getItem(i).getLabel())) {
				return menu.getItem(i);
			}
		}
		return null;
	}

	static void klicke(MenuItem item) {
		// Dispatched synchronously on the EDT with the item's own action command, so the listener
		// has run when klicke returns; work the listener starts elsewhere still needs warte.
		tue(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
	}

	static void maus(Component c, int id, int x, int y, int klicks) {
		// Modifiers are 0 and there is no popup trigger; klicks is the click count the listener
		// sees, for example 2 for a double-click.
		tue(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, klicks, false, MouseEvent.BUTTON1)));
	}

	/** Ein Timer-Takt des Programms. */
	static void takt() {
		// Runs one tick directly on the EDT, so tests need not wait the 5000 ms timer delay that
		// StartTest checks.
		tue(MainApplication::doEvery);
	}

	static String zwischenablage() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	static java.awt.List model() {
		return finde(Window.ta, java.awt.List.class, l -> true);
	}

	static List<String> liste() {
		return aufEdt(() -> List.of(model().getItems()));
	}

	static String ausgabe() {
		return aufEdt(() -> Window.ta.ausgabe.getText());
	}

	static Label clear() {
		return finde(Window.ta, Label.class, l -> "clear".equals(l.getText()));
	}

	/** Setzt die Titelliste des Senders und laedt sie mit "clear" sofort in die Anzeige. */
	static void spiele(String aktuell) {
		TestSender.liste = TestSender.liste(aktuell);
		// Clicks clear on every poll, so the display keeps reloading until TestSender's new list
		// shows up as the current title.
		warte("Titel " + aktuell, () -> {
			maus(clear(), MouseEvent.MOUSE_CLICKED, 1, 1, 1);
			return aktuell.equals(ausgabe());
		});
	}

	/** Wartet auf die Sprechblase des Tray-Icons, die den Text enthaelt, und schliesst sie. */
	static String sprechblase(String teil) {
		AtomicReference<String> text = new AtomicReference<>("");
		warte("Sprechblase " + teil, () -> aufEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				// Balloons are recognized by a window class name ending in "Balloon". Their Label
				// texts are joined without a separator, and each balloon found is hidden, so a
				// later call cannot match it again.
				if (w.isShowing() && w.getClass().getName().endsWith("Balloon")) {
					List<String> zeilen = new ArrayList<>();
					sammle(w, zeilen);
					text.set(String.join("", zeilen));
					w.setVisible(false);
				}
			}
			return text.get().contains(teil);
		}));
		return text.get();
	}

	private static void sammle(Container wurzel, List<String> zeilen) {
		for (Component c : wurzel.getComponents()) {
			if (c instanceof Label) {
				zeilen.add(((Label) c).getText());
			} else if (c instanceof Container) {
				sammle((Container) c, zeilen);
			}
		}
	}
}
