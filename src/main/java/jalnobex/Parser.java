package jalnobex;

import java.util.ArrayList;

/**
 * Converts an infix term into a postfix list with a stack-based method, and back into infix for
 * display. Numbers use a comma as the decimal separator throughout. Every error path stores a
 * local error number and passes it to the shared Fehler instance only if that instance still holds
 * -1.
 */
public class Parser {

    private String eingabe; // Eingabeterm, als String
    private Keller keller; // Keller für Rechenzeichen und Klammern
    ListePostfix listePostfix = new ListePostfix(); // Speicher für Baum als Liste
    /**
     * Reset to '(' at the start of toPostfix, so a leading '-' is read as the sign of a number,
     * just as it is after an opening bracket.
     */
    private char lastChar = '('; // für die Auswertung in toPostfix()
    protected int fehlernummer = -1; // Fehlerwert (-1: kein Fehler)
    /**
     * Goes up on each opening bracket and down on each closing one in toPostfix. Any value other
     * than 0 at the end is reported as error 2.
     */
    private int zKlammer = 0; // Anzahl offener Klammern
    private int anzDezimalen = 5; // Nachkommastellen bei Ausgabe des Ergebnis, Einstellung von außen über setAnzDezimalen();
    Fehler fehler = Fehler.getInstance();

    public int getzKlammer() {
        return zKlammer;
    } // Anzahl offener Klammern zurückgeben

    public int getFehlernummer() {
        return fehlernummer;
    }

    public int getAnzDezimalen() {
        return anzDezimalen;
    }

    public void setAnzDezimalen(int anzDezimalen) {
        this.anzDezimalen = anzDezimalen;
    } // Von außen Anzahl Dezimalen einstellen

