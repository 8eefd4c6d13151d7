package fr.uv1.bettingServices.exceptions;

/**
 * Thrown for a missing or malformed argument.
 */
public class BadParametersException extends Exception {

	/**
	 * Fixed, so the serialized form does not depend on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	public BadParametersException(String message) {
		super(message);
	}
}
