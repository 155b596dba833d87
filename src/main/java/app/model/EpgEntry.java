/*
 * Immutable guide entry: a start value with title and description text, both checked at
 * construction, with value equality over all three fields.
 */
package app.model;

import helpers.ObjectHelpers;
import internal.Checks;

public final class EpgEntry {
    public final String desc;
    public final long start;
    public final String title;

    public EpgEntry(long start, String title, String desc) {
        Checks.checkParameter(title, "title");
        Checks.checkParameter(desc, "desc");
        this.start = start;
        this.title = title;
        this.desc = desc;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpgEntry)) {
            return false;
        }
        EpgEntry epgEntry = (EpgEntry) obj;
        long otherStart = epgEntry.start;
        if (this.start != otherStart) {
            return false;
        }
        if (!Checks.areEqual(this.title, epgEntry.title)) {
            return false;
        }
        return Checks.areEqual(this.desc, epgEntry.desc);
    }

    public final int hashCode() {
        // desc's hash is added without a further times-31 step, so the result is desc.hashCode()
        // plus the mixed start and title. Long.hashCode folds the upper and lower 32 bits of start
        // together.
        return this.desc.hashCode() + ObjectHelpers.mixHash(Long.hashCode(this.start) * 31, 31, this.title);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EpgEntry(start=");
        sb.append(this.start);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(")");
        return sb.toString();
    }
}
