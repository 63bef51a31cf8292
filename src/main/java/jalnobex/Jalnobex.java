package jalnobex;

public class Jalnobex {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        String term = String.join("", args); // Term aus den Argumenten
        if (!term.endsWith("=")) // toPostfix braucht das = am Ende
            term += "=";

        Parser parser = new Parser();
        Fehler fehler = Fehler.getInstance();
        ListePostfix liste = parser.toPostfix(term);
        int laenge = -1; // Länge vor dem letzten Schritt

        // jeden Stand ausgeben, bis eine Zahl bleibt, ein Fehler auftritt oder nichts mehr geht
        while (fehler.getNummer() == -1 && liste.size() != laenge) {
            System.out.println(parser.toInfix(liste));
            laenge = liste.size();
            if (laenge > 1)
                liste = parser.aktualisieren(liste);
        }

        if (fehler.getNummer() != -1)
            System.out.println("Fehler Nr. " + fehler.getNummer());
    }

}
