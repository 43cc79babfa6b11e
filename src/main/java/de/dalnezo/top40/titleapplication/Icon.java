package de.dalnezo.top40.titleapplication;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * <b>Zweck</b>: diese Klasse beherbergt ein TrayIcon namens trayIcon.
 * 
 */
public class Icon {

	/**
	 * SysTray.
	 */
	private SystemTray tray;

	/**
	 * Diese Variable beherbergt das Logobild.
	 */
	private Image image;

	/**
	 * Popup Menue Icon.
	 */
	private PopupMenu popup;

	/**
	 * TrayIcon, ist das TrayIcon
	 */
	private static TrayIcon trayIcon;

	/**
	 * MouseListener fuer das TrayIcon.
	 */
	private MouseListener mouseListener;

	/**
	 * Variable aktuelle Information
	 */
	private String info = null;

	/**
	 * Variable Titelonhover
	 */
	private String titelhover = "Titel";

	/**
	 * Variable letzte Information
	 */
	private String latestinfo = "";

	/**
	 * Eintraege des Popupmenues
	 */
	private MenuItem openItem;
	private MenuItem hideItem;
	private MenuItem tickItem;
	private MenuItem smalltickItem;
	private MenuItem bildItem;
	private MenuItem statsItem;
	private MenuItem coverentryItem;
	private MenuItem browserItem;
	private MenuItem copyItem;
	private MenuItem coverItem;
	private MenuItem overItem;
	private MenuItem exitItem;
	private MenuItem homepageItem;
	private MenuItem realItem;
	private MenuItem googlesearchItem;

