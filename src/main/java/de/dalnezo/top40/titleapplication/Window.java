/*
 * Builds and shows the main window of the title display: a non-resizable frame with a menu bar and
 * a TitelAnzeige panel. The frame and panel are kept in static fields, so the constructor replaces
 * them each time it runs. Each menu item gets its action from ActionListeners. Closing the window
 * hides it to the system tray where one is supported, and otherwise exits the program.
 */
package de.dalnezo.top40.titleapplication;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Window extends Panel{

	private static final long serialVersionUID=1;
	public static Frame f;
	/**
	 * Set on the first close, so the tray message appears only once for each Window instance.
	 */
	public boolean baloon=false;
	public static TitelAnzeige ta;
	
	/**
	 * Puts the items into four menus (file, edit, extras, help) and attaches one listener from
	 * ActionListeners to each item. The font is set on the whole bar.
	 */
	protected MenuBar getMenubar() {

		MenuBar menueLeiste = new MenuBar();
		Menu datei = new Menu("Datei");
		Menu bearbeiten= new Menu("Bearbeiten");
		Menu open = new Menu("Extras");
		Menu ueber = new Menu("Hilfe");
		MenuItem quit = new MenuItem("Beenden");
		MenuItem hideItem = new MenuItem("Zu Tray minimieren");
		MenuItem setcover = new MenuItem("Cover hinzufügen");
		MenuItem zwischenablage = new MenuItem("Titel in Zwischenablage kopieren");
		MenuItem tickItem = new MenuItem("Ticker groß öffnen");
		MenuItem smalltickItem = new MenuItem("Ticker klein öffnen");
		MenuItem bildItem = new MenuItem("Coveranzeige öffnen");
		MenuItem statsItem = new MenuItem("Senderstatistik öffnen");
		MenuItem browserItem = new MenuItem("Windows Media-Stream öffnen");
		MenuItem coverItem = new MenuItem("Titel bei Amazon suchen");
		// The sender name is read once, when the menu is built, so the label does not follow later
		// changes to it.
		MenuItem homepageItem = new MenuItem("Homepage von "+MainApplication.getSenderName()+" öffnen");
		MenuItem over = new MenuItem("Über");

		datei.add(hideItem);
		datei.addSeparator();
		datei.add(quit);
		bearbeiten.add(setcover);
		bearbeiten.add(zwischenablage);
		open.add(tickItem);
		open.add(smalltickItem);
		open.add(bildItem);
		open.add(statsItem);
		open.add(browserItem);
		open.add(coverItem);
		open.add(homepageItem);
		ueber.add(over);
		menueLeiste.add(datei);
		menueLeiste.add(bearbeiten);
		menueLeiste.add(open);
		menueLeiste.add(ueber);

		quit.addActionListener(ActionListeners.getExitListener());
		over.addActionListener(ActionListeners.getOverListener());
		setcover.addActionListener(ActionListeners.getCoverentryListener());
		statsItem.addActionListener(ActionListeners.getStatsListener());
		hideItem.addActionListener(ActionListeners.getHideListener());
		coverItem.addActionListener(ActionListeners.getCoverListener());
		homepageItem.addActionListener(ActionListeners.getHomepageListener());
		tickItem.addActionListener(ActionListeners.getTickListener());
		smalltickItem.addActionListener(ActionListeners.getSmalltickListener());
		bildItem.addActionListener(ActionListeners.getBildListener());
		browserItem.addActionListener(ActionListeners.getBrowserListener());
		zwischenablage.addActionListener(ActionListeners.getCopyListener());
		menueLeiste.setFont(MainApplication.getSchrift());
		return menueLeiste;
	}
	
	public Window(){

		ta=new TitelAnzeige();
		
		f= new Frame();
		f.addWindowListener(new WindowAdapter(){

			// With a tray, the frame is hidden and iconified rather than closed, and the process
			// keeps running. Without a tray, closing ends the whole JVM.
			public void windowClosing(WindowEvent e) {
				if (SystemTray.isSupported()) {
					// The listener reads the static f when each event fires, so after setF it acts
					// on the new frame.
					f.setVisible(false);
					f.setState(Frame.ICONIFIED);
					if(!baloon) {
						Icon.message("Die Anwendung wurde minimiert!");
						baloon=true;
					}
				}
				else {
					System.exit(0);
				}
			}
		});

		f.setMenuBar(getMenubar());
		f.setResizable(false);
		f.setTitle(MainApplication.getSenderName()+"-Titelanzeige"); 
		f.add(ta);
		f.pack();
		// The panel is sized after pack, then init and start are called in that order.
		ta.setSize(500, 200);
		ta.init();
		ta.start();
		// Icon bei Start setzen
		Image icon = Toolkit.getDefaultToolkit().getImage(Icon.class.getResource(MainApplication.getLogoString()));
		f.setIconImage(icon);
		f.setVisible(true);
		f.setState(Frame.NORMAL);
		// This size, set after the frame is shown, replaces the size computed by pack.
		f.setSize(506, 245);
	}


	public static Frame getF() {
		return f;
	}


	public static void setF(Frame f) {
		Window.f = f;
	}
}
