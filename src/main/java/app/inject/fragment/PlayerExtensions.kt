package app.inject.fragment

import androidx.media3.common.Player

// Returns the unset marker (Long.MIN_VALUE + 1) while the duration is unknown.
fun Player.remaining() = if (duration == Long.MIN_VALUE + 1) Long.MIN_VALUE + 1 else duration - currentPosition

var Player.isMuted: Boolean
    get() = volume == 0F
    set(value) {
        // Unmuting always sets full volume, not the level before muting.
        volume = if (value) 0F else 1F
    }
