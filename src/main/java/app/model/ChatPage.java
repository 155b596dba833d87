/*
 * One page of chat: the messages in order plus a watching count, with value equality.
 */
package app.model;

import java.util.ArrayList;

public final class ChatPage {
    public final ArrayList messages;
    public final int watching;

    public ChatPage(int watching, ArrayList messages) {
        this.messages = messages;
        this.watching = watching;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatPage)) {
            return false;
        }
        ChatPage chatPage = (ChatPage) obj;
        ArrayList otherMessages = chatPage.messages;
        return this.messages.equals(otherMessages) && this.watching == chatPage.watching;
    }

    public final int hashCode() {
        // Example: watching 5 and an empty message list (ArrayList hash 1) give 5 + 31 * 1 = 36.
        // Message order changes the hash.
        return Integer.hashCode(this.watching) + (this.messages.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatPage(messages=");
        sb.append(this.messages);
        sb.append(", watching=");
        sb.append(this.watching);
        sb.append(")");
        return sb.toString();
    }
}
