/*
 * Pairs an experiment id with a variant id. It is open, but can be constructed only within this
 * module.
 */
package analytics.events

open class Experiment internal constructor(val variantId: String, val experimentId: String)
