package de.dalnezo.top40.titleapplication;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes only the window being closed; it does not call System.exit.
 */
class ExitWindowListener extends WindowAdapter {
	/**
	 * Wenn Fenster geschlossen wird, wird es dispost.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
	}
}
