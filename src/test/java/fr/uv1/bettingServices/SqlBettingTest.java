/*
 * JUnit 5 tests of SqlBetting grouped as subscribers, competitions and bets. Before each test a
 * new service opens on a base file in a fresh temporary directory and builds three person
 * competitors. The helpers subscribe and credit players, open competitions closing in 2034, and
 * read a player's balance. Expected balances are traced through settlement's proportional,
 * rounded-down payouts.
 */
package fr.uv1.bettingServices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.uv1.bettingServices.exceptions.AuthenticationException;
import fr.uv1.bettingServices.exceptions.BadParametersException;
import fr.uv1.bettingServices.exceptions.CompetitionException;
import fr.uv1.bettingServices.exceptions.SubscriberException;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The service on a new base file each test.
 */
class SqlBettingTest {

	private static final String MANAGER = "gestionnaire";

	/**
	 * An instance field, so JUnit gives each test its own directory and an empty base.
	 */
	@TempDir
	Path dir;
	private Betting betting;
	/**
	 * Values only, until a competition takes them. They are compared by their text "Last First
	 * dd-MM-yyyy".
	 */
	private Competitor durant;
	private Competitor duranto;
	private Competitor duranti;

	@BeforeEach
	void openNewBase() throws Exception {
		betting = new SqlBetting(MANAGER, dir.resolve("betting.db").toString());
		durant = betting.createCompetitor("Durant", "Miguel", "13-01-1985", MANAGER);
		duranto = betting.createCompetitor("Duranto", "Miguel", "13-01-1984", MANAGER);
		duranti = betting.createCompetitor("Duranti", "Migueli", "13-05-1982", MANAGER);
	}

	/** Subscribes a player credited with the tokens, and returns the password. */
	private String player(String username, long tokens) throws Exception {
		// Every player gets the same person details; only the username must be unique.
		String pwd = betting.subscribe("Mato", "Anna", "11-03-1987", username, MANAGER);
		betting.creditSubscriber(username, tokens, MANAGER);
		return pwd;
	}

	private void competition(String name, Competitor... competitors) throws Exception {
		// Month 1 is February, so the date is listed as "01-02-2034". It must stay after now for
		// addCompetition to accept it.
		betting.addCompetition(name, new GregorianCalendar(2034, 1, 1), Arrays.asList(competitors), MANAGER);
	}

	private String tokens(String username, String pwd) throws Exception {
		// Index 4 is the balance as text. Held stakes are not subtracted from it.
		return betting.infosSubscriber(username, pwd).get(4);
	}

	@Nested
	class Subscribers {

		@Test
		void subscribeGivesARandomPasswordAndNoTokens() throws Exception {
			String pwd = betting.subscribe("Duran", "Albert", "11-03-1987", "fanfan", MANAGER);
			String other = betting.subscribe("Duran", "Albert", "11-03-1987", "fanfin", MANAGER);
			assertTrue(pwd.matches("[A-Za-z0-9]{8,}"));
			// Two draws from SecureRandom, expected to differ.
			assertTrue(!pwd.equals(other));
			assertEquals("0", tokens("fanfan", pwd));
		}

		@Test
		void unsubscribeDeletesThePlayerWithTheirBets() throws Exception {
			String pwd = player("salto", 100);
			competition("a_compet", durant, duranto);
			betting.betOnWinner(10, "a_compet", durant, "salto", pwd);
			betting.unsubscribe("salto", MANAGER);
			assertEquals(List.of(), betting.listSubscribers(MANAGER));
			// The player's bet row went with them, so the competition lists no bets.
			assertEquals(List.of(), betting.consultBetsCompetition("a_compet"));
			// The second call finds no such username.
			assertThrows(SubscriberException.class, () -> betting.unsubscribe("salto", MANAGER));
		}

		@Test
		void creditAddsTokens() throws Exception {
			String pwd = player("fanfan", 100);
			betting.creditSubscriber("fanfan", 50, MANAGER);
			assertEquals("150", tokens("fanfan", pwd));
		}

		@Test
		void debitTakesTokensUpToTheBalance() throws Exception {
			String pwd = player("fanfan", 100);
			// 101 exceeds the 100 available. The full 100 then leaves a balance of "0".
			assertThrows(SubscriberException.class, () -> betting.debitSubscriber("fanfan", 101, MANAGER));
			betting.debitSubscriber("fanfan", 100, MANAGER);
			assertEquals("0", tokens("fanfan", pwd));
		}

