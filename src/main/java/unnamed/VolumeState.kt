package unnamed

/** A player's volume, from 0 (muted) to 1. */
class VolumeState(val volume: Double)
