/*
 * Fades a centred image in or out. initTransition picks the direction, update moves opacity by 5
 * per call and clamps it to 0..100 when the fade ends, and draw uses opacity as a percentage
 * alpha.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Presentation {

	

	MyFont font;
	Sprite suchTPEwow;
	
	public Presentation() {
		font = new MyFont("Calibri.ttf");
		suchTPEwow  = new Sprite(new Texture("doge.jpg"));
		// Centred at (600, 320) and flipped so it stays upright under the y-down camera.
		suchTPEwow.setCenter(600, 320);
		suchTPEwow.flip(false, true);
	}
	
	int opacity = 0;
	boolean wayofAparition;
	boolean inTransition = false;
	
	public void initTransition(boolean appear) {
		inTransition = true;
		wayofAparition = appear;
	}
	
	public void update() {
		if(inTransition) {
			if(wayofAparition) {
				opacity += 5;
				if(opacity > 100) {
					opacity = 100;
					inTransition = false;
				}
			} else {
				opacity -= 5;
				if(opacity < 0) {
					opacity = 0;
					inTransition = false;
				}
			}
		}
	}
	
	public void draw(SpriteBatch sb) {
		suchTPEwow.draw(sb, opacity / 100f);
	}
	
	
}
