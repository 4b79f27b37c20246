/*
 * Each registered path builds its echo from the request, optionally gzips it with a
 * Content-Encoding header, and writes it with a fixed length. answer returns this so calls can
 * chain, and close stops the server immediately.
 */
package com.norralio.accesscontrol;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * A tiny HTTP server on a free loopback port for the library tests. Each path answers its fixed
 * text, or when that is null what it got: "METHOD query body platform-header accept-encoding".
 */
final class LoopbackHttp implements AutoCloseable {
	private final HttpServer server;

	LoopbackHttp() throws IOException {
		// Port 0 lets the system pick a free port, which url reads back. A backlog of 0 uses the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	LoopbackHttp answer(String path, String text, boolean gzip) {
		server.createContext(path, ex -> {
			// A request with no query or a missing header puts null in the echo, as the POST
			// assertion shows.
			String got = ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " "
					+ ex.getRequestHeaders().getFirst("platform") + " " + ex.getRequestHeaders().getFirst("accept-encoding");
			// The choice is made on each request, so with a null text a path always echoes.
			byte[] bytes = (text != null ? text : got).getBytes(StandardCharsets.UTF_8);
			if (gzip) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
					out.write(bytes);
				}
				// The length sent is the compressed one, because the body is swapped before the
				// headers go out.
				bytes = zipped.toByteArray();
				ex.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		return this;
	}

	@Override
	public void close() {
		// A delay of 0 stops the server without waiting for exchanges still in progress.
		server.stop(0);
	}
}