		@Test
		void infosNeedThePlayersOwnPassword() throws Exception {
			String pwd = betting.subscribe("Duran", "Albert", "11-03-1987", "fanfan", MANAGER);
			String locoColinaPwd = betting.subscribe("Tito", "Tito", "11-03-1987", "locoColina", MANAGER);
			assertEquals(List.of("Duran", "Albert", "11-03-1987", "fanfan", "0"), betting.infosSubscriber("fanfan", pwd));
			// A well-formed password of another player gives AuthenticationException, not
			// BadParametersException.
			assertThrows(AuthenticationException.class, () -> betting.infosSubscriber("fanfan", locoColinaPwd));
			// "nanard" is unknown, so SubscriberException comes before any password comparison.
			assertThrows(SubscriberException.class, () -> betting.infosSubscriber("nanard", pwd));
		}

		@Test
		void listSubscribersInTheOrderSubscribed() throws Exception {
			betting.subscribe("Duran", "Albert", "11-03-1987", "fanfan", MANAGER);
			betting.subscribe("Mato", "Anna", "11-03-1987", "salto", MANAGER);
			assertEquals(List.of(List.of("Duran", "Albert", "fanfan"), List.of("Mato", "Anna", "salto")), betting.listSubscribers(MANAGER));
		}

		@Test
		void changeSubsPwdReplacesThePassword() throws Exception {
			String pwd = betting.subscribe("Duran", "Albert", "11-03-1982", "fitou", MANAGER);
			// Seven characters fail the password format, even with the right current password.
			assertThrows(BadParametersException.class, () -> betting.changeSubsPwd("fitou", "kjkjdsq", pwd));
			assertThrows(AuthenticationException.class, () -> betting.changeSubsPwd("fitou", "kjkjds98", "iuokjij98"));
			betting.changeSubsPwd("fitou", "kjkjds98", pwd);
			assertEquals("0", tokens("fitou", "kjkjds98"));
			assertThrows(AuthenticationException.class, () -> betting.infosSubscriber("fitou", pwd));
		}

		@Test
		void malformedOrMissingArgumentsAreRefused() {
			assertThrows(BadParametersException.class, () -> betting.subscribe(null, "Albert", "11-03-1987", "fanfan", MANAGER));
			assertThrows(BadParametersException.class, () -> betting.subscribe(" ", "Albert", "11-03-1987", "fanfan", MANAGER));
			// 31 February is refused by the strict date resolution, and 2999 because it is in the
			// future.
			assertThrows(BadParametersException.class, () -> betting.subscribe("Duran", "Albert", "31-02-1987", "fanfan", MANAGER));
			assertThrows(BadParametersException.class, () -> betting.subscribe("Duran", "Albert", "11-03-2999", "fanfan", MANAGER));
			assertThrows(BadParametersException.class, () -> betting.subscribe("Duran", "Albert", "11-03-1987", "tnt", MANAGER));
			// "%" fails the password format, so BadParametersException comes before the lookup.
			assertThrows(BadParametersException.class, () -> betting.infosSubscriber("fanfan", "qsdf%"));
		}

		@Test
		void theManagerPasswordIsTheOneGiven() throws Exception {
			assertThrows(BadParametersException.class, () -> betting.subscribe("Duran", "Albert", "11-03-1987", "fanfan", null));
			// Any non-null mismatch is an authentication failure; only null counts as a bad
			// parameter.
			assertThrows(AuthenticationException.class, () -> betting.subscribe("Duran", "Albert", "11-03-1987", "fanfan", "abef"));
			assertThrows(AuthenticationException.class, () -> betting.listSubscribers(" "));
			assertEquals(List.of(), betting.listSubscribers(MANAGER));
		}

		@Test
		void aUsernameIsTakenOnce() throws Exception {
			betting.subscribe("Duran", "Albert", "11-03-1987", "fanfan", MANAGER);
			// Only the username clashes here; the person details differ.
			assertThrows(SubscriberException.class, () -> betting.subscribe("Durano", "Alfred", "11-03-1987", "fanfan", MANAGER));
		}

