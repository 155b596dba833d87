package app.net.throttle;

/** Where a result was served from. */
public enum Throttle {
    MEMORY, DISK, NETWORK
}
