// R8 outlines of Kotlin data-class code: one hashCode step, the end of toString
package helpers;

public final class ObjectHelpers {
    public static int mixHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String finish(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
