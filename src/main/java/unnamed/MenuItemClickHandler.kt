package unnamed

typealias MenuItemClickHandler = androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
