package unnamed

data class HeaderValue(val value: String, val params: List<HeaderParam>) {

    init {
        // Only the first parameter named q is read, and any later q is ignored.
        val q = params.firstOrNull { it.name == "q" }?.value
        if (q != null) {
            // q=0.234
            try {
                q.toDoubleOrNull()
            } catch (ignore: NumberFormatException) {
            }
        }
    }
}
