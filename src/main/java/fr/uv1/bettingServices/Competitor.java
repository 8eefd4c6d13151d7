package fr.uv1.bettingServices;

/**
 * A competitor of a competition: a person or a team. Its toString names it, in the base and in
 * the listings.
 */
public interface Competitor {
}
