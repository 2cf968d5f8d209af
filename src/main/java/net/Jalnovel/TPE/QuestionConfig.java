/*
 * Plain data holder for one question: its options, answer value, explanation and two optional
 * positioned images.
 */
package net.Jalnovel.TPE;

public class QuestionConfig {
	public String question;
	public String reponseA,reponseB,reponseC,reponseD,reponse;
	public String pathImage1,pathImage2;
	public String explication;
	public boolean image1,image2;
	public int image1x,image1y,image2x,image2y;
}
