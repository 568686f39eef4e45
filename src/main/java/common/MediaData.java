/*
 * Final class with no fields or methods of its own.
 */
package common;

public final class MediaData {
}