		@Test
		void amountsAreAboveZero() throws Exception {
			String pwd = player("fanfan", 100);
			assertThrows(BadParametersException.class, () -> betting.creditSubscriber("fanfan", 0, MANAGER));
			assertThrows(BadParametersException.class, () -> betting.debitSubscriber("fanfan", -100, MANAGER));
			// Refused amounts leave the balance untouched.
			assertEquals("100", tokens("fanfan", pwd));
		}

		@Test
		void unknownUsernamesAreRefused() {
			assertThrows(SubscriberException.class, () -> betting.creditSubscriber("locainaColina", 100, MANAGER));
			assertThrows(SubscriberException.class, () -> betting.debitSubscriber("locainaColina", 100, MANAGER));
		}
	}

	@Nested
	class Competitions {

		@Test
		void addCompetitionIsListedWithItsClosingDate() throws Exception {
			competition("a_compet", durant, duranto);
			assertEquals(List.of(List.of("a_compet", "01-02-2034")), betting.listCompetitions());
		}

		@Test
		void cancelCompetitionDeletesItWithItsBets() throws Exception {
			String pwd = player("salto", 100);
			competition("a_compet", durant, duranto);
			competition("another_compet", durant, duranto);
			// All 100 tokens are held. Cancelling releases them, which is why 100 can be staked
			// again on the other competition.
			betting.betOnWinner(100, "a_compet", durant, "salto", pwd);
			betting.cancelCompetition("a_compet", MANAGER);
			assertEquals(List.of(List.of("another_compet", "01-02-2034")), betting.listCompetitions());
			betting.betOnWinner(100, "another_compet", durant, "salto", pwd);
			// The cancelled name is now unknown.
			assertThrows(CompetitionException.class, () -> betting.cancelCompetition("a_compet", MANAGER));
		}

		@Test
		void createCompetitorNamesAPersonOrATeam() throws Exception {
			// Records with the same fields are equal.
			assertEquals(durant, betting.createCompetitor("Durant", "Miguel", "13-01-1985", MANAGER));
			competition("a_compet", durant, betting.createCompetitor("Madrid", MANAGER));
			// A person is listed as "Last First date", a team by its name.
			assertEquals(List.of("Durant Miguel 13-01-1985", "Madrid"), betting.listCompetitors("a_compet"));
		}

		@Test
		void addCompetitorOnceToACompetition() throws Exception {
			competition("a_compet", durant, duranto);
			betting.addCompetitor("a_compet", duranti, MANAGER);
			// A separately built but equal person is refused as a duplicate.
			assertThrows(CompetitionException.class, () -> betting.addCompetitor("a_compet", new ICompetitor("Duranti", "Migueli", "13-05-1982"), MANAGER));
			assertEquals(List.of(durant.toString(), duranto.toString(), duranti.toString()), betting.listCompetitors("a_compet"));
		}

		@Test
		void listCompetitorsOfAKnownCompetition() throws Exception {
			competition("a_compet", durant, duranto);
			assertEquals(List.of(durant.toString(), duranto.toString()), betting.listCompetitors("a_compet"));
			assertThrows(CompetitionException.class, () -> betting.listCompetitors("otraCompet"));
			assertThrows(BadParametersException.class, () -> betting.listCompetitors("0yuhj?"));
		}

		@Test
		void deleteCompetitorKeepsTwoAtLeast() throws Exception {
			competition("otra_compet", durant, duranto, duranti);
			// A competitor created afresh still matches the stored text and is deleted.
			betting.deleteCompetitor("otra_compet", betting.createCompetitor("Durant", "Miguel", "13-01-1985", MANAGER), MANAGER);
			assertEquals(List.of(duranto.toString(), duranti.toString()), betting.listCompetitors("otra_compet"));
			// durant is no longer in the competition. With two left, deleting duranti breaks the
			// two-competitor rule.
			assertThrows(CompetitionException.class, () -> betting.deleteCompetitor("otra_compet", durant, MANAGER));
			assertThrows(CompetitionException.class, () -> betting.deleteCompetitor("otra_compet", duranti, MANAGER));
		}

