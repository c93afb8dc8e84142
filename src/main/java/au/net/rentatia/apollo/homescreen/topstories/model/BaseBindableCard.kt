/*
 * Base for cards that pair a data binding with its cell model and click handler. Subclasses fill
 * the views in bind.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.databinding.ViewDataBinding
import unnamed.CardClickHandler
import unnamed.CellModel

abstract class BaseBindableCard<T : ViewDataBinding, U: CellModel>(
    val binding:T,
    val item: U,
    val clickHandler: CardClickHandler
) {

    abstract fun bind()

}
