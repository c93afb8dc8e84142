package unnamed

/** The Top Stories edition screen, as its presenter holds it. */
interface EditionView
