/*
 * Normalizes and joins paths held as bytes, accepting both '/' and '\' as separators. buildPath
 * reads a buffer and keeps a root: one slash, a double backslash, or a drive prefix like C: or
 * C:\. It splits the rest into components, drops '.', resolves '..' where allowed, and rejoins
 * them with one separator kind. resolveAgainst joins two paths and passes the result through
 * buildPath. volumeLetterLength and slashOf report a path's root length and its separator kind.
 */
package unnamed

val SLASH: r80 = o60.o("/")

val BACKSLASH: r80 = o60.o("\\")

val SLASH_BACKSLASH: r80 = o60.o("/\\")

val DOT: r80 = o60.o(".")

val DOT_DOT: r80 = o60.o("..")

/**
 * Returns -1 when there is no root. It returns 3 for a letter drive followed by a backslash, like
 * C:\, and 1 for a single leading slash or backslash. For a double backslash prefix the length
 * depends on where the next backslash lies, or it is the whole path when there is none.
 */
fun ResourcePath.volumeLetterLength(): Int {
    if (bytes.d() != 0) {
        if (bytes.i(0) != '/'.code.toByte()) {
            if (bytes.i(0) != '\\'.code.toByte()) {
                if (bytes.d() > 2 &&
                    bytes.i(1) == ':'.code.toByte() &&
                    bytes.i(2) == '\\'.code.toByte()
                ) {
                    // There is a volume letter.
                    val volumeLetter = bytes.i(0).toInt().toChar()
                    if (volumeLetter in 'a'..'z' || volumeLetter in 'A'..'Z') {
                        return 3
                    }
                }
                // A path with no leading separator and no letter drive prefix has no root, for
                // example "C:" alone or "1:\x".
                return -1
            }
            // There is a double backslash prefix.
            if (bytes.d() > 2 &&
                bytes.i(1) == '\\'.code.toByte()
            ) {
                return bytes.f(
                    2,
                    BACKSLASH.h(),
                ).let { if (it == -1) bytes.d() else it }
            }
        }
        // There is a single slash or backslash prefix.
        return 1
    }
    return -1
}

fun ResourcePath.resolveAgainst(other: ResourcePath, withDrive: Boolean): ResourcePath {
    // A rooted other replaces this path entirely.
    if (other.volumeLetterLength() != -1 ||
        other.volumeLetter() != null
    ) {
        return other
    } else {
        // Separator preference: this path's own kind first, then other's, then the platform
        // DIRECTORY_SEPARATOR.
        val slash = slashOf() ?: (other.slashOf() ?: fromSeparator(ResourcePath.DIRECTORY_SEPARATOR))
        // The separator goes in only when this path added bytes, so an empty base yields just
        // other; "a/b" resolved with "c" gives "a/b/c".
        return Buffer2()
            .also { result -> result.writeBytes(bytes) }
            .also { result ->
                result.let { if (it.size > 0L) it else null }?.writeBytes(slash)
            }
            .also { result -> result.writeBytes(other.bytes) }
            .let { buildPath(resource = it, withDrive = withDrive) }
    }
}

fun ResourcePath.slashOf(): r80? {
    // Forward slash is checked first, so a path containing both kinds reports SLASH; null means it
    // has neither.
    if (r80.g(bytes, SLASH) != -1) {
        return SLASH
    } else {
        if (r80.g(bytes, BACKSLASH) != -1) {
            return BACKSLASH
        } else {
            return null
        }
    }
}

