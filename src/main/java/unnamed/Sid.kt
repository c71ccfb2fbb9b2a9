/*
 * Data class holding one string, sid; equality and hashing follow it.
 */
package unnamed

data class Sid(val sid: String) {
    companion object
}
