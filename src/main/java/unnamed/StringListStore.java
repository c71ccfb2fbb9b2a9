/*
 * Contract to add, look up and list stored string entries.
 */
package unnamed;

public interface StringListStore {
    boolean addEntry(String entry);

    boolean containsEntry(String entry);

    String[] getEntries();
}
