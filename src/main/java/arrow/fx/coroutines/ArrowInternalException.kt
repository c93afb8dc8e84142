package arrow.fx.coroutines

/**
 * [RuntimeException] signaling that Arrow internals have entered an invalid state.
 */
public class ArrowInternalException(
  override val message: String =
    "Arrow-kt internal error. Please let us know and create a ticket at " +
      "https://github.com/arrow-kt/arrow/issues/new/choose"
) : RuntimeException(message)
