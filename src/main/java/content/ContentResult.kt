package content

import app.content4.ParameterStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Content from the content API: the items, and the metadata (section title, recommendation ids)
 * that the request publishes beside them, if it publishes any.
 */
class ContentResult<T>(
    observable: Observable<T>,
    val metadata: BehaviorSubject<ParameterStore>? = null,
) : ObservableResult<T>(observable)
