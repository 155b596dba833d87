// kotlin.ranges.IntProgressionIterator (o = hasNext, a = nextInt), step 1
package u3;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class b_2 extends IntIterator {
    public final int last;
    public int next;
    public boolean o;

    public b_2(int first, int last) {
        this.last = last;
        this.o = first <= last;
        this.next = this.o ? first : last;
    }

    public int a() {
        int value = this.next;
        if (value == this.last) {
            if (!this.o) {
                throw new NoSuchElementException();
            }
            this.o = false;
        } else {
            this.next++;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.o;
    }

    @Override
    public int nextInt() {
        return a();
    }
}
