package fr.uv1.bettingServices;

/**
 * A person, named by last name, first name and birth date (dd-MM-yyyy).
 */
public record ICompetitor(String lastName, String firstName, String borndate) implements Competitor {

	/**
	 * The base stores and matches competitors by this string. Its spaces keep it apart from any
	 * team name.
	 */
	@Override
	public String toString() {
		return lastName + " " + firstName + " " + borndate;
	}
}
