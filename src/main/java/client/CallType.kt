/*
 * Marks a call or host as serving reads or writes.
 */
package client

enum class CallType { Read, Write }
