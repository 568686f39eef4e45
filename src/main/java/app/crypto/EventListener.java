package app.crypto;

/**
 * Implemented by the listeners that every invoke casts its argument to.
 */
public interface EventListener {
}
