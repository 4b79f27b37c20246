/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.framework.core.error;

/**
 * Thrown by NetworkManager when no network is available.
 */
public class NetworkUnavailableException extends Exception {

	public NetworkUnavailableException(String message) {
		super(message);
	}
}
