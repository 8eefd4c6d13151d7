package fr.uv1.bettingServices.exceptions;

/**
 * Thrown for a wrong manager or player password.
 */
public class AuthenticationException extends Exception {

	/**
	 * Fixed, so the serialized form does not depend on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message) {
		super(message);
	}
}
