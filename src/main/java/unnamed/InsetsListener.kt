package unnamed

typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
