/*
 * Single-method interface for work that takes no arguments and returns no result.
 */
package resources;

public interface Task {
	void run();
}
