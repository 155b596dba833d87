/*
 * Runnable whose constructor picks one of two jobs. Built from a flag and an ArticleListFragment,
 * it scrolls that fragment's list to position 0 when the flag is true. Built from an X1.l holder
 * and a flag, it writes the flag into a field reached through the holder.
 */
package app.list;

import androidx.media3.common.util.Util;

import app.binding.ArticleListBinding;

public final class ViewUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final boolean value;

    public ViewUpdateTask(X1.l ticketHolder, boolean z) {
        this.type = 1;
        this.target = ticketHolder;
        this.value = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.value;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ArticleListFragment articleListFragment = (ArticleListFragment) obj;
                if (z) {
                    ArticleListBinding articleListBinding = articleListFragment.binding;
                    // binding is null once the fragment's view is destroyed, so a late run does
                    // nothing.
                    if (articleListBinding != null) {
                        articleListBinding.recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                X1.l ticketHolder = (X1.l) obj;
                ticketHolder.getClass();
                int i = Util.SDK_INT;
                r0.A_2 player = ((r0.x_2) ticketHolder.n).m;
                // Work happens only on a change, so running again with the same flag creates and
                // sends nothing further.
                if (player.b0 != z) {
                    player.b0 = z;
                    r0.s_2 playbackCommand = new r0.s_2(1, z);
                    player.l.e(23, playbackCommand);
                    return;
                }
                return;
        }
    }

    public ViewUpdateTask(boolean z, ArticleListFragment articleListFragment) {
        this.type = 0;
        this.value = z;
        this.target = articleListFragment;
    }
}
