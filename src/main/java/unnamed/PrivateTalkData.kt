/*
 * Parcelable value holding a role, the type and id of the related content, the partner user, an
 * optional title and icon, and an id. When no id is passed, the constructor takes one from
 * StringGenerator sized by ID_LENGTH. Equality, hashing and toString cover all seven fields.
 * writeToParcel and CREATOR must keep the same field order, and the enums travel by name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User

class PrivateTalkData : Parcelable {
    val role: TalkRole
    val contentType: TalkContentType
    val contentId: String
    val partner: User
    val title: String?
    val icon: String?
    val id: String

    constructor(
        role: TalkRole,
        contentType: TalkContentType,
        contentId: String,
        partner: User,
        title: String?,
        icon: String? = null,
        id: String = StringGenerator(PrivateTalkData.ID_LENGTH).nextString()
    ) {
        this.role = role
        this.contentType = contentType
        this.contentId = contentId
        this.partner = partner
        this.title = title
        this.icon = icon
        this.id = id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivateTalkData) return false
        // Enum constants are single instances, so comparing them by identity is enough.
        if (this.role !== other.role) return false
        if (this.contentType !== other.contentType) return false
        if (this.contentId != other.contentId) return false
        if (this.partner != other.partner) return false
        if (this.title != other.title) return false
        if (this.icon != other.icon) return false
        if (this.id != other.id) return false
        return true
    }

    /**
     * All seven fields are combined with the usual 31 multiplier, and a null title or icon adds 0,
     * matching equals field for field.
     */
    override fun hashCode(): Int {
        var result = role.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + partner.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrivateTalkData(role=" + this.role + ", contentType=" + this.contentType + ", contentId=" + this.contentId + ", partner=" + this.partner + ", title=" + this.title + ", icon=" + this.icon + ", id=" + this.id + ")"
    }

    /**
     * Enums are written by name, and a null title or icon is written as a null string.
     * createFromParcel must read the fields back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(role.name)
        dest.writeString(contentType.name)
        dest.writeString(contentId)
        dest.writeParcelable(partner, flags)
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateTalkData> = object : Parcelable.Creator<PrivateTalkData> {
            // The non-null fields are asserted with !!, so a missing one throws
            // NullPointerException, and an unknown enum name makes valueOf throw. Passing the
            // stored id as the last argument keeps it, instead of generating a new one.
            override fun createFromParcel(source: Parcel): PrivateTalkData = PrivateTalkData(
                TalkRole.valueOf(source.readString()!!),
                TalkContentType.valueOf(source.readString()!!),
                source.readString()!!,
                source.readParcelable<User>(User::class.java.classLoader)!!,
                source.readString(),
                source.readString(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<PrivateTalkData?> = arrayOfNulls(size)
        }
        private const val ID_LENGTH = 24
    }
}