		@Test
		void namesAndDatesMustBeWellFormed() {
			// A space fails the name format, and "df" is shorter than four characters.
			assertThrows(BadParametersException.class, () -> competition("a compet", durant, duranto));
			assertThrows(BadParametersException.class, () -> competition("df", durant, duranto));
			assertThrows(BadParametersException.class, () -> betting.createCompetitor("ml%", MANAGER));
			assertThrows(BadParametersException.class, () -> betting.createCompetitor(" ", "Miguel", "13-01-1985", MANAGER));
			// The birth date is in the future, and then null.
			assertThrows(BadParametersException.class, () -> betting.createCompetitor("Duranti", "Miguel", "13-01-2999", MANAGER));
			assertThrows(BadParametersException.class, () -> betting.createCompetitor("Duranti", "Miguel", null, MANAGER));
		}

		@Test
		void theClosingDateIsAfterNow() {
			assertThrows(CompetitionException.class,
					() -> betting.addCompetition("a_compet", new GregorianCalendar(2012, 1, 1), List.of(durant, duranto), MANAGER));
			assertThrows(BadParametersException.class, () -> betting.addCompetition("a_compet", null, List.of(durant, duranto), MANAGER));
			assertEquals(List.of(), betting.listCompetitions());
		}

		@Test
		void aCompetitionHasTwoDifferentCompetitorsAtLeast() {
			assertThrows(CompetitionException.class, () -> competition("a_compet", durant));
			// Two equal records count as one competitor.
			assertThrows(CompetitionException.class, () -> competition("a_compet", duranto, new ICompetitor("Duranto", "Miguel", "13-01-1984")));
			assertEquals(List.of(), betting.listCompetitions());
		}

		@Test
		void aCompetitionNameIsTakenOnce() throws Exception {
			competition("a_compet", durant, duranto);
			assertThrows(CompetitionException.class, () -> competition("a_compet", durant, duranti));
		}

		@Test
		void managerCallsNeedTheManagerPassword() throws Exception {
			competition("a_compet", durant, duranto);
			assertThrows(AuthenticationException.class, () -> betting.cancelCompetition("a_compet", " "));
			assertThrows(AuthenticationException.class, () -> betting.addCompetitor("a_compet", duranti, "oioi"));
			assertThrows(AuthenticationException.class, () -> betting.createCompetitor("Madrid", "dqfd"));
			// A null manager password is a bad parameter rather than an authentication failure.
			assertThrows(BadParametersException.class, () -> betting.deleteCompetitor("a_compet", durant, null));
			// Refused manager calls leave the competitors unchanged.
			assertEquals(List.of(durant.toString(), duranto.toString()), betting.listCompetitors("a_compet"));
		}

		@Test
		void unknownCompetitionsAreRefused() {
			assertThrows(CompetitionException.class, () -> betting.addCompetitor("another_compet", durant, MANAGER));
			assertThrows(CompetitionException.class, () -> betting.deleteCompetitor("another_compet", durant, MANAGER));
		}
	}

	@Nested
	class Bets {

		@Test
		void betOnWinnerHoldsTheStakeWithoutDebiting() throws Exception {
			String pwd = player("salto", 1000);
			competition("a_compet", durant, duranto, duranti);
			betting.betOnWinner(10, "a_compet", durant, "salto", pwd);
			betting.betOnWinner(200, "a_compet", durant, "salto", pwd);
			// The balance stays 1000 with 210 staked. Bet lines follow placement order.
			assertEquals(List.of("Mato", "Anna", "11-03-1987", "salto", "1000", "a_compet, 10, Durant Miguel 13-01-1985",
					"a_compet, 200, Durant Miguel 13-01-1985"), betting.infosSubscriber("salto", pwd));
			// 1000 - 210 = 790 are available, so 791 is refused for a bet and for a debit alike.
			assertThrows(SubscriberException.class, () -> betting.betOnWinner(791, "a_compet", durant, "salto", pwd));
			assertThrows(SubscriberException.class, () -> betting.debitSubscriber("salto", 791, MANAGER));
			betting.debitSubscriber("salto", 790, MANAGER);
		}

