/*
 * Starts the program by turning off Java2D's OpenGL pipeline, then handing control to Map_Applet's
 * main.
 */
package obvilix;

import java.util.ArrayList;

import javafx.application.Application;

import processing.data.Table;

public abstract class ObviLix extends Application {
	Mission miss;
	Table table;
	ArrayList <Route>  rtes;
	
	public static void main(String[] args) {
		System.setProperty("sun.java2d.opengl", "false");

		Map_Applet.main("obvilix.Map_Applet");
	}
}
