package app.foryou

import terminus.TerminusClient

/**
 * Holds one TerminusClient that cannot be reassigned after construction.
 */
class TerminusClientHolder(
    val terminusClient: TerminusClient
)
