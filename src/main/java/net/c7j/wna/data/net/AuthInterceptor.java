package net.c7j.wna.data.net;

import f.b0;
import f.g0;
import f.k0;
import f.o0.g.g_2;

import java.io.IOException;

/**
 * Adds fixed Content-type, user and X-Api-Key-Authorization headers to every request before
 * passing it on. One shared instance.
 */
public final class AuthInterceptor implements b0 {

	public static final AuthInterceptor INSTANCE = new AuthInterceptor();

	private AuthInterceptor() {

	}

	@Override
	public final k0 a(final b0.a_2 chain) throws IOException {

		// The cast requires the chain to be a g_2; any other chain throws ClassCastException.
		final g_2 realChain = (g_2) chain;
		final g0 request = realChain.k();
		final String token = "YOUR_API_KEY";

		final g0.a_2 newRequest = new g0.a_2(request);
		newRequest.a("Content-type", "application/json");
		newRequest.a("user", "weather");
		newRequest.a("X-Api-Key-Authorization", token);

		final g0 authed = newRequest.b();

		final String message = "Connecting to: " +
		                       authed.j();
		message.toString();
		final String headers = authed.f()
		                             .toString();
		headers.toString();

		return realChain.i(authed);
	}
}
