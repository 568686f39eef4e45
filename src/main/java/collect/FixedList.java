/*
 * Static helpers that return lists which reject modification.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class FixedList {
	public static List<Object> of(Object element) {
		return Collections.singletonList(element);
	}

	public static List<Object> copyOf(Collection<?> collection) {
		// Because the elements are copied first, later changes to the passed collection never show
		// in the returned list.
		return Collections.unmodifiableList(new ArrayList<Object>(collection));
	}
}
