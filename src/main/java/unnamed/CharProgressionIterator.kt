/*
 * Steps through character codes from first toward last by step and stops after yielding the code
 * equal to last. An empty range starts exhausted, and reading past the end goes to
 * IterationErrors.noMoreElements.
 */
package unnamed

class CharProgressionIterator(first: Char, last: Char, val step: Int) : AbstractReadOnlyList(0) {
    val end = last.code
    var hasRemaining = if (step > 0) first <= last else first >= last
    var next = if (hasRemaining) first.code else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextChar(): Char {
        val value = next
        if (value == end) {
            if (!hasRemaining) {
                IterationErrors.noMoreElements()
                return '\u0000'
            }
            hasRemaining = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
