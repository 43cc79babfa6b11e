/*
 * Holds the ticker's shared settings (station name, fonts, colours, placeholder images, links) as
 * static fields that the ticker windows and Picture read through getters. main sets the look and
 * feel and asks for a proxy if a host cannot be reached. It then builds the timer, tray icon,
 * small ticker, big ticker and main window, starts the timer and runs one refresh at once. After
 * that, the timer calls doEvery every five seconds to refresh whichever ticker is visible and the
 * tray icon. Picture and the small ticker's drag handler stop and restart this same timer.
 */
package de.dalnezo.top40.titleapplication;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.UIManager;

public class MainApplication {

	private static String version = "v1.3";
	private static String release = "2010-08-09";

	private static String senderName = "Radio Top40";
	private static Font schrift = new Font("Arial", Font.BOLD, 10);
	private static String keinBildKleinPfad = "top40_nocover_small.jpg";
	private static String keinBildGrossPfad = "top40_nocover_big.jpg";
	
	private static Color schriftFarbe = Color.WHITE;
	private static Color backGroundColor = new Color(51, 51, 51);

	private static Font smallTickerFont = new Font("Times New Roman", Font.BOLD, 19);
	/**
	 * Stays null until TimerEngine runs, so gethauptTimer returns null before main has called it.
	 */
	private static Timer hauptTimer;
	private static SmallTicker st;
	private static Ticker nt;
	/**
	 * Dieser Icon läuft permanent im Tray 
	 */
	private static Icon  icon;

	private static String logoString = "apfel_30x30.jpg";

	private static String urlzumstream = "http://lsd.newmedia.tiscali-business.com/bb/redirect.lsc?content=download&media=http&stream=freestream/top40/frameset.html";
	private static String urlzumrealstream = null;
	private static String homepagedessenders = "http://www.radiotop40.de";
	private static String readerString = "http://ticker.example/top40/reader.php";
	private static String statistiklink = "http://ticker.example/top40/stats.php";

	public static String getUrlzumrealstream() {
		return urlzumrealstream;
	}

	public static void setUrlzumstream(String urlzumstream) {
		MainApplication.urlzumstream = urlzumstream;
	}

	public static Timer gethauptTimer() {
		return hauptTimer;
	}

	public static Font getSmallTickerFont() {
		return smallTickerFont;
	}

	public static String getSenderName() {
		return senderName;
	}

	public static Font getSchrift() {
		return schrift;
	}

	public static String getKeinBildGrossPfad() {
		return keinBildGrossPfad;
	}

	public static String getKeinBildKleinPfad() {
		return keinBildKleinPfad;
	}

	public static Color getSchriftFarbe() {
		return schriftFarbe;
	}

	public static Color getBackGroundColor() {
		return backGroundColor;
	}

	public static String getLogoString() {
		return logoString;
	}

	public static String getUrlzumstream() {
		return urlzumstream;
	}

	public static String getHomepagedessenders() {
		return homepagedessenders;
	}

	public static String getStatistiklink() {
		return statistiklink;
	}

	public static void setSt(SmallTicker st) {
		MainApplication.st = st;
	}

	public static SmallTicker getSt() {
		return st;
	}

	public MainApplication() {

	}

	public static String getReaderString() {
		return readerString;
	}

	public static void setReaderString(String readerString) {
		MainApplication.readerString = readerString;
	}

	public static Ticker getNt() {
		return nt;
	}

	public static void setNt(Ticker nt) {
		MainApplication.nt = nt;
	}
	
	public static void TimerEngine() {
		
		// A javax.swing.Timer repeats by default and fires on the Swing event thread, so doEvery
		// and the UI updates it makes share that thread. The timer is only created here; main
		// starts it.
		hauptTimer = new Timer(5000, new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				doEvery();
			}
		});
		
	}// end of method TimerEngine
	
	
	/**
	 * Timeragierte Methoden
	 */
	public static void doEvery() {
		// Any exception is printed and ends this tick, so a failure in st also skips nt and icon
		// until the next tick five seconds later.
		try {
			// läuft nur an wenn sichtbar, um nicht die Rechenleistung des Rechners unnötig
			// zu beanspruchen.
			if (st.isVisible()) {
				// run is called directly on the timer's thread, not through a new Thread, even
				// though SmallTicker is a Runnable.
				st.run();
			}
			// führt den nt(BigTicker) nur aus wenn er sichtbar ist
			if (nt.isVisible()) {
				nt.get();
			}
			// Unlike the two tickers, the tray icon is updated on every tick, whether or not
			// anything is visible.
			icon.setTitelhover();
			icon.setInfoString();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}//end of method doEvery

	/**
	 * main-Methode setzt LookAndFeel und erstellt alle Objecten und stoesst die Timer-Engine an
	 */
	public static void main(String[] args) throws IOException {

		try {
			// If this look and feel is unavailable, the message is printed and Swing keeps its
			// default look and feel.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

		} catch (Exception uiex) {
			System.err.println(uiex.getLocalizedMessage());
		}
		
		// The proxy dialogs appear only when the host does not answer within two seconds.
		if(!MainApplication.pingTheWebserver()) {
			MainApplication.setProxyServer();
			}
	

		// Order matters: doEvery touches icon, st and nt, so all three must exist before the timer
		// starts. The timer itself is created first, because Picture stops and restarts it.
		MainApplication.TimerEngine();
		icon = new Icon();
		st = new SmallTicker();
		nt = new Ticker();
		new Window();
		hauptTimer.start();
		// This direct call fills the tickers at once instead of waiting five seconds for the first
		// tick.
		doEvery();
	}

	public static String getRelease() {
		return release;
	}

	public static String getVersion() {
		return version;
	}
	
	
	/**
	 * Die Methode überprüft, ob es eine Verbindung zum Webserver gibt
	 */
	public static boolean pingTheWebserver() {
		boolean ret = false;
		try {
			// An unknown host or a failed probe ends in the IOException handler, so the method
			// returns false in both cases.
			if(InetAddress.getByName("www.ticker.example").isReachable(2000))
				ret = true;
			System.out.println(InetAddress.getByName("www.google.de").isReachable(2000));
		} catch (IOException e) {
			System.err.println(e.getLocalizedMessage());
		}
		return ret;
	}
	
	/**
	 * In diesem Methoden wird ein Proxyserver abgefragt und die entsprechenden 
	 * Systemparamter gesetzt 
	 */
	public static boolean setProxyServer() {
		// showInputDialog returns null when the user cancels, and the matching property is then
		// left unchanged.
		String proxy = JOptionPane.showInputDialog(null,"Proxy-Server-Adresse: ","Proxy-Server festlegen",JOptionPane.QUESTION_MESSAGE);
		if(proxy!=null){
		try {
			System.setProperty("http.proxyHost",proxy);
			} catch (Exception ex){
				System.out.println(ex.getLocalizedMessage());
				}
			}
		// The port is stored as typed; this method does not check that it is a number.
		String port = JOptionPane.showInputDialog(null,"Proxy-Server-Port: ","Proxy-Port festlegen",JOptionPane.QUESTION_MESSAGE);
		if(port!=null) {
			try {
				System.setProperty("http.proxyPort",port);
				} catch (Exception ex){
					System.out.println(ex.getLocalizedMessage());
					}
				}
		// Always returns true; main ignores the result.
		return true;	
	}
}
