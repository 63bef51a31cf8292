/*
 * Drives the parser step by step: toPostfix builds the list, toInfix prints it, and aktualisieren
 * returns a new list with one more part evaluated. The tests also check the shared error number
 * after faulty input, rounding, operator precedence, inserted multiplication, all bracket kinds,
 * negative numbers and roots. The full results come from running main through
 * JalnobexTest.ausgabe.
 */
package jalnobex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ParserTest {

	private final Parser parser = new Parser();

	// Texte der Einträge einer Liste
	private static List<String> texte(ListePostfix liste) {
		List<String> texte = new ArrayList<>();
		for (int i = 0; i < liste.size(); i++)
			texte.add(liste.get(i).getText());
		return texte;
	}

	// Term wie beim Start ausrechnen: letzte Zeile von main
	private static String ergebnis(String term) {
		// Going through main means the result is rounded and printed with a decimal comma, as the
		// user sees it.
		List<String> zeilen = JalnobexTest.ausgabe(term);
		return zeilen.get(zeilen.size() - 1);
	}

	@Test
	void rechnetSchrittweise() {
		ListePostfix postfix = parser.toPostfix("2*(3+4)=");
		assertEquals(List.of("2", "(", "3", "4", "+", ")", "*"), texte(postfix));
		assertEquals("2 * (3 + 4)", parser.toInfix(postfix));

		ListePostfix schritt = parser.aktualisieren(postfix);
		// Only the innermost operation is evaluated, stored as "7,0", and its brackets stay until
		// the next step.
		assertEquals(List.of("2", "(", "7,0", ")", "*"), texte(schritt));
		// aktualisieren works on a new list, so the original still holds all 7 entries.
		assertEquals(7, postfix.size()); // Ausgangsliste bleibt
		assertEquals("2 * 7", parser.toInfix(schritt));

		ListePostfix ende = parser.aktualisieren(schritt);
		assertEquals(List.of("14,0"), texte(ende));
		assertEquals("14", parser.toInfix(ende));
		// Fehler is one shared object, so after a successful run the number must read -1 (no
		// error).
		assertEquals(-1, Fehler.getInstance().getNummer());
	}

	@Test
	void fehlernummern() {
		// Each faulty term returns null and sets its own number: 4 for an unclosed bracket, 1 for
		// two operators in a row, 3 for an extra closing bracket.
		assertNull(parser.toPostfix("(2+3="));
		assertEquals(4, Fehler.getInstance().getNummer());
		assertNull(parser.toPostfix("2++3="));
		assertEquals(1, Fehler.getInstance().getNummer());
		assertNull(parser.toPostfix("(2+3))="));
		assertEquals(3, Fehler.getInstance().getNummer());
		// Parsing works again after a bracket error, so the bracket count starts fresh on each
		// call.
		assertEquals(List.of("2", "3", "+"), texte(parser.toPostfix("2+3="))); // Klammerzähler neu
		// An empty term gives an empty list, not null.
		assertEquals(List.of(), texte(parser.toPostfix(""))); // leerer Term wie "="

		// Evaluation errors also set the number: 0 for division by zero, 1 for the root of a
		// negative number.
		parser.aktualisieren(parser.toPostfix("1/0="));
		assertEquals(0, Fehler.getInstance().getNummer());
		parser.aktualisieren(parser.toPostfix("w(-4)="));
		assertEquals(1, Fehler.getInstance().getNummer());
	}

	@Test
	void rundetAufAnzDezimalen() {
		ListePostfix liste = parser.toPostfix("1,234567=");
		// The digit count is applied only when printing, so setting it after parsing still turns
		// 1.234567 into "1,23".
		parser.setAnzDezimalen(2);
		assertEquals("1,23", parser.toInfix(liste));
	}

	@Test
	void punktVorStrichUndPotenzVorPunkt() {
		assertEquals("9", ergebnis("2+3*4-5="));
		assertEquals("18", ergebnis("2*3^2="));
		// ":" divides, and the default output keeps five decimals: 1:3 gives "0,33333".
		assertEquals("0,33333", ergebnis("1:3="));
		// The inserted "*" binds weaker than "^": 2^3 * 2 = 16, not 2^6 = 64.
		assertEquals("16", ergebnis("2^3(1+1)=")); // Potenz vor eingefügtem *
	}

	@Test
	void klammernJederArt() {
		assertEquals("[2 + 3] * {4 - 1}", parser.toInfix(parser.toPostfix("[2+3]*{4-1}=")));
		assertEquals("15", ergebnis("[2+3]*{4-1}="));
		assertEquals("45", ergebnis("(2+3)(4+5)=")); // * vor Klammer eingefügt
		assertEquals("5", ergebnis("((2+3))=")); // äußere Klammern entfernt
		assertEquals("5", ergebnis("([5])=")); // Zahl bleibt ohne Klammern
	}

	@Test
	void negativeZahlen() {
		assertEquals("3 * (-2)", parser.toInfix(parser.toPostfix("3*(-2)=")));
		assertEquals("-6", ergebnis("3*(-2)="));
		// A leading minus before a bracket becomes a multiplication by (-1).
		assertEquals("(-1) * (2 + 3)", parser.toInfix(parser.toPostfix("-(2+3)=")));
		assertEquals("-5", ergebnis("-(2+3)="));
	}

	@Test
	void wurzel() {
		assertEquals("w(9) * 2", parser.toInfix(parser.toPostfix("w(9)*2=")));
		assertEquals("6", ergebnis("w(9)*2="));
		assertEquals("6", ergebnis("2w(9)=")); // * vor Wurzel eingefügt
		assertEquals("16", ergebnis("2^3w(4)=")); // Potenz vor eingefügtem *
		assertEquals("3", ergebnis("w(2+7)="));
	}
}
