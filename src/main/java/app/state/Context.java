package app.state;

/** The context a Flow runs in, kept by StateContinuation between resumptions. */
public interface Context {
}
