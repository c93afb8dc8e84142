package unnamed

/** Where the app reports its errors; [ReporterImpl] is the one it builds. */
interface Reporter