    // Postfix-Liste in einen Infix-Term (String) umwandeln
    public String toInfix(ListePostfix listePost) {

        boolean fertig = false;
        String str = "";
        String strNext = "";

        keller.clear();

        try {

            for (int i = 0; i < listePost.size(); i++) {

                Element e = listePost.get(i);
                str = e.getText(); // Element holen

                // On the last element strNext keeps the text of the previous look-ahead, because
                // it is not cleared.
                if (i < listePost.size() - 1) // nächstes Element holen
                {
                    Element next = listePost.get(i + 1);
                    strNext = next.getText();
                }

                if (istZahl(str)) {

                    // Double.valueOf needs '.' as the decimal point. Output goes back to ','.
                    str = str.replace(',', '.');
                    double value = Double.valueOf(str);

                    // Eingestellte Anzahl Dezimalen runden
                    double faktor = Math.pow(10, anzDezimalen);
                    // With anzDezimalen 5, faktor is 100000, so 1.234567 becomes 123456.7, rounds
                    // to 123457 and ends up as 1.23457.
                    double erg = Math.round(value * faktor) / faktor;
                    // Ausgabe als String mit , statt .
                    str = erg + "";
                    str = str.replace('.', ',');

                    // 1,00000 -> 1 -> Double Wert ganzzahlig -> int
                    if (erg == (int) erg)
                        str = (int) erg + ""; // String

                    // prüfe ob Klammer auf im Keller, wenn ja dann vor die Zahl setzen
                    while (keller.size() > 0) {

                        String vorher = keller.pop(); // hole vorherigen Wert

                        if (!istKlammerAuf(vorher)) { // wenn keine Klammer auf -> zurückschreiben in Keller
                            keller.push(vorher);
                            break; // Abbruch Schleife
                        }
                        // ansonsten Klammer vor die Zahl setzen
                        str = vorher + str;

                    }

                    // Wert zurück in Keller schreiben
                    keller.push(str);

                    fertig = true;
                }

                // Klammer auf -> in Keller
                if (istKlammerAuf(str)) {

                    keller.push(str);
                    fertig = true;
                }

                // Klammer zu -> an vorherigen Eintrag anhängen
                if (istKlammerZu(str)) {

                    // hole vom Keller und setze vorher an
                    str = keller.pop() + str;

                    String temp = str;

                    // When the next element is a root "w", the brackets stay, so the root symbol
                    // is followed by a bracketed term.
                    if (!strNext.endsWith("w")) // vor Wurzel Klammern behalten
                        temp = klammernEntfernen(str); // Klammern weg

                    if (istZahl(temp)) {
                        // Zahl in Double
                        double value = Double.valueOf(temp.replace(',', '.'));

                        // Removing the brackets from a number is only kept for non-negative
                        // values. "(-2)" stays bracketed so it cannot be read as a minus operator.
                        if (value >= 0) // positiv -> Klammern weg negativ -> Klammern mit anzeigen
                            str = temp;

                    }

                    // Element String zurück in Keller schreiben
                    keller.push(str);
                    fertig = true;

                }

                // Rechenzeichen, dann hole 2 vorherige
                if (istRechenzeichen(str)) {

                    // hole 2 vorherige Elemente
                    String rechts = keller.pop();
                    String links = keller.pop();

                    if (istZahl(links)) // prüfen ob Zahl negativ
                    {
                        double z = Double.parseDouble(links.replace(',', '.'));

                        // Negative operands get brackets, e.g. 3 and -2 with "-" become "3 -
                        // (-2)".
                        if (z < 0) // Zahl negativ
                            links = "(" + links + ")";
                    }

                    if (istZahl(rechts)) // prüfen ob Zahl negativ
                    {

                        double z = Double.parseDouble(rechts.replace(',', '.'));

                        if (z < 0) // Zahl negativ
                            rechts = "(" + rechts + ")";
                    }

                    // setzte zusammen mit str
                    str = links + " " + str + " " + rechts;
                    // Element String zurück in Keller schreiben
                    keller.push(str);
                    fertig = true;

                }

                // Wurzel -> hole 1 vorheriges
                if (istWurzel(str)) {

                    // hole vorheriges Element
                    String rechts = keller.pop();
                    // Wurzelzeichen vor das Element setzen
                    str = str + rechts;
                    // Element String zurück in Keller schreiben
                    keller.push(str);
                    fertig = true;

                }

                if (fertig == false) // ansonsten Wert zurück in Keller
                {
                    keller.push(str);
                }
            }

            // Gesamtterm ist im Keller enthalten
            return keller.pop();
        } catch (Exception ex) {
            fehlernummer = 2;
            System.out.println("toInfix Fehler Nr. " + fehlernummer + ": " + ex.getMessage());
            if (fehler.getNummer() == -1)
                fehler.setNummer(fehlernummer);
            return "";
        }

    }

    // prüft ob char ein Rechenzeichen ist
    public boolean istRechenzeichen(char c) {

        if (c == '+' || c == '-' || c == '*' || c == ':' || c == '/' || c == '^')
            return true;

        return false;
    }

    // Eingabe verbessern: umschließende Klammern entfernen
    // bei genau einem, zwei oder drei Paaren c1 / c2 im Term
    public String eingabePruefenAuf(String s, char c1, char c2) {

        int anz = 0;

        // The conditions are checked again on every pass. Once brackets are removed the counts
        // drop, so later passes change nothing.
        while (anz < s.length() - 1) {

            int anzC1 = 0;
            int anzC2 = 0;

            for (int i = 0; i < s.length(); i++) {

                char c = s.charAt(i);
                if (c == c1) {
                    anzC1++;
                }

                if (c == c2) {
                    anzC2++;
                }

            }

            if (anzC1 == 1 && anzC2 == 1) {

                // c1 am Anfang, c2 vor dem '=' am Ende -> entferne Klammern
                if (s.startsWith(c1 + "") && s.endsWith(c2 + "=")) {

                    // replace removes every occurrence of the character, not only the outer ones.
                    // That is why this is done only when the counts show that these are the only
                    // ones.
                    s = s.replace(c1 + "", "");
                    s = s.replace(c2 + "", "");

                }

            }

            if (anzC1 == 2 && anzC2 == 2) {
                if (s.startsWith(c1 + "" + c1 + "") && s.endsWith(c2 + "" + c2 + "=")) {
                    s = s.replace(c1 + "", "");
                    s = s.replace(c2 + "", "");
                }
            }

            if (anzC1 == 3 && anzC2 == 3) {
                if (s.startsWith(c1 + "" + c1 + "" + c1 + "") && s.endsWith(c2 + "" + c2 + "" + c2 + "=")) {
                    s = s.replace(c1 + "", "");
                    s = s.replace(c2 + "", "");
                }
            }

            anz++;
        }

        return s;
    }

