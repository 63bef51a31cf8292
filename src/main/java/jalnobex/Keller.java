package jalnobex;

import java.util.ArrayList;

// Keller (Stapel) für Rechenzeichen und Klammern

public class Keller {

	/**
	 * The top is the last list element, so push and pop work at the end without shifting the
	 * others.
	 */
	private ArrayList<String> keller = new ArrayList<>(); // oberstes Element am Ende

//////////////////////////////////////////////////
// Methoden
//////////////////////////////////////////////////

	public void push(String s) {
		keller.add(s);
	}

	// oberstes Element entfernen und zurückgeben; leerer Keller -> Exception
	public String pop() {
		return keller.remove(keller.size() - 1);
	}

	public int size() {
		return keller.size();
	}

	public void clear() {
		keller.clear();
	}
}
