package au.net.rentatia.profile

/** The profile SDK's entry point, as the app's analytics names it. */
typealias ProfileClient = AbcProfile
