/*
 * Empty final class; its instances differ only by identity.
 */
package loading;

public final class LoadInfo {
}
