// R8 outline of a string concatenation (text + number)
package A;

public final class f_2 {
    public static String i(String text, int number) {
        return text + number;
    }
}
