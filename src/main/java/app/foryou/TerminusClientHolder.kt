package app.foryou

import terminus.TerminusClient2

/**
 * Holds one TerminusClient2 that cannot be reassigned after construction.
 */
class TerminusClientHolder(
    val terminusClient: TerminusClient2
)
