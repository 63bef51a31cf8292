package jalnobex;

// Knoten eines Baums mit linkem und rechtem Teilbaum

public class Teilbaum extends Element {

	private String eintrag; // Inhalt eines Knoten im Baum, z.B. 5, -, *, 0
	private Teilbaum linkerTeilbaum; // linker unterer Teilbaum
	private Teilbaum rechterTeilbaum; // rechter unterer Teilbaum

//////////////////////////////////////////////////
// Konstruktoren
//////////////////////////////////////////////////

	// mit Eintrag und beiden unteren Knoten
	public Teilbaum(String eintrag, Teilbaum linkerTeilbaum, Teilbaum rechterTeilbaum) {

		this.eintrag = eintrag;
		this.linkerTeilbaum = linkerTeilbaum;
		this.rechterTeilbaum = rechterTeilbaum;
	}

	// mit Eintrag, linkem Teilbaum und rechtem Eintrag
	public Teilbaum(String eintrag, Teilbaum linkerTeilbaum, String opR) {
		this.eintrag = eintrag;
		this.linkerTeilbaum = linkerTeilbaum;
		// The right-hand string becomes a leaf node.
		this.rechterTeilbaum = new Teilbaum(opR);

	}

	// mit Eintrag, linkem Eintrag und rechtem Teilbaum
	public Teilbaum(String eintrag, String opL, Teilbaum rechterTeilbaum) {
		this.eintrag = eintrag;
		this.linkerTeilbaum = new Teilbaum(opL);
		this.rechterTeilbaum = rechterTeilbaum;
	}

	// Konstruktor: Teilbaum-Objekt mit Inhalt
	public Teilbaum(String eintrag) {
		this.eintrag = eintrag;
		this.linkerTeilbaum = null;
		this.rechterTeilbaum = null;
	}

	@Override
	protected String getText() {
		// Throws whenever called, so a Teilbaum must not be passed where element text is read, as
		// in Parser.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String ausgeben() {

		String sL = "null";
		String sR = "null";

		if (linkerTeilbaum != null) {
			sL = linkerTeilbaum.getEintrag();
		}

		if (rechterTeilbaum != null) {
			sR = rechterTeilbaum.getEintrag();
		}

		return sL + " " + eintrag + " " + sR;
	}

	@Override
	public void anzeigen() {
		System.out.println(ausgeben());
	}

//////////////////////////////////////////////////
// Methoden
//////////////////////////////////////////////////
	// Eintrag lesen, setzen
	public String getEintrag() {
		return eintrag;
	}

	public void setEintrag(String eintrag) {
		this.eintrag = eintrag;
	}

	// Verkettungen lesen, setzen
	public Teilbaum getLinkerTeilbaum() {
		return linkerTeilbaum;
	}

	public void setLinkerTeilbaum(Teilbaum linkerTeilbaum) {
		this.linkerTeilbaum = linkerTeilbaum;
	}

	public Teilbaum getRechterTeilbaum() {
		return rechterTeilbaum;
	}

	public void setRechterTeilbaum(Teilbaum rechterTeilbaum) {
		this.rechterTeilbaum = rechterTeilbaum;
	}

	@Override
	protected int size() {
		// Throws whenever called.
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
