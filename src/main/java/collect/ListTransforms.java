/*
 * Maps each element of a list through a Transform into a new list, keeping the element order.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

import functions.Transform;

public final class ListTransforms {
	public static List<Object> transform(List<?> list, Transform function) {
		List<Object> result = new ArrayList<>(list.size());
		for (Object element : list) {
			result.add(function.apply(element));
		}
		return result;
	}
}
