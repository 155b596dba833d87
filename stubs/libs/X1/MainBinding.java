// The app's own view binding of the main screen (layout activity_main), under its obfuscated name.
package X1;

public final class MainBinding {

    public Object bottomNavigation;
    public Object contentLayout;

    public MainBinding(int i) {
    }
}
