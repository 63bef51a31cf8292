package jalnobex;

public class Jalnobex {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

    }

}
