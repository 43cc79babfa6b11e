/*
 * Shows the current title in large letters across the full screen width, with a square cover image
 * at the right. The constructor sizes the frame to the display width, lays out the labels and
 * leaves the frame hidden. MainApplication.doEvery calls get only while the frame is visible. get
 * fetches the title through GetTitel, loads a new cover only when the title changes, and splits
 * the title at its hyphens into two lines. A resize handler keeps the cover square and fetches a
 * new cover at the new size.
 */
package de.dalnezo.top40.titleapplication;

import java.awt.DisplayMode;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Der Ticker Frame. Er bietet die Möglichkeit den Titelstream über die ganze
 * Bildschirmbreite anzuzeigen.
 */
public class Ticker extends Frame {

	private static final long serialVersionUID = 1L;
	private JLabel label;
	private JLabel label1;
	private JLabel label3;
	public static Timer timer;
	private Image image=null;
	private ImageIcon icon1 =null;
	private String actualTitel=null;
	/**
	 * The last title whose cover was loaded. It starts null, and equalsIgnoreCase(null) is false,
	 * so the first get always loads a cover.
	 */
	private String actualTitelMerker=null;
	public static String gelesen[];
	/**
	 * Because this array is static, all Ticker instances write into the same array.
	 */
	public static String titel[];
	public Font big = new Font ("Comic sans MS", Font.BOLD, 50);

	public Ticker(){
		super(TitelAnzeige.sendername + "-Ticker");
		addWindowListener(new ExitWindowListener());
		Image imageklein=Toolkit.getDefaultToolkit().getImage((AboutBox.class.getResource(TitelAnzeige.logo)));
		setLayout(null);
		setIconImage(imageklein);
		DisplayMode dMode=null;
		GraphicsConfiguration gc=getGraphicsConfiguration();
		GraphicsDevice gd=gc.getDevice();
		dMode=gd.getDisplayMode();
		// For a display 1920 pixels wide, the text labels span 1765 pixels and the cover sits at x
		// 1765.
		int width=dMode.getWidth();
		image=Toolkit.getDefaultToolkit().getImage((SmallTicker.class.getResource(MainApplication.getKeinBildGrossPfad())));
		this.icon1 = new ImageIcon(image.getScaledInstance(150, 150, Image.SCALE_SMOOTH));
		

		//TitelsLabel
		label = new JLabel(TitelAnzeige.sendername+" Titel-Ticker");
		label.setBounds(10, 25, width-155, 70);
		label.setFont(big);
		label.setForeground(TitelAnzeige.schriftFarbe);
		//Interpreten-Label
		label1 = new JLabel("loading...");
		label1.setBounds(10, 95, width-155, 70);
		label1.setFont(big);
		label1.setToolTipText("Titel");
		label1.setForeground(TitelAnzeige.schriftFarbe);
		
		label3=new JLabel();
		label3.setBounds(width-155, 25, 150, 150);
		label3.setDoubleBuffered(true);
		label3.setIcon(icon1);

		addComponentListener(new ComponentListener() {
			public void componentResized(ComponentEvent evt){
				int breite=getWidth();
				// Example: a 1920 by 180 frame gives hoehe 150, so the cover is 150 by 150 at x
				// 1765, the same as the constructor's layout.
				int hoehe =getHeight()-30;
				// Every resize event fetches the title and a new cover, even if the title has not
				// changed, and it does not update actualTitelMerker.
				String actualTitel = new GetTitel(1).getActualTitel();

				label3.setBounds(breite - hoehe - 5, 25, hoehe, hoehe);//Picture soll immer quadratisch sein

				label3.setIcon(new Picture(actualTitel).getImage(label3.getWidth(), label3.getHeight()));

				label.setBounds(10,25, breite-hoehe, 70);
				label1.setBounds(10, 95, breite-hoehe, 70);

			}										
			public void componentMoved(ComponentEvent evt){}
			public void componentShown(ComponentEvent evt){}
			public void componentHidden(ComponentEvent evt){}

		});


		add(label);
		add(label1);
		add(label3);
		pack();
		setSize(width,180);
		setBackground(TitelAnzeige.backGroundColor);
		setForeground(TitelAnzeige.schriftFarbe);
		setState(Frame.ICONIFIED);
		// Showing the frame and then hiding it at once leaves it created but invisible, so doEvery
		// skips get until the frame is shown.
		setVisible(true);
		setVisible(false);
	}//end of Constructor Ticker

	public void get(){

		actualTitel = new GetTitel(1).getActualTitel();//Überprüfung ob sich der Titel geändert hat

		if (actualTitel.equalsIgnoreCase(actualTitelMerker)==false){//sorgt dafür daß die Online Verbindung nicht jedesmal neu erstellt wird
			actualTitelMerker = actualTitel;
			label3.setIcon(new Picture(actualTitel).getImage(label3.getWidth(), label3.getHeight()));
			System.out.println("SetBigTickerPicture");
		}

		titel = actualTitel.split("-");
		// Example: "Artist - Song" splits into two parts and goes to the last branch, giving
		// "Artist" on top and "Song" below.
		if (titel.length < 2) titel = new String[] { actualTitel, "" };//ohne Bindestrich bleibt die zweite Zeile leer

		if ((titel.length==3)&&(!(titel[0].contains("Aktuell:")))){
			label.setText(titel[0].trim() + "-" + titel[1].trim());
			label1.setText(titel[2].trim());
		}
		else if (titel[0].contains("Aktuell:")){

			// Same split rules as SmallTicker.run. The placeholder is scaled to label3's size.
			titel = actualTitel.split("-",2);
			if (titel.length < 2) titel = new String[] { actualTitel, "" };
			label.setText(titel[0].trim());
			label1.setText(titel[1].trim());
			image=Toolkit.getDefaultToolkit().getImage((SmallTicker.class.getResource( MainApplication.getKeinBildGrossPfad())));
			icon1 = new ImageIcon(image.getScaledInstance(label3.getWidth(), label3.getHeight(), Image.SCALE_SMOOTH));
			label3.setIcon(icon1);
		}
		else if(titel.length==4){			
			// Unlike the three-part case, the first two parts keep their surrounding spaces.
			label.setText(titel[0]+"-"+titel[1]+"-"+titel[2].trim());
			label1.setText(titel[3].trim());

		}
		else
		{
			label.setText(titel[0].trim());
			label1.setText(titel[1].trim());
		}

		// The frame title uses only the first two parts. For "A-B - Song" this gives "A - B [Radio
		// Top40-Ticker]".
		setTitle(titel[0].trim() + " - " + titel[1].trim() + " [" + MainApplication.getSenderName() +"-Ticker]");
	}//end of method get

	/**
	 * Run on its own, this builds the hidden frame without any timer, so get is never called.
	 */
	public static void main(String[] args) {
		new Ticker();	
	}//end of mainmethode	
}
