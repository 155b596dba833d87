// androidx.lifecycle.viewmodel.CreationExtras (R8-merged, kind 2) and its map of extras
package creation;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseExtras {

    public final Map<Object, Object> map = new LinkedHashMap<>();

    public BaseExtras(int i) {
    }
}
