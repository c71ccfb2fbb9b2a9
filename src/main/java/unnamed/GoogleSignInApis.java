/*
 * Builds three shared static objects at class load. The client key must be created first because
 * the sign-in entry wraps that same instance. The session object is built on its own from a fixed
 * number.
 */
package unnamed;

/**
 * Holders for the Google Sign-In API objects.
 */
public abstract class GoogleSignInApis {

  public static final ApiClientKey clientSettings;
  public static final TaggedTriple signInApi;
  public static final LoginValidators sessionApi;

  static {
    clientSettings = new ApiClientKey();
    signInApi = new TaggedTriple("Auth.GOOGLE_SIGN_IN_API", new ApiScope(6), clientSettings);

    sessionApi = new LoginValidators(17);
  }
}
