/*
 * Confirmation fragment that reads the ARG_TOKEN argument and returns it as phoneNumber. Its
 * presenter is built from a TokenModule and two ComponentProviders over the app component, and is
 * fetched through a CachedProvider.
 */
package unnamed

class TokenArgFragment : ConfirmPhoneFragment<TokenArgFragment, TokenPresenter>() {

    companion object {
        const val MODE_NONE: Int = 0
    }

    /**
     * The !! throws on first access if the argument is missing.
     */
    private val token by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("ARG_TOKEN")!! }

    override val phoneNumber: String
        get() = token

    override fun createPresenter(): TokenPresenter {
        val argToken = requireArguments().getString("ARG_TOKEN")!!
        val component = appComponent()
        val module = TokenModule(phoneNumber, argToken)
        val firstDependency = ComponentProvider(component, 11)
        val secondDependency = ComponentProvider(component, 12)
        return (CachedProvider.of(PresenterProvider(module, firstDependency, secondDependency, 20)) as CachedProvider<*>)
            .get() as TokenPresenter
    }

    override fun getMvpView(): Any = this

}
