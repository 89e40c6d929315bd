/*
 * OkHttp interceptor that copies each outgoing request, adds a content-type header, a user header
 * and the API key header, and sends the copy down the chain. One shared instance is exposed
 * through INSTANCE, and the private constructor prevents others.
 */
package net.c7j.wna.data.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

public final class AuthInterceptor implements Interceptor {

	public static final AuthInterceptor INSTANCE = new AuthInterceptor();

	private AuthInterceptor() {

	}

	@Override
	public final Response intercept(final Interceptor.Chain chain) throws IOException {

		// The cast requires the chain to be a RealInterceptorChain; any other chain throws ClassCastException.
		final RealInterceptorChain realChain = (RealInterceptorChain) chain;
		final Request request = realChain.request();
		final String token = "YOUR_API_KEY";

		// addHeader appends instead of replacing, so a request that already carries one of these
		// names ends up with two values for it.
		final Request.Builder newRequest = request.newBuilder();
		newRequest.addHeader("Content-type", "application/json");
		newRequest.addHeader("user", "weather");
		newRequest.addHeader("X-Api-Key-Authorization", token);

		final Request authed = newRequest.build();

		final String message = "Connecting to: " +
		                       authed.url();
		message.toString();
		final String headers = authed.headers()
		                             .toString();
		headers.toString();

		// The built copy is sent, not the incoming request.
		return realChain.proceed(authed);
	}
}
