// kotlin.Unit (a = Unit.INSTANCE), as the value the app's suspend blocks return
package d3;

public final class l {
    public static final l a = new l();

    private l() {
    }
}
