/*
 * Request view whose final fields capture the method, URL, content, body and attributes from a
 * builder at construction and expose them alongside the owning call. The coroutine context is not
 * stored but read from the call on each request.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class HttpRequestImpl implements HttpRequestView {
   public final HttpCall call;
   public final HttpMethodValue method;
   public final UrlValue url;
   public final ContentValue content;
   public final BodyValue body;
   public final AttributesMap attributes;

   /**
    * Field references are taken once, so reassigning builder fields afterwards does not change
    * this view.
    */
   public HttpRequestImpl(HttpCall call, RequestDataHolder builder) {
      super();
      this.call = call;
      this.method = (HttpMethodValue)builder.method;
      this.url = (UrlValue)builder.url;
      this.content = (ContentValue)builder.content;
      this.body = (BodyValue)builder.body;
      this.attributes = (AttributesMap)builder.attributes;
   }

   @Override
   public final HttpCall getCall() {
      return this.call;
   }

   @Override
   public final BodyContent getBodyContent() {
      // The stored body is returned through its BodyContent type.
      return this.body;
   }

   @Override
   public final AttributesMap getAttributes() {
      return this.attributes;
   }

   @Override
   public final ContentValue getContent() {
      return this.content;
   }

   @Override
   public final HttpMethodValue getMethod() {
      return this.method;
   }

   @Override
   public final UrlValue getUrl() {
      return this.url;
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      // Always reflects the call's current context.
      return this.call.getCoroutineContext();
   }
}
