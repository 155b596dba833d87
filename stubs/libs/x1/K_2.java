// androidx.recyclerview.widget.RecyclerView.Adapter: the obfuscated members, each joined to its real name.
package x1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The field b is separate from the library's own stable-ids flag: writing it leaves hasStableIds()
 * and setHasStableIds unaffected.
 */
public abstract class K_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** mObservable: a() hasObservers, d/e/f notifyItemRange Changed/Inserted/Removed. */
    public final Observable a = new Observable();
    /** mHasStableIds. */
    public boolean b;

    public final class Observable {
        public boolean a() { return hasObservers(); }
        public void d(int start, int count) { notifyItemRangeChanged(start, count); }
        public void e(int start, int count) { notifyItemRangeInserted(start, count); }
        public void f(int start, int count) { notifyItemRangeRemoved(start, count); }
    }

    @SuppressWarnings("unchecked")
    public final void a(i0_2 holder, int position) { bindViewHolder((VH) holder, position); }
    public int b(K_2 adapter, i0_2 holder, int localPosition) { return adapter == this ? localPosition : -1; }
    public abstract int c();
    public long d(int position) { return -1L; }
    public int e(int position) { return 0; }
    public final void f() { notifyDataSetChanged(); }
    public void h(RecyclerView recyclerView) {}
    public abstract void i(i0_2 holder, int position);
    public abstract i0_2 j(ViewGroup parent, int viewType);
    public void k(RecyclerView recyclerView) {}
    public boolean l(i0_2 holder) { return false; }
    public void m(i0_2 holder) {}
    public void n(i0_2 holder) {}
    public void o(i0_2 holder) {}

    @Override public final int getItemCount() { return c(); }
    @Override public final int getItemViewType(int position) { return e(position); }
    @Override public final long getItemId(int position) { return d(position); }
    @Override public void onBindViewHolder(VH holder, int position) { i((i0_2) holder, position); }
    @SuppressWarnings("unchecked")
    @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) { return (VH) j(parent, viewType); }
    @Override public final void onAttachedToRecyclerView(RecyclerView recyclerView) { h(recyclerView); }
    @Override public final void onDetachedFromRecyclerView(RecyclerView recyclerView) { k(recyclerView); }
    @Override public final boolean onFailedToRecycleView(VH holder) { return l((i0_2) holder); }
    @Override public final void onViewAttachedToWindow(VH holder) { m((i0_2) holder); }
    @Override public final void onViewDetachedFromWindow(VH holder) { n((i0_2) holder); }
    @Override public final void onViewRecycled(VH holder) { o((i0_2) holder); }
    @Override public final int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder holder, int localPosition) {
        return b((K_2) adapter, (i0_2) holder, localPosition);
    }
}
