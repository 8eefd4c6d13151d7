package fr.uv1.bettingServices;

import fr.uv1.bettingServices.exceptions.AuthenticationException;
import fr.uv1.bettingServices.exceptions.BadParametersException;
import fr.uv1.bettingServices.exceptions.CompetitionException;
import fr.uv1.bettingServices.exceptions.SubscriberException;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * The betting service: players, competitions, competitors and bets. Dates are dd-MM-yyyy.
 */
public interface Betting {

	/**
	 * Subscribes a player with no tokens.
	 * @return the player's password, generated at random.
	 */
	String subscribe(String lastName, String firstName, String borndate, String username, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException;

	/** Deletes a player with their bets. */
	void unsubscribe(String username, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException;

	/**
	 * Adds to the balance. The amount must be above zero, as for debits and stakes.
	 */
	void creditSubscriber(String username, long numberTokens, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException;

	/** Refused past the balance less the stakes held. */
	void debitSubscriber(String username, long numberTokens, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException;

	/** @return last name, first name, birth date, username, tokens, then one line a bet. */
	List<String> infosSubscriber(String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, SubscriberException;

	/** @return one [last name, first name, username] a player. */
	List<List<String>> listSubscribers(String managerPwd) throws AuthenticationException, BadParametersException;

	/**
	 * The new password needs eight letters or digits at least, and the current one must match.
	 */
	void changeSubsPwd(String username, String newPwd, String currentPwd)
			throws AuthenticationException, BadParametersException, SubscriberException;

	/** Adds a competition closing after now, with two different competitors at least. */
	void addCompetition(String competition, Calendar closingDate, Collection<Competitor> competitors, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException;

	/** @return one [name, closing date] a competition. */
	List<List<String>> listCompetitions();

	/** Deletes a competition with its bets. */
	void cancelCompetition(String competition, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException;

	/** @return a person. */
	Competitor createCompetitor(String lastName, String firstName, String borndate, String managerPwd)
			throws AuthenticationException, BadParametersException;

	/** @return a team. */
	Competitor createCompetitor(String name, String managerPwd) throws AuthenticationException, BadParametersException;

	/**
	 * Refused when a competitor with the same toString is already in the competition.
	 */
	void addCompetitor(String competition, Competitor competitor, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException;

	/**
	 * Returns the competitors' toString values, in the order they were added. Refused for an
	 * unknown competition.
	 */
	List<String> listCompetitors(String competition) throws BadParametersException, CompetitionException;

	/** Refused when it would leave fewer than two competitors. */
	void deleteCompetitor(String competition, Competitor competitor, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException;

	/** Holds the stake against the player's balance, which it does not debit. */
	void betOnWinner(long numberTokens, String competition, Competitor winner, String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException;

	/**
	 * The three competitors must all be in the competition and all different. The stake is held as
	 * for betOnWinner.
	 */
	void betOnPodium(long numberTokens, String competition, Competitor winner, Competitor second, Competitor third,
			String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException;

	/**
	 * Settles the competition's winner bets: each stake leaves its balance, and a winning bet adds
	 * stake × all the stakes / the winning stakes; with no winning bet, the stakes are only
	 * released. The competition goes once it has no bets left.
	 */
	void settleWinner(String competition, Competitor winner, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException;

	/** Settles the competition's podium bets as settleWinner does; a podium wins in order. */
	void settlePodium(String competition, Competitor winner, Competitor second, Competitor third, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException;

	/** Deletes the player's bets on a competition, which releases their stakes. */
	void deleteBetsCompetition(String competition, String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException;

	/** @return one line a bet: player, stake, competitors. */
	List<String> consultBetsCompetition(String competition) throws BadParametersException, CompetitionException;
}
