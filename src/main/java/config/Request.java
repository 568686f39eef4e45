/*
 * Empty final class; its instances differ only by identity.
 */
package config;

public final class Request {
}
