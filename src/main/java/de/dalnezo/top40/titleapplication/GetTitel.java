package de.dalnezo.top40.titleapplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * <b>Zweck :</b>
 * <br>
 * Stellt einige Stringoperationen zur Verfuegung, um den entsprechenden String der braucht zu erhalten.
 * 
 *
 */
public class GetTitel extends Thread {

	private int limit;

	/**
	 * Adresse der Titelliste.
	 */
	private URL top40;

	private BufferedReader stream = null;
	private String inputLine;
	private ArrayList<String> TitelArray = new ArrayList<String>();

	private Exception ex;
	private String[] zerteiler;
	private String extraInformation;

	private String rueck = null;

	/**
	 * All network reading happens here in the constructor, on the caller's thread, so every new
	 * GetTitel makes a fresh request. On failure the exception is kept in ex and the list holds
	 * whatever lines were read before it.
	 */
	public GetTitel(int limit) {
		this.limit = limit;
		try {
			top40 = new URL(MainApplication.getReaderString()
					+ "?content=getlist&limit=" + limit);

			URLConnection yc = top40.openConnection();
			stream = new BufferedReader(new InputStreamReader(
					yc.getInputStream()));

			// erste Zeile enthaelt die Zusatzinformation
			extraInformation = stream.readLine();

			while ((inputLine = stream.readLine()) != null) {
				TitelArray.add(inputLine);
			}
			stream.close();
		} catch (Exception exception) {
			ex = exception;
		}

	}

	/**
	 * Erhaltet die Titelliste
	 */
	public ArrayList<String> getTitelArray() {
		return TitelArray;
	}

	/**
	 * Erhaltet den Aktuellen Titel
	 */
	public String getActualTitel() {

		try {
			// "20:15>Foo - Bar" gives the title "Foo - Bar". With an empty list or no ">" the
			// exception is stored and the last value of rueck, null at first, is returned.
			zerteiler = TitelArray.get(0).split(">");
			rueck = zerteiler[1];
		} catch (Exception except) {
			ex = except;
		}
		return rueck;
	}

	/**
	 * Erhaltet die Zeit von dem Datensatz
	 * in der Top40
	 */
	public String getZeit() {
		zerteiler = TitelArray.get(0).split(">");
		return zerteiler[0];
	}

	/**
	 * Return Exception
	 */
	public Exception getEx() {
		return ex;
	}

	/**
	 * Get extraInformation String.
	 *
	 * @return the extraInformation
	 */
	public String getExtraInformation() {
		// This is null when the request failed or sent no lines; the greeting is then used
		// instead.
		if(extraInformation == null)
			extraInformation = "Herzlich willkommen";
		return extraInformation;
	}
}