fun buildPath(
    resource: Buffer2,
    withDrive: Boolean,
): ResourcePath {
    val result = Buffer2()

    var leadingSlash: r80? = null
    var leadingSlashCount = 0

    // Read prefix slashes, remembering the kind of the first one.
    while (resource.rangeEquals(0L, SLASH) || resource.rangeEquals(0L, BACKSLASH)) {
        // Every leading separator is consumed and counted, but only the first one's kind is kept,
        // so "//a" becomes "/a" while "\\a" keeps both backslashes.
        val slashByte = resource.readByte()
        if (leadingSlash == null) {
            leadingSlash = fromByte(b = slashByte)
        }
        leadingSlashCount++
    }

    // A UNC prefix needs at least two leading separators with a backslash first; "/\a" is treated
    // as a single-slash root.
    val isUncPath = leadingSlashCount >= 2 && leadingSlash == BACKSLASH
    if (isUncPath) {
        // The first two leading
        // slashes are like a UNC
        // path.
        result.writeBytes(leadingSlash!!)
        result.writeBytes(leadingSlash)
    }
    // Keep a single leading
    // slash for other absolute
    // paths.
    else if (leadingSlashCount > 0) {
        result.writeBytes(leadingSlash!!)
    } else {
        // A relative path joins with the first separator kind found inside it, or with the
        // platform default when it has none.
        val nameComponentIndex = resource.indexOfElement(SLASH_BACKSLASH)
        if (leadingSlash == null) {
            leadingSlash = when {
                nameComponentIndex == -1L -> fromSeparator(ResourcePath.DIRECTORY_SEPARATOR)
                else -> fromByte(b = resource.byteAt(nameComponentIndex))
            }
        }
        // Add DOS prefix.
        if (leadingSlash == BACKSLASH &&
            resource.size >= 2L &&
            resource.byteAt(1L) == ':'.code.toByte()
        ) {
            val driveLetter = resource.byteAt(0L).toInt().toChar()
            // The prefix is like C:.
            if (driveLetter.let {
                    it in 'a'..'z' ||
                        it in 'A'..'Z'
                }
            ) {
                // In "C:\x" the first separator is at index 2, so "C:\" is written as the prefix;
                // in "C:x\y" only "C:" is written.
                if (nameComponentIndex == 2L) {
                    // Normalize like C:\.
                    result.write(resource, 3L)
                } else {
                    result.write(resource, 2L)
                }
            }
        }
    }

    // True whenever a root or drive prefix was written; the '..' rules below treat the path as
    // rooted.
    val removedDotDot = result.size > 0L
    val name = mutableListOf<r80>()

    // Add the remaining name components.
    while (!resource.exhausted()) {
        // Each pass reads up to the next separator of either kind and drops that separator; with
        // none left, the rest of the buffer is the last component.
        val nameComponentIndex = resource.indexOfElement(SLASH_BACKSLASH)
        when (val nameComponent = when {
            nameComponentIndex == -1L -> resource.readBytes(resource.size)
            else ->
                resource.readBytes(nameComponentIndex).let {
                    component ->
                    resource.readByte()
                    component
                }
        }) {
            DOT_DOT -> {
                // If the path is rooted and has no components yet, '..' is dropped, so "/.." gives
                // "/". With withDrive it cancels the previous component, so "a/b/.." gives "a",
                // but never a UNC path's only component. Otherwise '..' is kept, so "../.." stays
                // as is and withDrive false keeps every '..'.
                if (removedDotDot &&
                    name.isEmpty()
                ) {
                    // A '..' directly after the prefix is dropped.
                } else if (withDrive &&
                    (removedDotDot ||
                        (name.isNotEmpty() &&
                            name.last() != DOT_DOT))
                ) {
                    // Remove the previous name component to cancel out the '..',
                    // but never the only component of a UNC path.
                    if (isUncPath && name.size == 1 || name.isEmpty()) {
                        // Nothing to remove.
                    } else {
                        name.removeAt(name.size - 1)
                    }
                } else {
                    name.add(nameComponent)
                }
            }
            // Ignore these.
            DOT,
            r80.p,
            -> {
            }
            else -> {
                name.add(nameComponent)
            }
        }
    }

    // Add the name components.
    for (i in 0..<name.size) {
        // Separators go only between components, because a root written earlier already ends with
        // its own separator; "a/./b/../c" with withDrive comes out as "a/c".
        if (i > 0) {
            result.writeBytes(leadingSlash)
        }
        result.writeBytes(name[i])
    }

    // If the path is the current directory.
    if (result.size == 0L) {
        // Add . to avoid returning an empty result.
        result.writeBytes(DOT)
    }

    return ResourcePath(result.readBytes(result.size))
}

/**
 * Maps a separator byte to its constant; any other byte goes to Failures.raise with the value.
 */
fun fromByte(b: Byte): r80 =
    when {
        b == '/'.code.toByte() -> SLASH
        b == '\\'.code.toByte() -> BACKSLASH
        else -> Failures.raise("not a directory separator: $b")
    }

/**
 * Same mapping for a one-character separator string, such as DIRECTORY_SEPARATOR.
 */
fun fromSeparator(separator: String): r80 =
    when {
        separator == "/" -> SLASH
        separator == "\\" -> BACKSLASH
        else -> Failures.raise("not a directory separator: $separator")
    }
