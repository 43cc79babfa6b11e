package de.dalnezo.top40.titleapplication;

import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JLabel;

/**
 * One shared static listener per tray menu entry; Icon wires them up through the getters below.
 */
public class ActionListeners {

	/**
	 * ActionListener zum beenden der Anwendung
	 */
	static ActionListener exitListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The main timer is stopped before the JVM ends with status 0.
			MainApplication.gethauptTimer().stop();
			System.out.println("Anwendung wird beendet");
			System.exit(0);
		}
	};

	/**
	 * ActionListener um das Informationsfenster zu oeffnen
	 */
	static ActionListener overListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Every click builds a new AboutBox, so several boxes can be open at once.
			new AboutBox();
		}
	};

	/**
	 * ActionListener zum Oeffnen des Hauptfensters.
	 */
	static ActionListener openListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Visible first, then NORMAL, then visible again; the tray click handler in Icon
			// decides between showing and hiding by reading this NORMAL or ICONIFIED state.
			Window.getF().setVisible(true);
			Window.getF().setState(Frame.NORMAL);
			Window.getF().setVisible(true);
		}
	};

	/**
	 * ActionListener zum Verbergen des Hauptfensters.
	 */
	static ActionListener hideListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Leaves the frame ICONIFIED, which is the state the tray click handler in Icon reads
			// to show it again.
			Window.getF().setVisible(false);
			Window.getF().setState(Frame.ICONIFIED);
		}
	};

	/**
	 * ActionListener zum Oeffnen des Ticker gross
	 */
	static ActionListener tickListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			MainApplication.getNt().setVisible(true);
			MainApplication.getNt().setState(Frame.NORMAL);
		}
	};

	/**
	 * ActionListener zum Oeffnen des Ticker klein
	 */
	static ActionListener smalltickListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The timer stays stopped while the old small ticker is disposed and replaced, and
			// starts again only once the new one is set and visible.
			MainApplication.gethauptTimer().stop();
			SmallTicker.getStickerframe().dispose();
			MainApplication.setSt(new SmallTicker());
			MainApplication.getSt().setVisible(true);
			MainApplication.gethauptTimer().start();
		}
	};

	/**
	 * ActionListener um den Stream im Browser zu oeffnen
	 */
	static ActionListener browserListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				uri = new URI(MainApplication.getUrlzumstream());
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			// Without Desktop support nothing opens; an IOException from launching the browser is
			// only printed.
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener um den RealPlayer-Stream zu oeffnen.
	 */
	static ActionListener realListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				uri = new URI(MainApplication.getUrlzumrealstream());
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener um die Homepage im default Browser zu oeffnen.
	 */
	static ActionListener homepageListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				uri = new URI(MainApplication.getHomepagedessenders());
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener zum Oeffnen der Statistik
	 */
	static ActionListener statsListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				uri = new URI(MainApplication.getStatistiklink());
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener zum Hinzufuegen eines Covers
	 */
	static ActionListener coverentryListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				// The current title is expected as artist and title separated by "-"; only the
				// first two parts are used. Without a "-" the title part stays empty.
				String[] titelstring = new GetTitel(1).getActualTitel().split(
						"-");
				// "&" is dropped so it cannot start a new query parameter, then the text is
				// URL-encoded with spaces as %20 so the URI constructor accepts it. "Foo Bar - Baz"
				// gives inter "Foo%20Bar%20" and titel "%20Baz", since nothing is trimmed here.
				String inter = kodiere(titelstring[0].replaceAll("&", ""));
				String titel = kodiere((titelstring.length > 1 ? titelstring[1] : "").replaceAll("&", ""));
				uri = new URI(
						"http://www.cover-eintrag.example/cover.php?inter="
								+ inter + "&titel=" + titel);
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener zum suchen im Internet.
	 */
	static ActionListener googlesearchListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				String[] titelstring = new GetTitel(1).getActualTitel().split(
						"-");
				String inter = kodiere(titelstring[0].replaceAll("&", ""));
				String titel = kodiere((titelstring.length > 1 ? titelstring[1] : "").replaceAll("&", ""));
				// Artist and title are joined with "+" into one search query.
				uri = new URI("http://images.google.de/images?q=" + inter
						+ "+" + titel + "&imgsz=m");
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener um den Amazonlink zu oeffnen
	 */
	static ActionListener coverListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			URI uri = null;
			try {
				String[] titelstring = new GetTitel(1).getActualTitel().split(
						"-");
				// Trimmed before encoding, so "Foo Bar - Baz" gives "Foo%20Bar" and "Baz" without
				// leading or trailing %20.
				String inter = kodiere(titelstring[0].trim().replaceAll("&", ""));
				String titel = kodiere((titelstring.length > 1 ? titelstring[1] : "").trim().replaceAll("&", ""));
				uri = new URI(
						"http://amazon.de/s/ref=nb_ss_m?__mk_de_DE=%C5M%C5Z%D5%D1&url=search-alias%3Dpopular&field-keywords="
								+ inter + "+" + titel + "&Go.x=0&Go.y=0&Go=Go");
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
			if (Desktop.isDesktopSupported()) {
				Desktop d = Desktop.getDesktop();
				try {
					d.browse(uri);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	};

	/**
	 * ActionListener um einen String in die Zwischenablage zu kopieren.
	 */
	static ActionListener copyListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// The constructor does the copying and reports the result through the tray icon.
			new CopyClipBoard();
		}
	};
	/**
	 * ActionListener um ein Bild aufzurufen
	 */
	static ActionListener bildListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Das Cover des aktuellen Titels, geholt wie bei den Tickern.
			Frame bild = new Frame(MainApplication.getSenderName());
			bild.addWindowListener(new ExitWindowListener());
			bild.setIconImage(Toolkit.getDefaultToolkit().getImage(Icon.class.getResource(MainApplication.getLogoString())));
			bild.add(new JLabel(new Picture(new GetTitel(1).getActualTitel()).getImage(300, 300)));
			bild.pack();
			bild.setVisible(true);
		}
	};

	/**
	 * URL-kodiert einen Text fuer eine Abfrage, Leerzeichen als %20.
	 */
	static String kodiere(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * Get exitListener.
	 *
	 * @return the exitListener
	 */
	public static ActionListener getExitListener() {
		return exitListener;
	}

	/**
	 * Get overListener.
	 *
	 * @return the overListener
	 */
	public static ActionListener getOverListener() {
		return overListener;
	}

	/**
	 * Get openListener.
	 *
	 * @return the openListener
	 */
	public static ActionListener getOpenListener() {
		return openListener;
	}

	/**
	 * Get hideListener.
	 *
	 * @return the hideListener
	 */
	public static ActionListener getHideListener() {
		return hideListener;
	}

	/**
	 * Get tickListener.
	 *
	 * @return the tickListener
	 */
	public static ActionListener getTickListener() {
		return tickListener;
	}

	/**
	 * Get smalltickListener.
	 *
	 * @return the smalltickListener
	 */
	public static ActionListener getSmalltickListener() {
		return smalltickListener;
	}

	/**
	 * Get browserListener.
	 *
	 * @return the browserListener
	 */
	public static ActionListener getBrowserListener() {
		return browserListener;
	}

	/**
	 * Get realListener.
	 *
	 * @return the realListener
	 */
	public static ActionListener getRealListener() {
		return realListener;
	}

	/**
	 * Get homepageListener.
	 *
	 * @return the homepageListener
	 */
	public static ActionListener getHomepageListener() {
		return homepageListener;
	}

	/**
	 * Get statsListener.
	 *
	 * @return the statsListener
	 */
	public static ActionListener getStatsListener() {
		return statsListener;
	}

	/**
	 * Get coverentryListener.
	 *
	 * @return the coverentryListener
	 */
	public static ActionListener getCoverentryListener() {
		return coverentryListener;
	}

	/**
	 * Get googlesearchListener.
	 *
	 * @return the googlesearchListener
	 */
	public static ActionListener getGooglesearchListener() {
		return googlesearchListener;
	}

	/**
	 * Get coverListener.
	 *
	 * @return the coverListener
	 */
	public static ActionListener getCoverListener() {
		return coverListener;
	}

	/**
	 * Get copyListener.
	 *
	 * @return the copyListener
	 */
	public static ActionListener getCopyListener() {
		return copyListener;
	}

	/**
	 * Get bildListener.
	 *
	 * @return the bildListener
	 */
	public static ActionListener getBildListener() {
		return bildListener;
	}
}
