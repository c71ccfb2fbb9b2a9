/*
 * Callback contract whose single method receives the exception from a failed operation.
 */
package unnamed;

public interface ErrorHandler {

    void onFailure(Exception e);

}
