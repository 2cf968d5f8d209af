/*
 * Builds the left navigation column and cross-fades between the presentation page and the
 * questions. addQuestion() adds a side button and its question together, and unlockNext() makes
 * the next button available. A button click calls setQuestion(), which starts the outgoing fade;
 * update() starts the incoming fade once the outgoing page has finished. update() and draw() drive
 * every button and question each frame, and scrolled() shifts all buttons by a clamped offset.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;

public class SideBar implements InputProcessor{
	Button acceuil;
	Presentation acceuil_question;
	HashMap<Integer,Button> side_buttons;
	// keyed from 1; id 0 is the presentation page
	HashMap<Integer,Question> questions;

	/**
	 * 0 means the presentation page; any other value is a question id.
	 */
	int currentQuestion =0;
	/**
	 * Key of the highest side button made available so far.
	 */
	int unlock =0;
	int totalQuestions=0;
	/**
	 * Vertical offset passed to every button, kept between -maxscroll and 0.
	 */
	int scroll=0;
	
	public SideBar() {
		acceuil = new Button("Présentation",Button.ButtonType.ACCEUIL_COTE,new Vector2(0,0)) {
			@Override
			public void onClick() {
				SideBar.this.setQuestion(0);
			}
		};
		acceuil_question=new Presentation();
		side_buttons = new HashMap<>();
		questions = new HashMap<>();
		acceuil_question.initTransition(true);
	}
	public void addQuestion(Question q) {
		// Each button sits 50 pixels below the previous one, with the presentation button at 0.
		// Its id is computed before the put below, so the first question gets id 1.
		Button b = new Button("Question "+(side_buttons.size()+1),Button.ButtonType.COTE_INDISPONIBLE,new Vector2(0,50+side_buttons.size()*50)) {
			public int id=SideBar.this.side_buttons.size()+1;
			@Override
			public void onClick() {
				SideBar.this.setQuestion(id);
			}
		};
		// Buttons are keyed from 0, but after this put size() is one larger, so the matching
		// question and its id use key 1 for the first question.
		side_buttons.put(side_buttons.size(), b);
		questions.put(side_buttons.size(), q);
		questions.get(side_buttons.size()).setId(side_buttons.size());
		
		// The first button starts unavailable and switches to COTE only when the second question
		// is added.
		if(side_buttons.size()==2) {
			side_buttons.get(0).setButtonType(Button.ButtonType.COTE, false);
		}
		totalQuestions++;
		System.out.println("Question "+totalQuestions+" loaded !");
	}

	public void unlockNext() {
		// Raises unlock by one, starting at key 1, and stops before key totalQuestions.
		if(unlock+1<totalQuestions) {
			side_buttons.get(++unlock).setButtonType(Button.ButtonType.COTE,false);

		}
	}
	boolean toMakeApeear=false;
	int inTransitionId=0;
	public void update() {
		for(int i : side_buttons.keySet()) {
			side_buttons.get(i).update(scroll);
		}
		for(int i : questions.keySet()) {
			questions.get(i).checkErrors(currentQuestion);
			questions.get(i).update(this);
		}
		acceuil.update(scroll);
		acceuil_question.update();
		
		// the new question appears once the previous one has faded out
		if(toMakeApeear) {
			// When the outgoing page was the presentation (id 0), the new question fades in on the
			// next update without waiting. If no question is stored under currentQuestion, the
			// NullPointerException is caught and nothing fades in.
			if(inTransitionId==0) {
				toMakeApeear=false;
				try {questions.get(currentQuestion).initTransition(true);} catch(NullPointerException e){};
			}
			else {
				if(!questions.get(inTransitionId).inTransition()) {
					toMakeApeear=false;
					try {questions.get(currentQuestion).initTransition(true);} catch(NullPointerException e){};
				}
			}
		}
		
	}


	public void setQuestion(int id) {
		// Going back to the presentation fades both pages at once, without waiting for the
		// question to disappear; choosing the current id does nothing.
		if(id==0 && currentQuestion!=0) {
			questions.get(currentQuestion).initTransition(false);
			acceuil_question.initTransition(true);
			currentQuestion = 0;
		}
		else if(id!=currentQuestion) {
			if(currentQuestion==0) {
				acceuil_question.initTransition(false);
			}

			else {
				questions.get(currentQuestion).initTransition(false);
			}
			// Records which page is fading out, so that update() can wait for it to finish.
			inTransitionId=currentQuestion;
			currentQuestion=id;
			toMakeApeear=true;
		}
	}
	public void draw(SpriteBatch sb) {
		for(int i : side_buttons.keySet()) {
			side_buttons.get(i).draw(sb);
		}
		for(int i : questions.keySet()) {
			questions.get(i).draw(sb);
		}
		acceuil.draw(sb);
		acceuil_question.draw(sb);
		
	}
	@Override
	public boolean keyDown(int keycode) {
		// Keyboard, touch and mouse-move events are not handled; each of these returns false.
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amount) {
		// Scrolls only while the pointer is inside the 200×640 strip on the left, moving 5 pixels
		// per wheel step. With 20 questions and a 640-pixel window, maxscroll is 21×50−640=410, so
		// scroll stays within [-410, 0]; it is forced to 0 when all buttons fit on screen.
		if(new Rectangle(0,0,200,640).contains(Gdx.input.getX(), Gdx.input.getY())) {
		scroll-=amount*5;
		if(scroll>0) scroll=0;
		int maxscroll = (totalQuestions+1)*50-Gdx.graphics.getHeight();
		if(scroll<-maxscroll) {
			scroll=-maxscroll;
		}
		if(maxscroll<0) scroll=0;
		
		System.out.println(scroll+" "+maxscroll);
		}
		// Returns false even after scrolling, so the event is reported as unhandled.
		return false;
	}

}
