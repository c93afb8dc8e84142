/*
 * Class whose single constructor takes a nullable DefaultConstructorMarker and ignores it.
 */
package app.support2

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultMarker(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
