/*
 * Wraps a FreeType generator for one font file and keeps a BitmapFont rendered at the current
 * size, flipped for the y-down camera. setSize regenerates that font, and write draws text with
 * it.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MyFont {

	FreeTypeFontGenerator generator;
	FreeTypeFontGenerator.FreeTypeFontParameter parameter;

	BitmapFont currentFont;

	public MyFont(String path) {
		try {
			generator = new FreeTypeFontGenerator(Gdx.files.internal(path));
		} catch(GdxRuntimeException e) {
			// On a load failure, logs the absolute path the file was resolved to, along with the
			// stack trace.
			System.out.println(Gdx.files.internal(path).file().getAbsolutePath());
			e.printStackTrace();
		}
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 12;
		parameter.flip = true;
		currentFont = generator.generateFont(parameter);
	}

	public void setSize(int size) {
		parameter.size = size;
		parameter.flip = true;
		// Disposes the previous bitmap font before generating its replacement from the same shared
		// parameter.
		currentFont.dispose();
		currentFont = generator.generateFont(parameter);
	}
	
	public void setColor(Color c) {
		currentFont.setColor(c);
	}
	
	public BitmapFont getFont() {
		return currentFont;
	}

	public void write(String text, SpriteBatch sb, int x, int y) {
		currentFont.draw(sb, text, x, y);
	}	

}
