package au.net.rentatia.apollo.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/** A labelled button that shows whether it is checked (a topic chip of the topic picker). */
class CheckButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs)
