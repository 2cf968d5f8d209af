/*
 * Sets up the application: a y-down camera, a SideBar that receives input, and a fixed list of
 * quiz questions added to it in order. Each frame, render clears the screen to grey, updates the
 * sidebar, and then draws it through one SpriteBatch using the camera's projection.
 */
package net.Jalnovel.TPE;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Main extends ApplicationAdapter {
	SpriteBatch sb;
	/**
	 * Shared between create, which fills it, and render, which updates and draws it every frame.
	 */
	static SideBar cote;

	OrthographicCamera cam = new OrthographicCamera();

	/**
	 * Called once by libGDX at startup, before the first render call.
	 */
	@Override
	public void create () {
		sb = new SpriteBatch();
		cote = new SideBar();
		// The sidebar receives input events, while the buttons poll Gdx.input themselves in their
		// update methods.
		Gdx.input.setInputProcessor(cote);
		// A y-down orthographic camera sized to the window. This is why sprites and fonts in this
		// package are flipped, and why mouse coordinates can be compared with positions unchanged.
		cam.setToOrtho(true);

		// One config object is refilled and reused for every question. Fields that are not
		// reassigned, such as image1, image2 and explication, keep the values set for an earlier
		// question.
		QuestionConfig config = new QuestionConfig();
		config.question = "En quelle année est abordée pour la première fois la recherche de l'infiniment petit ?";
		config.reponseA = "A - 1896";
		config.reponseB = "B - 1913";
		config.reponseC = "C - 1945";
		config.reponseD = "D - 1959";
		config.reponse = "D";
		config.image1 = false;
		config.image2 = false;
		config.explication = "Ce n'est qu'à partir de 1959 que l'infiniment petit est abordé dans le domaine de la recherche, par le scientifique Richard Feynman. Dans un discours à la Société américaine de Physique \"There's Plenty of Room at the Bottom\", il émet l'hypothèse de pouvoir manipuler les atomes et notamment de les utiliser pour stocker de l'information ou pour créer des systèmes fonctionnels. Il envisage la possibilité d'écrire de grandes quantité d'information sur de très petite surface. \n \"Pourquoi ne pourrions pas écrire l'intégralité de l'Encyclopædia Britannica sur une tête d'épingle ?\"";
		// Each Question reads the config in its constructor, so refilling the fields afterwards
		// does not change the answer letters or texts already taken by its buttons.
		cote.addQuestion(new Question(config));

		config.question = "A quoi sert le microscope à effet tunnel, inventé en 1981 par deux chercheurs d’IBM ?";
		config.reponseA = "A - Observer visuellement des éléments de la taille d'un atome";
		config.reponseB = "B - Détruire des atomes";
		config.reponseC = "C - Cartographier atome par atome la surface d'un matériau";
		config.reponseD = "D - Déplacer précisément un atome";
		// An answer key can hold several letters; here both C and D count as correct, and Question
		// splits the key into single letters.
		config.reponse = "CD";
		config.image1 = false;
		config.image2 = false;
		config.explication = "Plusieurs instruments apparaissent dans les années 80 pour pouvoir observer et agir à l’échelle nanométrique.  L’un des premiers fut le Microscope à effet tunnel, en 1981, inventé par IMB. Il est constitué d‘une fine pointe métallique. Une tension électrique est exercé entre la pointe et la surface. Un échange électron est ainsi opéré avec la pointe, l’analyse de ces échanges par un ordinateur peut ensuite permettre d’obtenir une image de la matière. \n En modifiant la tension électrique de la pointe, on peut également des atomes.";
		cote.addQuestion(new Question(config));

		config.question = "À quelle taille correspond un nanomètre ?";
		config.reponseA = "A - 10^-6m";
		config.reponseB = "B - 10^-7m";
		config.reponseC = "C - 10^-9m";
		config.reponseD = "D - 10^-12m";
		config.reponse = "C";
		cote.addQuestion(new Question(config));

		config.question = "Quel mécanique explique les comportements des nanotechnologies ?";
		config.reponseA = "A - La mécanique classique";
		config.reponseB = "B - La mécanique quantique";
		config.reponseC = "C - La relativité générale";
		config.reponseD = "D - Les mécaniques Newtoniennes";
		config.reponse = "B";
		cote.addQuestion(new Question(config));

		config.question = "Quel pays est leader en terme d'investissement en nanotechnologie?";
		config.reponseA = "A - Le Japon";
		config.reponseB = "B - La France";
		config.reponseC = "C - Les États-Unis";
		config.reponseD = "D - L'Allemagne";
		config.reponse = "C";
		cote.addQuestion(new Question(config));

		config.question = "Quel est le nom de l'ordinateur quantique le plus développé a ce jour ?";
		config.reponseA = "A - Deep Blue";
		config.reponseB = "B - D-Wave 2";
		config.reponseC = "C - S-Quantum";
		config.reponseD = "D - Qubit 3";
		config.reponse = "B";
		cote.addQuestion(new Question(config));

		config.question = "Quel matériau a le meilleur rapport poids/résistance ?";
		config.reponseA = "A - Le béton armé";
		config.reponseB = "B - L'acier";
		config.reponseC = "C - Le diamant";
		config.reponseD = "D - Le graphène";
		config.reponse = "D";
		cote.addQuestion(new Question(config));

		config.question = "Comment les nanites (nanorobot) pourrait être utilisés en médecine ?";
		config.reponseA = "A - En diffusant efficacement un médicament";
		config.reponseB = "B - En éliminant le cholestérol";
		config.reponseC = "C - En détruisant les cellules cancéreuses";
		config.reponseD = "D - En modifiant sur besoin l'ADN d'une cellule";
		config.reponse = "C";
		cote.addQuestion(new Question(config));
	}

	static int inTransition = 0;

	MyFont calibri;
	int gris = 220;

	@Override
	public void render () {
		// Overwritten each frame, so every channel of the clear colour is 155/255, about 0.61.
		gris = 155;
		
		Gdx.gl.glClearColor(gris / 255f, gris / 255f, gris /255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Update runs before the batch begins, so clicks and transition steps from this frame show
		// up in the same frame's draw.
		cote.update();

		sb.begin();

		// cam.combined is set by setToOrtho in create and is not changed afterwards, so every
		// frame draws with the same window-sized y-down view.
		sb.setProjectionMatrix(cam.combined);

		cote.draw(sb);

		sb.end();
	}
}
