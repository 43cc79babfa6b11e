package de.dalnezo.top40.titleapplication;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;

public class Picture {
	// The large placeholder stays when the lookup is skipped or fails.
	private Image image = Toolkit.getDefaultToolkit().getImage((SmallTicker.class.getResource(MainApplication.getKeinBildGrossPfad())));

	public Picture(String actualTitel) {

		String inter = null;
		String titel = null;
		String pruefvariable = null;
		try {
			// Expects "artist - title". With no hyphen, titelstring[1] throws, the outer catch
			// swallows it and the placeholder stays.
			String titelstring[] = actualTitel.split("-");

			// Fits both parts into the query: the listed symbols and words are dropped, and the
			// query URL-encodes the rest. For example, "Foo feat. Bar" is sent as "Foo%20%20Bar".
			inter = titelstring[0].trim().replace("]", "").replace("+", "").replace("-", "").replace("&", "")
					.replace("feat.", "").replace("feat", "").replace("[", "").replace("i`m", "").replace("i´m", "").replace("i'm", "")
					.replace("(", "").replace(")", "").replace("don't", "").replace("don´t", "").replace("don`t", "");

			titel = titelstring[1].trim().replace("]", "").replace("+", "").replace("-", "").replace("&", "")
					.replace("feat.", "").replace("feat", "").replace("[", "").replace("i`m", "").replace("i´m", "").replace("i'm", "")
					.replace("(", "").replace(")", "").replace("don't", "").replace("don´t", "").replace("don`t", "");

			// Station messages skip the lookup, which leaves the placeholder.
			if (actualTitel.equalsIgnoreCase(pruefvariable) || (titel.contains("R.SA")) || (inter.contains("Aktuell:")) || (actualTitel == "")) {// so
				// verhindert
				// man gibt
				// unnötige
				// Anfragen
				// ab.
			}
			else {

				try {
					MainApplication.gethauptTimer().stop();
					// URL-encoded like the links in ActionListeners, spaces as %20.
					URL amazon = new URL("http://covers.example/amazon.php?inter=" + ActionListeners.kodiere(inter)
							+ "&titel=" + ActionListeners.kodiere(titel));
					URLConnection ar = amazon.openConnection();
					BufferedReader amastream = new BufferedReader(new InputStreamReader(ar.getInputStream()));
					// The first response line is the cover URL. An empty response keeps the
					// large placeholder.
					String habegelesen = amastream.readLine();
					amastream.close();
					if (habegelesen != null) {
						URL img = new URL(habegelesen);
						image = Toolkit.getDefaultToolkit().getImage(img);
					}
				}
				catch (MalformedURLException e) {
					e.printStackTrace();

				}
				catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					MainApplication.gethauptTimer().start();
				}

				pruefvariable = actualTitel;
			}
		}
		catch (Exception e) {

		}

	}

	public ImageIcon getImage(int x, int y) {

		// The result is exactly x by y; the aspect ratio is not kept.
		return new ImageIcon(image.getScaledInstance(x, y, Image.SCALE_SMOOTH));

	}
}
