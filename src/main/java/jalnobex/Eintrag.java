package jalnobex;

// Eintrag der Postfix-Liste: Zahl, Rechenzeichen oder Klammer

public class Eintrag extends Element {

	private String text; // Inhalt, z.B. 5, -, (

//////////////////////////////////////////////////
// Konstruktoren
//////////////////////////////////////////////////

	// Konstruktor: Eintrag mit Inhalt
	public Eintrag(String text) {
		// An empty text is allowed here, but ListePostfix.push leaves such an entry out. A null
		// text makes push throw NullPointerException.
		this.text = text;
	}

//////////////////////////////////////////////////
// Methoden
//////////////////////////////////////////////////

	@Override
	protected String getText() {
		return text;
	}

	@Override
	public String ausgeben() {
		return text;
	}

	@Override
	public void anzeigen() {
		System.out.println(ausgeben());
	}

	@Override
	protected int size() {
		return 1; // ein Eintrag
	}
}
