package de.dalnezo.top40.titleapplication;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The visible ticker is the static stickerframe. Constructing another SmallTicker replaces the
 * frame that all instances point to.
 */
public class SmallTicker extends Panel implements Runnable {

	private boolean checkit=false;

	private int griffX;

	private int griffY;

	private int availWidth;

	private int width = 0;

	private static Frame stickerframe;

	private static final long serialVersionUID = 1L;
	private JLabel label;

	private JLabel label1;

	private JLabel label3;

	private JLabel b1;

	private Image image;

	private Image imageklein=null;
	private ImageIcon icon1=null;

	private String[] titel;

	private String actualTitel=null;

	private String actualTitelMerker=null;

	/**
	 * Konstruktor, der die Ticker-Oberfläche erstellt.
	 */
	public SmallTicker() {
		availWidth = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();

		stickerframe = new Frame();
		stickerframe.setTitle(MainApplication.getSenderName() + "-Ticker");

		stickerframe.addWindowListener(new ExitWinListener());
		stickerframe.addMouseMotionListener(new VerschiebeListener());
		stickerframe.addMouseListener(new MausListener());

		imageklein = Toolkit.getDefaultToolkit().getImage((SmallTicker.class.getResource(MainApplication.getLogoString())));

		// Null layout: every component is placed by the setBounds calls below and must stay inside
		// the 400 x 43 frame.
		stickerframe.setLayout(null);
		stickerframe.setIconImage(imageklein);

		// Must come before pack(), which makes the frame displayable; undecorating a displayable
		// frame throws.
		stickerframe.setUndecorated(true);
		stickerframe.setAlwaysOnTop(true);
		// **********************************************************************************************
		// das muss verbessert werden, z.B. YouTube Icon einbinden bzw. sonstigen Radiosender
		// ***********************************************************************************************

		// StringLabel
		this.image = Toolkit.getDefaultToolkit().getImage((SmallTicker.class.getResource(MainApplication.getKeinBildKleinPfad())));
		this.icon1 = new ImageIcon(image.getScaledInstance(40, 40, Image.SCALE_SMOOTH));

		// TitelsLabel
		label = new JLabel(MainApplication.getSenderName() + " Titel-Ticker " + MainApplication.getVersion());
		label.setBounds(10, 1, 350, 21);
		label.setFont(MainApplication.getSmallTickerFont());
		label.setForeground(MainApplication.getSchriftFarbe());

		// Interpreten-Label
		label1 = new JLabel("by Hans Beispiel (kontakt@ticker.example)");
		label1.setBounds(10, 21, 350, 21);
		label1.setFont(MainApplication.getSmallTickerFont());
		label1.setForeground(MainApplication.getSchriftFarbe());

		label3 = new JLabel();
		// The cover at x 350 to 390 and the close box at 390 to 400 sit to the right of the 350-px
		// text labels.
		label3.setBounds(350, 1, 40, 40);
		label3.setDoubleBuffered(true);
		label3.setIcon(icon1);

		b1 = new JLabel();
		b1.setBounds(390, 1, 10, 10);
		b1.setText("X");
		b1.setBorder(BorderFactory.createLineBorder(Color.WHITE, 1));
		b1.setForeground(MainApplication.getSchriftFarbe());
		b1.setBackground(MainApplication.getBackGroundColor());
		b1.setFont(MainApplication.getSchrift());
		b1.setName("Fenster schliessen");
		b1.addMouseListener(buttonListener);

		stickerframe.add(label);
		stickerframe.add(label1);
		stickerframe.add(label3);
		stickerframe.add(b1);

		stickerframe.pack();
		stickerframe.setSize(400, 43);
		stickerframe.setBackground(MainApplication.getBackGroundColor());
		stickerframe.setForeground(MainApplication.getSchriftFarbe());
		// A screen width of 1920 gives x 810, so the 400-px frame spans 810 to 1210, slightly
		// right of centre.
		width = (availWidth / 2) - 150;
		stickerframe.setLocation(width, 0);
		stickerframe.validate();
		stickerframe.setVisible(true);

		stickerframe.setState(Frame.NORMAL);

	} // end of Constructor SmallTicker

