package fr.uv1.bettingServices;

/**
 * A team, named by its name.
 */
public record TCompetitor(String name) implements Competitor {

	/**
	 * The base stores and matches competitors by this string, which the team format keeps free of
	 * spaces.
	 */
	@Override
	public String toString() {
		return name;
	}
}
