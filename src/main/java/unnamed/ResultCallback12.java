package unnamed;

/**
 * Callback that receives a single ClubMessageMenu result.
 */
public interface ResultCallback12 {
    void onResult(ClubMessageMenu clubMessageMenu);
}