    // Eingabe verbessern
    // (+ -> ( : Pluszeichen nach Klammer auf entfernen
    public String eingabePruefenAufPluszeichenNachKlammerAuf(String s) {

        String vorne;
        String hinten;

        for (int i = 0; i < s.length() - 1; i++) {
            char c1 = s.charAt(i);
            char c2 = s.charAt(i + 1);

            if (c1 == '(' && c2 == '+') {
                vorne = s.substring(0, i + 1);
                hinten = s.substring(i + 2);
                s = vorne + hinten;
            }
        }

        return s;
    }

    // Prüfen ob im Eingabeterm alle Klammern ()[]{} richtig gesetzt sind
    // (True: Klammern korrekt; False: Klammern fehlerhaft im Term)
    private boolean klammernPruefen(String s) {

        boolean ok1; // Klammernpositionen korrekt oder nicht
        boolean ok2; // leeres Klammerpaar () [] {} -> fehlerhaft: False

        ok1 = false;
        ok2 = true;
        fehler.setNummer(-1);

        ArrayList<String> liste = new ArrayList<>(); // Speicherung für offene Klammern

        for (int i = 0; i < s.length(); i++) {

            String c = s.charAt(i) + "";

            if (istKlammerAuf(c))
                liste.add(c); // Klammer auf -> Hinzufügen in Liste

            // Klammer zu -> Liste enthält Einträge und Klammern(Art) passen
            if (istKlammerZu(c) && liste.size() > 0) {

                String k = liste.get(liste.size() - 1); // Letzter Eintrag

                // A closing bracket only removes the last opener if the two match. Otherwise the
                // opener stays in the list, and the check fails at the end.
                if (istKlammerAufZu(c, k))
                    liste.remove(liste.size() - 1); // Entferne Klammer

            }

        }

        // Liste leer, wenn alle Klammern richtig gesetzt wurden
        if (liste.isEmpty())
            ok1 = true;

        // leeres Klammerpaar direkt hintereinander -> nicht ok
        char cVor = s.isEmpty() ? ' ' : s.charAt(0); // erster Wert (leerer Term: Leerzeichen)
        for (int i = 1; i < s.length(); i++) // für alle Chars
        {
            char c = s.charAt(i); // aktuelles Element

            // Adjacent pairs like "()" are rejected even when the nesting is otherwise correct.
            if ((cVor == '(' && c == ')') || (cVor == '[' && c == ']') || (cVor == '{' && c == '}'))
                ok2 = false;

            cVor = c;
        }

        return ok1 && ok2;

    }