	/**
	 * Run liest alle fünf Sekunden den Titel, welcher mit dem zuletzt abgespielten
	 * verglichen wird
	 */
	public void run() {

		// Runs every tick. A null title throws here and is caught in doEvery.
		actualTitel = new GetTitel(1).getActualTitel();

		// The cover is fetched only when the title changes, ignoring case. The first call always
		// fetches because the stored title starts as null.
		if (actualTitel.equalsIgnoreCase(actualTitelMerker) == false) {// sorgt dafür, daß
			// die Online
			// Verbindung
			// nicht jedesmal
			// neu erstellt
			// wird
			actualTitelMerker = actualTitel;
			label3.setIcon(new Picture(actualTitel).getImage(label3.getWidth(), label3.getHeight()));
			System.out.println("SetSmallTickerPicture");
		}

		// The hyphen count decides the layout. Three parts put the first two, joined, on top: "A-B
		// - Song" gives "A-B" and "Song". An "Aktuell:" prefix splits only at the first hyphen and
		// shows the placeholder. Four parts keep three on top. A title without a hyphen stands
		// alone on top.
		titel = actualTitel.split("-");
		if (titel.length < 2) titel = new String[] { actualTitel, "" };

		// Varianten für verschiedene Situationen in denen man sich gerade
		// befindet
		// z.B. wenn man gerade einen Radiosend- oder Musik-Rätsel hört
		if ((titel.length == 3) && (!(titel[0].contains("Aktuell:")))) {
			label.setText(titel[0].trim() + "-" + titel[1].trim());
			label1.setText(titel[2].trim());

		}

		else if (titel[0].contains("Aktuell:")) {

			titel = actualTitel.split("-", 2);
			if (titel.length < 2) titel = new String[] { actualTitel, "" };
			label.setText(titel[0].trim());
			label1.setText(titel[1].trim());
			this.image = Toolkit.getDefaultToolkit().getImage((SmallTicker.class.getResource(MainApplication.getKeinBildKleinPfad())));
			this.icon1 = new ImageIcon(image.getScaledInstance(40, 40, Image.SCALE_SMOOTH));
			label3.setIcon(icon1);
		}
		else if (titel.length == 4) {
			label.setText(titel[0] + "-" + titel[1] + "-" + titel[2].trim());
			label1.setText(titel[3].trim());

		}
		else {
			label.setText(titel[0].trim());
			label1.setText(titel[1].trim());
		}

		stickerframe.setTitle(titel[0].trim() + " - " + titel[1].trim() + " [" + MainApplication.getSenderName() + "-Ticker]");

	}//end of method run

	MouseListener buttonListener = new MouseListener() {
		public void mouseClicked(MouseEvent evt) {
			// Disposes only the frame; the main timer keeps running.
			stickerframe.dispose();

		}

		public void mousePressed(MouseEvent evt) {

		}

		public void mouseReleased(MouseEvent evt) {

		}

		public void mouseEntered(MouseEvent evt) {

		}

		public void mouseExited(MouseEvent evt) {

		}

	};

	/**
	 * Die Klasse ermöglicht das verschieben des Tickerframes.
	 */
	private class VerschiebeListener implements java.awt.event.MouseMotionListener {
		/**
		 * The grab point is stored on the first drag event and reset on mouse release. Later
		 * events move the frame by the pointer's offset from it: grabbed at (30,10) with the
		 * pointer at (50,12), it moves by (20,2).
		 */
		public synchronized void mouseDragged(MouseEvent evt) {
			MainApplication.gethauptTimer().stop();
			Component C = evt.getComponent();
			if (checkit == false) {
				checkit = true;
				Point p = new Point(evt.getPoint());
				griffX = p.x;
				griffY = p.y;
			}
			Point z = new Point(evt.getPoint());
			Point q = new Point(C.getLocation());
			C.setBounds(q.x + (z.x - griffX), q.y + (z.y - griffY), C.getSize().width, C.getSize().height);
			MainApplication.gethauptTimer().start();
		}        

		public void mouseMoved(MouseEvent evt) {

		}
	}//end of class VerschiebeListener

	/**
	 * Diese Klasse ändert den Mauszeiger über dem Tickerframe zum Hand-Icon und
	 * setzt beim Loslassen der Maustaste die Verschiebe-Markierung zurück.
	 */
	private class MausListener implements java.awt.event.MouseListener {

		public void mouseClicked(MouseEvent evt) {

		}

		public void mousePressed(MouseEvent evt) {

		}

		public void mouseReleased(MouseEvent evt) {
			checkit = false;
		}

		public void mouseEntered(MouseEvent evt) {
			stickerframe.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

		public void mouseExited(MouseEvent evt) {
			stickerframe.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}//end of class MausListener

	/**
	 * Diese Klasse steuert was passieren soll, wenn der Stickerframe geschlossen wird.
	 */
	private class ExitWinListener extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			e.getWindow().dispose();
		}
	}//end of class ExitWinListener

	
	
	public static Frame getStickerframe() {
		return stickerframe;
	}

	public static void setStickerframe(Frame stickerframe) {
		SmallTicker.stickerframe = stickerframe;
	}
	
}//end of class SmallTicker
