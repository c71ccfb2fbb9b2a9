/*
 * Interface extending IndexedList that declares no members of its own.
 */
package unnamed;

public interface ViewModelContract
        extends IndexedList
{
}