    // Baum erstellen (als ListePostfix), ohne Ergebnisse (nur Bausteine Rechenzeichen... und Zahlen)
    public ListePostfix toPostfix(String eingabe) {

        System.out.println("eingabe: " + eingabe);

        String str = "";
        String zahl = "";
        lastChar = '(';
        zKlammer = 0;

        listePostfix.clear();
        keller.clear();

        fehlernummer = -1;
        fehler.setNummer(-1);

        boolean termOk = true; // Beginn True, wenn false Fehler

        eingabe = eingabe.replaceAll(" ", ""); // Leerzeichen entfernen

        // Allg. Eingabe prüfen
        eingabe = eingabePruefenAuf(eingabe, '{', '}'); // entferne überzählige Klammern
        eingabe = eingabePruefenAuf(eingabe, '[', ']'); // entferne überzählige Klammern
        eingabe = eingabePruefenAuf(eingabe, '(', ')'); // entferne überzählige Klammern
        eingabe = eingabePruefenAufPluszeichenNachKlammerAuf(eingabe);

        // Eingabe prüfen auf richtige Klammernsetzung
        if (klammernPruefen(eingabe)) // wenn richtig im Hinblick auf Klammernsetzung
        {
            try // Exception abfragen
            {

                for (int i = 0; i < eingabe.length(); i++) // bis Term abgearbeitet
                {

                    boolean ok = false;

                    char c = eingabe.charAt(i); // Lese aktuelles Zeichen
                    str = c + "";

                    // The digits '0' to '9' and ',' accumulate in zahl.
                    if ((c >= '0' && c <= '9') || c == ',') // Char ist Ziffer 0 bis 9 oder Komma
                    {
                        if (lastChar >= '0' || lastChar <= '9' || lastChar == ',') {
                            zahl += str;
                        }

                        ok = true;
                    } else
                    // kein Ziffernzeichen: bisherige Zahl im Baum ablegen
                    {

                        // Any non-digit first flushes the pending number to the list, so the
                        // digits before an operator or bracket form one entry.
                        Eintrag e = new Eintrag(zahl); // Zahl als Eintrag
                        listePostfix.push(e); // an Ergebnis anhängen
                        zahl = "";

                        // The checks of lastChar here reject operators that directly follow
                        // another operator. Such a character leaves ok false, which ends as error
                        // 1.
                        if (c == '+' && !istRechenzeichen(lastChar)) {
                            operatorstackBisKlammerAufLeeren(); // Operatorenstack bis Klammer leeren
                            keller.push(str);
                            ok = true;
                        }

                        // wenn negative Zahl oder Minus-Rechenzeichen
                        if (c == '-' && !istRechenzeichen(lastChar)) {

                            // wenn direkt nach Klammer auf
                            if (lastChar == '(' || lastChar == '[' || lastChar == '{')
                                zahl += str; // (- wird als Einheit behandelt (negative Zahl)
                            else {
                                operatorstackBisKlammerAufLeeren(); // Operatorenstack bis Klammer leeren
                                keller.push(str);
                            }

                            ok = true;
                        }

                        // bei Punkt * / : -> + und - Zeichen im Keller warten lassen
                        if ((c == '*' || c == '/' || c == ':') && !istRechenzeichen(lastChar)) {
                            // Pops *, /, :, ^ and w to the list, but stops at + - or a bracket.
                            // This gives multiplication and division precedence over + and -.
                            operatorstackLeerenPunktVorStrich(); // Leere Keller bis Strichrechnung oder Klammer
                            keller.push(str);
                            ok = true;
                        }

                        // bei Potenz ^ : nur Potenz und Wurzel vorziehen
                        if (c == '^' && !istRechenzeichen(lastChar)) {
                            operatorstackLeerenPotenzVorPunkt(); // Leere Keller bei ^ und w
                            keller.push(str);
                            ok = true;
                        }

                        // bei Wurzel
                        if (c == 'w') {

                            // wenn vorher Ziffer gewesen ist: * einfügen
                            if (lastChar >= '0' && lastChar <= '9') {
                                operatorstackLeerenPotenzVorPunkt(); // wartende Potenz vor dem *
                                keller.push("*");
                            }

                            keller.push(str);
                            // The w was just pushed, so the first pop finds it, pushes it back and
                            // stops.
                            operatorstackLeerenBisWurzel();

                            ok = true;
                        }

                        // Klammer auf -> Die nachfolgenden Berechnungen sind vorrangig
                        // die Elemente bleiben im Keller, bis die Klammer geschlossen wird
                        if (c == '(' || c == '[' || c == '{') // wenn Klammer auf
                        {
                            zKlammer++;

                            // nach Ziffer oder Klammer zu: * einfügen
                            if ((lastChar >= '0' && lastChar <= '9') || lastChar == ')' || lastChar == ']'
                                    || lastChar == '}') {
                                operatorstackLeerenPotenzVorPunkt(); // wartende Potenz vor dem *
                                keller.push("*");
                            }

                            // For a term starting "-(", the '-' was collected in zahl and flushed
                            // as an entry. It is replaced by the number -1 and a '*', so "-(2+3)"
                            // becomes -1 * (2+3).
                            if (i == 1 && lastChar == '-') // Term beginnt mit - vor Klammer: -1 *
                            {
                                listePostfix.pop(); // entferne - als Eintrag
                                e = new Eintrag("-1"); // lege -1 als Zahl ab
                                listePostfix.push(e);
                                keller.push("*");
                            }

                            // Zwischenelement anlegen
                            e = new Eintrag(str);
                            listePostfix.push(e);
                            keller.push(str); // Klammer auf in Keller
                            ok = true;
                        }

                        // Klammer zu -> nun werden alle vorherigen Elemente bis zur Klammer auf abgearbeitet
                        if (c == ')' || c == ']' || c == '}') // wenn Klammer geschlossen wird
                        {

                            zKlammer--;

                            operatorstackBisKlammerAufLeeren(); // Operatorenstack bis Klammer leeren
                            // Discards the opening bracket that operatorstackBisKlammerAufLeeren
                            // stopped at.
                            keller.pop(); // entferne Klammer auf
                            // Zwischenelement anlegen
                            e = new Eintrag(str);
                            listePostfix.push(e);

                            ok = true;
                        }

                        // Gleichheitszeichen ignorieren
                        if (c == '=') {
                            ok = true;
                        }

                    }

                    lastChar = c;

                    // berechtigte Elemente (ok) und kein Fehler
                    termOk = termOk && ok && fehlernummer == -1;

                } // for: Schleifenende, alle Elemente abgearbeitet

                // Operators still waiting on the stack are appended last, completing the postfix
                // order.
                operatorstackLeeren();

                // Term nicht ok -> Null
                if (!termOk) {
                    fehlernummer = 1;
                    if (fehler.getNummer() == -1)
                        fehler.setNummer(fehlernummer);

                    System.out.println("toPostfix: Fehler Nr.: " + fehlernummer);
                    return null;
                }
                // alle Klammern geschlossen -> Ergebnis
                else if (zKlammer == 0) {

                    return listePostfix; // Ergebnis zurück

                } else {

                    fehlernummer = 2;

                    if (fehler.getNummer() == -1)
                        fehler.setNummer(fehlernummer);

                    System.out.println("toPostfix: Fehler Nr.: " + fehlernummer);
                    return null;
                }

            } catch (Exception e) {
                System.out.println("Fehler Nr. 3: " + e.getMessage());
                fehlernummer = 3;
                if (fehler.getNummer() == -1)
                    fehler.setNummer(fehlernummer);
                return null;
            }

        } else
        // wenn klammern nicht ok -> Fehler
        {
            fehlernummer = 4;
            if (fehler.getNummer() == -1)
                fehler.setNummer(fehlernummer);
            System.out.println("toPostfix: Fehler Nr.: " + fehlernummer);
            return null;
        }

    }

