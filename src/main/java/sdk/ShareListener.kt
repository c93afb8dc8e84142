package sdk

/** Set by the host app for the stories' sharing; the slider shares through the system chooser. */
interface ShareListener
