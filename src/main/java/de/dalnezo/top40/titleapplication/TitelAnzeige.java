/*
 * Shows the current title of a radio stream in an AWT applet and keeps a list of recently played
 * tracks below it. A background thread ticks every two seconds. On every fifth tick it calls
 * readData to fetch the current title, reloading the list when that title has changed. On the
 * other ticks it animates a row of dots. The time and track fields run searches against the reader
 * URL from MainApplication and fill the same list; the flags such and block coordinate these
 * searches with the polling. Clicking the heading or double-clicking an entry copies a title to
 * the clipboard, and the clear label goes back to live polling.
 */
package de.dalnezo.top40.titleapplication;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.SystemTray;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class TitelAnzeige extends Applet implements Runnable 
{
	private static final long serialVersionUID = 1L;
	public static String  sendername 			= "RadioTop40";
	public static String 	urlzumstream		= "http://203.0.113.10/sltokens/stream-radio-player.php?stream=radiotop40/top40stream.wma",
							homepagedessenders	= "http://www.radiotop40.de",
							logo				= "apfel_30x30.jpg",
							keinbild			= "top40_nocover.jpg",
							statistiklink		= "http://www.stats-host.example/top40_stats.php";
	public static Color		backGroundColor		= new Color(51,51,51),
							schriftFarbe		= Color.WHITE;
	

	private Color 	ueberschriftFarbe 	= Color.WHITE,
					punkteFarbe			= Color.GREEN,
					ruecksetzButtonFarbe= Color.GREEN;
	public static String	urlzumrealstream	= "http://www.fritz.de/_/fritz_sure.smi";
	private Color	colwarten			= new  Color(204,51,0);

	public static Font 	schrift 		= new Font("Arial", Font.BOLD, 10);
	private Font		schriftgross 	= new Font("Arial", Font.BOLD, 11),
						schriftLabel 	= new Font("Arial", Font.BOLD, 11),
						schriftTextFeld = new Font("Verdana", Font.BOLD, 10);
	public  BufferedReader stream; 						 
	/**
	 * Counts polling ticks from 1 to 5; a tick that reaches 1 reloads data, so setting it to 0
	 * elsewhere makes the next tick reload.
	 */
	private int status = 0 ;
	private String inputLine;
	public  Label ausgabe;

	private JLabel punkte, l2;

	private List model;
	private TextField zeitField;
	private Label zeitFieldLabel, trackFieldLabel;
	private TextField trackField;
	private Label zurueckSetzen;
	
	        /**
	         * True while the list holds search results or a search prompt; run then only sleeps,
	         * and readData neither replaces the list nor updates the heading.
	         */
	        boolean such = false;
	private boolean block = false;
	/**
	 * The polling thread; run keeps looping only while this still refers to the running thread, so
	 * nulling it ends the loop after its current pass.
	 */
	Thread t;	
	/**
	 * Text after the first ">" of the list's first entry, set on every completed readData,
	 * whatever the list holds at that moment.
	 */
	public static String titelrueckgabe;

	/**
	 * Creates a thread only when none is stored, so calling this again while polling is running
	 * does nothing.
	 */
	public void start() 
	{
		if (t == null) 
		{
			t = new Thread(this);
			t.start();
		}
	}
	/**
	 * Ends polling by clearing t; run notices this at its next loop check, and start can then
	 * create a new thread.
	 */
	public void stop() 
	{
		if (t != null) 
		{
		 t = null;
		}
	}
	public void destroy() 
	{
		if (t != null) 
		{
		 t = null;
		}
	}
	public void run() 
	{
		while (t == Thread.currentThread()) 
		{
			try 
			{
		    	// While a search result is shown, each pass just waits two seconds, so polling
		    	// resumes only after such is cleared.
		    	if(such)
		    	{
		    		Thread.sleep(2000);
		    	}
		    	else
		    	{
		    		status++;
		 			switch (status) 
		 			{
		 				// A failed reload runs the 30-second countdown on this thread, then clears
		 				// block so the search and clear handlers work again.
		 				case 1:
		 					try
		 					{
		 						readData();
		 					}
		 					catch (Exception ex)
		 					{
		 						zaehle();
		 						block = false;
		 						start();
		 					}
		 					punkte.setText(".     ");
		 					break;
		 				case 2:
		 					punkte.setText("..    ");
		 					break;
		 				case 3:
		 					punkte.setText("...   ");
		 					break;
		 				case 4:
		 					punkte.setText("....  ");
		 					break;
		 				case 5:
		 					punkte.setText("..... ");
		 					// Resets after the fifth tick, so a reload happens once every five
		 					// ticks, about every ten seconds.
		 					status =0;
		 					break;
		 				default:
		 					punkte.setText(".    ");
			     			status=0;
			     			break;
		 			}
			 		Thread.sleep(2000);
		    	}
			} 
			catch (Exception e) 
			{
				// Any exception outside the reload, including an interrupt during sleep, ends the
				// polling loop for good.
				t = null;
			}
		}
	}
	 
	/**
	 * Uses a null layout, so every component is placed by absolute bounds inside the 500 by 200
	 * area: a 30-pixel top row with logo, heading and fields, and the list below it.
	 */
	public void init() 																		// erster Start Initialisierung
	{	
		setLayout (null);
		setBackground(backGroundColor);
		resize(500, 200);
		setName(sendername + "-Titelanzeige");

		
		ausgabe = new Label();
		ausgabe.setBounds(30, 0, 470, 15);
		ausgabe.setFont(schriftgross);
		ausgabe.setForeground (ueberschriftFarbe);
		ausgabe.setAlignment(Label.CENTER);
		ausgabe.addMouseListener (new CopyToClipBoard());
		ausgabe.setName (("Hier klicken um zu kopieren"));
		ausgabe.setText("Verbindung aufbauen...");
	
		
		punkte = new JLabel();
		punkte.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		punkte.setForeground(punkteFarbe);
		punkte.setAlignmentX(0.0f);
		punkte.setBounds(370, 15, 50, 15);
		
		// The logo is loaded from the classpath relative to MainApplication, using the name that
		// MainApplication supplies.
		ImageIcon image1 = new ImageIcon(MainApplication.class.getResource(MainApplication.getLogoString()));
		l2 = new JLabel(image1);
		l2.addMouseListener (new OpenNewBrowserFrame());
		l2.setBounds(0, 0, 30, 30);
		
		model = new List();
		model.setBounds(0,30, 500, 170);
		model.setBackground(backGroundColor);
		model.setFont(schrift);
		model.addMouseListener (new DoubleClickList());
		model.setName (("Liste der gespielten Tracks"));
		model.setForeground (schriftFarbe);
		model.setFocusable(false);
		model.removeAll();
		
		
		zeitFieldLabel = new Label();
		zeitFieldLabel.setBounds(35, 15, 30, 15);
		zeitFieldLabel.setFont(schriftLabel);
		zeitFieldLabel.setText("Zeit:");
		zeitFieldLabel.setForeground(schriftFarbe);

		zeitField = new TextField();
		zeitField.setBounds(65, 15, 100, 15);
		zeitField.setFont(schriftTextFeld);
		zeitField.addActionListener( new ZeitSuche());
		// Prefills the field in the "day/month/ - hour:minute" shape that ZeitSuche splits at "-",
		// "/" and ":". The year is not included, and the search uses the current year.
		zeitField.setText( new SimpleDateFormat("dd/MM/ - HH:mm").format( new Date() ) );
		zeitField.setForeground(Color.BLACK);
		
		trackFieldLabel = new Label();
		trackFieldLabel.setBounds(170, 15, 35, 15);
		trackFieldLabel.setFont(schriftLabel);
		trackFieldLabel.setText("Track:");
		trackFieldLabel.setForeground(schriftFarbe);
		
		trackField = new TextField();
		trackField.setBounds(210, 15, 100, 15);
		trackField.setFont(schriftTextFeld);
		trackField.addActionListener( new TrackSuche() );
		trackField.setForeground(Color.BLACK);
		
		zurueckSetzen = new Label();
		zurueckSetzen.setBounds(320, 15, 50, 15);
		zurueckSetzen.setText("clear");
		zurueckSetzen.setFont(schriftLabel);
		zurueckSetzen.addMouseListener(new ClickClearButton());
		zurueckSetzen.setForeground(ruecksetzButtonFarbe);
			


		add(punkte);
		add(ausgabe);
		add(l2);
		add(zeitFieldLabel);
		add(zeitField);
		add(trackFieldLabel);
		add(trackField);
		add(model);
		add(zurueckSetzen);
	}

// READ DATA AND WRITE DATA TO LIST

	public synchronized void readData() throws InterruptedException 
	{ 
		// block is true while a reload runs, and after a failed poll until run() has counted down.
		// The search and clear handlers refuse to act while it is set. The poll thread and clear
		// never reload at the same time.
		block = true;
		String vergleich, actualTitel  = new GetTitel( 1 ).getActualTitel();
		int     item   = model.getItemCount();
	
		if(item == 0  )
		{
			 vergleich = "";
		}
		else
		{
			// List entries have the form "prefix>title"; the lowercased text after the first ">"
			// of the top entry is compared with the fetched title.
			String[] splitString = model.getItem(0).toLowerCase().split(">");
			vergleich = splitString[1].trim();
		}
		// Reloads when the title differs, ignoring case and surrounding spaces, or when the list
		// is empty.
		if ( !actualTitel.trim().toLowerCase().equals( vergleich ) || item == 0 ) 
		{
			if( !such )
			{
				System.out.println("SetNewTitelInList"); // Wenn gerade nicht gesucht wird setze neuen Lied in Liste
				
				// Replaces the whole list with the entries returned by GetTitel(12), so the newest
				// entry becomes item 0 for the lines below.
				ArrayList<String> list = new GetTitel( 12 ).getTitelArray();
				model.removeAll();
								
				for( String actitem : list )
				{
					model.add(actitem);
				}	
			}
		}
	
		// The heading keeps the untrimmed text, while the tray tooltip and window title use the
		// trimmed text.
		String[] anzeige = model.getItem(0).split(">");
		
		if( !such )
		{
			ausgabe.setText(anzeige[1] );
			if( SystemTray.isSupported() )
			{
				Icon.getTrayIcon().setToolTip(anzeige[1].trim());
			}
			Window.getF().setTitle( anzeige[1].trim() );
		}
		titelrueckgabe = anzeige[1];

		block =false;
	}

// GET APPLET INFO

	public String getAppletInfo() 
	{
		return sendername + "-Titelanzeige by Max Muster(admin@mustermail.example)";
	}
	
// ZÄHLER
	
	public void zaehle()
	{
		// Counts down from 30 to 1 with one-second sleeps, so the calling thread is held for about
		// 30 seconds while the heading shows the remaining time.
		for(int sekunden = 30; sekunden>0;sekunden--)
		{
			try
			{
		        ausgabe.setText("Verbindungsfehler! Wiederverbinden in "+sekunden+" Sekunden...");
		        Thread.sleep(1000);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
// SET ACTUAL TIME TO INPUT FIELD

	public void  SetTime()
	{
		// Uses the same pattern as init, so a reset field can be searched again without editing.
		zeitField.setText( new SimpleDateFormat("dd/MM/ - HH:mm").format( new Date() ) );
	}
	

// EVENTS AND LISTENER
	
	public class OpenNewBrowserFrame extends MouseAdapter 
	{
        public void mouseClicked(MouseEvent arg0)
        {
        	Desktop desktop = null;
        	URI uri = null;
        	try
        	{
        		// A malformed URL only prints a stack trace; the browse call below still runs with
        		// a null URI.
        		uri = new URI(MainApplication.getUrlzumstream());
        	}
        	catch (URISyntaxException e1)
        	{
        		e1.printStackTrace();
        	}
    		
        	
    		// Nothing happens on platforms without Desktop support.
    		if (Desktop.isDesktopSupported())
    		{
    			desktop = Desktop.getDesktop();

    			try
    			{
    				desktop.browse(uri);
    			}
    			catch (IOException e1)
    			{
    				e1.printStackTrace();
    			}
    		}
        }
    }
			
	public class CopyToClipBoard extends MouseAdapter implements ClipboardOwner
	{
        public void mouseClicked(MouseEvent arg0)
        {
       	 // Copying is refused during a search, because item 0 then holds a search result instead
       	 // of the live title.
       	 if( !such ){
                try {
                      Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
                      String[] copy =  model.getItem(0).split(">");
                       
                       // Removes every hyphen before lowercasing and trimming, so a title like
                       // "Artist - Song" is copied as "artist  song".
                       String rmv = copy[1].replace("-","").toLowerCase().trim();
                       StringSelection ss = new StringSelection(rmv);
                       clip.setContents(ss, this);
                      
                       ausgabe.setText("Titel erfolgreich in die Zwischenablage kopiert");
                       punkte.setText("");
                       
                       // Makes the next polling tick reload, which puts the live title back in the
                       // heading about two seconds later.
                       status=0;
                }
                catch (Exception e)
                {
								ausgabe.setText("Fehler beim Kopieren in die Zwischenablage");
                }
       	 }
       	 else 
       	 {
       		ausgabe.setText("Kopieren ist gerade nicht möglich");
       	 }

        }
        public void lostOwnership( Clipboard clip, Transferable trans) 
        {} 
    }
	
    public class ZeitSuche implements ActionListener
    {
		public void actionPerformed(ActionEvent e) 
		{
			// such is set only when the search runs: a refused search must not pause the polling,
			// or block would never be cleared again.
			if( !block )
			{	
				such = true;
				zurueckSetzen.setForeground(ruecksetzButtonFarbe);
				punkte.setForeground(colwarten);
				punkte.setText("waiting");
				boolean pruefVariable = true;
				// All parts start at 0, so an input that fails to parse still passes through the
				// range checks below with zeros.
				int stunde = 0 , minute = 0, jahr= 0, tag= 0, monat =0, akttag = 0, vonstunde = 0, aktzeith =0, aktzeitM=0, aktzeitT=0 ;
				model.removeAll();
				String zeitSuchString = zeitField.getText();
				try
				{
					// Splitting at "-" gives the date part and the time part; a missing part
					// throws, and the catch below marks the input invalid and resets the field.
					String[] teilen = zeitSuchString.split("-");
					String  datum = teilen[0].trim(),  zeit = teilen[1].trim();
					String[] datumteiler = datum.split("/");
					tag = (Integer.valueOf(datumteiler[0]));
					monat = (Integer.valueOf(datumteiler[1]));
					
		//		Tag prüfen
					if( tag > 31 || tag <= 0) 
					{ model.add("Bitte den Tag prüfen"); pruefVariable = false; }
					
		//		Monat prüfen
					if( monat > 12 || monat <= 0	)
					{ model.add("Bitte den Monat prüfen"); pruefVariable = false; }
				
		//		Monate ohne 31ter prüfen
					if( (monat == 2  || monat == 4  || monat == 6  || monat == 9 || monat == 11 ) && tag == 31)
					{ model.add("Guck ma an Kalender!");pruefVariable = false;}
				
		//		Schaltjahre prüfen
	
					jahr = (Integer.valueOf( (new SimpleDateFormat("yyyy")).format( new Date() )  )  );
		
					// Gregorian rule for the current year: divisible by 4 and not by 100, or
					// divisible by 400. A year divisible by 100 but not by 400 therefore rejects
					// February 29.
					boolean schaltjahr = ((jahr%4 == 0)&&(jahr%100 !=0)) || (jahr%400==0);
					
					if( schaltjahr != true )
					{
		//			kein Schaltjahr UND Februar und 29ter eingegeben
						if( monat ==  2 && tag == 29)
						{ model.add("Wir haben kein Schaltjahr");pruefVariable = false;}
					}
					
		//		Februar prüfen
					if( monat == 2 && tag ==  30)
					{ model.add("Den 30. Februar gibts nicht!");pruefVariable = false;}
				
					String[] zeitteiler = zeit.split(":");
					stunde = 	(Integer.valueOf(zeitteiler[0]));
					minute = 	(Integer.valueOf(zeitteiler[1]));
				}
				catch( Exception teilex )
				{
					model.add("Fehler beim einlesen der Zeit!"); SetTime();
					pruefVariable = false;
				}
	
				aktzeith =	(Integer.valueOf( (new SimpleDateFormat("HH")).format( new Date()) ) );
				aktzeitM = 	(Integer.valueOf( (new SimpleDateFormat("MM")).format( new Date()) ) );
				aktzeitT =	(Integer.valueOf( (new SimpleDateFormat("dd")).format( new Date()) ) );
					
				// Rejects an hour later than the present one only when the day and month match
				// today; a later hour on a different date passes.
				if( 	((stunde >  aktzeith )  && (monat == aktzeitM)) && tag == aktzeitT)
				{ model.add("Zeit noch nicht da!");pruefVariable = false;}
				
				// Hour 24 is accepted here, and the next check limits it to 24:00.
				if( stunde > 24 || stunde < 0)
				{ model.add("Bitte die Stunden prüfen");pruefVariable = false;}
				
				if( minute > 59 || minute < 0)
				{ model.add("Bitte die Minuten prüfen");pruefVariable = false;}
				
				if(stunde == 24 && minute > 0  )
				{ model.add("Bitte die Zeit prüfen");pruefVariable = false;}
				
				if( !zeitSuchString.equals( "" ) && pruefVariable )
				{
					// The search window spans the two hours before the entered time. For example,
					// 18:30 gives 16:30 to 18:30. An hour below 2 starts the window on the previous
					// day, which may lie in the previous month or year.
					if((stunde - 2 ) >= 0 )		{vonstunde=(stunde - 2); akttag = tag;}
					else
					{vonstunde = stunde + 22; akttag = tag - 1;}
					// akttag is either tag or tag - 1, so this subtracts 0 or 1 days. For example,
					// 01:15 gives vonstunde 23 and the previous calendar day through LocalDate,
					// which handles month and year boundaries.
					LocalDate vontag = LocalDate.of(jahr, monat, tag).minusDays(tag - akttag);
					
					// The parts are not zero-padded, so minute 5 is sent as "5". The "%20" is an
					// already encoded space between date and time.
					String vonzeit   = vontag.getYear() +"-"+ vontag.getMonthValue() +"-"+ vontag.getDayOfMonth()+"%20"+vonstunde +":"+minute+":"+"00";
					String biszeit   = jahr +"-"+ monat +"-"+ tag+"%20"+stunde +":"+minute+":"+"00";
					
					try
					{
						
						ausgabe.setText("Suche nach Titeln um " + stunde + ":" +minute );
						URL conn = new URL( MainApplication.getReaderString() + "?content=search&vonzeitsuchstring=" + vonzeit +  "&biszeitsuchstring=" + biszeit);
						URLConnection connect = conn.openConnection();
					
						BufferedReader br = new BufferedReader(new InputStreamReader(connect.getInputStream()));
						// The first response line is read and discarded; each remaining line
						// becomes one list entry.
						br.readLine(); String current = "";
						model.removeAll();
						int line=0;
					
						while((current = br.readLine()) != null )
						{
							line++;
							model.add(current);
						}
					
						if(line == 0)
						{
							model.add("leider nix gefunden");
							ausgabe.setText("keine Titel um "+stunde+":"+minute+"Uhr gefunden!");
						}
						else
						{
							ausgabe.setText("Suchergebnisse: ");
						}
						br.close();
					} 
					catch (Exception e1) { ausgabe.setText("Fehler bei der Suche!"); }
				}
				else
				{
					SetTime();
				}
			}
			else
			{
				ausgabe.setText("Bitte auf eine Internetverbindung warten.");
			}
		}
	}

	public class  TrackSuche implements ActionListener
	{

		public void actionPerformed(ActionEvent e) 
		{
			 // Spaces become "%20" here, so the empty check below and the "nothing found" message
			 // work on this form.
			 String trackSuchString = trackField.getText().toLowerCase().replace(" ", "%20");
			 if( !block )
			 {
				such = true;
				zurueckSetzen.setForeground(ruecksetzButtonFarbe);
				punkte.setForeground(colwarten);
				punkte.setText("waiting");
				if(!trackSuchString.equals(""))
				{
					 try
					 {
						 ausgabe.setText("Suche " +trackField.getText() + " in der Datenbank");
						 // Suchbegriff vollständig URL-kodieren, Leerzeichen bleiben als %20
						 String kodiert = URLEncoder.encode(trackSuchString.replace("%20", " "), "UTF-8").replace("+", "%20");
						 URL conn = new URL(MainApplication.getReaderString() + "?content=search&suchstring="+ kodiert);
						 URLConnection connect = conn.openConnection();
						 BufferedReader in = new BufferedReader( new InputStreamReader(connect.getInputStream()));
						 
						 // As in the time search, the first response line is skipped.
						 in.readLine();
						 model.removeAll();
						 int line = 0; String[] cont = null;
					
						 while ((inputLine=in.readLine())!=null)
						 {
							 // Each line is expected as "year-month-day hour:minute:second>track".
							 // It is rewritten as "day.month. hour:minute>track", and
							 // Integer.valueOf drops leading zeros from day and month; a line of
							 // another shape throws and shows the search error.
							 line++; cont =	inputLine.split(">");
							 String 	track 	= cont[1];
							 String[]	date	= cont[0].split("-");
							 
							 int monat 			= (Integer.valueOf(date[1]));
			
							 String[] tag 		= date[2].split(" ");
							 String[] zeit 		= tag[1].split(":");
							 String stunde 		= zeit[0];
							 String minute 		= zeit[1];
							 int    day 		= (Integer.valueOf(tag[0]));
									 
							 model.add(day+"."+ monat+". " + stunde+":"+minute +">"+ track);
						}
					
					 	if(line == 0)
					 	{ model.add("leider nix gefunden");ausgabe.setText("zu "+trackSuchString.replace("%20", " ")+" nix gefunden"); }
					 	else
					 	{ ausgabe.setText("Suchergebnisse: "); }
					 	
					 	in.close();
					 
					 }
					 catch (Exception e1) { ausgabe.setText("Fehler bei der Suche!"); }
				}
				else 
				{
					model.removeAll();
					model.add("Bitte Suchbegriff eingeben");
					such = true;
				}
			 }
			 else
			 {
				ausgabe.setText("Bitte auf eine Internetverbindung warten.");
			 }
		}
	}
	
	public class ClickClearButton extends MouseAdapter
	{
			
		public void mouseClicked(MouseEvent arg0) 
		{
			// Refused while block is set, so a reload started here cannot begin while a failed
			// poll is still counting down.
			if( !block ){
				model.removeAll();
				ausgabe.setText("Hole Titel vom Server...");
				trackField.setText("");
				punkte.setForeground(punkteFarbe);
				zurueckSetzen.setForeground(ruecksetzButtonFarbe);
				// Clearing such resumes the polling in run, and status 0 makes its next tick
				// reload as well.
				such = false;
				status =0;
		
				try 
				{
					// Reloads directly on the event thread. readData is synchronized, so it waits
					// for a reload on the polling thread to finish, and any failure is ignored.
					readData();
				} 
				catch (Exception e) 
				{ }
		
				SetTime();
			}
			else
			{
				ausgabe.setText("Bitte warten Sie bis eine Verbindung besteht.");
				
				// Holds the event thread for one second after showing the wait message.
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
			}

		}
	}

	public class DoubleClickList extends MouseAdapter implements ClipboardOwner
    {
    	public void mousePressed(MouseEvent mouseevent)
        {
            // Only the second press of a double click copies; single presses just select.
            if(mouseevent.getClickCount() == 2)
            {
            	 try {
                     Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
                     String[] copy =  model.getSelectedItem().split(">");
                      
                      // Strips brackets, parentheses, hyphens, ampersands, "feat" and some
                      // contractions in several apostrophe forms. "feat." is removed before
                      // "feat", so the dot goes as well.
                      String rmv = copy[1].toLowerCase().trim().replace("]", "").replace("-","").replace("&", "")
                    		  .replace("feat.", "").replace("feat", "").replace("[", "").replace("i`m", "").replace("i´m","").replace("i'm","").replace("(","").replace(")","")
                    		   .replace("don't","").replace("don´t","").replace("don`t","");
                    		  
                      StringSelection ss = new StringSelection(rmv);
                      clip.setContents(ss, this);
                     
                      ausgabe.setText("Titel erfolgreich in die Zwischenablage kopiert");
                      status=0;
               }
               catch (Exception e)
               {
               	ausgabe.setText("Fehler beim Kopieren in die Zwischenablage");
               }
            }
        }
        public void lostOwnership( Clipboard clip, Transferable trans) {} 
    }	 
	  
	  
}