    // Operatorenstack leeren
    private void operatorstackLeeren() {

        while (keller.size() > 0) {
            String op = keller.pop();

            // Zwischenelement anlegen
            Element e = new Eintrag(op);
            listePostfix.push(e);
        }

    }

    // Operatorenstack leeren bis Strichrechnung oder Klammer
    private void operatorstackLeerenPunktVorStrich() {

        while (keller.size() > 0) {
            // Stops at the first entry that is not a point, power or root operator. That entry
            // goes back onto the stack.
            String op = keller.pop();

            if (op.equals("*") || op.equals("/") || op.equals(":") || op.equals("^") || op.equals("w")) {

                // Zwischenelement anlegen
                Element e = new Eintrag(op);
                listePostfix.push(e);

            } else {
                keller.push(op); // Operator zurück in Keller
                break; // Ende while
            }

        }

    }

    // Potenz und Wurzel aus dem Operatorenstack vorziehen
    private void operatorstackLeerenPotenzVorPunkt() {

        // Only ^ and w are popped. With this, ^ does not pull a waiting * or + ahead of itself.
        while (keller.size() > 0) {

            String op = keller.pop();

            if (op.equals("^")) {
                // Zwischenelement anlegen
                Element e = new Eintrag(op);
                listePostfix.push(e);
            } 
            else if (op.equals("w")) {
                // Zwischenelement anlegen
                Element e = new Eintrag(op);
                listePostfix.push(e);

            }
            else {
                
                keller.push(op); // Operator zurück in Keller
                break; // Ende while
            }

        }

    }

