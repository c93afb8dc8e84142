package au.net.rentatia.profile

/** The profile SDK's entry point, as the coroutine wrappers name it. */
typealias ProfileManager = AbcProfile
