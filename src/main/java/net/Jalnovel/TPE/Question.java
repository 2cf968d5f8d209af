/*
 * Runs one multiple-choice question as a two-state machine. In state 0 it shows a title button,
 * four answer buttons A to D and a confirm button. Clicking an answer marks it as the pending
 * choice; confirming colours that choice and every correct letter, and after two seconds
 * everything fades out. Once those fades finish, state becomes 1, the QuestionAnswer view fades in
 * and the sidebar unlocks the next question. update and draw dispatch on state, and the sidebar
 * drives them each frame.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;

import net.Jalnovel.TPE.Button.ButtonType;

public class Question {

	public Button question;
	public Button confirmer;
	HashMap<String, Button> reponses = new HashMap<>();
	int state = 0;
	QuestionAnswer after;
	int id;
	String reponse;

	/**
	 * Returns the key of the answer currently marked as the pending choice, or an empty string
	 * when there is none.
	 */
	public String getInconnu() {
		for(String b : reponses.keySet()) {
			if(reponses.get(b).type == ButtonType.REPONSE_INCONNU) {
				return b;
			}
		}
		return "";
	}
	
	public void unSetCurrent() {
		if(!getInconnu().equals("")) {
			String key = getInconnu();
			// Forced, so the previous choice is restored even while it is still fading.
			reponses.get(key).setButtonType(ButtonType.REPONSE, true);
			reponses.get(key).setCheckClick(true);
		}
	}

	boolean found = false;

	public void setId(int id) {
		this.id = id;
	}

	public Question(QuestionConfig c) {
		after = new QuestionAnswer(c);

		reponse = c.reponse;

		// Every button starts INVISIBLE with clicks disabled, so nothing shows until
		// initTransition(true) is called.
		question = new Button(c.question, ButtonType.INVISIBLE, new Vector2(600, 0));
		question.centerize(true, false);
		question.setCenterizeFont(true);

		String keys = "ABCD";
		long nanos = System.nanoTime();
		for(int i = 0; i < keys.length(); i++) {
			String key = keys.substring(i, i+1);

			String name = "";
			switch(keys.charAt(i)) {
			case 'A':
				name = c.reponseA;
				break;
			case 'B':
				name = c.reponseB;
				break;
			case 'C':
				name = c.reponseC;
				break;
			case 'D':
				name = c.reponseD;
				break;
			}
			// Answers are stacked 50 pixels apart starting at y 150, so A to D sit at 150, 200,
			// 250 and 300.
			Button b = new Button(name, ButtonType.INVISIBLE, new Vector2(600, 150+50*i)) {
				public void onClick() {
					unSetCurrent();
					this.setButtonType(ButtonType.REPONSE_INCONNU, false);
					// Turning clicks off stops the chosen answer from being selected again and
					// hides its hover highlight.
					this.setCheckClick(false);
				}			
			};
			b.setCheckClick(false);
			reponses.put(key, b);
			reponses.get(key).centerize(true, false);
		}
		System.out.println("Faire le bouton : " + (System.nanoTime() - nanos));
		nanos = System.nanoTime();

		confirmer = new Button("Confirmer", ButtonType.INVISIBLE, new Vector2(600, 400)) {
			public void onClick() {

				if(!getInconnu().equals("")) {
					String key = getInconnu();
					// The key is one letter, so contains tests membership; with reponse "CD",
					// choosing C counts as found.
					if(reponse.contains(key)) {
						reponses.get(key).setButtonType(ButtonType.REPONSE_VALIDE, false);
						found = true;
					} else {
						reponses.get(key).setButtonType(ButtonType.REPONSE_INVALIDE, false);
					}
					// Also reveals each correct letter. If the chosen answer is correct it is
					// already fading, so its non-forced call here is ignored.
					for(String s : betterSplit(reponse)) {
						reponses.get(s).setButtonType(ButtonType.REPONSE_VALIDE, false);
					}
					// Refers to the confirm button itself, hiding it.
					setButtonType(ButtonType.INVISIBLE, false);

					for(String s : reponses.keySet()) {
						reponses.get(s).setCheckClick(false);
					}
					
					// Sets the field on the enclosing Question; update starts the fade-out once
					// this moment has passed.
					timeBeforeTransition = System.currentTimeMillis() + 2000;	
				}
			}			
		};

		confirmer.centerize(true, false);
		confirmer.setCheckClick(false);

		System.out.println("Fadadadadauton : " + (System.nanoTime() - nanos));

	}

	/**
	 * Splits the key into single characters: "CD" becomes " CD", then [" ", "C", "D"], and
	 * dropping the first entry gives ["C", "D"].
	 */
	private String[] betterSplit(String string) {
		String[] array = (" " + string).split(""); // Java 8+ split("") has no leading "" for the loop to drop
		String[] newString = new String[array.length-1];
		for(int i = 1; i < array.length; i++) {
			newString[i - 1] = array[i];
		}
		return newString;
	}

	public void initTransition(boolean appear) {
		if(appear) {
			if(state == 0) {
				question.setButtonType(ButtonType.BIG, true);
				// Uses a fresh vector before centring, so repeated appearances do not shift the
				// title further left.
				question.setPosition(new Vector2(600, 0));
				question.centerize(true, false);
				question.setCheckClick(true);

				for(String s : reponses.keySet()) {
					reponses.get(s).setButtonType(ButtonType.REPONSE, false);
					reponses.get(s).setCheckClick(true);
				} 
				confirmer.setButtonType(ButtonType.CONFIRMER, false);
				confirmer.setCheckClick(true);
			}
			if(state == 1) {
				after.initTransition(true);
			}

		} else {
			if(state == 0) {
				question.setButtonType(ButtonType.INVISIBLE, false);
				question.setCheckClick(false);

				for(String s : reponses.keySet()) {
					reponses.get(s).setButtonType(ButtonType.INVISIBLE, false);
					reponses.get(s).setCheckClick(false);
				} 
				confirmer.setButtonType(ButtonType.INVISIBLE, false);
				confirmer.setCheckClick(false);
			}

			if(state == 1) {
				after.initTransition(false);
			}
		}
	}



	public boolean inTransition() {
		// && binds tighter than ||, so the title's fade counts only in state 0, while the answer
		// view's fade counts in any state.
		if(question.inTransition && state == 0 || after.inTransition) {
			return true;
		}
		return false;
	}

	boolean goToAnswer = false;
	long timeBeforeTransition = 0;

	public void update(SideBar instance) {
		if(state == 0) {
			question.update();
			confirmer.update();
			for(String s : reponses.keySet()) {
				reponses.get(s).update();
			}

			// Checked before the deadline below, so the switch to state 1 waits at least one frame
			// after the fade-out starts, and then until every fade has finished.
			if(goToAnswer && !inTransition()) {
				state = 1;
				initTransition(true);
				instance.unlockNext();
			}
			
			// A value of 0 means no confirmation is pending; the difference goes negative once the
			// two-second delay has elapsed.
			if(timeBeforeTransition != 0 && timeBeforeTransition - System.currentTimeMillis() < 0) {
				goToAnswer = true;
				initTransition(false);
				timeBeforeTransition = 0;
			}
		} else {
			after.update();
		}
	}
	public void checkErrors(int currentQuestion) {
		// Fades the answer view out when a different question has become current.
		if(state == 1 && currentQuestion != id) {
			after.initTransition(false);
		}
	}
	public void draw(SpriteBatch sb) {
		if(state == 0) {
			question.draw(sb);
			confirmer.draw(sb);
			for(String s : reponses.keySet()) {
				reponses.get(s).draw(sb);
			}
		} else {
			after.draw(sb);
		}
	}

}