    // Operatorenstack bis auf Wurzel leeren
    private void operatorstackLeerenBisWurzel() {

        while (keller.size() > 0) {
            String op = keller.pop();

            if (op.equals("+") || op.equals("-")) {

                // Zwischenelement anlegen
                Element e = new Eintrag(op);
                listePostfix.push(e);
            }

            if (op.equals("w")) {
                keller.push(op); // Operator zurück in Keller
                break; // Ende while
            }

        }

    }

    // Operatorstack bis Klammer auf leeren
    private void operatorstackBisKlammerAufLeeren() {

        while (keller.size() > 0) {
            String op = keller.pop();
            if (istKlammerAuf(op) == false) {
                // Zwischenelement anlegen
                Element e = new Eintrag(op);
                listePostfix.push(e);
            } else {
                keller.push(op); // Operator zurück in Keller
                break; // Ende while
            }

        }

    }

    // Pattern prüft ob String eine Zahl ist - z.B. 1,23 oder -1
    public boolean istZahl(String s) {

        // Accepts an optional leading '-', digits, and an optional comma part, e.g. "3", "-1",
        // "1,23" or "2,". It rejects "", ",5" and any '.'.
        if (s.matches("-?\\d+,?\\d*"))
            return true;

        return false;
    }

    // prüft ob String ein Rechenzeichen ist + * - / : ^
    public boolean istRechenzeichen(String s) {

        if (s.equals("+") || s.equals("-") || s.equals("*") || s.equals(":") || s.equals("/") || s.equals("^"))
            return true;

        return false;
    }

    // Berechtigte Klammer auf ( [ {
    public boolean istKlammerAuf(String s) {

        if (s.equals("(") || s.equals("[") || s.equals("{"))
            return true;

        return false;
    }

    // True, wenn z die zu a passende Klammer zu ist
    public boolean istKlammerAufZu(String z, String a) {

        boolean ok = false;

        if (a.equals("(") && z.equals(")"))
            ok = true;
        if (a.equals("[") && z.equals("]"))
            ok = true;
        if (a.equals("{") && z.equals("}"))
            ok = true;

        return ok;
    }

    // Wurzelzeichen w
    public boolean istWurzel(String s) {

        if (s.equals("w"))
            return true;

        return false;
    }

    // Berechtigte Klammer zu ) ] }
    public boolean istKlammerZu(String s) {

        if (s.equals(")") || s.equals("]") || s.equals("}"))
            return true;

        return false;
    }

    // Klammern s1 und s2 sind zueinander passend: (), [], {}
    private boolean gleicheKlammern(String s1, String s2) {

        boolean ok = false;

        if ((s1.equals("(") && s2.equals(")")) || (s1.equals("[") && s2.equals("]"))
                || (s1.equals("{") && s2.equals("}")))
            ok = true;

        return ok;
    }

