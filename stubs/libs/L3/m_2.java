// androidx.recyclerview.widget.ConcatAdapterController (isolated view types, no stable ids).
package L3;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import x1.F_2;
import x1.K_2;
import x1.i0_2;

public final class m_2 {
    public final ArrayList<WeakReference<RecyclerView>> b = new ArrayList<>();
    public final ArrayList<F_2> c = new ArrayList<>();
    /** Stable id mode, enum unboxed: 1 = NO_STABLE_IDS. */
    public final int d = 1;
    public final K_2 e;
    public final A0.F_2 f = new A0.F_2();
    public final IdentityHashMap<i0_2, F_2> g_2 = new IdentityHashMap<>();
    public p.a_2 h = new p.a_2();
    public final v2.b_2 i = new v2.b_2();

    /**
     * Unlike the library constructor, which reads isolation and stable-id mode from a
     * ConcatAdapter.Config, this one takes no config and fixes both.
     */
    public m_2(K_2 concatAdapter) {
        this.e = concatAdapter;
    }

    /** countItemsBefore */
    public int c(F_2 wrapper) {
        int count = 0;
        for (F_2 item : c) {
            if (item == wrapper) {
                break;
            }
            count += item.e;
        }
        return count;
    }

    /** calculateAndUpdateStateRestorationPolicy */
    public void b() {
        RecyclerView.Adapter.StateRestorationPolicy policy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        for (F_2 wrapper : c) {
            RecyclerView.Adapter.StateRestorationPolicy own = wrapper.c.getStateRestorationPolicy();
            if (own == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                    || own == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && wrapper.e == 0) {
                policy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
                break;
            }
        }
        if (policy != e.getStateRestorationPolicy()) {
            e.setStateRestorationPolicy(policy);
        }
    }

    /** findWrapperAndLocalPosition; the caller hands the entry back through h. */
    public p.a_2 e(int globalPosition) {
        p.a_2 entry;
        if (h.b) {
            entry = new p.a_2();
        } else {
            entry = h;
            entry.b = true;
        }
        int local = globalPosition;
        for (F_2 wrapper : c) {
            if (wrapper.e > local) {
                entry.c = wrapper;
                entry.a = local;
                break;
            }
            local -= wrapper.e;
        }
        if (entry.c == null) {
            throw new IllegalArgumentException("Cannot find wrapper for " + globalPosition);
        }
        return entry;
    }

    /** getWrapper(ViewHolder) */
    public F_2 f(i0_2 holder) {
        F_2 wrapper = g_2.get(holder);
        if (wrapper == null) {
            throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + this);
        }
        return wrapper;
    }
}