	/**
	 * Konstruktor fuer dem Icon, welches in der SysTray liegen soll.
	 */
	public Icon() {

		// Without tray support nothing below is built, and the static trayIcon stays null.
		if (SystemTray.isSupported()) // Schauen ob im System die SysTray
										// verfuegbar ist

		{
			tray = SystemTray.getSystemTray(); // Systemicon von dem System
												// holen

			image = Toolkit.getDefaultToolkit().getImage(
					Icon.class.getResource(MainApplication.getLogoString())); // Logo
																				// setzten

			mouseListener = new MouseListener() { // Funktion erstellen

				public void mouseClicked(MouseEvent e) {

				}

				public void mousePressed(MouseEvent e) {

				}

				public void mouseReleased(MouseEvent e) {

				}

				public void mouseEntered(MouseEvent e) {

				}

				public void mouseExited(MouseEvent e) {

				}
			};

			popup = new PopupMenu(); // Neues Objekt erzeugen
			popup.setName("Menue"); // Name
			// The menu font comes from MainApplication, so the tray menu uses the application's
			// font.
			popup.setFont(MainApplication.getSchrift()); // Font setzten.

			/**
			 * MenuItems für das PopUp Menü
			 */
			openItem = new MenuItem("TitelAnzeige öffnen");
			hideItem = new MenuItem("TitelAnzeige verbergen");
			tickItem = new MenuItem("Ticker groß öffnen");
			smalltickItem = new MenuItem("Ticker klein öffnen");
			bildItem = new MenuItem("Coveranzeige öffnen");
			statsItem = new MenuItem("Senderstatistik öffnen");
			browserItem = new MenuItem("Windows Media-Stream öffnen");
			coverentryItem = new MenuItem("Cover hinzufügen");
			googlesearchItem = new MenuItem("Cover bei Google suchen");
			copyItem = new MenuItem("Titel in die Zwischenablage kopieren");
			coverItem = new MenuItem("Titel bei Amazon suchen");
			homepageItem = new MenuItem("Homepage von "
					+ MainApplication.getSenderName() + " öffnen");

			overItem = new MenuItem("Über...");
			exitItem = new MenuItem("Schließen");

			/**
			 * Alle MenuItems zuweisen
			 */
			exitItem.addActionListener(ActionListeners.getExitListener());
			overItem.addActionListener(ActionListeners.getOverListener());
			coverentryItem.addActionListener(ActionListeners
					.getCoverentryListener());
			openItem.addActionListener(ActionListeners.getOpenListener());
			statsItem.addActionListener(ActionListeners.getStatsListener());
			hideItem.addActionListener(ActionListeners.getHideListener());
			coverItem.addActionListener(ActionListeners.getCoverListener());
			googlesearchItem.addActionListener(ActionListeners
					.getGooglesearchListener());
			homepageItem.addActionListener(ActionListeners
					.getHomepageListener());
			tickItem.addActionListener(ActionListeners.getTickListener());
			smalltickItem
					.addActionListener(ActionListeners.getSmalltickListener());
			bildItem.addActionListener(ActionListeners.getBildListener());
			browserItem.addActionListener(ActionListeners.getBrowserListener());
			copyItem.addActionListener(ActionListeners.getCopyListener());

			/**
			 * Alle Items zum Popupmenue hinzfuegen
			 */
			popup.add(openItem);
			popup.add(hideItem);
			popup.addSeparator();
			popup.add(tickItem);
			popup.add(smalltickItem);
			popup.add(bildItem);
			popup.addSeparator();
			popup.add(googlesearchItem);
			popup.add(coverentryItem);
			popup.add(coverItem);
			popup.addSeparator();
			popup.add(statsItem);
			popup.addSeparator();
			popup.add(browserItem);
			// The RealPlayer entry is added only for the exact, case-sensitive sender name
			// "Fritz!", and then sits between the stream and homepage entries.
			if ("Fritz!".equals(MainApplication.getSenderName())) {
				realItem = new MenuItem("RealPlayer - Stream öffnen");
				realItem.addActionListener(ActionListeners.getRealListener());
				popup.add(realItem);
			}
			popup.add(homepageItem);
			popup.addSeparator();
			popup.add(copyItem);
			popup.addSeparator();
			popup.add(overItem);
			popup.addSeparator();
			popup.add(exitItem);

			/**
			 * Neues TrayIcon erstellen und das Popupmenue zuweisen.
			 */
			trayIcon = new TrayIcon(image, titelhover, popup);

			/**
			 * Funktion zum anklicken erstellen
			 */
			ActionListener actionListener = new ActionListener() {

				// Toggles the main frame: ICONIFIED is shown and restored, NORMAL is iconified and
				// hidden. This mirrors openListener and hideListener, so the states stay
				// consistent.
				public void actionPerformed(ActionEvent e) {
					System.out.println(Window.getF().getState());
					if (Window.getF().getState() == Frame.ICONIFIED) { // Wenn
																		// das
																		// Fenster
																		// versteckt
																		// ist
						Window.getF().setVisible(true); // zeige es
						Window.getF().setState(Frame.NORMAL);
						Window.getF().setVisible(true);

					} else { // Wenn man es anklickt in der SysTray und es
								// sichtbar ist

						if (Window.getF().getState() == Frame.NORMAL) {
							Window.getF().setState(Frame.ICONIFIED);
							Window.getF().setVisible(false);
						}
					}

				}
			};

			/**
			 * Setze Bildgroesse auf automatisch
			 */

			trayIcon.setImageAutoSize(true);

			/**
			 * Weise ActionListener dem TrayIcon zu
			 */

			trayIcon.addActionListener(actionListener);

			/**
			 * Weise MouseListener dem TrayIcon zu
			 */

			trayIcon.addMouseListener(mouseListener);
			try {
				// If adding fails, only a message is printed; trayIcon is still set, but it is not
				// in the tray.
				tray.add(trayIcon); // Das TrayIcon dem Systemtray hinzufuegen
			} catch (AWTException e) {
				System.err // Bei Fehler Fehlermeldung ausgeben
				.println("TrayIcon kann nicht hinzugefuegt werden...");
			}

		} else {// Wenn SysTray nicht unterstützt wird
			System.out
			.println("Leider unterstützt Ihre Java-Version das Systemtray nicht, bitte updaten sie diese.");
		}
	}

	/**
	 * Get Variable TrayIcon.
	 *
	 * @return the trayIcon
	 */
	public static TrayIcon getTrayIcon() {
		return trayIcon;
	}

	/**
	 * Setze Tooltip auf den aktuellen Titel
	 */
	public void setTitelhover() {
		// Each call makes a new network request for the current title.
		trayIcon.setToolTip(new GetTitel(1).getActualTitel());
	}

	/**
	 * Diese Methode prueft ob eine Neue Info gesetzt werden muss.
	 */
	public void setInfoString() {
		// getExtraInformation never returns null, so with no server text the greeting is shown
		// once. After that, a message appears only when the text differs from the last one shown,
		// ignoring case.
		info = new GetTitel(1).getExtraInformation();
		// Wenn die Info neu ist, eine neue Information anzeigen.
		if (!info.equalsIgnoreCase("") && !latestinfo.equalsIgnoreCase(info)
				&& !info.isEmpty() && info != null) {
			trayIcon.displayMessage("Information",
					new GetTitel(1).getExtraInformation(),
					TrayIcon.MessageType.INFO);
			latestinfo = info;
		}
	}

	/**
	 * Diese Methode wurde implementiert, um andere Informationen auf direktem 
	 * Wege anzuzeigen.
	 * @param msg
	 */
	public static void message(String msg) {
		// Uses the shared static trayIcon, so a message can be shown without an Icon instance.
		trayIcon.displayMessage("Information", msg, TrayIcon.MessageType.INFO);
	}
}
