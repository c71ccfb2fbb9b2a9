/*
 * Has a private constructor and no members, so no instance can be made.
 */
package unnamed

class DefaultArgsHolder private constructor()
