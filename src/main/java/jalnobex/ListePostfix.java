package jalnobex;

import java.util.ArrayList;

// Liste der Elemente in Postfix-Reihenfolge

public class ListePostfix {

	private ArrayList<Element> liste = new ArrayList<>(); // Elemente der Reihe nach

//////////////////////////////////////////////////
// Methoden
//////////////////////////////////////////////////

	// Element anhängen; ein Element ohne Text (leere Zahl aus toPostfix) wird ausgelassen
	public void push(Element e) {
		// A null element throws NullPointerException here before anything is added.
		if (!e.getText().isEmpty())
			liste.add(e);
	}

	// letztes Element entfernen und zurückgeben
	public Element pop() {
		return liste.remove(liste.size() - 1);
	}

	public Element get(int i) {
		return liste.get(i);
	}

	public void set(int i, Element e) {
		liste.set(i, e);
	}

	public void remove(int i) {
		liste.remove(i);
	}

	public int size() {
		return liste.size();
	}

	public void clear() {
		liste.clear();
	}

	// neue Liste mit denselben Elementen
	public ListePostfix copy() {
		ListePostfix kopie = new ListePostfix();
		// Only the list is new and the Element objects are shared. Changing the copy leaves the
		// source's size unchanged.
		kopie.liste.addAll(liste);
		return kopie;
	}
}
