package fr.uv1.bettingServices.exceptions;

/**
 * Thrown for an unknown or taken username, or too few tokens.
 */
public class SubscriberException extends Exception {

	/**
	 * Fixed, so the serialized form does not depend on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	public SubscriberException(String message) {
		super(message);
	}
}
