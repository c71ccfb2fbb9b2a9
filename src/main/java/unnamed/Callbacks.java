/*
 * Callback contract with three notifications: start, stop and reset.
 */
package unnamed;

public interface Callbacks
{
    void onStart();
    
    void onStop();
    
    void onReset();
}
