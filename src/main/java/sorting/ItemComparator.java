/*
 * Orders games by plays, highest first, by comparing b.plays to a.plays; equal play counts compare
 * as equal.
 */
package sorting;

import app.model.Game;

import java.util.Comparator;

/** Merged comparator; mode 3: most played games first. */
public final class ItemComparator implements Comparator<Game> {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Game a, Game b) {
        return Integer.compare(b.plays, a.plays);
    }
}
