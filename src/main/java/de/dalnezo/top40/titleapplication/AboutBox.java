/*
 * Builds and immediately shows a fixed-size 300×150 about window with no title bar. Its texts,
 * colours, font and logo come from static fields of TitelAnzeige. The constructor does all the
 * work: it places labels and a close button at absolute pixel positions, loads the logo twice
 * (once for the frame icon, once for a label), centres the frame on the current display mode, then
 * shows it. Both the button and the window-closing handler dispose only this frame. Nothing else
 * in the application is stopped.
 */
package de.dalnezo.top40.titleapplication;

import java.awt.Button;
import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * <b>Zweck</b> : Informationsfenster ueber die Anwendung
 * 
 */
public class AboutBox extends Frame {

	/**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Labels
	 */
	private Label l1, l3, l4, l5, l6;

	/**
	 * Label fuer das Logo
	 */
	private JLabel l2;

	private Button b1;

	/**
	 * Konstruktor fuer die Box.
	 */
	public AboutBox() {

		setTitle("Über " + TitelAnzeige.sendername + "-TitelAnzeige"); // Titel
																		// setzten
		addWindowListener(new ExitWindowListener()); // schliessen erlauben
		// With no layout manager, only the setBounds values below decide where each component
		// sits.
		setLayout(null); // Layout-Manager ausschalten
		setBackground(TitelAnzeige.backGroundColor); // Hintergrundfarbe setzen

		Image image = Toolkit.getDefaultToolkit().getImage(
				AboutBox.class.getResource(TitelAnzeige.logo)); // Logo laden

		// Labels und Button einrichten
		l1 = new Label(TitelAnzeige.sendername + " Titelanzeige");
		l1.setBounds(40, 30, 170, 15);
		l1.setForeground(TitelAnzeige.schriftFarbe);

		ImageIcon i1 = new ImageIcon(
				AboutBox.class.getResource(TitelAnzeige.logo));

		l2 = new JLabel(i1);
		// The 30×30 logo sits at the left edge, so the text labels start at x = 40.
		l2.setBounds(5, 30, 30, 30);
		l2.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));

		l3 = new Label("Autor: Max Mustermann");
		l3.setBounds(40, 45, 170, 15);
		l3.setForeground(TitelAnzeige.schriftFarbe);

		l4 = new Label("E-Mail: admin@titelanzeige.example");
		l4.setBounds(40, 60, 170, 15);
		l4.setForeground(TitelAnzeige.schriftFarbe);

		l5 = new Label("Version: 1.3");
		l5.setBounds(40, 75, 170, 15);
		l5.setForeground(TitelAnzeige.schriftFarbe);

		l6 = new Label("Datum: 25.März 2010");
		l6.setBounds(40, 90, 170, 15);
		l6.setForeground(TitelAnzeige.schriftFarbe);

		b1 = new Button();
		// The button ends at y = 145, still inside the 150-pixel frame height.
		b1.setBounds(110, 125, 80, 20);
		b1.setLabel("schliessen");
		b1.setForeground(TitelAnzeige.schriftFarbe);
		b1.setBackground(TitelAnzeige.backGroundColor);
		b1.setFont(TitelAnzeige.schrift);
		b1.setName("Fenster schliessen");

		// ActionListener setzen
		b1.addActionListener(buttonListener);

		// Labels und Button hinzufügen
		add(l1);
		add(l2);
		add(l3);
		add(l4);
		add(l5);
		add(l6);
		add(b1);

		// Logo setzen
		setIconImage(image);

		// Variablen fuer das Anzeigen des Fensters mittig
		int x;
		int y;
		DisplayMode dMode = null;
		GraphicsConfiguration gc = getGraphicsConfiguration();
		GraphicsDevice gd = gc.getDevice();
		dMode = gd.getDisplayMode();
		// These are half the frame size, which centres the frame. On a 1920×1080 mode this gives x
		// = 810 and y = 463.
		x = dMode.getWidth() / 2 - 150;
		y = dMode.getHeight() / 2 - 77;
		setLocation(x, y);

		// setInitvalues
		setSize(300, 150);
		setResizable(false);
		// This must come before setVisible, because a frame that is already displayable cannot
		// change its decoration.
		setUndecorated(true);
		setVisible(true);
	}

	/**
	 * ActionListener fuer Buttons.
	 */
	ActionListener buttonListener = new ActionListener() {
		// Field initialisers run before the constructor body, so this listener already exists when
		// the constructor registers it.
		public void actionPerformed(ActionEvent event) {
			dispose();
		}
	};

	/**
	 * Hilfsklasse fuer das Fenster.
	 */
	class ExitWindowListener extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			e.getWindow().dispose();
		}
	}

	/**
	 * Eintrittspunkt in die Hilfsklasse.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		new AboutBox();
	}

}