		@Test
		void betOnPodiumNamesThreeDifferentCompetitorsOfTheCompetition() throws Exception {
			String pwd = player("brinco", 1500);
			competition("a_compet", durant, duranto, duranti);
			betting.betOnPodium(350, "a_compet", durant, duranto, duranti, "brinco", pwd);
			// Repeating a competitor, naming one outside the competition, or passing null is
			// refused. Only the first podium bet stays.
			assertThrows(CompetitionException.class, () -> betting.betOnPodium(10, "a_compet", durant, duranto, duranto, "brinco", pwd));
			assertThrows(CompetitionException.class, () -> betting.betOnPodium(10, "a_compet", durant, duranto, new TCompetitor("Madrid"), "brinco", pwd));
			assertThrows(BadParametersException.class, () -> betting.betOnPodium(10, "a_compet", durant, null, duranti, "brinco", pwd));
			assertEquals(List.of("brinco, 350, " + durant + ", " + duranto + ", " + duranti), betting.consultBetsCompetition("a_compet"));
		}

		@Test
		void settleWinnerPaysTheWinnerBetsOnly() throws Exception {
			String salto = player("salto", 1000);
			String aupar = player("aupar", 550);
			String jefaza = player("jefaza", 2000);
			competition("a_compet", durant, duranto, duranti);
			betting.betOnWinner(10, "a_compet", durant, "salto", salto);
			betting.betOnWinner(200, "a_compet", durant, "salto", salto);
			betting.betOnPodium(100, "a_compet", duranto, durant, duranti, "aupar", aupar);
			betting.betOnWinner(200, "a_compet", durant, "aupar", aupar);
			betting.betOnWinner(500, "a_compet", duranto, "jefaza", jefaza);
			// Winner bets: 10 + 200 + 200 on durant and 500 on duranto, so all = 910 and won =
			// 500. jefaza gets 2000 - 500 + 500 × 910 / 500 = 2410. salto ends at 1000 - 210 = 790
			// and aupar at 550 - 200 = 350. aupar's podium bet stays, so the competition remains.
			betting.settleWinner("a_compet", duranto, MANAGER);
			assertEquals("790", tokens("salto", salto));
			assertEquals("2410", tokens("jefaza", jefaza));
			assertEquals(List.of("aupar, 100, " + duranto + ", " + durant + ", " + duranti), betting.consultBetsCompetition("a_compet"));
			assertEquals("350", tokens("aupar", aupar));
		}

		@Test
		void settlePodiumPaysTheExactOrderAndDeletesTheCompetitionLeftWithoutBets() throws Exception {
			String brinco = player("brinco", 1500);
			String aupar = player("aupar", 550);
			competition("a_compet", durant, duranto, duranti);
			betting.betOnPodium(350, "a_compet", durant, duranto, duranti, "brinco", brinco);
			betting.betOnPodium(1150, "a_compet", durant, duranto, duranti, "brinco", brinco);
			betting.betOnPodium(100, "a_compet", duranto, durant, duranti, "aupar", aupar);
			// durant twice is refused before anything is settled.
			assertThrows(CompetitionException.class, () -> betting.settlePodium("a_compet", durant, durant, duranto, MANAGER));
			// The podium pool is 350 + 1150 + 100 = 1600, and only aupar's 100 matches. aupar gets
			// 550 - 100 + 100 × 1600 / 100 = 2050, and brinco loses 1500 to reach 0. No bets
			// remain, so the competition is deleted.
			betting.settlePodium("a_compet", duranto, durant, duranti, MANAGER);
			assertEquals("0", tokens("brinco", brinco));
			assertEquals("2050", tokens("aupar", aupar));
			assertEquals(List.of(), betting.listCompetitions());
			// The name is free again once the competition is deleted.
			competition("a_compet", durant, duranto, duranti);
		}

		@Test
		void winningsAreWholeTokensInProportionToTheStakes() throws Exception {
			String a = player("aaaa", 10);
			String b = player("bbbb", 10);
			String c = player("cccc", 10);
			competition("a_compet", durant, duranto);
			betting.betOnWinner(2, "a_compet", durant, "aaaa", a);
			betting.betOnWinner(1, "a_compet", durant, "bbbb", b);
			betting.betOnWinner(4, "a_compet", duranto, "cccc", c);
			// all = 7 and won = 3. aaaa: 10 - 2 + 14 / 3 = 12. bbbb: 10 - 1 + 7 / 3 = 11. cccc: 10
			// - 4 = 6.
			betting.settleWinner("a_compet", durant, MANAGER);
			assertEquals("12", tokens("aaaa", a));
			assertEquals("11", tokens("bbbb", b));
			assertEquals("6", tokens("cccc", c));
		}

