/*
 * Gives app.profile.ProfileSource the second name ProfileFlow in this package.
 */
package profile

typealias ProfileFlow = app.profile.ProfileSource
