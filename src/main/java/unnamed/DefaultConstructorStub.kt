/*
 * Empty class whose only constructor takes a DefaultConstructorMarker and ignores it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorStub {

    constructor(marker: DefaultConstructorMarker?) {
    }

}
