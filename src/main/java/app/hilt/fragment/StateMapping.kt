/*
 * Maps a location's state abbreviation to a StateTopic, ignoring case, so "Vic" gives VIC; a null
 * or unknown state gives null.
 */
package app.hilt.fragment

import app.location.search.UserLocation
import app.topics4.StateTopic

fun UserLocation.regionOf(): StateTopic? {
  return when (state?.lowercase()) {
    "act" -> StateTopic.ACT
    "nsw" -> StateTopic.NSW
    "nt" -> StateTopic.NT
    "qld" -> StateTopic.QLD
    "sa" -> StateTopic.SA
    "tas" -> StateTopic.TAS
    "vic" -> StateTopic.VIC
    "wa" -> StateTopic.WA
    else -> null
  }
}
