/*
 * Holds one content object in a final public field.
 */
package tracks;

public final class Item {
	public final Object content;

	public Item(Object content) {
		this.content = content;
	}
}
