/*
 * Holds a user's profile as parsed by Gson, with JSON keys mapped through @SerializedName, and
 * carries it between Android components as a Parcelable whose data follows NanoUser's part of the
 * parcel. The Parcel constructor and writeToParcel must handle the same fields in the same order,
 * so any added field needs a matching step in both. Of the fields declared here, only faveStatus
 * has a public setter, and clearAvatar and unban are the only other mutators. Avatar URLs are
 * built on each read by putting a size token into the avatar template, and age, isOnline and the
 * language splits are likewise computed from the raw fields each time.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.TimeZone

open class User : NanoUser {

    /**
     * Raw age from the server, null when absent; callers read it through age, which turns null
     * into 0.
     */
    @SerializedName("age")
    private var serverAge: Int? = null

    var lastSeen: WDateTime? = null
        private set
    var avatar: String? = null
        private set
    /**
     * Kept private and exposed only through isOnline, where null counts as offline.
     */
    private var status: UserStatus? = null
    var roles: List<UserRole>? = null
        private set
    @SerializedName("user_languages")
    var languages: List<UserLanguage>? = null
        private set
    var isBanned: Boolean = false
        private set
    var country: Country? = null
        private set
    var gender: Gender? = null
        private set
    var rating: UserRating? = null
        private set
    var timezone: TimeZone? = null
        private set
    /**
     * This is the only property declared here with a public setter, so callers may change it after
     * parsing; it is non-null, and the Parcel constructor casts it back without a null check.
     */
    @SerializedName("in_faves")
    var faveStatus: FaveStatus = FaveStatus.NO
    var badge: ProfileBadge? = null
        private set
    var shape: ProfileShape? = null
        private set
    var backgroundImage: String? = null
        private set
    var backgroundColor: Int = 0
        private set
    /**
     * Size tokens the server lists for this avatar; among the getters only avatarLargeOrMedium
     * consults it, to check whether the large size exists.
     */
    private var avatarSizes: List<String>? = null
    @SerializedName("is_boost_mode")
    var isBoosted: Boolean = false
        private set
    @SerializedName("average_avatar_color")
    private var averageAvatarColor: Int? = null
    var isBot: Boolean = false
        private set

    val age: Int
        get() = serverAge ?: 0

    constructor(id: String) : super(id)

    /**
     * Rebuilds a User from data written by writeToParcel; each read must sit at the same position
     * as its write, or every later field is read from the wrong bytes.
     */
    constructor(inParcel: Parcel) : super(inParcel) {
        serverAge = inParcel.readInt()
        lastSeen = inParcel.readParcelable(WDateTime::class.java.classLoader)
        avatar = inParcel.readString()
        status = inParcel.readSerializable() as UserStatus?
        roles = inParcel.readSerializable() as List<UserRole>?
        languages = inParcel.createTypedArrayList(UserLanguage.CREATOR)
        isBanned = inParcel.readByte() > 0
        country = inParcel.readParcelable(Country::class.java.classLoader)
        gender = inParcel.readSerializable() as Gender?
        rating = inParcel.readParcelable(UserRating::class.java.classLoader)
        // The time zone travels as its ID string; a null ID leaves timezone null instead of
        // calling getTimeZone, which would map an unknown ID to GMT.
        val timezoneString: String? = inParcel.readString()
        if (timezoneString != null) {
            timezone = TimeZone.getTimeZone(timezoneString)
        }
        faveStatus = inParcel.readSerializable() as FaveStatus
        badge = inParcel.readParcelable(ProfileBadge::class.java.classLoader)
        shape = inParcel.readParcelable(ProfileShape::class.java.classLoader)
        backgroundImage = inParcel.readString()
        backgroundColor = inParcel.readInt()
        avatarSizes = inParcel.createStringArrayList()
        isBoosted = inParcel.readByte() > 0

        // A flag byte comes before the color so that null survives the round trip: 0 means no
        // color follows, and any other value means an int follows.
        if (inParcel.readByte() > 0) {
            averageAvatarColor = inParcel.readInt()
        }

        isBot = inParcel.readByte() > 0
    }

    /**
     * ORs in a full alpha byte so the color is opaque, e.g. 0x336699 becomes 0xFF336699; a null
     * color stays null.
     */
    val avatarColor: Int?
        get() = averageAvatarColor?.let { it or 0xff000000.toInt() }

    /**
     * Uses the orig token instead of a pixel size.
     */
    val avatarFullsize: String?
        get() = avatar?.replace("{size}", SIZE_AVATAR_ORIG)

    val avatarSmall: String? get() = getAvatarUrl(SIZE_AVATAR_SMALL)
    val avatarMedium: String? get() = getAvatarUrl(SIZE_AVATAR_MEDIUM)
    val avatarLarge: String? get() = getAvatarUrl(SIZE_AVATAR_LARGE)

    /**
     * Picks 660 only when avatarSizes lists it; otherwise, including when avatarSizes is null, it
     * uses 304 without checking whether 304 is listed.
     */
    val avatarLargeOrMedium: String?
        get() {
            val avatarSize = when {
                avatarSizes?.contains(SIZE_AVATAR_LARGE) == true -> SIZE_AVATAR_LARGE
                else -> SIZE_AVATAR_MEDIUM
            }
            return getAvatarUrl(avatarSize)
        }

    /**
     * Returns null when languages is null, otherwise a new list of only the RW-level entries;
     * speakLanguages keeps the rest, so each language lands in exactly one of the two lists.
     */
    val rwLanguages: ArrayList<UserLanguage>?
        get() {
            val languages = languages ?: return null
            return languages.filterTo(ArrayList()) { it.level == UserLanguageLevel.RW }
        }

    val speakLanguages: ArrayList<UserLanguage>?
        get() {
            val languages = languages ?: return null
            return languages.filterTo(ArrayList()) { it.level != UserLanguageLevel.RW }
        }

    /**
     * A null status counts as offline, the same as OFFLINE.
     */
    val isOnline: Boolean
        get() = status != null && status != UserStatus.OFFLINE

    fun clearAvatar() {
        avatar = null
    }

    fun unban() {
        isBanned = false
    }

    /**
     * Replaces every {size} placeholder in the avatar template, e.g. "a/{size}.jpg" with "80"
     * gives "a/80.jpg"; returns null when there is no avatar, and returns a template without the
     * placeholder unchanged.
     */
    fun getAvatarUrl(size: String): String? {
        return avatar?.replace("{size}", size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as User

        if (serverAge != other.serverAge) return false
        if (isBanned != other.isBanned) return false
        if (backgroundColor != other.backgroundColor) return false
        if (isBot != other.isBot) return false
        if (isBoosted != other.isBoosted) return false
        if (lastSeen != other.lastSeen) return false
        if (avatar != other.avatar) return false
        if (status != other.status) return false
        if (roles != other.roles) return false
        if (languages != other.languages) return false
        if (country != other.country) return false
        if (gender != other.gender) return false
        if (rating != other.rating) return false
        if (timezone != other.timezone) return false
        if (faveStatus != other.faveStatus) return false
        if (badge != other.badge) return false
        if (shape != other.shape) return false
        if (backgroundImage != other.backgroundImage) return false
        if (avatarSizes != other.avatarSizes) return false

        return true
    }

    /**
     * Folds the same fields that equals compares into NanoUser's hash, multiplying by 31 at each
     * step so that objects equal under equals hash alike; null fields add 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (serverAge ?: 0)
        result = 31 * result + isBanned.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + isBot.hashCode()
        result = 31 * result + isBoosted.hashCode()
        result = 31 * result + (lastSeen?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (roles?.hashCode() ?: 0)
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + faveStatus.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        result = 31 * result + (avatarSizes?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the raw fields together with the derived values, computing each getter at call time;
     * the role flags treat null roles as no roles, so isRegularUser is true for null or empty
     * roles.
     */
    override fun toString(): String {
        return "User(" +
                "serverAge=$serverAge, " +
                "lastSeen=$lastSeen, " +
                "avatar=$avatar, " +
                "status=$status, " +
                "roles=$roles, " +
                "languages=$languages, " +
                "isBanned=$isBanned, " +
                "country=$country, " +
                "gender=$gender, " +
                "rating=$rating, " +
                "timezone=$timezone, " +
                "faveStatus=$faveStatus, " +
                "badge=$badge, " +
                "shape=$shape, " +
                "backgroundImage=$backgroundImage, " +
                "backgroundColor=$backgroundColor, " +
                "isBot=$isBot, " +
                "avatarSizes=$avatarSizes, " +
                "isBoosted=$isBoosted, " +
                "avatarColor=$avatarColor, " +
                "age=$age, " +
                "avatarSmall=${getAvatarUrl(SIZE_AVATAR_SMALL)}, " +
                "avatarMedium=${getAvatarUrl(SIZE_AVATAR_MEDIUM)}, " +
                "avatarLarge=$avatarLargeOrMedium, " +
                "avatarFullsize=$avatarFullsize, " +
                "isOnline=$isOnline, " +
                "speakLanguages=$speakLanguages, " +
                "rwLanguages=$rwLanguages, " +
                "isModer=${roles?.contains(UserRole.MODER) ?: false}, " +
                "isHiddenModer=${roles?.contains(UserRole.MODER_HIDDEN) ?: false}, " +
                "isDev=${roles?.contains(UserRole.DEV) ?: false}, " +
                "isTagModer=${roles?.contains(UserRole.MODER_TAGS) ?: false}, " +
                "isRegularUser=${roles?.isEmpty() ?: true}" +
                ") ${super.toString()}"
    }

    // region - Parcelable routines

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // NanoUser's fields go first, matching the super(inParcel) call that the Parcel
        // constructor makes before it reads its own fields.
        super.writeToParcel(parcel, flags)

        // Writes age rather than serverAge, so a null server age is read back as 0.
        parcel.writeInt(age)
        parcel.writeParcelable(lastSeen, flags)
        parcel.writeString(avatar)
        parcel.writeSerializable(status)
        parcel.writeSerializable(roles as Serializable?)
        parcel.writeTypedList(languages)
        parcel.writeByte((if (isBanned) 1 else 0).toByte())
        parcel.writeParcelable(country, flags)
        parcel.writeSerializable(gender)
        parcel.writeParcelable(rating, flags)
        // Only the time zone ID is written, and the reader rebuilds the TimeZone from it.
        parcel.writeString(timezone?.id)
        parcel.writeSerializable(faveStatus)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(shape, flags)
        parcel.writeString(backgroundImage)
        parcel.writeInt(backgroundColor)
        parcel.writeStringList(avatarSizes)
        parcel.writeByte((if (isBoosted) 1 else 0).toByte())

        // Writes avatarColor, which already carries the opaque alpha byte, so the restored
        // averageAvatarColor holds the opaque value; applying the mask again on read leaves it
        // unchanged.
        if (avatarColor == null) {
            parcel.writeByte(0)
        } else {
            parcel.writeByte(1)
            parcel.writeInt(avatarColor!!)
        }

        parcel.writeByte((if (isBot) 1 else 0).toByte())
    }

    companion object {

        /**
         * Size tokens put in place of {size} in avatar URLs.
         */
        private const val SIZE_AVATAR_SMALL = "80"
        private const val SIZE_AVATAR_MEDIUM = "304"
        private const val SIZE_AVATAR_LARGE = "660"
        private const val SIZE_AVATAR_ORIG = "orig"

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    // endregion
}
