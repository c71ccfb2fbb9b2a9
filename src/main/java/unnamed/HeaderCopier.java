/*
 * Copies header pairs into an OkHttp Request.Builder one call at a time, optionally filtering out
 * the Content-Length header.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Request;

/**
 * Adds each header name/value pair to a request builder, optionally leaving out Content-Length.
 */
public final class HeaderCopier implements Function2<String, String, Unit> {
  public final Request.Builder builder;
  public final boolean skipContentLength;

  public HeaderCopier(boolean skipContentLength, Request.Builder builder) {
    this.skipContentLength = skipContentLength;
    this.builder = builder;
  }

  @Override
  public Unit invoke(String header, String value) {
    // The name check is an exact, case-sensitive match, so "content-length" still passes;
    // addHeader appends, keeping any existing value under the same name.
    if (!this.skipContentLength || !header.equals("Content-Length")) {
      this.builder.addHeader(header, value);
    }
    return Unit.INSTANCE;
  }
}
