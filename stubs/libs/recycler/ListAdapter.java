// androidx.recyclerview.widget.ListAdapter over x1.K_2; d = mDiffer, the real AsyncListDiffer with f = getCurrentList(), b = submitList(list, commitCallback).
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import x1.K_2;
import x1.i0_2;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends K_2<VH> {
    public final Differ<T> d;

    public ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.d = new Differ<>(this, diffCallback);
    }

    public static final class Differ<T> extends AsyncListDiffer<T> {
        public List<T> f = Collections.emptyList();

        Differ(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> diffCallback) {
            super(adapter, diffCallback);
            // Only mirrors the list into f; the library's ListAdapter also registers a listener
            // here that calls onCurrentListChanged, which this stub lacks.
            addListListener((previous, current) -> this.f = current);
        }

        public void b(List<T> list, Runnable commitCallback) {
            submitList(list, commitCallback);
        }
    }

    @SuppressWarnings("unchecked")
    public void submitList(List<? extends T> list) {
        d.submitList((List<T>) list);
    }

    public List<T> getCurrentList() {
        return d.f;
    }

    protected T getItem(int position) {
        return d.f.get(position);
    }

    @Override
    public final int c() {
        return d.f.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void i(i0_2 holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    @Override
    public final i0_2 j(ViewGroup parent, int viewType) {
        return (i0_2) onCreateViewHolder(parent, viewType);
    }

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
}
