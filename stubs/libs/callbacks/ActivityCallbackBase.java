// an activity callback interface whose members R8 merged away (nothing is called on it)
package callbacks;

public interface ActivityCallbackBase {
}
