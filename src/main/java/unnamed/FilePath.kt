/*
 * Holds a file path as raw bytes and works out its parent, its segments, a relative path and a
 * drive letter purely from the text, never touching the file system. Both '/' and '\' count as
 * separators, and roots are measured by PathUtils.rootLength, so the code handles Unix,
 * drive-letter and backslash-prefixed forms alike. Equality, hashing and ordering compare the
 * bytes, so paths that differ only in separator style are different keys.
 */
package unnamed

import java.io.File
import java.nio.file.Path
import java.nio.file.Paths
import java.util.ArrayList

class FilePath(@JvmField val bytes: ByteString) : Comparable<FilePath> {

    /**
     * The child text is turned into a path with PathUtils.toPath and then joined onto this one by
     * PathUtils.resolve; both get false as their last argument.
     */
    fun resolve(child: String): FilePath {
        val buffer = Buffer()
        buffer.writeUtf8(child)
        return PathUtils.resolve(this, PathUtils.toPath(buffer, false), false)
    }

    /**
     * Returns null when no parent can be named lexically, for example ".", "/", "C:\", "C:" or
     * "a/..". Otherwise it cuts at the last separator: "a/b/c" gives "a/b", "/foo" gives "/",
     * "foo" gives "." and "C:\foo" gives "C:\".
     */
    fun parent(): FilePath? {
        val dot = PathUtils.DOT
        val slash = PathUtils.SLASH
        val backslash = PathUtils.BACKSLASH
        if (bytes == dot || bytes == slash || bytes == backslash) return null
        // A path whose last segment is ".." has no lexical parent.
        val dotDot = PathUtils.DOT_DOT
        val dotDotSize = dotDot.data.size
        // The size==2 test runs first, so a bare ".." never reads the byte before index 0.
        if (bytes.rangeEquals(bytes.size() - dotDotSize, dotDot, dotDotSize) &&
            (bytes.size() == 2 || bytes.rangeEquals(bytes.size() - 3, slash, 1) ||
                bytes.rangeEquals(bytes.size() - 3, backslash, 1))
        ) {
            return null
        }
        // A backslash is looked for only when the path holds no '/', so mixed paths are cut at the
        // last '/'.
        var lastSlash = bytes.lastIndexOf(slash)
        if (lastSlash == -1) {
            lastSlash = bytes.lastIndexOf(backslash)
        }
        if (lastSlash == 2 && volumeLetter() != null) {
            if (bytes.size() == 3) return null
            return FilePath(bytes.substring(0, 3))
        }
        // A path that starts with a backslash and has its last separator at index 1 has no parent
        // here.
        if (lastSlash == 1 && bytes.rangeEquals(0, backslash, backslash.size())) return null
        // "C:foo" gives "C:", keeping the drive, while plain "foo" falls through to ".".
        if (lastSlash == -1 && volumeLetter() != null) {
            if (bytes.size() == 2) return null
            return FilePath(bytes.substring(0, 2))
        }
        if (lastSlash == -1) return FilePath(dot)
        if (lastSlash == 0) return FilePath(bytes.substring(0, 1))
        return FilePath(bytes.substring(0, lastSlash))
    }

    /**
     * Roots must match or require throws IllegalArgumentException. The shared leading segments are
     * skipped; one ".." is written for each remaining segment of other, then this path's remaining
     * segments. For this "a/b/c" and other "a/d", the buffer holds "../b/c/" before
     * PathUtils.toPath converts it.
     */
    fun relativeTo(other: FilePath): FilePath {
        val thisRootLength = PathUtils.rootLength(this)
        val thisRoot = if (thisRootLength == -1) null else FilePath(bytes.substring(0, thisRootLength))
        val otherRootLength = PathUtils.rootLength(other)
        val otherRoot = if (otherRootLength != -1) FilePath(other.bytes.substring(0, otherRootLength)) else null
        require(thisRoot == otherRoot) {
            "Paths of different roots cannot be relative to each other: $this and $other"
        }
        val thisSegments = elements()
        val otherSegments = other.elements()
        val minSize = Math.min(thisSegments.size, otherSegments.size)
        var firstNewSegment = 0
        while (firstNewSegment < minSize && thisSegments[firstNewSegment] == otherSegments[firstNewSegment]) {
            firstNewSegment++
        }
        // Only when every segment matches and the byte lengths are equal is the answer ".".
        if (firstNewSegment == minSize && bytes.size() == other.bytes.size()) {
            return PathFactory.fromString(".")
        }
        // A ".." left in other's tail cannot be undone by adding more "..", so it is refused.
        require(otherSegments.subList(firstNewSegment, otherSegments.size).indexOf(PathUtils.DOT_DOT) == -1) {
            "Impossible relative path to resolve: $this and $other"
        }
        if (other.bytes == PathUtils.DOT) {
            return this
        }
        val buffer = Buffer()
        // The separator follows other's style first, then this path's, and only then the platform
        // File.separator.
        val slash = PathUtils.slash(other) ?: PathUtils.slash(this) ?: PathUtils.toSlash(SEPARATOR)
        for (i in firstNewSegment until otherSegments.size) {
            buffer.write(PathUtils.DOT_DOT)
            buffer.write(slash)
        }
        for (i in firstNewSegment until thisSegments.size) {
            buffer.write(thisSegments[i])
            buffer.write(slash)
        }
        return PathUtils.toPath(buffer, false)
    }

    /**
     * Gives a letter only for forms like "C:" or "C:\x": there must be no '/' anywhere, at least
     * two bytes, a ':' second and an ASCII letter first. So "C:/x" gives null.
     */
    fun volumeLetter(): Char? {
        if (bytes.indexOf(PathUtils.SLASH) != -1) return null
        if (bytes.size() < 2) return null
        if (bytes.getByte(1) != ':'.code.toByte()) return null
        val letter = bytes.getByte(0).toInt().toChar()
        if (!(letter in 'a'..'z' || letter in 'A'..'Z')) return null
        return letter
    }

    /**
     * Splits on both '/' and '\'. Empty segments between doubled separators are kept ("a//b" gives
     * "a", "", "b"), and a trailing separator adds no empty last segment.
     */
    fun elements(): ArrayList<ByteString> {
        val result = ArrayList<ByteString>()
        var start = PathUtils.rootLength(this)
        // Segments start after the root, skipping a backslash that follows it.
        if (start == -1) {
            start = 0
        } else if (start < bytes.size() && bytes.getByte(start) == '\\'.code.toByte()) {
            start++
        }
        var segmentStart = start
        for (index in start until bytes.size()) {
            if (bytes.getByte(index) == '/'.code.toByte() || bytes.getByte(index) == '\\'.code.toByte()) {
                result.add(bytes.substring(segmentStart, index))
                segmentStart = index + 1
            }
        }
        if (segmentStart < bytes.size()) {
            result.add(bytes.substring(segmentStart, bytes.size()))
        }
        return result
    }

    override fun equals(other: Any?): Boolean =
        other is FilePath && other.bytes == bytes

    override fun hashCode(): Int = bytes.hashCode()

    /**
     * Compares bytes, so the order follows the raw encoding, not file system rules.
     */
    override fun compareTo(other: FilePath): Int = bytes.compareTo(other.bytes)

    override fun toString(): String = bytes.utf8()

    /**
     * toFile and toNioPath both go through the UTF-8 text form.
     */
    fun toFile(): File = File(toString())

    fun toNioPath(): Path {
        return Paths.get(toString())
    }

    companion object {
        /**
         * Used only as the last separator fallback in relativeTo.
         */
        @JvmField
        val SEPARATOR: String = File.separator
    }
}
