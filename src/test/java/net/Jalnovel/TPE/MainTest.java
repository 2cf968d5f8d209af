/*
 * Plays the game through simulated clicks and rendered frames, then checks what the sidebar and
 * its questions show. headless() runs once for the class and installs the static mocks. start()
 * builds a fresh Main before every test, and each test then moves the pointer and renders. The
 * Input mock reads the static fields x, y and pressed on every call, so changing them is how a
 * test moves or presses the mouse.
 */
package net.Jalnovel.TPE;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import java.nio.IntBuffer;
import net.Jalnovel.TPE.Button.ButtonType;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** Runs Main headless: a mocked GL20 stands in for the graphics driver, a mocked Input for the mouse. */
public class MainTest {
	static Input input;
	static int x, y;
	static boolean pressed;
	Main main;
	SideBar bar;

	@BeforeClass
	public static void headless() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from rendering by itself, so a frame advances
		// only when a test calls main.render().
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		// Shader and program handles come back as 1, and the status queries write 1 into the
		// buffer's first slot, so compiling and linking read as successful instead of the mock's
		// default 0.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		input = mock(Input.class);
		// These answers read the static fields at call time, so a change to x, y or pressed is
		// seen on the next frame.
		when(input.getX()).thenAnswer(i -> x);
		when(input.getY()).thenAnswer(i -> y);
		when(input.isButtonPressed(Input.Buttons.LEFT)).thenAnswer(i -> pressed);
		Gdx.input = input;
	}

	@Before
	public void start() {
		x = 1100;
		y = 600;
		pressed = false;
		main = new Main();
		main.create();
		bar = Main.cote;
		frames(40);
	}

	void frames(int n) {
		for(int i = 0; i < n; i++) main.render();
	}

	void click(int atX, int atY) {
		x = atX;
		y = atY;
		pressed = true;
		frames(1);
		pressed = false;
		frames(40);
	}

	/** Opens Question 1, chooses the answer at answerY and confirms it. */
	Question confirmInQuestion1(int answerY) {
		// Sidebar entries sit 50 apart from y 25 (Présentation), so y 75 is Question 1. Answers A
		// to D sit at y 175, 225, 275 and 325, and Confirmer is at 425.
		click(100, 75);
		click(600, answerY);
		click(600, 425);
		return bar.questions.get(1);
	}

	@Test
	public void startShowsPresentationAndUnlocksQuestion1() {
		assertEquals(ButtonType.COTE, bar.side_buttons.get(0).type);
		// Index 1 becomes COTE only after Question 1's answer page, so side button i belongs to
		// Question i+1.
		for(int i = 1; i < 8; i++) assertEquals(ButtonType.COTE_INDISPONIBLE, bar.side_buttons.get(i).type);
		assertEquals(0, bar.currentQuestion);
		assertEquals(100, bar.acceuil_question.opacity);
	}

	@Test
	public void openAvailableQuestionOnly() {
		click(100, 75);
		Question q = bar.questions.get(1);
		assertEquals(1, bar.currentQuestion);
		assertEquals(ButtonType.BIG, q.question.type);
		for(Button b : q.reponses.values()) assertEquals(ButtonType.REPONSE, b.type);
		assertEquals(ButtonType.CONFIRMER, q.confirmer.type);

		// y 175 is Question 3's entry, which is still locked, so the click leaves Question 1 open.
		click(100, 175);
		assertEquals(1, bar.currentQuestion);
		assertEquals(ButtonType.INVISIBLE, bar.questions.get(3).question.type);
	}

	@Test
	public void chooseAnotherAnswerPutsTheFirstBack() {
		click(100, 75);
		click(600, 175);
		click(600, 225);
		Question q = bar.questions.get(1);
		assertEquals(ButtonType.REPONSE_INCONNU, q.reponses.get("B").type);
		assertEquals(ButtonType.REPONSE, q.reponses.get("A").type);
	}

	@Test
	public void confirmRightAnswerThenAnswerPageAndNextUnlocked() throws InterruptedException {
		Question q = confirmInQuestion1(325);
		assertEquals(ButtonType.REPONSE_VALIDE, q.reponses.get("D").type);
		assertEquals(ButtonType.REPONSE, q.reponses.get("A").type);
		assertEquals(ButtonType.COTE_INDISPONIBLE, bar.side_buttons.get(1).type);

		// Forty frames after confirming, the next entry is still locked, so the sleep adds
		// wall-clock time that rendered frames alone do not give.
		Thread.sleep(2100);
		frames(60);
		assertEquals(1, q.state);
		assertEquals(100, q.after.opacity);
		assertEquals(ButtonType.COTE, bar.side_buttons.get(1).type);
	}

	@Test
	public void confirmWrongAnswerShowsEveryRightOne() {
		Question q = confirmInQuestion1(175);
		assertEquals(ButtonType.REPONSE_INVALIDE, q.reponses.get("A").type);
		assertEquals(ButtonType.REPONSE_VALIDE, q.reponses.get("D").type);
	}

	@Test
	public void confirmWithNothingChosenMarksNothing() {
		click(100, 75);
		click(600, 425);
		for(Button b : bar.questions.get(1).reponses.values()) assertEquals(ButtonType.REPONSE, b.type);
	}

	@Test
	public void answerPageNamesEveryRightAnswer() {
		// Question 2 has two right answers, C and D. Both must appear in the joined text, and no
		// entry may print as null.
		String title = "Réponse : " + bar.questions.get(2).after.reponseQuestion;
		assertTrue(title, title.contains("C") && title.contains("D") && !title.contains("null"));
	}

	@Test
	public void backToPresentationThenAnsweredQuestionShowsItsAnswerPage() throws InterruptedException {
		Question q = confirmInQuestion1(325);
		Thread.sleep(2100);
		frames(60);
		click(100, 25);
		assertEquals(0, bar.currentQuestion);
		assertEquals(100, bar.acceuil_question.opacity);
		assertEquals(0, q.after.opacity);

		click(100, 75);
		assertEquals(0, bar.acceuil_question.opacity);
		assertEquals(100, q.after.opacity);
	}

	@Test
	public void scrollOverSidebarMovesFiveANotchWithinBounds() {
		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		// The Input mock is shared by every test, so getValue returns the last processor set,
		// which is the one this test's Main registered.
		verify(input, atLeastOnce()).setInputProcessor(processor.capture());
		InputProcessor sidebar = processor.getValue();
		x = 100;
		y = 300;
		// One notch moves the scroll by -5, so button 0 drops from y 50 to 45. Minus 3 notches
		// would reach +10 but stop at 0, and 200 notches would reach -1000 but stop at -450.
		sidebar.scrolled(0, 1);
		frames(1);
		assertEquals(-5, bar.scroll);
		assertEquals(45, (int) bar.side_buttons.get(0).position.y);
		sidebar.scrolled(0, -3);
		assertEquals(0, bar.scroll);
		sidebar.scrolled(0, 200);
		assertEquals(-450, bar.scroll); // Présentation and 8 questions, 50 each, in a headless window 0 high

		// At x 600 the pointer is off the sidebar, so the scroll is ignored.
		x = 600;
		sidebar.scrolled(0, -1);
		assertEquals(-450, bar.scroll);
	}
}
