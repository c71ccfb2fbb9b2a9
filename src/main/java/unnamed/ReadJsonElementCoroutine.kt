package unnamed

import kotlinx.serialization.json.JsonElement

// Dispatches on the next token kind; objects are read recursively through the scope.
@OptIn(ExperimentalStdlibApi::class)
internal fun JsonStreamReader.jsonElementReader(): DeepRecursiveFunction<Unit, JsonElement> =
    DeepRecursiveFunction {
        // Tokens 1 and 0 both read a primitive and differ only in the flag passed.
        when (lexer.peekToken().toInt()) {
            1 -> readPrimitive(true)
            0 -> readPrimitive(false)
            6 -> readObject()
            8 -> readArray()
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
