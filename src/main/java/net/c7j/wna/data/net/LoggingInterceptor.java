/*
 * OkHttp interceptor that builds a message from each request's URL and forwards the request
 * unchanged; INSTANCE is the one shared instance.
 */
package net.c7j.wna.data.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

public final class LoggingInterceptor implements Interceptor {

	public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

	private LoggingInterceptor() {

	}

	@Override
	public final Response intercept(final Interceptor.Chain chain) throws IOException {

		// The cast throws ClassCastException for any chain that is not a RealInterceptorChain.
		final RealInterceptorChain realChain = (RealInterceptorChain) chain;

		final Request request = realChain.request();

		final String message = "Connecting to: " + request.url();
		message.toString();

		return realChain.proceed(request);
	}
}
