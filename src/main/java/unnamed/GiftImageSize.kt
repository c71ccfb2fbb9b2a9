package unnamed

/**
 * The size a gift image is shown at; GiftImageView picks the image and animation size from it.
 */
enum class GiftImageSize {
    SMALL,
    STANDARD,
    HIGH_RES,
    BRILLIANT
}
