/*
 * Snapshot of the channel catalogue: an updated string, a string-to-string map of groups, and the
 * channels in list order, with value equality.
 */
package app.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ChannelList {
    public final ArrayList<Channel> channels;
    public final LinkedHashMap<String, String> groups;
    public final String updated;

    public ChannelList(String updated, LinkedHashMap groups, ArrayList channels) {
        this.updated = updated;
        this.groups = groups;
        this.channels = channels;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelList)) {
            return false;
        }
        ChannelList channelList = (ChannelList) obj;
        String otherUpdated = channelList.updated;
        // LinkedHashMap equality ignores entry order while ArrayList equality does not, so
        // reordering channels makes two lists unequal but reordering groups does not. updated must
        // be non-null.
        return this.updated.equals(otherUpdated) && this.groups.equals(channelList.groups) && this.channels.equals(channelList.channels);
    }

    public final int hashCode() {
        // Example: updated "x" (hash 120), no groups (hash 0) and no channels (hash 1) give 1 + 31
        // * (0 + 31 * 120) = 115321.
        return this.channels.hashCode() + ((this.groups.hashCode() + (this.updated.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelList(updated=");
        sb.append(this.updated);
        sb.append(", groups=");
        sb.append(this.groups);
        sb.append(", channels=");
        sb.append(this.channels);
        sb.append(")");
        return sb.toString();
    }
}
