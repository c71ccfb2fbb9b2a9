/*
 * Receives a ClubMessageMenu through its one method, onResult.
 */
package unnamed;

public interface ClubMessageMenuCallback {
    void onResult(ClubMessageMenu clubMessageMenu);
}
