/*
 * Renders a textured, labelled button whose look comes from a ButtonType, and handles the hover
 * highlight, click detection and a cross-fade when the type changes. setButtonType keeps the
 * previous sprite and starts a transition. update advances transitionState, and draw uses it to
 * blend the old and new sprites and fade the label. Callers run update and then draw each frame,
 * and subclasses react to clicks by overriding onClick.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Button {

	public static enum ButtonType {
		QUESTION,
		BIG,
		CONFIRMER,
		REPONSE, 
		REPONSE_INCONNU,
		REPONSE_VALIDE, 
		REPONSE_INVALIDE, 
		COTE,
		ACCEUIL_COTE,
		COTE_INDISPONIBLE,
		INVISIBLE,
	};

	MyFont font;
	String text;
	ButtonType type;
	Sprite image;
	/**
	 * Starts as the same Vector2 as position, so centerize shifts both. update(int) offsets from
	 * it by the scroll value and then replaces position with a new vector.
	 */
	Vector2 originalPosition;
	Vector2 position;
	int fontHeight;
	int fontWidth;

	boolean inTransition = false;
	/**
	 * Progress of the cross-fade from 0 to 100, used as a percentage alpha.
	 */
	int transitionState = 0;
	float transitionSpeed = 5f;

	ButtonType oldType;
	Sprite oldImage;

	boolean checkClick = true;
	Sprite mask;
	ShapeRenderer debug;
	boolean centerFont = false;

	public Button(String text, ButtonType type, Vector2 position) {
		font = new MyFont("Calibri.ttf");
		font.setSize(20);

		this.type = type;
		this.originalPosition = position;
		this.position = position;
		this.text = text;
		
		// Must come after position is assigned, because getImageFromType places the sprite at
		// position.
		image = getImageFromType(type);
		
		// Hover highlight: a white strip at 10% opacity, as wide as the image and 50 pixels high.
		mask = new Sprite(new TextureRegion(new Texture(Gdx.files.internal("blanc.png")), (int) image.getWidth(), 50));
		mask.setAlpha(0.10f);
		
		fontWidth = (int) new GlyphLayout(font.getFont(), text).width;
		// Vertical offset that centres the cap height inside the image; an image 50 high with cap
		// height 14 gives 18.
		fontHeight = (int) ((image.getHeight() - font.getFont().getCapHeight()) / 2);

		debug = new ShapeRenderer();
	}

	private Sprite getImageFromType(ButtonType type) {
		String path;
		switch (type) {
		default:
			path = "";
			break;
		case QUESTION:
			path  = "questionButton.png";
			break;
		case BIG:
			path  = "scores.png";
			break;
		case CONFIRMER:
			path  = "confirmerButton.png";
			break;	
		case REPONSE:
			path  = "reponseButton.png";
			break;
		case REPONSE_INCONNU:
			path  = "inconnuButton.png";
			break;
		case REPONSE_VALIDE:
			path  = "valideButton.png";
			break;
		case REPONSE_INVALIDE:
			path  = "invalideButton.png";
			break;
		case COTE:
			path  = "sideButton.png";
			break;
		case ACCEUIL_COTE:
			path  = "acceuil_sideButton.png";
			break;
		case COTE_INDISPONIBLE:
			path  = "unavailable_sideButton.png";
			break;	
		case INVISIBLE:
			path = "invisibleButton.png";
			break;
		}
		
		Sprite sprite = new Sprite(new Texture(Gdx.files.internal(path)));
		// Flipped vertically so the texture appears upright under the y-down camera that Main sets
		// up.
		sprite.flip(false, true);
		sprite.setPosition(position.x, position.y);
		
		return sprite;
	}
	
	public void setCheckClick(boolean checkClick) {
		this.checkClick = checkClick;
	}
	public void setCenterizeFont(boolean centerFont) {
		this.centerFont = centerFont;
	}

	public void draw(SpriteBatch sb) {
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		
		if(inTransition) {
			// When the new type is INVISIBLE, the old image fades out as the new one fades in;
			// otherwise the old image stays fully opaque underneath.
			if(type == ButtonType.INVISIBLE) {
				oldImage.draw(sb, 1f - transitionState / 100f);
			} else {
				oldImage.draw(sb);
			}
			image.draw(sb, transitionState / 100f);
			// The label alpha follows the fade: it rises when leaving INVISIBLE, falls when
			// entering it, and is zero when both types are invisible. In other cases the font
			// keeps its current alpha.
			if(oldType == ButtonType.INVISIBLE) {
				Color c = font.currentFont.getColor();
				c.set(c.r, c.g, c.b, transitionState / 100f);
				font.setColor(c);
			} 
			if(type == ButtonType.INVISIBLE) {
				Color c = font.currentFont.getColor();
				c.set(c.r, c.g, c.b, 1f - transitionState / 100f);
				font.setColor(c);
			}
			if(type == ButtonType.INVISIBLE && oldType == ButtonType.INVISIBLE) {
				Color c = font.currentFont.getColor();
				c.set(c.r, c.g, c.b, 0f);
				font.setColor(c);
			}
			
			if(!centerFont) {
				font.write(text, sb, (int) position.x + 5, (int) position.y + fontHeight);
			} else {
				// The centring width comes from the new image for BIG and from the old image
				// otherwise.
				int imgwidth = (int) (type == ButtonType.BIG ? image.getWidth() : oldImage.getWidth());
				font.write(text, sb, (int)(position.x + imgwidth / 2 - fontWidth / 2f), (int) position.y + fontHeight);
			}
			
		} else {
			image.draw(sb);
		}
		
		// Outside a transition, INVISIBLE buttons draw their image but no label and no highlight.
		if(type != ButtonType.INVISIBLE) {
			if(!inTransition) {
				if(!centerFont) {
					font.write(text, sb, (int) position.x + 5, (int) position.y + fontHeight);
				} else {
					font.write(text, sb, (int)(position.x + image.getWidth() / 2f - fontWidth / 2f), (int) position.y + fontHeight);
				}
			}
			
			// Gdx.input reports y from the top of the window, which matches the flipped camera, so
			// the raw mouse position is tested against the button rectangle.
			if(new Rectangle(position.x, position.y, image.getWidth(), image.getHeight()).contains(x, y) && checkClick && type != ButtonType.BIG && type != ButtonType.COTE_INDISPONIBLE) {
				mask.setPosition(position.x, position.y);
				mask.draw(sb);
			} 
		}
		
	}	
	
	int lastScroll = 0;
	
	public void update(int scroll) {
		// The position is rebuilt only when the scroll value changes. The new vector is
		// originalPosition shifted by scroll, so repeated calls do not accumulate.
		if(scroll != lastScroll) {
			lastScroll = scroll;
			Vector2 nouvel = new Vector2(originalPosition.x, originalPosition.y + scroll);
			setPosition(nouvel);
		}
		update();
	}
	
	public void update() {
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();

		// isButtonPressed reports the held state, so onClick runs on every update while the left
		// button is held over an enabled button.
		if(Gdx.input.isButtonPressed(Buttons.LEFT) && type != ButtonType.INVISIBLE && !inTransition && checkClick && type != ButtonType.COTE_INDISPONIBLE) {
			if(new Rectangle(position.x, position.y, image.getWidth(), image.getHeight()).contains(x, y)) {
				onClick();
			}
		}

		if(inTransition) {
			// The int field absorbs the float step. With speed 5 it goes 5, 10, ... 95 and resets
			// at 95, so a transition lasts 19 updates and the new image peaks at 0.9 alpha before
			// it is drawn plainly.
			transitionState += transitionSpeed;
			if(transitionState >= 100f - transitionSpeed) {
				transitionState = 0;
				inTransition = false;
			}
		}
	}

	/**
	 * Hook for anonymous subclasses; it does nothing by default.
	 */
	public void onClick() {

	}

	public void setButtonType(ButtonType newType, boolean force) {
		// A change requested mid-transition is dropped unless force is set.
		if(!inTransition || force) {
			oldType = type;
			type = newType;

			// Disposes the texture from two changes ago before the current image becomes the old
			// one, so a button holds at most two type textures.
			if(oldImage != null) oldImage.getTexture().dispose();
			oldImage = image;
			image = getImageFromType(type);

			// Logs the first four characters of the label, so the text must be at least four
			// characters long.
			System.out.println(text.substring(0, 4) + " : " + oldType+ " --> " + type);

			inTransition = true;
		}
	}
	public void centerize(boolean x, boolean y) {
		if(x) {
			// Shifts by half the truncated width; a width of 301 moves x left by 150.
			position.x -= getWidth() / 2;
		}
		if(y) {
			position.y -= getHeight() / 2;
		}

		image.setPosition(position.x, position.y);
	}
	/**
	 * Replaces the vector rather than writing into it, so later centerize calls no longer touch
	 * originalPosition.
	 */
	public void setPosition(Vector2 newPos) {
		this.position = newPos;
		image.setPosition(position.x, position.y);
	}
	public Vector2 getPosition() {
		return position;
	}
	public int getWidth() {
		return (int) image.getWidth();
	}
	public int getHeight() {
		return (int) image.getHeight();
	}

}
