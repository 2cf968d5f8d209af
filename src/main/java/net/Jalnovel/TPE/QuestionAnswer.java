/*
 * Builds and draws the answer screen for one quiz question. The constructor reads a QuestionConfig
 * to load the optional images, the two fonts and the score banner, and works out the text of the
 * correct option. After initTransition() starts a fade, update() moves the opacity toward 0 or
 * 100. draw() then renders the images, the banner, the centred answer line and the explanation at
 * that opacity.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class QuestionAnswer {
	MyFont bigFont;
	MyFont font;
	Sprite reponseSprite;
	String reponse;
	String answered="";
	String reponseQuestion;

	Sprite image1=null;
	Sprite image2=null;
	
	String explication;
	
	public QuestionAnswer(QuestionConfig c) {
		explication=c.explication;

		if(c.image1) {
			image1 = new Sprite(new Texture(c.pathImage1));
			image1.flip(false, true);
			image1.setPosition(c.image1x,c.image1y);
		}
		if(c.image2) {
			image2 = new Sprite(new Texture(c.pathImage2));
			image2.flip(false, true);
			image2.setPosition(c.image2x,c.image2y);
		}
		
		font = new MyFont("Calibri.ttf");
		font.setSize(20);
		bigFont = new MyFont("Calibri Bold.ttf");
		bigFont.setSize(30);	
		reponse=c.reponse;
		// Starts from the raw answer value and replaces it with that option's text when the value
		// is a letter A to D; for example "C" shows reponseC.
		reponseQuestion=c.reponse;
		if("A".equals(c.reponse)) reponseQuestion=c.reponseA;
		if("B".equals(c.reponse)) reponseQuestion=c.reponseB;
		if("C".equals(c.reponse)) reponseQuestion=c.reponseC;
		if("D".equals(c.reponse)) reponseQuestion=c.reponseD;
		reponseSprite = new Sprite(new Texture("scores.png"));
		reponseSprite.flip(false, true);
		reponseSprite.setCenterX(600);
		reponseSprite.setY(0);
	}
	public void setAnswered(String answered) {
		this.answered=answered;
	
	}

	public void update() {
		// Opacity changes by transitionSpeed on each call and is clamped, so a full fade takes 34
		// calls: 33 calls reach 99, and the 34th overshoots to 102 and is clamped to 100, which
		// ends the transition.
		if(inTransition) {
			if(wayOfTransition) {
				opacity+=transitionSpeed;
				if(opacity>100) {
					opacity=100;
					inTransition=false;
				}
			}
			else{
				opacity-=transitionSpeed;
				if(opacity<0) {
					opacity=0;
					inTransition=false;
				}
			}
		}
	}

	public void initTransition(boolean appear) {
		wayOfTransition = appear;
		inTransition = true;
	}
	
	boolean inTransition=false;
	/**
	 * A percentage from 0 to 100; it starts at 0, so nothing is visible until a fade-in has run.
	 */
	int opacity;
	int transitionSpeed=3;
	boolean wayOfTransition;
	
	public void drawExplanation(SpriteBatch sb) {
		font.getFont().draw(sb,explication,300, 100, 500, Align.left, true);
	}
	public void draw(SpriteBatch sb) {		
		if(inTransition) {
			// Font alpha is rewritten only during a transition; the Color returned by the font is
			// changed in place and then applied to both fonts.
			Color c=bigFont.currentFont.getColor();
			c.set(c.r,c.g,c.b,(float)opacity/100);
			bigFont.setColor(c);
			font.setColor(c);
		}
		if(image1!=null)image1.draw(sb, opacity/100f);
		if(image2!=null)image2.draw(sb, opacity/100f);
		reponseSprite.draw(sb,opacity/100f);
		// Centres the line on x=600, the same centre as the banner, by subtracting half the
		// measured text width.
		bigFont.write("Réponse : "+reponseQuestion, sb, (int) (600-new GlyphLayout(bigFont.getFont(), "Réponse : "+reponseQuestion).width/2), 10);
		this.drawExplanation(sb);
		
	}

}
