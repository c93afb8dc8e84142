/*
 * Coalesces runs of adjacent insert, remove or change notifications into one downstream call. It
 * holds a single pending operation made of state, start, length and payload. A call that extends
 * that operation grows its range; any other call, any move, or an explicit flush first sends the
 * pending operation on. Callers must call flush at the end, or the last batched range is never
 * delivered.
 */
package batching;

/**
 * helper class to batch up calls where range can be contiguous
 */
public class RangeBatcher implements RangeListener {

	private static final int STATE_NONE = 0;
	private static final int STATE_INSERTED = 1;
	private static final int STATE_REMOVED = 2;
	private static final int STATE_CHANGED = 3;

	public int state = STATE_NONE;
	public int start = -1;
	public int length = -1;
	public Object payload = null;

	public final RangeListener downstream;

	public RangeBatcher(final RangeListener listener) {
		downstream = listener;
	}

	@Override
	public void onInserted(final int pos, final int count) {
		// Inserts combine when they land inside the pending block or right at its end. For
		// example, a pending insert at 5 of length 3 followed by an insert of 2 at 8 becomes start
		// 5, length 5.
		final boolean canCombine = (state == STATE_INSERTED &&
			pos >= start && pos <= start + length);

		if (canCombine) {
			length += count;
			start = Math.min(pos, start);

		} else {
			// must flush current state
			flush();

			start = pos;
			length = count;
			state = STATE_INSERTED;
		}
	}

	@Override
	public void onRemoved(final int pos, final int count) {
		// Removals combine when the pending start lies within the new removal. For example,
		// removing 3 at 10 and then 2 at 9 puts 10 inside 9 to 11, giving start 9 and length 5.
		final boolean canCombine = (state == STATE_REMOVED &&
			start >= pos && start <= pos + count);

		if (canCombine) {
			length += count;
			start = pos;

		} else {
			// must flush current state
			flush();

			start = pos;
			length = count;
			state = STATE_REMOVED;
		}
	}

	@Override
	public void onChanged(final int pos, final int count, Object payload) {
		// Changes combine when the ranges overlap or touch and the payload is the same object by
		// identity. For example, 4 of length 2 followed by 6 of length 3 gives end 9, start 4 and
		// length 5.
		final boolean canCombine = (state == STATE_CHANGED &&
			pos <= start + length && pos + count >= start && this.payload == payload);

		if (canCombine) {
			final int end = Math.max(start + length, pos + count);
			start = Math.min(pos, start);
			length = end - start;

		} else {
			// must flush current state
			flush();

			start = pos;
			length = count;
			this.payload = payload;
			state = STATE_CHANGED;
		}
	}

	@Override
	public void onMoved(final int from, final int to) {
		// always flush, can't combine
		flush();

		downstream.onMoved(from, to);
	}

	public void flush() {
		switch (state) {
			case STATE_INSERTED:	downstream.onInserted(start, length); break;
			case STATE_REMOVED:		downstream.onRemoved(start, length); break;
			case STATE_CHANGED:		downstream.onChanged(start, length, payload); break;
		}

		// Clearing the state makes a second flush send nothing; start and length are left as they
		// are but are ignored while the state is none.
		payload = null;
		state = STATE_NONE;
	}

}
