/*
 * Opens Main in a 1200 by 640 desktop window titled TPE, using libGDX's LWJGL3 backend.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("TPE");
		config.setWindowedMode(1200, 640);
		new Lwjgl3Application(new Main(), config);
	}
}
