// androidx.recyclerview.widget.RecyclerView.ViewHolder (recycler.RecyclerViewHolder and app.widget.RecyclerViewHolder extend it).
package x1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class i0_2 extends RecyclerView.ViewHolder {
    public i0_2(View itemView) {
        super(itemView);
    }
}
