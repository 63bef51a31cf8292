package jalnobex;

// Gemeinsame Fehlernummer aller Teile (-1: kein Fehler)

public class Fehler {

	private static final Fehler instanz = new Fehler(); // einziges Objekt
	/**
	 * -1 means no error. The number stays until setNummer is called again.
	 */
	private int nummer = -1; // Fehlernummer

	private Fehler() {
	}

	// immer dasselbe Objekt
	public static Fehler getInstance() {
		return instanz;
	}

	public int getNummer() {
		return nummer;
	}

	public void setNummer(int nummer) {
		this.nummer = nummer;
	}
}
