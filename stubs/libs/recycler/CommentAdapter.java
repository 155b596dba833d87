// androidx.recyclerview.widget.ListAdapter with the player rows' holder type (recycler.ListAdapter does the work).
package recycler;

import androidx.recyclerview.widget.DiffUtil;

public abstract class CommentAdapter extends ListAdapter<Object, RecyclerViewHolder> {
    public CommentAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
