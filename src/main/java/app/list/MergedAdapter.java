/*
 * Supplies RecyclerView rows in one of two modes, fixed by the constructor used. In mode 0,
 * content holds a single Promo or null and yields at most one promo row. In mode 1, content holds
 * an L3.m_2 controller whose list c has one F_2 wrapper per sub adapter, and the sub adapters'
 * rows follow one another. Each mode 1 call takes the p.a_2 entry from controller.e, uses its c as
 * the wrapper and its a as the sub adapter's position, then clears it and stores it in
 * controller.h. Sub adapter view types are remapped to global ones, and bound holders are tracked
 * in an identity map so that later callbacks reach the same sub adapter.
 */
package app.list;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.PromoTabItemBinding;
import app.model.Promo;
import app.ui.DelegatingClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import org.ixtanex.djnow.R;

import x1.F_2;
import x1.K_2;
import x1.i0_2;

// Mode 0 shows a single promo entry, mode 1 concatenates sub adapters.
public final class MergedAdapter extends K_2 {
    /**
     * 0 for the single promo row and 1 for joined sub adapters. It is set once, by the constructor
     * used.
     */
    public final int mode;
    /**
     * Holds a Promo or null in mode 0 and the L3.m_2 controller in mode 1. setData always casts it
     * to Promo, so setData fits mode 0 only.
     */
    public Object content;

    public MergedAdapter() {
        super();
        this.mode = 0;
    }

