/*
 * Wraps an existing HttpRequestData so that getCall reports the given HttpCallImpl. Attributes,
 * body, content, coroutine context, method and URL are each read from the delegate on every call
 * rather than stored here.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingHttpRequest implements HttpRequestData {
	public final HttpRequestData delegate;
	public final HttpCallImpl call;

	/**
	 * Takes the call first and the delegate second; neither argument is null-checked here.
	 */
	public DelegatingHttpRequest(HttpCallImpl call, HttpRequestData delegate) {
		this.delegate = delegate;
		this.call = call;
	}

	@Override
	public final HttpCall getCall() {
		return this.call;
	}

	@Override
	public final AttributesMap getAttributes() {
		return this.delegate.getAttributes();
	}

	@Override
	public final OutgoingContent getBody() {
		return this.delegate.getBody();
	}

	@Override
	public final ContentValue getContent() {
		return this.delegate.getContent();
	}

	@Override
	public final CoroutineContext getContext() {
		return this.delegate.getContext();
	}

	@Override
	public final HttpMethodValue getMethod() {
		return this.delegate.getMethod();
	}

	@Override
	public final UrlValue getUrl() {
		return this.delegate.getUrl();
	}
}
