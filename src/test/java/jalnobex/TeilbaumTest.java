/*
 * Checks that a Teilbaum prints its left part, its operator and its right part, separated by
 * spaces.
 */
package jalnobex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TeilbaumTest {

	@Test
	void ausgebenZeigtLinksEintragRechts() {
		assertEquals("2 + 3", new Teilbaum("+", new Teilbaum("2"), "3").ausgeben());
	}
}
