package fr.uv1.bettingServices.exceptions;

/**
 * Thrown for an unknown or taken competition, or a broken rule of competitions, competitors, podiums or settlement.
 */
public class CompetitionException extends Exception {

	/**
	 * Fixed, so the serialized form does not depend on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	public CompetitionException(String message) {
		super(message);
	}
}