    // prüfen ob Berechnungen auf einem bestimmten Bereich schon ausgeführt werden können
    // Wenn ja, dann führe sie aus
    // und gebe den nun aktualisierten Baum zurück
    public ListePostfix aktualisieren(ListePostfix listeAlt) {

        String s1, s2, s3, s4, s5, s6, s7;

        Element e1, e2, e3, e4, e5, e6, e7;

        ListePostfix liste = listeAlt.copy();

        int i = 0;
        int ende = 0; // Anzahl Durchläufe und Berechnungen

        // ende counts both the passes and the changes, which limits the work to fewer steps than
        // the list has elements.
        while (i < liste.size() && ende < liste.size() - 1) {

            try {
                boolean ok = false; // True, wenn Berechnung möglich

                e1 = liste.get(i);
                e2 = liste.get(i + 1); // eventuelle Exception hier

                // Reading past the end throws. This is caught below and stops the loop.
                e3 = liste.get(i + 2);

                e4 = null;
                e5 = null;
                e6 = null;
                e7 = null;

                s1 = e1.getText();
                s2 = e2.getText();
                s3 = e3.getText();

                s4 = "";
                s5 = "";
                s6 = "";
                s7 = "";

                if ((i + 3) < liste.size()) {
                    e4 = liste.get(i + 3);
                    s4 = e4.getText();
                }

                if ((i + 4) < liste.size()) {
                    e5 = liste.get(i + 4);
                    s5 = e5.getText();
                }

                if ((i + 5) < liste.size()) {
                    e6 = liste.get(i + 5);
                    s6 = e6.getText();
                }
                
                if ((i + 6) < liste.size()) {
                    e7 = liste.get(i + 6);
                    s7 = e7.getText();
                }

                // Zahl, Zahl, Rechenzeichen
                if ((istZahl(s1) && istZahl(s2) && istRechenzeichen(s3)))
                {

                    ok = true;

                    // entferne zwei Zeichen
                    liste.remove(i);
                    // After the two removals, the operator now sits at index i and is overwritten
                    // by the result, e.g. [2, 3, +] becomes [5,0].
                    liste.remove(i);
                    
                }

                // Klammer auf, Zahl, Klammer zu, Zahl, Rechenzeichen
                if (istKlammerAuf(s1) && istZahl(s2) && istKlammerZu(s3) && istZahl(s4) && istRechenzeichen(s5)
                        && gleicheKlammern(s1, s3)) {

                    // The bracketed numbers are moved into s1/s2 and the operator into s3, so the
                    // shared calculation below can use them.
                    s1 = s2;
                    s2 = s4;
                    s3 = s5;

                    ok = true;

                    // entferne vier Zeichen
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    
                }

                // Zahl, Klammer auf, Zahl, Klammer zu, Rechenzeichen
                if (istZahl(s1) && istKlammerAuf(s2) && istZahl(s3) && istKlammerZu(s4) && istRechenzeichen(s5)
                        && gleicheKlammern(s2, s4)) {

                    s2 = s3;
                    s3 = s5;

                    ok = true;

                    // entferne vier Zeichen
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    

                }

                // Klammer auf, Zahl, Klammer zu, Klammer auf, Zahl, Klammer zu, Rechenzeichen
                if (istKlammerAuf(s1) && istZahl(s2) && istKlammerZu(s3) && istKlammerAuf(s4) && istZahl(s5)
                        && istKlammerZu(s6) && istRechenzeichen(s7) && gleicheKlammern(s1, s3)
                        && gleicheKlammern(s4, s6))
                {

                    s1 = s2;
                    s2 = s5;
                    s3 = s7;

                    ok = true;

                    // entferne sechs Zeichen
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);
                    

                }

                // Liste besteht nur aus Klammer auf, Zahl, Klammer zu
                if (istKlammerAuf(s1) && istZahl(s2) && istKlammerZu(s3) && liste.size() == 3) {

                    // entferne beide Klammern, die Zahl bleibt
                    ok = false;
                    liste.remove(i);
                    liste.remove(i + 1);
                    
                }

                // Wurzel mit Zahl in Klammer
                if (istKlammerAuf(s1) && istZahl(s2) && istKlammerZu(s3) && istWurzel(s4)) {

                    // Zahl ohne Klammern
                    s1 = s2; 
                    // For w, s2 still holds the number. berechnen parses s2 but uses only s1 for
                    // the root.
                    s3 =s4;

                    ok = true;

                    // entferne 3 Zeichen
                    liste.remove(i);
                    liste.remove(i);
                    liste.remove(i);

                }

                // wenn berechnet werden kann...
                if (ok) {

                    s1 = s1.replace(',', '.');
                    s2 = s2.replace(',', '.');

                    double erg = berechnen(s1, s2, s3);

                    // Ergebniswert als String mit , statt .
                    String ergStr = erg + "";
                    // Double.toString gives e.g. "5.0", which becomes "5,0" and still matches
                    // istZahl.
                    ergStr = ergStr.replace('.', ',');

                    // Ergebnis an i-ter Stelle setzen
                    Element e = new Eintrag(ergStr);
                    liste.set(i, e);

                    // Prüfen ob die Klammern aufzuheben sind
                    liste = pruefeObEinzelneZahl(liste);

                    ende++; // 1 Änderung

                }

                i++; // nächste Stelle
                ende++; // 1 Durchlauf

            } catch (Exception e) {

                System.out.println("aktualisieren: " + e.getMessage());

                fehlernummer = 2;
                if (fehler.getNummer() == -1)
                    fehler.setNummer(fehlernummer);
                break;

            }

        }

