// androidx.recyclerview.widget.RecyclerView.ViewHolder, under the name the player adapters use (x1.i0_2 does the work).
package recycler;

import android.view.View;

import x1.i0_2;

public abstract class RecyclerViewHolder extends i0_2 {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
