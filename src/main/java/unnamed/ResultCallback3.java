package unnamed;

/**
 * Reports completion: onSuccess carries no value, onError the failure's Exception.
 */
public interface ResultCallback3 {
    void onError(Exception exc);

    void onSuccess();
}