    public MergedAdapter(K_2[] arr_k_2) {
        super();
        this.mode = 1;
        List list0 = Arrays.asList(arr_k_2);
        // The controller exists before any sub adapter is added. Adapters are appended in array
        // order, with the insert index taken as the current wrapper count, so array order becomes
        // row order.
        this.content = new L3.m_2(this);
        for(Object object0: list0) {
            K_2 adapter = (K_2)object0;
            L3.m_2 controller = (L3.m_2)this.content;
            ArrayList wrappers = controller.c;
            int size = wrappers.size();
            if(size < 0 || size > wrappers.size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + wrappers.size() + ". Given:" + size);
            }
            // Stable-id handling depends on controller.d. When d is not 1, the message and the sub
            // adapter's b flag go to T3.d_2.f. When d is 1, a sub adapter whose b is set only
            // causes a logged warning.
            if(controller.d != 1) {
                T3.d_2.f("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS", adapter.b);
            }
            else if(adapter.b) {
                Log.w("ConcatAdapter", "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
            }
            // Skip adapters that are already wrapped.
            int index = 0;
            int wrapperCount = wrappers.size();
            while(true) {
                if(index >= wrapperCount) {
                    index = -1;
                    break;
                }
                if(((F_2)wrappers.get(index)).c == adapter) {
                    break;
                }
                index++;
            }
            // The match is by identity against wrapper.c, so passing the same adapter twice
            // produces a single wrapper.
            if((index == -1 ? null : (F_2)wrappers.get(index)) != null) {
                continue;
            }
            v1.c_2 stableIdStorage = (v1.c_2)((v2.b_2)controller.i).m;
            A0.F_2 viewTypeStorage = (A0.F_2)controller.f;
            F_2 wrapper = new F_2(adapter, controller, viewTypeStorage, stableIdStorage);
            wrappers.add(size, wrapper);
            // Each RecyclerView still reachable through the controller's weak references is passed
            // to the new sub adapter's h, in the same way that MergedAdapter.h does for later
            // attachments.
            for(Object object1: controller.b) {
                RecyclerView view = (RecyclerView)((WeakReference)object1).get();
                if(view != null) {
                    adapter.h(view);
                }
            }
            // Only a wrapper whose e is positive triggers a.e on the outer adapter. It is called
            // with controller.c(wrapper) as the first argument and e as the second.
            if(wrapper.e > 0) {
                int offset = controller.c(wrapper);
                int count = wrapper.e;
                ((MergedAdapter)controller.e).a.e(offset, count);
            }
            controller.b();
        }
        // The outer b flag is true unless controller.d is 1. Changing it throws once this.a.a()
        // returns true.
        boolean stableIds = ((L3.m_2)this.content).d != 1;
        if(this.a.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        this.b = stableIds;
    }

    /**
     * In mode 1, the global position is made local by subtracting controller.c(wrapper): v 5 with
     * 3 gives 2, which must be below the sub adapter's c(). A holder missing from the identity map
     * gives -1, and an out-of-range local position throws.
     */
    @Override  // x1.K_2
    public int b(K_2 adapter, i0_2 recyclerViewHolder0, int v) {
        if(this.mode != 1) {
            return super.b(adapter, recyclerViewHolder0, v);
        }
        L3.m_2 controller = (L3.m_2)this.content;
        int v1 = -1;
        F_2 wrapper = (F_2)((IdentityHashMap)controller.g_2).get(recyclerViewHolder0);
        if(wrapper != null) {
            int v2 = v - controller.c(wrapper);
            K_2 localAdapter = wrapper.c;
            int v4 = localAdapter.c();
            if(v2 >= 0 && v2 < v4) {
                v1 = localAdapter.b(adapter, recyclerViewHolder0, v2);
                return v1;
            }
            throw new IllegalStateException("Detected inconsistent adapter updates. The local position of the view holder maps to " + v2 + " which is out of bounds for the adapter with size " + v4 + ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:" + recyclerViewHolder0 + "adapter:" + adapter);
        }
        return v1;
    }

    /**
     * Mode 1 sums e over all wrappers in list order, so wrappers with 3 and 5 give 8, and an empty
     * list gives 0. Mode 0 gives 1 only while a Promo is set.
     */
    @Override  // x1.K_2
    public final int c() {
        if(this.mode != 0) {
            L3.m_2 controller = (L3.m_2)this.content;
            Iterator iterator0 = controller.c.iterator();
            if(iterator0.hasNext()) {
                Object object0 = iterator0.next();
                int v;
                for(v = ((F_2)object0).e; iterator0.hasNext(); v += ((F_2)object0).e) {
                    object0 = iterator0.next();
                }
                return v;
            }
            return 0;
        }
        return ((Promo)this.content) != null ? 1 : 0;
    }

    /**
     * In mode 1 the sub adapter's d is called with the local position in entry.a, and -1L is
     * returned for every position.
     */
    @Override  // x1.K_2
    public long d(int v) {
        if(this.mode != 1) {
            return super.d(v);
        }
        L3.m_2 controller = (L3.m_2)this.content;
        p.a_2 entry = controller.e(v);
        F_2 wrapper = (F_2)entry.c;
        wrapper.c.d(entry.a);
        // Clearing b, c and a before storing the entry in controller.h is the same closing step
        // that e and i take after each lookup.
        entry.b = false;
        entry.c = null;
        entry.a = -1;
        controller.h = entry;
        return -1L;
    }

    @Override  // x1.K_2
    public int e(int v) {
        if(this.mode != 1) {
            return super.e(v);
        }
        // The sub adapter reports its own type for the local position. That type is then looked up
        // in the local-to-global SparseIntArray held in typeLookup.m.
        L3.m_2 controller = (L3.m_2)this.content;
        p.a_2 entry = controller.e(v);
        F_2 wrapper = (F_2)entry.c;
        int localType = wrapper.c.e(entry.a);
        X1.i_2 typeLookup = wrapper.a;
        SparseIntArray localToGlobal = (SparseIntArray)typeLookup.m;
        int indexOfKey = localToGlobal.indexOfKey(localType);
        int globalType;
        if(indexOfKey > -1) {
            globalType = localToGlobal.valueAt(indexOfKey);
        }
        else {
            // Assign a new global view type for this local type.
            A0.F_2 typeStorage = (A0.F_2)typeLookup.p;
            // A new type takes the shared counter in typeStorage.m, advances it, and is recorded
            // three ways: global to the F_2 from typeLookup.o in typeStorage.n, local to global in
            // typeLookup.m, and global to local in typeLookup.n. For example, with the counter at
            // 4 and unseen local type 0, this returns 4, leaves the counter at 5, and j(4) later
            // resolves back to local type 0.
            globalType = typeStorage.m;
            typeStorage.m = globalType + 1;
            ((SparseArray)typeStorage.n).put(globalType, (F_2)typeLookup.o);
            localToGlobal.put(localType, globalType);
            ((SparseIntArray)typeLookup.n).put(globalType, localType);
        }
        entry.b = false;
        entry.c = null;
        entry.a = -1;
        controller.h = entry;
        return globalType;
    }

    @Override  // x1.K_2
    public void h(RecyclerView recyclerView0) {
        if(this.mode != 1) {
            return;
        }
        L3.m_2 controller = (L3.m_2)this.content;
        // A RecyclerView already held by a weak reference ends the call with nothing forwarded.
        // Otherwise it is recorded and passed to every current sub adapter.
        ArrayList arrayList0 = controller.b;
        for(Object object0: arrayList0) {
            if(((WeakReference)object0).get() == recyclerView0) {
                return;
            }
        }
        arrayList0.add(new WeakReference(recyclerView0));
        for(Object object1: controller.c) {
            ((F_2)object1).c.h(recyclerView0);
        }
    }

    @Override  // x1.K_2
    public final void i(i0_2 recyclerViewHolder0, int v) {
        if(this.mode != 0) {
            L3.m_2 controller = (L3.m_2)this.content;
            // The holder is mapped to its wrapper by identity before binding. b, l and o read this
            // map later, and l and o remove the holder from it.
            p.a_2 entry = controller.e(v);
            ((IdentityHashMap)controller.g_2).put(recyclerViewHolder0, ((F_2)entry.c));
            F_2 wrapper = (F_2)entry.c;
            wrapper.c.a(recyclerViewHolder0, entry.a);
            entry.b = false;
            entry.c = null;
            entry.a = -1;
            controller.h = entry;
            return;
        }
        EntryHolder entryHolder0 = (EntryHolder)recyclerViewHolder0;
        Promo promo0 = (Promo)this.content;
        // With no Promo set, nothing is bound, and c reports 0 rows in that state.
        if(promo0 != null) {
            PromoTabItemBinding promoTabItemBinding0 = entryHolder0.binding;
            promoTabItemBinding0.kickerView.setText(promo0.kicker);
            // Kicker, blurb and cta are hidden when StringsKt.isBlank returns true for them. Title and
            // track are always shown.
            promoTabItemBinding0.kickerView.setVisibility((StringsKt.isBlank(promo0.kicker) ^ true ? 0 : 8));
            promoTabItemBinding0.blurbView.setText(promo0.blurb);
            promoTabItemBinding0.blurbView.setVisibility((StringsKt.isBlank(promo0.blurb) ? 8 : 0));
            promoTabItemBinding0.titleView.setText(promo0.title);
            promoTabItemBinding0.ctaView.setText(promo0.cta);
            promoTabItemBinding0.ctaView.setVisibility((StringsKt.isBlank(promo0.cta) ? 8 : 0));
            promoTabItemBinding0.trackView.setText(promo0.track);
            // The listener receives 6 and the Promo. It replaces any listener left on a recycled
            // root from an earlier bind.
            promoTabItemBinding0.root.setOnClickListener(new DelegatingClickListener(6, promo0));
        }
    }

    @Override  // x1.K_2
    public final i0_2 j(ViewGroup viewGroup0, int v) {
        if(this.mode != 0) {
            // A global type is resolved first to its wrapper through the shared storage's n, then
            // to a local type through the wrapper's typeLookup.n, both filled by e. A type that e
            // never produced throws at the first step, and a type the wrapper does not know throws
            // at the second.
            F_2 wrapper = (F_2)((SparseArray)((A0.F_2)((L3.m_2)this.content).f).n).get(v);
            if(wrapper == null) {
                throw new IllegalArgumentException("Cannot find the wrapper for global view type " + v);
            }
            X1.i_2 typeLookup = wrapper.a;
            SparseIntArray globalToLocal = (SparseIntArray)typeLookup.n;
            int indexOfKey = globalToLocal.indexOfKey(v);
            if(indexOfKey < 0) {
                throw new IllegalStateException("requested global type " + v + " does not belong to the adapter:" + ((F_2)typeLookup.o).c);
            }
            int localType = globalToLocal.valueAt(indexOfKey);
            return wrapper.c.j(viewGroup0, localType);
        }
        // Mode 0 ignores v and inflates item_promo, checking blurb, cta, kicker, title and track
        // in that order. v1 holds the ID being checked, so the exception names the first child
        // that is missing.
        View view0 = LayoutInflater.from(viewGroup0.getContext()).inflate(R.layout.item_promo, viewGroup0, false);
        int v1 = R.id.promoBlurb;
        TextView textView0 = (TextView)ViewBindings.findChildViewById(view0, R.id.promoBlurb);
        if(textView0 != null) {
            v1 = R.id.promoCta;
            TextView textView1 = (TextView)ViewBindings.findChildViewById(view0, R.id.promoCta);
            if(textView1 != null) {
                v1 = R.id.promoKicker;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view0, R.id.promoKicker);
                if(textView2 != null) {
                    v1 = R.id.promoTitle;
                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view0, R.id.promoTitle);
                    if(textView3 != null) {
                        LinearLayout linearLayout0 = (LinearLayout)view0;
                        v1 = R.id.promoTrack;
                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view0, R.id.promoTrack);
                        if(textView4 != null) {
                            return new EntryHolder(new PromoTabItemBinding(linearLayout0, textView0, textView1, textView2, textView3, textView4));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view0.getResources().getResourceName(v1));
    }

    @Override  // x1.K_2
    public void k(RecyclerView recyclerView0) {
        if(this.mode != 1) {
            return;
        }
        L3.m_2 controller = (L3.m_2)this.content;
        ArrayList arrayList0 = controller.b;
        // Walks from the end so that removals do not shift entries not yet visited. It drops
        // cleared references along the way and stops after removing the matching view.
        int v = arrayList0.size() - 1;
        while(v >= 0) {
            WeakReference weakReference0 = (WeakReference)arrayList0.get(v);
            if(weakReference0.get() == null) {
                arrayList0.remove(v);
            }
            else if(((WeakReference)arrayList0.get(v)).get() == recyclerView0) {
                arrayList0.remove(v);
                break;
            }
            --v;
        }
        // Every sub adapter receives k, even when the view was not found in the list.
        for(Object object0: controller.c) {
            ((F_2)object0).c.k(recyclerView0);
        }
    }

    /**
     * Delegates to the holder's sub adapter and removes the holder from the identity map before
     * returning the result. A holder that was never bound through i throws.
     */
    @Override  // x1.K_2
    public boolean l(i0_2 recyclerViewHolder0) {
        if(this.mode != 1) {
            return super.l(recyclerViewHolder0);
        }
        L3.m_2 controller = (L3.m_2)this.content;
        IdentityHashMap identityHashMap0 = (IdentityHashMap)controller.g_2;
        F_2 wrapper = (F_2)identityHashMap0.get(recyclerViewHolder0);
        if(wrapper != null) {
            boolean z = wrapper.c.l(recyclerViewHolder0);
            identityHashMap0.remove(recyclerViewHolder0);
            return z;
        }
        throw new IllegalStateException("Cannot find wrapper for " + recyclerViewHolder0 + ", seems like it is not bound by this adapter: " + controller);
    }

    @Override  // x1.K_2
    public void m(i0_2 recyclerViewHolder0) {
        if(this.mode != 1) {
            return;
        }
        // The wrapper comes from controller.f for the holder, and its sub adapter receives the
        // same call; n below works the same way.
        F_2 wrapper = ((L3.m_2)this.content).f(recyclerViewHolder0);
        wrapper.c.m(recyclerViewHolder0);
    }

    @Override  // x1.K_2
    public void n(i0_2 recyclerViewHolder0) {
        if(this.mode != 1) {
            return;
        }
        F_2 wrapper = ((L3.m_2)this.content).f(recyclerViewHolder0);
        wrapper.c.n(recyclerViewHolder0);
    }

    @Override  // x1.K_2
    public void o(i0_2 recyclerViewHolder0) {
        if(this.mode != 1) {
            return;
        }
        L3.m_2 controller = (L3.m_2)this.content;
        IdentityHashMap identityHashMap0 = (IdentityHashMap)controller.g_2;
        // Uses the same lookup as l: it forwards o, then removes the holder from the identity map.
        F_2 wrapper = (F_2)identityHashMap0.get(recyclerViewHolder0);
        if(wrapper != null) {
            wrapper.c.o(recyclerViewHolder0);
            identityHashMap0.remove(recyclerViewHolder0);
            return;
        }
        throw new IllegalStateException("Cannot find wrapper for " + recyclerViewHolder0 + ", seems like it is not bound by this adapter: " + controller);
    }

    /**
     * Compares the state before and after the update. Set to null calls a.f(0, 1), null to set
     * calls a.e(0, 1), set to set calls a.d(0, 1), and null to null calls nothing.
     */
    public void setData(Promo promo0) {
        boolean z = ((Promo)this.content) != null;
        this.content = promo0;
        boolean z1 = promo0 != null;
        if(z && !z1) {
            this.a.f(0, 1);
            return;
        }
        if(!z && z1) {
            this.a.e(0, 1);
            return;
        }
        if(z1) {
            this.a.d(0, 1);
        }
    }
}
