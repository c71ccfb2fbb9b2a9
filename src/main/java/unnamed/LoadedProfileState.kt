/*
 * A value holder for a loaded FullUser, whose equality, hash code and toString all come from that
 * single field.
 */
package unnamed

import com.brirelor.wakiex.domain.model.users.FullUser

class LoadedProfileState(val fullUser: FullUser) : UserNameFormatter() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedProfileState) return false
        if (fullUser != other.fullUser) return false
        return true
    }

    override fun hashCode(): Int {
        return fullUser.hashCode()
    }

    override fun toString(): String {
        return "Loaded(fullUser=$fullUser)"
    }
}
