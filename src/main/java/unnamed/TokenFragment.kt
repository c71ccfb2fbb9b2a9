/*
 * Confirm-email fragment whose presenter is built from the ARG_TOKEN argument, wrapped in a
 * TokenModule with the app component and resolved through CachedProvider.
 */
package unnamed

class TokenFragment : ConfirmEmailFragment<TokenFragment, TokenPresenter>() {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun createView() = this

    override fun createPresenter(): TokenPresenter {
        // Throws when arguments are absent or carry no ARG_TOKEN.
        val token = requireArguments().getString("ARG_TOKEN")!!

        val component = appComponent

        val tokenModule = TokenModule(token)
        val componentProvider = ComponentProvider(component, 25)
        return CachedProvider.of(ModuleProvider(tokenModule, componentProvider, 8)).get() as TokenPresenter
    }
}
