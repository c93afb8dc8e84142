/*
 * Lists cast targets; each carries an internal string, with NONE reported as "false".
 */
package analytics2

enum class CastDevice(internal val bundleValue: String) {
    NONE("false"),
    CHROMECAST("chromecast"),
    AIRPLAY("airplay"),
    ANDROID_AUTO("android auto")
}
