/*
 * A callback interface whose single method receives request data together with a function object.
 */
package unnamed;

public interface ResponseCallback {
	void onResult(RequestData data, AbstractArityLambda function);
}
