package jalnobex;

// Element der Postfix-Liste: Eintrag oder Teilbaum

public abstract class Element {

	// Text des Elements, z.B. 5, -, (
	protected abstract String getText();

	// Element als String
	public abstract String ausgeben();

	// Element auf der Konsole ausgeben
	public abstract void anzeigen();

	// Anzahl der Einträge
	protected abstract int size();
}
