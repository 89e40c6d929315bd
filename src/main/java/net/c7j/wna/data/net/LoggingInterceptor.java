package net.c7j.wna.data.net;

import f.b0;
import f.g0;
import f.k0;
import f.o0.g.g_2;

import java.io.IOException;

/**
 * Builds a "Connecting to:" message from the request and passes the request on unchanged. One
 * shared instance.
 */
public final class LoggingInterceptor implements b0 {

	public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

	private LoggingInterceptor() {

	}

	@Override
	public final k0 a(final b0.a_2 chain) throws IOException {

		final g_2 realChain = (g_2) chain;

		final g0 request = realChain.k();

		final String message = "Connecting to: " + request.j();
		message.toString();

		return realChain.i(request);
	}
}
