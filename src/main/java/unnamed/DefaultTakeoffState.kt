/*
 * Supplies a TakeoffState built with -1 and two false flags.
 */
package unnamed

class DefaultTakeoffState : TakeoffState(-1, false, false)
