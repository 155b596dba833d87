package app.widget;

import android.view.View;

import x1.i0_2;

/**
 * RecyclerView.ViewHolder under the name the game cards use; x1.i0_2 does the work.
 */
public abstract class RecyclerViewHolder extends i0_2 {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
