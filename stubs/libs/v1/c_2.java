// androidx.recyclerview.widget.StableIdStorage.StableIdLookup (the no-stable-ids one; with no stable ids it is never asked).
package v1;

public final class c_2 {
}
