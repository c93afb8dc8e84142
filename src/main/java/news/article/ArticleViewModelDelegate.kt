/*
 * A ViewModel that exposes an ArticlePager by forwarding every ArticlePager member to the instance
 * it was built with. It passes the given ClosableScope to the ViewModel constructor as its
 * viewModelScope.
 */
package news.article

import androidx.lifecycle.ViewModel
import app.article.ui.ArticlePager
import app.coroutine.ClosableScope

class ArticleViewModelDelegate(
    articleScreenState: ArticlePager,
    coroutineScope: ClosableScope,
) : ViewModel(viewModelScope = coroutineScope),
    ArticlePager by articleScreenState