        return liste;
    }

    // Liste aus Klammer auf, Zahl, Klammer zu -> Klammern entfernen
    private ListePostfix pruefeObEinzelneZahl(ListePostfix liste) {

        if (liste.size() == 3) {

            Element e1 = liste.get(0);
            Element e3 = liste.get(2);
            String s1 = e1.getText();
            String s3 = e3.getText();

            if (s1.equals("(") && s3.equals(")")) // Klammern entfernen
            {

                liste.remove(2);
                liste.remove(0);

            }
        }
        return liste;
    }

    // Eigentliche Berechnungen
    public double berechnen(String s1, String s2, String op) {

        double z1 = Double.parseDouble(s1);
        double z2 = Double.parseDouble(s2);
        double erg = 0;

        if (op.equals("+"))
            erg = z1 + z2;
        if (op.equals("-"))
            erg = z1 - z2;
        if (op.equals("*"))
            erg = z1 * z2;

        if (op.equals("/") || op.equals(":")) // : nur Tastatur, rechnen mit /
        {
            if (z2 != 0) {
                erg = z1 / z2;
            } else {
                // Division by zero gives NaN and error 0. This is set even if another error number
                // is already stored.
                erg = Double.NaN;
                fehlernummer = 0;
                fehler.setNummer(fehlernummer);
            }
        }

        if (op.equals("^") == true)
            erg = Math.pow(z1, z2);

        if (op.equals("w")) {

            if (z1 >= 0)
                erg = Math.sqrt(z1);
            else {
                // The root of a negative number gives NaN and error 1.
                erg = Double.NaN;
                fehlernummer = 1;
                fehler.setNummer(fehlernummer);
            }

        }

        // Math. Wert für unendlich
        if (erg > Double.MAX_VALUE)
            erg = Double.MAX_VALUE;

        return erg;
    }

    // Suche eines Teilbaums nur aus Zahlen; liefert null
    public Teilbaum teilbaumSuchenNurZahlen(ListePostfix liste) {

        return null;

    }

    // Konstruktor
    public Parser() {

        listePostfix = new ListePostfix();
        keller = new Keller();

    }

    public String getEingabe() {
        return eingabe;
    }

    public void setEingabe(String eingabe) {
        this.eingabe = eingabe;
    }

    // Klammern alle entfernen
    private String klammernEntfernen(String str) {

        // Removes every bracket of every kind, not only the outer ones. So it fits only strings
        // with a single operand.
        String temp = str.replace("(", "");
        temp = temp.replace(")", "");
        temp = temp.replace("[", "");
        temp = temp.replace("]", "");
        temp = temp.replace("{", "");
        temp = temp.replace("}", "");
        return temp;
    }

    // Klammern rund entfernen
    private String klammernEntfernenRund(String str) {

        String temp = str.replace("(", "");
        temp = temp.replace(")", "");
        return temp;
    }

}
