package theme2

import s1.u1_2
import s1.w1_2

/**
 * Used as surface in the light scheme and as on-surface in the dark one.
 */
val primaryColor = u1_2.b.g()
val onPrimaryColor = u1_2.b.a()
val surfaceColor = w1_2.d(0xFF4A4A4A)
val accentColor = w1_2.d(0xFF01CFFF)
val highlightColor = w1_2.d(0xFFFFB300)
val textColor = w1_2.d(0xFF0058CC)
val dividerColor = w1_2.d(0xFF8FBFFF)
