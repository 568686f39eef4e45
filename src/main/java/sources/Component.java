/*
 * Holds one target object, which getTarget returns unchanged.
 */
package sources;

public final class Component {
	private final Object target;

	public Component(Object target) {
		this.target = target;
	}

	public Object getTarget() {
		return this.target;
	}
}
