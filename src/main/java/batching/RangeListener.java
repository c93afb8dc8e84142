/*
 * Callback for ranges of items inserted, removed, changed or moved by position.
 */
package batching;

public interface RangeListener {

	void onInserted(int pos, int count);
	void onRemoved(int pos, int count);
	void onChanged(int pos, int count, Object payload);
	void onMoved(int from, int to);

}
