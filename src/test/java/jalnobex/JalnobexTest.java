/*
 * Tests the program start by capturing every line that main prints. The expected lines are the
 * echoed input ending in "=", each infix state after one evaluation step, and then either the
 * result or "Fehler Nr." with the error number.
 */
package jalnobex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class JalnobexTest {

	// Zeilen, die main für die Argumente ausgibt
	static List<String> ausgabe(String... args) {
		PrintStream vorher = System.out;
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		// Autoflush is on, so everything main prints lands in the buffer before it is read.
		System.setOut(new PrintStream(puffer, true));
		try {
			Jalnobex.main(args);
		} finally {
			// Restored in finally, so a failing main does not leave other tests writing into the
			// buffer.
			System.setOut(vorher);
		}
		return puffer.toString().lines().toList();
	}

	@Test
	void zeigtJedenStandBisZumErgebnis() {
		assertEquals(List.of("eingabe: 2*(3+4)=", "2 * (3 + 4)", "2 * 7", "14"), ausgabe("2", "*", "(3+4)"));
	}

	@Test
	void endetMitFehlernummer() {
		assertEquals(List.of("eingabe: 1/0=", "1 / 0", "Fehler Nr. 0"), ausgabe("1/0"));
		List<String> leer = ausgabe();
		// With no arguments only the last line is checked: error number 2.
		assertEquals("Fehler Nr. 2", leer.get(leer.size() - 1));
	}
}
