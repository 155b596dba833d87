// androidx.recyclerview.widget.NestedAdapterWrapper: a = mViewTypeLookup, c = adapter, e = mCachedItemCount; it observes its adapter and passes changes on to the concat adapter at its offset.
package x1;

import androidx.recyclerview.widget.RecyclerView;

public final class F_2 extends RecyclerView.AdapterDataObserver {
    public final X1.i_2 a;
    public final K_2 c;
    public int e;
    private final L3.m_2 controller;

    /**
     * The stableIdLookup argument is dropped; the library's wrapper keeps it.
     */
    public F_2(K_2 adapter, L3.m_2 callback, A0.F_2 viewTypeStorage, v1.c_2 stableIdLookup) {
        this.c = adapter;
        this.controller = callback;
        this.a = new X1.i_2(viewTypeStorage, this);
        this.e = adapter.c();
        adapter.registerAdapterDataObserver(this);
    }

    @Override
    public void onChanged() {
        e = c.c();
        controller.e.notifyDataSetChanged();
        controller.b();
    }

    @Override
    public void onItemRangeChanged(int start, int count) {
        controller.e.notifyItemRangeChanged(start + controller.c(this), count);
    }

    @Override
    public void onItemRangeChanged(int start, int count, Object payload) {
        controller.e.notifyItemRangeChanged(start + controller.c(this), count, payload);
    }

    @Override
    public void onItemRangeInserted(int start, int count) {
        e += count;
        controller.e.notifyItemRangeInserted(start + controller.c(this), count);
        controller.b();
    }

    @Override
    public void onItemRangeRemoved(int start, int count) {
        e -= count;
        controller.e.notifyItemRangeRemoved(start + controller.c(this), count);
        controller.b();
    }

    @Override
    public void onItemRangeMoved(int from, int to, int count) {
        // The count is ignored; the library rejects moves of more than one item.
        int offset = controller.c(this);
        controller.e.notifyItemMoved(from + offset, to + offset);
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        controller.b();
    }
}
