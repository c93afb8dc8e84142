package justin3

import app.hilt.fragment.BaseHiltFragment

/**
 * The Hilt base of [JustInFragment]: the shared fragment base, whose view-model factory gives the
 * screen its [JustInViewModel]. Just In has no injected fields, so injection only marks it done.
 */
abstract class JustInBaseFragment : BaseHiltFragment() {

    override fun inject() {
        injected = true
    }
}
