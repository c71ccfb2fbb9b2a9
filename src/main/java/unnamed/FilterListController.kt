/*
 * Holds an ordered list of named sections and flattens it into one list. Each section keeps item
 * lists by key, and only the list under its selected key counts. Most mutators end by calling
 * publish, which concatenates those selected lists in section order and emits the result on
 * subject. The chain set up in init receives every emission, passing it through a 100L debounce
 * step and three FilterListLambda stages bound to this controller.
 */
package unnamed

import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.util.ArrayList

class FilterListController(
    val preferenceStore: ConfigHolder,
    val dataSource: Navigator,
    prefs: AppPreferences,
    val isEditable: Boolean
    ) {

    /**
     * Order here is the order of values in each published list; names are not unique, and lookups
     * by name use only the first match.
     */
    val sections = ArrayList<AirUserRecord>()
    var pendingList: List<Any?>? = null

    val subject: ChatRepository = ChatRepository.create()

    init {
        subject
            .observeOnScheduler(MiscUtils.emptyOwnerHolder)
            .debounceMillis(100L)
            .mapWith(FunctionAdapter(2, StatelessLambda(9)))
            .mapWith(FunctionAdapter(3, FilterListLambda(this, 0)))
            .chainWith(FunctionAdapter(4, FilterListLambda(this, 1)))
            .subscribeWith(FunctionAdapter(5, FilterListLambda(this, 2)))
    }

    fun addSection(section: String) {
        // The new section has no items but has the selected key "INVALID", so it adds nothing to
        // publish until a list is stored under that key or another key is selected.
        sections += AirUserRecord(section, mutableMapOf(), "INVALID")
        publish(false)
    }

    fun addSingleItem(section: String, selected: String, value: String,) {
        addItems(section, selected, listOf(value))
    }

    fun addItems(section: String, key: String, list: List<Any?>) {
        // Always appends, even when a section with this name already exists.
        sections += AirUserRecord(section, mutableMapOf(key to ItemList(list)), key)
        publish(false)
    }

    fun setSingleItem(section: String, key: String, value: String, selected: Boolean) {
        updateItems(section, key, listOf(value), selected)
    }

    fun updateItems(section: String, key: String, list: List<Any?>, selected: Boolean) {
        val sec = sections.firstOrNull { it.name == section }

        // Does nothing when no section has this name. Without selected, the new list is stored
        // without publishing and appears only in the next publish.
        sec?.let {
            sec.items[key] = ItemList(list)
            if (selected) {
                it.selectedKey = key
                publish(false)
            }
        }
    }

    fun clearSections() {
        // Does not publish, so subscribers keep the last list until another change.
        sections.clear()
    }

    fun removeSection(section: String) {
        sections.removeAll { it.name == section }
        publish(false)
    }

    fun removeItem(section: String, key: String) {
        sections.firstOrNull { it.name == section }?.items?.remove(key)
        publish(false)
    }

    fun setSelectedItem(section: String, key: String) {
        sections.firstOrNull { it.name == section }?.let {
            it.selectedKey = key
            publish(false)
        }
    }

    fun publish(preload: Boolean) {
        // With preload, invalidList is emitted ahead of the real list.
        if (preload) {
            pendingList = null
            subject.emit(invalidList)
        }

        val list = mutableListOf<Any?>()

        // Example: section A selecting "x" with [1, 2] and section B selecting "y" with no list
        // under "y" give [1, 2].
        sections.forEach { s ->
            val key = s.selectedKey
            s.items[key]?.let { section ->
                section.values?.let { list.addAll(it) }
            }
        }

        subject.emit(list)
    }


    companion object {
        val invalidList = listOf("INVALID")
    }

}
