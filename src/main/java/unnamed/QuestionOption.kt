/*
 * Wraps a question item so that two options are equal exactly when their items are equal, whatever
 * other state the base class holds.
 */
package unnamed

import com.brirelor.wakiex.domain.model.QuestionData

class QuestionOption(val item: QuestionData.Item) : BaseQuestionOption() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionOption) return false
        if (this.item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the item's hash, which keeps it consistent with equals.
        val result = this.item.hashCode()
        return result
    }

    override fun toString(): String {
        return "Option(item=$item)"
    }
}