		@Test
		void withNoWinningBetTheStakesAreOnlyReleased() throws Exception {
			String a = player("aaaa", 10);
			competition("a_compet", durant, duranto, duranti);
			betting.betOnWinner(4, "a_compet", durant, "aaaa", a);
			betting.betOnPodium(3, "a_compet", durant, duranto, duranti, "aaaa", a);
			// The only winner bet names durant, so won is 0. The balance is untouched and the bet
			// is deleted. The podium bet keeps the competition alive.
			betting.settleWinner("a_compet", duranto, MANAGER);
			assertEquals("10", tokens("aaaa", a));
			assertEquals(List.of("aaaa, 3, " + durant + ", " + duranto + ", " + duranti), betting.consultBetsCompetition("a_compet"));
		}

		@Test
		void deleteBetsCompetitionReleasesThePlayersStakesOnly() throws Exception {
			String quicest = player("quicest", 550);
			String santac = player("santac", 2000);
			competition("a_compet", durant, duranto, duranti);
			betting.betOnWinner(200, "a_compet", durant, "quicest", quicest);
			betting.betOnWinner(2000, "a_compet", duranto, "santac", santac);
			betting.deleteBetsCompetition("a_compet", "santac", santac);
			assertEquals(List.of("quicest, 200, " + durant), betting.consultBetsCompetition("a_compet"));
			// santac's 2000 tokens were released, so the same stake is accepted again.
			betting.betOnWinner(2000, "a_compet", duranto, "santac", santac);
			assertThrows(CompetitionException.class, () -> betting.deleteBetsCompetition("another_compet", "quicest", quicest));
		}

		@Test
		void consultBetsCompetitionOfAKnownCompetition() throws Exception {
			String pwd = player("quicestMoi", 550);
			competition("otra_compet", durant, duranto, duranti);
			assertEquals(List.of(), betting.consultBetsCompetition("otra_compet"));
			betting.betOnPodium(100, "otra_compet", duranto, duranti, durant, "quicestMoi", pwd);
			betting.betOnWinner(200, "otra_compet", duranto, "quicestMoi", pwd);
			// Lines follow the order the bets were placed, podium or winner alike.
			assertEquals(List.of("quicestMoi, 100, " + duranto + ", " + duranti + ", " + durant, "quicestMoi, 200, " + duranto),
					betting.consultBetsCompetition("otra_compet"));
			assertThrows(CompetitionException.class, () -> betting.consultBetsCompetition("ooildf"));
		}

		@Test
		void stakesAreAboveZeroOnCompetitorsOfTheCompetition() throws Exception {
			String pwd = player("salto", 1000);
			competition("a_compet", durant, duranto);
			assertThrows(BadParametersException.class, () -> betting.betOnWinner(0, "a_compet", durant, "salto", pwd));
			assertThrows(BadParametersException.class, () -> betting.betOnWinner(-10, "a_compet", durant, "salto", pwd));
			assertThrows(CompetitionException.class, () -> betting.betOnWinner(10, "a_compet", duranti, "salto", pwd));
			// Madrid was never added, so settling on it is refused.
			assertThrows(CompetitionException.class, () -> betting.settleWinner("a_compet", betting.createCompetitor("Madrid", MANAGER), MANAGER));
		}

		@Test
		void betsNeedThePlayersPasswordAndSettlingTheManagers() throws Exception {
			String pwd = player("salto", 1000);
			String other = player("brinco", 1000);
			competition("a_compet", durant, duranto);
			// A valid password of the wrong player gives AuthenticationException.
			assertThrows(AuthenticationException.class, () -> betting.betOnWinner(10, "a_compet", durant, "salto", other));
			assertThrows(AuthenticationException.class, () -> betting.deleteBetsCompetition("a_compet", "salto", "qsdfwdsf"));
			betting.betOnWinner(10, "a_compet", durant, "salto", pwd);
			assertThrows(AuthenticationException.class, () -> betting.settleWinner("a_compet", durant, " "));
			assertThrows(BadParametersException.class, () -> betting.settlePodium("a_compet", durant, duranto, duranti, null));
			// The refused settlements leave the one bet in place.
			assertEquals(1, betting.consultBetsCompetition("a_compet").size());
		}
	}
}
