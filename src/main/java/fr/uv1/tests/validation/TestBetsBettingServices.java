/*
 * Drives an interactive validation run of the betting service's wager features against one shared
 * scenario that builds up as the run goes on. launchBetsValidationTests registers three
 * competitors, the subscriber salto and the competition a_compet. It then asks on the console,
 * section by section, whether to test winner bets, podium bets, winner settlement, podium
 * settlement, bet cancellation and bet listing. Each section calls the service with bad and good
 * arguments, logs a valid or error diagnostic depending on whether an exception was thrown, and
 * states the expected database contents through numbered checkValidation calls. The sections share
 * the fields below and the service's stored state, so their expected balances assume each runs
 * after the ones before it; results are sent once at the end.
 */
package fr.uv1.tests.validation;

import fr.uv1.bettingServices.Competitor;
import fr.uv1.bettingServices.TCompetitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Leans on members not declared here (getBetting, getManagerPassword, getResponse, promptValidator
 * and the field c), which it inherits; every service call and every diagnostic goes through them.
 */
public abstract class TestBetsBettingServices extends AbstractValidationTest {
	/**
	 * Name of the competition used by the bet sections, set at the start of
	 * launchBetsValidationTests before any section runs; the settle, cancel and add calls pass the
	 * literal a_compet instead, so the two must stay equal.
	 */
	private String cName;
	/**
	 * winner, second and third hold Durant, Duranto and Duranti as returned by the first three
	 * createCompetitor calls. They are separate objects from the list entries created later with
	 * the same data, yet the expected texts name both by the same surname, and the sections mix
	 * the two freely.
	 */
	private Competitor winner;
	private Competitor second;
	private Competitor third;
	/**
	 * Password of the subscriber currently being exercised, reassigned as the scenario moves on:
	 * salto's at setup, brinco's in testBetOnPodium, aupar's in testSettleWinner. What a later use
	 * of it means therefore depends on which earlier sections were run.
	 */
	private String pwd;
	/**
	 * jefaza's password, assigned in testSettleWinner; testCancelBetCompetition declares a local
	 * of the same name, so that method never reads this field.
	 */
	private String pwdBis;
	/**
	 * The three competitors registered in a_compet and later otra_compet, in the order Durant,
	 * Duranto, Duranti; every competitors.get(0), get(1) and get(2) in the bets below relies on
	 * that order, and the list must not be reordered or changed.
	 */
	private ArrayList<Competitor> competitors;
	/**
	 * Set only when the winner-bet section is chosen; testBetOnPodium reads it to pick which
	 * expected record of salto to check, since that section's accepted bets change salto's stake.
	 */
	private boolean betOnWinnerTested = false;
	/**
	 * Setup here is not optional: every section assumes a_compet, the three competitors and salto
	 * already exist. Each section then follows the same sequence of prompt, read, compare with y,
	 * run, show and save, in a fixed order.
	 */
	public void launchBetsValidationTests() {
		try {

			// Kept as a field so every bet section names the same competition; a blank or odd name
			// is used separately in the tests to stand for an unregistered competition.
			cName = new String("a_compet");

			// The birth date is passed as a dd-MM-yyyy string. GregorianCalendar months count from
			// 0 and the calendar is lenient by default, so month 12 rolls into the next year: this
			// date formats as 13-01-1985, and the next one as 13-01-1984.
			winner = getBetting().createCompetitor(new String("Durant"),
					new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1984, 12, 13)
							.getTime()), getManagerPassword());
			second = getBetting().createCompetitor(new String("Duranto"),
					new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1983, 12, 13)
							.getTime()), getManagerPassword());
			// Month 4 is May, so Duranti's birth date formats as 13-05-1982.
			third = getBetting().createCompetitor(new String("Duranti"),
					new String("Migueli"), new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1982, 4, 13)
							.getTime()), getManagerPassword());

			// subscribe returns the new subscriber's password, the only way this class learns it;
			// every later call acting as salto passes this value together with the username salto,
			// and the manager password authorises the subscription.
			pwd = getBetting().subscribe(new String("Mato"), new String("Anna"),
					new String("11-03-1987"), new String("salto"),
					new String(getManagerPassword()));

			// A second set of three competitors with the same names and dates is created for the
			// list handed to addCompetition; bets later use both these entries and the winner,
			// second and third fields.
			competitors = new ArrayList<Competitor>();

			competitors.add(getBetting().createCompetitor(new String("Durant"),
					new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1984, 12, 13)
							.getTime()), getManagerPassword()));
			competitors.add(getBetting().createCompetitor(new String("Duranto"),
					new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1983, 12, 13)
							.getTime()), getManagerPassword()));
			competitors.add(getBetting().createCompetitor(new String("Duranti"),
					new String("Migueli"), new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1982, 4, 13)
							.getTime()), getManagerPassword()));
			
			// Month 1 is February, so the competition date is 1 February 2034. The same list
			// object is reused for "otra_compet" and for re-adding "a_compet", so it must not be
			// changed between sections.
			getBetting().addCompetition(new String("a_compet"),
					new GregorianCalendar(2034, 1, 1), competitors,
					new String(getManagerPassword()));

			// Check numbers start at 1 in setup and restart in every section; each text gives the
			// state the run should have reached, here a new subscriber holding 0 tokens.
			promptValidator.checkValidation(
					1, "Competition a_compet (Durant, Duranto, Duranti) dans la BD ");
			promptValidator
					.checkValidation(2, "Joueur [Mato, Anna, salto, 0 jetons] dans la BD ");

			// showAssessement followed by saveAssessment with a title closes one section's
			// results; every section below repeats this pair in the same order before the next
			// prompt.
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Ajout compétition"); // attribut
																		// titre
			
			System.out.println("Tester fonction \"parier vainqueur sur une compétition\" ? (y/n)");
			// c is reused for every prompt; any answer other than exactly y skips the section,
			// while later sections still run and still expect that section's effects in their
			// checks.
			c = getResponse();
			if (c.equals("y")) {
				// Set before the test itself runs, so testBetOnPodium treats salto as holding
				// winner bets even if testBetOnWinner ended early on an unexpected exception.
				betOnWinnerTested = true;
				System.out.println("***Début test fonction \"parier vainqueur sur une compétition\" :\n");
				testBetOnWinner();

				promptValidator.showAssessement();
				promptValidator.saveAssessment("Parier vainqueur"); // attribut titre
			
				System.out.println("***Fin test fonction \"parier vainqueur sur une compétition\" :\n");
			}
			
			// The podium section reads betOnWinnerTested to pick between two versions of salto's
			// expected record, so it is the only section that adapts to a skipped section before
			// it.
			System.out.println("Tester fonction \"parier podium sur une compétition\" ? (y/n)");
			c = getResponse();
			if (c.equals("y")) {
				System.out.println("***Début test fonction \"parier podium sur une compétition\" :\n");
				testBetOnPodium();
				promptValidator.showAssessement();
				promptValidator.saveAssessment("Parier podium"); // attribut
																			// titre
				
				System.out.println("***Fin test fonction \"parier podium sur une compétition\" :\n");
			}
			
			// testSettleWinner's fixed expected texts have no branch for skipped sections: they
			// assume salto's two winner bets and brinco's two podium bets already exist.
			System.out.println("Tester fonction \"solder vainqueur sur une compétition\" ? (y/n)");
			c = getResponse();
			if (c.equals("y")) {
				System.out.println("***Début test fonction \"solder vainqueur sur une compétition\" :\n");
				testSettleWinner();
				promptValidator.showAssessement();
				promptValidator.saveAssessment("Solder vainqueur"); // attribut
																			// titre
				
				System.out.println("***Fin test fonction \"solder vainqueur sur une compétition\" :\n");
			}
			
			// Podium settlement relies on the podium bets of brinco and aupar and on the balances
			// left by the winner settlement.
			System.out.println("Tester fonction \"solder podium sur une compétition\" ? (y/n)");
			c = getResponse();
			if (c.equals("y")) {
				System.out.println("***Début test fonction \"solder podium sur une compétition\" :\n");
				testSettlePodium();
				promptValidator.showAssessement();
				promptValidator.saveAssessment("Solder podium"); // attribut
																			// titre
				
				System.out.println("***Fin test fonction \"solder podium sur une compétition\" :\n");
			}
			
			// The cancel section subscribes its own users and registers a_compet again, but its
			// first checks still expect the balances the settlement sections leave.
			System.out.println("Tester fonction \"annuler paris sur une compétition\" ? (y/n)");
			c = getResponse();
			if (c.equals("y")) {
				System.out.println("***Début test fonction \"annuler paris sur une compétition\" :\n");
				testCancelBetCompetition();
				promptValidator.showAssessement();
				promptValidator.saveAssessment("Annuler paris"); // attribut
																			// titre
				
				System.out.println("***Fin test fonction \"annuler paris sur une compétition\" \n");
			}
			
			// The listing section registers otra_compet with the same competitors list, so that
			// list must still hold Durant, Duranto and Duranti at this point.
			System.out.println("Tester fonction \"lister paris sur une compétition\" ? (y/n)");
			c = getResponse();
			if (c.equals("y")) {
				System.out.println("***Début test fonction \"lister paris sur une compétition\" :\n");
				testConsultBetsCompetition();
				promptValidator.showAssessement();
				promptValidator.saveAssessment("Lister paris"); // attribut titre
				System.out.println("***Fin test fonction \"lister paris sur une compétition\" \n");
			}
	
		} catch (Exception e) {
			// The remaining sections are skipped. The exception is saved as a section of its own
			// for the report, since the assert only has an effect with -ea.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e);
			e.printStackTrace();
			promptValidator.saveAssessment("Exception imprévue");
			assert (false); // si une exception est déclenchée, les tests de
							// jeu de paris n'ont pas pu être faits
		}
		// Runs whether or not an exception ended the sections, since it sits after the catch;
		// every saved section result goes out in this single call.
		promptValidator.sendToServer();
	}

	/**
	 * Exercises betOnWinner in three phases: calls with null or wrong fields that must be refused,
	 * a credit of 1000 tokens to salto, then two accepted bets and one that exceeds the balance.
	 * In each try block an exception is the expected outcome for bad input and its absence is
	 * logged as an error; for good input the roles swap. The outer catch only sees failures from
	 * calls outside these blocks.
	 */
	private void testBetOnWinner() {
		try {
			try {
				// Arguments are amount, competition, competitor, username and password. The first
				// nine calls leave username, password or both null, so each is logged as a
				// credential failure whichever field the service happens to check first.
				getBetting().betOnWinner(new Long(100), null, null, null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), cName, null, null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), null, winner, null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), null, null, new String(
						"salto"), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), null, null, null, pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), cName, winner, null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), cName, winner,
						new String("salto"), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), cName, winner, null, pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), null, winner,
						new String("salto"), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			
			// Username and password are valid here while the competition is null; only whether an
			// exception occurs is recorded, with e.getClass() as the only detail kept, so the log
			// cannot show which rule refused the call.
			try {
				getBetting().betOnWinner(new Long(100), null, winner, new String(
						"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur sur compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur sur compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(100), null, null, new String(
						"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur sur compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur sur compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}
			// Credentials and competition are valid and only the competitor is null, so the
			// refusal must come from the missing competitor.
			try {
				getBetting()
						.betOnWinner(new Long(100), cName, null, new String(
								"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec un gagnant non enregistré pour la compétition n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec un gagnant non enregistré pour la compétition a levé l'exception "
								+ e.getClass());
			}
			
			// None of the calls above may have changed anything: salto still holds 0 tokens and no
			// bets.
			promptValidator.checkValidation(1,
					"Joueur [Mato, Anna, salto, 0 jetons] dans la BD ");

			// A negative stake; salto still has 0 tokens at this point, so lack of funds would
			// also justify a refusal, and the log cannot tell which rule fired.
			try {
				getBetting().betOnWinner(new Long(-10), cName, winner, new String(
						"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec un nombre jetons invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec un nombre jetons invalide pour la compétition a levé l'exception "
								+ e.getClass());
			}
			// A blank name and a name made of symbols stand for competitions never registered; all
			// other arguments are valid.
			try {
				getBetting().betOnWinner(new Long(10), " ", winner, new String(
						"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec une compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec une compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(10), "qsdfq^$", winner, new String(
						"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec une compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec une compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}
			// Blank and unknown usernames with salto's real password, then the right username with
			// a wrong password.
			try {
				getBetting().betOnWinner(new Long(10), cName, winner, new String(
						" "), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(10), cName, winner, new String(
						"dsfqç£"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().betOnWinner(new Long(10), cName, winner, new String(
						"salto"), "qsdfwdsf");
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			promptValidator
					.checkValidation(2, "Joueur [Mato, Anna, salto, 0 jetons] dans la BD ");

			// The credit is authorised by the manager password; from here salto has 1000 tokens,
			// which the two accepted bets and the oversized one are measured against.
			getBetting().creditSubscriber(new String("salto"), new Long(1000),
					new String(getManagerPassword()));

			// First accepted bet, 10 tokens on Durant. The expected text keeps the balance at 1000
			// and shows 10 tokens wagered, so stakes are reported apart from the balance.
			try {
				getBetting().betOnWinner(new Long(10), cName, winner, new String(
						"salto"), pwd);
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari vainqueur correct n'a pas levé d'exception");
			} catch (Exception e) {
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur correct a levé une exception ");
			}

			promptValidator
					.checkValidation(
							3,
							"Joueur [Mato, Anna, salto, 1000 jetons, 10 jetons pariés, 1 pari vainqueur sur Durant] dans la BD ");

			// A second bet on the same competitor is accepted as a separate bet: wagered becomes
			// 10 + 200 = 210 and two winner bets are listed.
			try {
				getBetting().betOnWinner(new Long(200), cName, winner, new String(
						"salto"), pwd);
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari vainqueur correct n'a pas levé d'exception");
			} catch (Exception e) {
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur correct a levé une exception ");
			}

			promptValidator
					.checkValidation(
							4,
							"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] dans la BD ");

			// 2000 exceeds both the 1000 balance and the 1000 − 210 = 790 not yet staked, so it
			// must be refused, and check 5 expects the same state as check 4.
			try {
				getBetting().betOnWinner(new Long(2000), cName, winner, new String(
						"salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari vainqueur avec trop de jetons n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari vainqueur avec trop de jetons a levé l'exception "
								+ e.getClass());
			}

			promptValidator
					.checkValidation(
							5,
							"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] dans la BD ");
	
		} catch (Exception e2) {
			// Reached only when a call outside the inner try blocks throws, such as
			// creditSubscriber; the rest of this section is skipped but launchBetsValidationTests
			// still goes on to the next prompt.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e2);
			e2.printStackTrace();
		}

	}

	/**
	 * Mirrors testBetOnWinner for betOnPodium, whose arguments are amount, competition, first,
	 * second, third, username and password. salto's expected record depends on betOnWinnerTested,
	 * so each check comes in two versions. Midway it subscribes brinco, credits 1500 tokens and
	 * places two podium bets that use the whole balance, then one more that must fail.
	 */
	private void testBetOnPodium() {

		// If the winner-bet section ran, salto already holds 210 staked tokens on Durant;
		// otherwise salto still has nothing.
		if (betOnWinnerTested) {
			promptValidator
					.checkValidation(
							1,
							"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] dans la BD ");
		} else {
			promptValidator.checkValidation(1,
					"Joueur [Mato, Anna, salto, 0 jetons] dans la BD");
		}
		try {
			try {
				// The opening calls fill in some of competition and the three podium places but
				// never both username and password, so each counts as a credential failure.
				getBetting().betOnPodium(new Long(100), null, null, null, null,
						null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, null, null, null,
						null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), null, winner, null, null,
						null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			
			try {
				getBetting().betOnPodium(new Long(100), cName, null, second, null,
						null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			
			try {
				getBetting().betOnPodium(new Long(100), cName, null, null, third,
						null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), null, null, null, null,
						new String("salto"), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), null, null, null, null,
						null, pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, winner, null, null,
						null, null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, winner, null, null,
						new String("salto"), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, winner, null, null,
						null, pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), null, winner, null, null,
						new String("salto"), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"l'ajout d'un pari podium avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			// Credentials are valid from here on, so the refusal must come from the null
			// competition.
			try {
				getBetting().betOnPodium(new Long(100), null, winner, null, null,
						new String("salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec competition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec avec competition inconnue a levé l'exception "
								+ e2.getClass());
			}
			
			try {
				getBetting().betOnPodium(new Long(100), null, null, null, null,
						new String("salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec competition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec avec competition inconnue a levé l'exception "
								+ e2.getClass());
			}
			
			// Competition known and credentials valid, but at least one podium place is null;
			// these blocks vary which places are filled.
			try {
				getBetting().betOnPodium(new Long(100), cName, null, null, null,
						new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}
			
			try {
				getBetting().betOnPodium(new Long(100), cName, null, second, null,
						new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}
			
			try {
				getBetting().betOnPodium(new Long(100), cName, null, second, third,
						new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}
			
			try {
				getBetting().betOnPodium(new Long(100), cName, null, null, third,
						new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), null, null, null, third,
						new String("salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec compétition inconnue a levé l'exception "
								+ e2.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, null, null, third,
						new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, winner, null, third,
						new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, winner, second,
						null, new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}

			try {
				getBetting().betOnPodium(new Long(100), cName, winner, second,
						null, new String("salto"), pwd);
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addValidDiagnostic("l'ajout d'un pari podium avec (au moins) un competiteur inconnu a levé l'exception "
											+ e2.getClass());
			}
			
			// None of the refused calls may have changed salto's record.
			if (betOnWinnerTested) {
				promptValidator
						.checkValidation(
								2,
								"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] dans la BD ");
			} else {
				promptValidator.checkValidation(2,
						"Joueur [Mato, Anna, salto, 0 jetons] dans la BD ");
			}

			// Every argument is valid except the negative stake.
			try {
				getBetting().betOnPodium(new Long(-10), cName, winner, second,
						third, new String("salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec un nombre jetons invalide n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec un nombre jetons invalide a levé l'exception "
								+ e2.getClass());
			}
			// A blank name and a symbol name stand for unregistered competitions with an otherwise
			// valid full podium.
			try {
				getBetting().betOnPodium(new Long(10), " ", winner, second, third,
						new String("salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podicum avec une compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec une compétition inconnue a levé l'exception "
								+ e2.getClass());
			}
			try {
				getBetting().betOnPodium(new Long(10), "qsdfq^$", winner, second, third,
						new String("salto"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podicum avec une compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec une compétition inconnue a levé l'exception "
								+ e2.getClass());
			}
			// Blank and unknown usernames with the password held in pwd, then salto with a wrong
			// password.
			try {
				getBetting().betOnPodium(new Long(10), cName, winner, second, third,
						" ", pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium un username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec un username/mdp incorrect a levé l'exception "
								+ e2.getClass());
			}
			try {
				getBetting().betOnPodium(new Long(10), cName, winner, second, third,
						"dsfqç£", pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium un username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec un username/mdp incorrect a levé l'exception "
								+ e2.getClass());
			}
			try {
				getBetting().betOnPodium(new Long(10), cName, winner, second, third,
						"salto", "qsdfwdsf");
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium un username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec un username/mdp incorrect a levé l'exception "
								+ e2.getClass());
			}

			if (betOnWinnerTested) {
				promptValidator
						.checkValidation(
								3,
								"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] dans la BD ");
			} else {
				promptValidator
						.checkValidation(2,
								"Joueur [Mato, Anna, salto, 0 jetons, 0 jetons pariés] dans la BD ");
			}

			// pwd now holds brinco's password, replacing salto's; no later call passes salto's
			// password, so salto only appears in checks from here on.
			pwd = getBetting().subscribe(new String("Mata"),
					new String("Annabelle"), new String("11-03-1980"),
					new String("brinco"), new String(getManagerPassword()));

			// brinco starts with 1500 tokens and no bets.
			getBetting().creditSubscriber(new String("brinco"), new Long(1500),
					new String(getManagerPassword()));

			if (betOnWinnerTested) {
				promptValidator
						.checkValidation(
								4,
								"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] [Mata, Annabelle, brinco, 1500 jetons, 0 jetons pariés] dans la BD ");
			} else {
				promptValidator
						.checkValidation(
								4,
								"Joueur [Mato, Anna, salto, 0 jetons, 0 jetons pariés] [Mata, Annabelle, brinco, 1500 jetons, 0 jetons pariés] dans la BD ");
			}

			// 350 tokens on the podium Durant, Duranto, Duranti in that order, placed as brinco.
			try {
				getBetting().betOnPodium(new Long(350), cName, winner, second,
						third, new String("brinco"), pwd);
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium correct n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium correct a levé une exception ");
			}

			if (betOnWinnerTested) {
				promptValidator
						.checkValidation(
								5,
								"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] [Mata, Annabelle, brinco, 1500 jetons, 350 jetons pariés, 1 pari podium Durant,Duranto,Duranti] dans la BD ");
			} else {
				promptValidator
						.checkValidation(
								4,
								"Joueur [Mato, Anna, salto, 0 jetons, 0 jetons pariés] [Mata, Annabelle, brinco, 1500 jetons, 350 jetons pariés, 1 pari podium Durant,Duranto,Duranti] dans la BD ");
			}

			// 1150 brings brinco's stake to 350 + 1150 = 1500, exactly the balance; the expected
			// text treats staking the whole balance as allowed.
			try {
				getBetting().betOnPodium(new Long(1150), cName, winner, second,
						third, new String("brinco"), pwd);
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium correct n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator.addErrorDiagnostic("l'ajout d'un pari podium correct a levé une exception ");
			}

			if (betOnWinnerTested) {
				promptValidator
						.checkValidation(
								6,
								"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium Durant,Duranto,Duranti] dans la BD ");
			} else {
				promptValidator
						.checkValidation(
								4,
								"Joueur [Mato, Anna, salto, 0 jetons, 0 jetons pariés] [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium Durant,Duranto,Duranti] dans la BD ");
			}

			// With all 1500 staked, even 50 more must be refused, and the following check expects
			// the same state as the one before.
			try {
				getBetting().betOnPodium(new Long(50), cName, winner, second,
						third, new String("brinco"), pwd);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un pari podium avec trop de jetons n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un pari podium avec trop de jetons a levé l'exception "
								+ e2.getClass());
			}

			if (betOnWinnerTested) {
				promptValidator
						.checkValidation(
								6,
								"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur sur Durant] [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium Durant,Duranto,Duranti] dans la BD ");
			} else {
				promptValidator
						.checkValidation(
								4,
								"Joueur [Mato, Anna, salto, 0 jetons, 0 jetons pariés] [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium Durant,Duranto,Duranti] dans la BD ");
			}
		} catch (Exception e2) {
			// Reached only when a call outside the inner try blocks throws, such as subscribe or
			// creditSubscriber; the rest of this section is skipped and the run goes on to the
			// next prompt.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e2);
			e2.printStackTrace();
		}
	}

	/**
	 * Checks settleWinner, whose arguments are competition, winning competitor and manager
	 * password. After refused calls it subscribes aupar and jefaza, places their bets on a_compet,
	 * settles with Duranto as winner and checks each balance. Its opening texts assume both bet
	 * sections ran.
	 */
	private void testSettleWinner() {

		promptValidator
				.checkValidation(
						1,
						"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur a_compet sur Durant] dans la BD ");
		promptValidator
				.checkValidation(
						2,
						"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");
		try {
			try {
				// These calls lack the manager password; some also lack the competition or the
				// winner, and all are logged as a wrong manager password.
				getBetting().settleWinner(null, null, null);
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settleWinner(new String("a_compet"), null, null);
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settleWinner(new String("a_compet"), winner, null);
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settleWinner(null, winner, null);
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settleWinner(new String("a_compet"), winner, null);
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			promptValidator
					.checkValidation(
							3,
							"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur a_compet sur Durant] dans la BD ");
			promptValidator
					.checkValidation(
							4,
							"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");

			try {
				// A blank manager password must be refused like a missing one.
				getBetting().settleWinner(new String("a_compet"), winner, " ");
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			// With the real manager password, blank and unknown competition names must be refused.
			try {
				getBetting().settleWinner(" ", winner, new String(
						getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition inconnue a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settleWinner("df", winner, new String(
						getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition inconnue a levé l'exception "
								+ e.getClass());
			}
			// createCompetitor with only a name and the manager password makes the competitor
			// Madrid, which is not in a_compet; settling with it as winner must be refused.
			try {
				getBetting().settleWinner("a_compet", getBetting()
						.createCompetitor(new String("Madrid"),
								getManagerPassword()),
						new String(getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder vainqueur d'une compétition avec gagnant non enregistré pour la compét n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder vainqueur d'une compétition avec gagnant non enregistré pour la compét a levé l'exception "
								+ e.getClass());
			}

			promptValidator
					.checkValidation(
							5,
							"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur a_compet sur Durant] dans la BD ");
			promptValidator
					.checkValidation(
							6,
							"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");

			// pwd becomes aupar's password and pwdBis jefaza's; both feed the bets below, and pwd
			// is still read by the cancellation section.
			pwd = getBetting().subscribe(new String("Piquer"),
					new String("Annabelle"), new String("11-03-1980"),
					new String("aupar"), new String(getManagerPassword()));
			pwdBis = getBetting().subscribe(new String(
					"Piqueras"), new String("Rosa"), new String("11-03-1980"),
					new String("jefaza"),
					new String(getManagerPassword()));

			getBetting().creditSubscriber(new String("aupar"), new Long(550),
					new String(getManagerPassword()));
			getBetting().creditSubscriber(new String("jefaza"), new Long(2000),
					new String(getManagerPassword()));

			// aupar's podium bet puts index 1 (Duranto) first and index 0 (Durant) second. These
			// bets are not wrapped in their own try, so a refusal jumps to the outer catch and
			// skips the settlement.
			getBetting().betOnPodium(new Long(100), "a_compet",
					competitors.get(1), competitors.get(0),
					competitors.get(2), "aupar", pwd);

			// aupar bets 200 on Durant and jefaza 500 on Duranto, so once Duranto is settled as
			// winner jefaza holds the only winning winner bet.
			getBetting().betOnWinner(new Long(200), "a_compet",
					competitors.get(0), "aupar", pwd);

			getBetting().betOnWinner(new Long(500), "a_compet",
					competitors.get(1), "jefaza", pwdBis);

			promptValidator
					.checkValidation(
							7,
							"Joueur [Mato, Anna, salto, 1000 jetons, 210 jetons pariés, 2 paris vainqueur a_compet sur Durant] dans la BD ");

			promptValidator
					.checkValidation(
							8,
							"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");

			// aupar's 300 staked is the 100 podium stake plus the 200 winner stake, both counted
			// against the 550 balance.
			promptValidator
					.checkValidation(
							9,
							"Joueur [Piquer, Annabelle, aupar, 550 jetons, 300 jetons pariés, 1 pari vainqueur a_compet sur Durant, 1 pari podium a_compet sur Duranto,Durant,Duranti] dans la BD ");

			promptValidator
					.checkValidation(
							10,
							"Joueur [Piqueras, Rosa, jefaza, 2000 jetons, 500 jetons pariés, 1 pari vainqueur a_compet Duranto] dans la BD ");

			// second is Duranto, so salto's and aupar's winner bets on Durant lose and jefaza's
			// wins.
			try {
				getBetting().settleWinner(new String("a_compet"), second, new String(
						getManagerPassword()));
				promptValidator
						.addValidDiagnostic("solder vainqueur d'une compétition avec gagnant valide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addErrorDiagnostic(
						"solder vainqueur d'une compétition avec gagnant valide a levé l'exception "
								+ e.getClass());
			}

			// Expected balances after Duranto wins: salto loses the 210 staked, 1000 − 210 = 790;
			// aupar loses its 200 winner bet, 550 − 200 = 350, and keeps the 100 podium stake
			// open; jefaza gains the two losing stakes, 2000 + 210 + 200 = 2410. brinco's podium
			// bets stay unchanged.
			promptValidator
					.checkValidation(
							11,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							12,
							"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");
			promptValidator
					.checkValidation(
							13,
							"Joueur [Piquer, Annabelle, aupar, 350 jetons, 100 jetons pariés, 1 pari podium a_compet sur Duranto,Durant,Duranti] dans la BD ");
			promptValidator
					.checkValidation(
							14,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
		} catch (Exception e) {
			// Reached when a call outside the inner try blocks throws, such as the unwrapped bets;
			// the settlement and its checks are then skipped.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Checks settlePodium, whose arguments are competition, first, second, third and manager
	 * password. It starts from the balances testSettleWinner leaves, refuses incomplete or wrong
	 * calls, then settles with Duranto, Durant, Duranti and checks that aupar's matching podium
	 * bet takes the pool.
	 */
	private void testSettlePodium() {

		promptValidator
				.checkValidation(1,
						"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(2,
						"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");
		promptValidator
				.checkValidation(3,
						"Joueur [Piquer, Annabelle, aupar, 350 jetons, 100 jetons pariés, 1 pari podium a_compet sur Duranto,Durant,Duranti] dans la BD ");
		promptValidator
				.checkValidation(4,
						"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
		try {
			try {
				// Each of these calls lacks the manager password, with different mixes of
				// competition and podium places left null.
				getBetting().settlePodium(null, null, null, null, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium("a_compet", null, null, null, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium("a_compet", winner, null, null, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium("a_compet", null, second, null, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium("a_compet", null, null, third, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium("a_compet", winner, null, third, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium(null, winner, null, third, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium(null, winner, second, third, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().settlePodium("a_compet", winner, second, third, null);
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			promptValidator
					.checkValidation(5,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							6,
							"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");
			promptValidator
					.checkValidation(
							7,
							"Joueur [Piquer, Annabelle, aupar, 350 jetons, 100 jetons pariés, 1 pari podium a_compet sur Duranto,Durant,Duranti] dans la BD ");
			promptValidator
					.checkValidation(8,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");

			// A blank manager password must be refused like a missing one.
			try {
				getBetting().settlePodium(new String("a_compet"), winner,
						second, third, new String(" "));
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"solder podium d'une compétition avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			// A blank and an unknown competition name with the real manager password must be
			// refused.
			try {
				getBetting().settlePodium(new String(" "), winner, second,
						third, new String(getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("solder podium d'une compétition avec compétition inconnue a levé l'exception "
								+ e2.getClass());
			}
			
			try {
				getBetting().settlePodium(new String("qdd"), winner, second,
						third, new String(getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("solder podium d'une compétition avec compétition inconnue a levé l'exception "
								+ e2.getClass());
			}

			// A podium with a competitor built directly through TCompetitor, not registered in
			// a_compet, must be refused, as must the two podiums that follow, each naming one
			// competitor twice.
			try {
				getBetting().settlePodium(new String("a_compet"), winner,
						second, new TCompetitor(new String("Madrid")),
						new String(getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec podium invalide n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("solder podium d'une compétition avec podium invalide a levé l'exception "
								+ e2.getClass());
			}
			
			try {
				getBetting().settlePodium(new String("a_compet"), winner,
						second, second, new String(getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec podium invalide n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("solder podium d'une compétition avec podium invalide a levé l'exception "
								+ e2.getClass());
			}
			
			try {
				getBetting().settlePodium(new String("a_compet"), winner,
						winner, second, new String(getManagerPassword()));
				promptValidator
						.addErrorDiagnostic("solder podium d'une compétition avec podium invalide n'a pas levé d'exception ");
			} catch (Exception e2) {
				promptValidator
						.addValidDiagnostic("solder podium d'une compétition avec podium invalide a levé l'exception "
								+ e2.getClass());
			}

			// None of the refused calls may have settled anything, so all four balances match the
			// section's first checks.
			promptValidator
					.checkValidation(9,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							10,
							"Joueur [Mata, Annabelle, brinco, 1500 jetons, 1500 jetons pariés, 2 paris podium a_compet Durant,Duranto,Duranti] dans la BD ");
			promptValidator
					.checkValidation(
							11,
							"Joueur [Piquer, Annabelle, aupar, 350 jetons, 100 jetons pariés, 1 pari podium a_compet sur Duranto,Durant,Duranti] dans la BD ");
			promptValidator
					.checkValidation(12,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");

			// second, winner, third gives the order Duranto, Durant, Duranti, matching aupar's bet
			// (indexes 1, 0, 2) and not brinco's Durant, Duranto, Duranti.
			try {
				getBetting().settlePodium(new String("a_compet"), second, winner,
						third, new String(getManagerPassword()));
				promptValidator
						.addValidDiagnostic("Solder podium valide n'a pas levé d'exception");
			} catch (Exception e2) {
				promptValidator
						.addErrorDiagnostic("Solder podium valide a levé l'exception "
								+ e2.getClass());
			}

			// Expected after settling: brinco loses both podium stakes, 1500 → 0; aupar gains
			// brinco's 1500, 350 + 1500 = 1850; salto and jefaza held no podium bets and keep 790
			// and 2410.
			promptValidator
					.checkValidation(13,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(14,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							15,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(16,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");

		} catch (Exception e2) {
			// Reached only when a call outside the inner try blocks throws; the rest of this
			// section is skipped and the run goes on to the next prompt.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e2);
			e2.printStackTrace();
		}
	}

	/**
	 * Checks deleteBetsCompetition, whose arguments are competition, username and password. After
	 * refused calls it subscribes quicest and santac, registers a_compet again, places bets and
	 * cancels each subscriber's bets in turn, expecting the stake back at 0 and the credited
	 * balance unchanged.
	 */
	private void testCancelBetCompetition() {

		promptValidator
				.checkValidation(1,
						"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(2,
						"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(
						3,
						"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(4,
						"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
		try {
			try {
				// Each of these calls leaves the username, the password or both null, so all count
				// as credential failures.
				getBetting().deleteBetsCompetition(null, null, null);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().deleteBetsCompetition(new String("a_compet"), null,
						null);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().deleteBetsCompetition(null, new String("salto"),
						null);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().deleteBetsCompetition(null, new String("salto"),
						null);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				// pwd is the field here, holding whichever password the latest earlier section
				// stored in it.
				getBetting().deleteBetsCompetition(null, null, pwd);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().deleteBetsCompetition(new String("a_compet"), null,
						pwd);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}
			try {
				getBetting().deleteBetsCompetition(new String("a_compet"),
						new String("brinco"), null);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/mdp incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			promptValidator
					.checkValidation(5,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(6,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							7,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							8,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");

			// The unknown user fanfan and a blank user are paired with the field pwd, aupar's
			// password once testSettleWinner has run, so only the username is wrong.
			try {
				getBetting().deleteBetsCompetition(new String("a_compet"),
						new String("fanfan"), pwd);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/pwd incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting().deleteBetsCompetition(new String("a_compet"), new String(
						" "), pwd);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition avec username/pwd incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition avec username/mdp incorrect a levé l'exception "
								+ e.getClass());
			}

			// aupar with the field pwd gives valid credentials after testSettleWinner, so the
			// refusal must come from the blank or unregistered competition name.
			try {
				getBetting().deleteBetsCompetition(new String(" "), new String(
						"aupar"), pwd);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition inconnue a levé l'exception "
								+ e.getClass());
			}
			
			try {
				getBetting().deleteBetsCompetition(new String("another_compet"), new String(
						"aupar"), pwd);
				promptValidator
						.addErrorDiagnostic("annuler les paris pour une compétition inconnue n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"annuler les paris pour une compétition inconnue a levé l'exception "
								+ e.getClass());
			}
			
			
			promptValidator
					.checkValidation(9,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(10,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							11,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							12,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");

			// These locals shadow the pwd and pwdBis fields until the end of the try block, so the
			// bets and cancellations below use quicest's and santac's passwords while the fields
			// keep their earlier values.
			String pwd = getBetting().subscribe(new String("Piquer"),
					new String("Annabelle"), new String("11-03-1980"),
					new String("quicest"), new String(getManagerPassword()));
			String pwdBis = getBetting().subscribe(new String(
					"Piqueras"), new String("Rosa"), new String("11-03-1980"),
					new String("santac"),
					new String(getManagerPassword()));

			// quicest starts with 550 and santac with 2000, the same amounts aupar and jefaza
			// received, so the bets below mirror the earlier scenario.
			getBetting().creditSubscriber(new String("quicest"), new Long(550),
					new String(getManagerPassword()));
			getBetting().creditSubscriber(new String("santac"), new Long(2000),
					new String(getManagerPassword()));
			
			promptValidator
					.checkValidation(
							13,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(14,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							15,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							16,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
			
			// The new subscribers share surname and first name with aupar and jefaza and differ
			// only by username; the checks expect them stored as separate records.
			promptValidator
					.checkValidation(
							17,
							"Joueur [Piquer, Annabelle, quicest, 550 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							18,
							"Joueur [Piqueras, Rosa, santac, 2000 jetons, 0 jetons pariés] dans la BD ");
			
			// a_compet is added again with the same date and list; check 19 expects it registered
			// before the bets below, which are unwrapped and would end the section through the
			// outer catch if refused.
			getBetting().addCompetition(new String("a_compet"),
					new GregorianCalendar(2034, 1, 1), competitors,
					new String(getManagerPassword()));
			
			promptValidator.checkValidation(
					19, "Competition a_compet (Durant, Duranto, Duranti) dans la BD ");

			// quicest bets 100 on the podium Duranto, Duranti, Durant (indexes 1, 2, 0) and 200 on
			// Durant; santac bets 500 on Duranto.
			getBetting().betOnPodium(new Long(100), "a_compet",
					competitors.get(1), competitors.get(2),
					competitors.get(0), "quicest", pwd);

			getBetting().betOnWinner(new Long(200), "a_compet",
					competitors.get(0), "quicest", pwd);

			getBetting().betOnWinner(new Long(500), "a_compet",
					competitors.get(1), "santac", pwdBis);


			promptValidator
					.checkValidation(
							20,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(21,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							22,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							23,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
			
			// 100+200 jetons pariés means 300 staked across both kinds of bet.
			promptValidator
					.checkValidation(
							24,
							"Joueur [Piquer, Annabelle, quicest, 550 jetons, 100+200 jetons pariés, "
							+"1 pari podium (Duranto,Duranti,Durant), 1 pari vainqueur Durant] dans la BD ");
			promptValidator
					.checkValidation(
							25,
							"Joueur [Piqueras, Rosa, santac, 2000 jetons, 500 jetons pariés, 1 pari vainqueur Duranto] dans la BD ");
			// Cancels only santac's bets; check 31 expects santac back to 0 staked with the full
			// 2000, while quicest's 300 stays staked at check 30.
			try {
				getBetting().deleteBetsCompetition(new String("a_compet"),
						new String("santac"), pwdBis);
				promptValidator
						.addValidDiagnostic("Annuler les paris d'une compétition valide n'a pas levé d'exception");
			} catch (Exception e) {
				promptValidator.addErrorDiagnostic(
						"Annuler les paris d'une compétition valide a levé l'exception "
								+ e.getClass());
			}
			promptValidator
					.checkValidation(26,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(27,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							28,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							29,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							30,
							"Joueur [Piquer, Annabelle, quicest, 550 jetons, 100+200 jetons pariés, "
								+"1 pari podium (Duranto,Duranti,Durant), 1 pari vainqueur Durant] dans la BD ");
			promptValidator
					.checkValidation(
							31,
							"Joueur [Piqueras, Rosa, santac, 2000 jetons, 0 jetons pariés] dans la BD ");
			
			
			// One call for quicest is expected to clear both the podium and the winner stake,
			// leaving 550 and 0 staked at check 36.
			try {
				getBetting().deleteBetsCompetition(new String("a_compet"),
						new String("quicest"), pwd);
				promptValidator
						.addValidDiagnostic("Annuler les paris d'une compétition valide n'a pas levé d'exception");
			} catch (Exception e) {
				promptValidator.addErrorDiagnostic(
						"Annuler les paris d'une compétition valide a levé l'exception "
								+ e.getClass());
			}
			
			promptValidator.checkValidation(
				32, "Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator.checkValidation(
				33, "Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator.checkValidation(
				34, "Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator.checkValidation(
				35, "Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
			promptValidator.checkValidation(
				36, "Joueur [Piquer, Annabelle, quicest, 550 jetons, 0 jetons pariés] dans la BD ");
			promptValidator.checkValidation(
				37, "Joueur [Piqueras, Rosa, santac, 2000 jetons, 0 jetons pariés] dans la BD ");
			
		} catch (Exception e) {
			// Reached when a call outside the inner try blocks throws, such as subscribe,
			// addCompetition or the unwrapped bets; the remaining steps are skipped.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Checks consultBetsCompetition, which takes only a competition name and no credentials.
	 * Unknown names must be refused; then it adds otra_compet with the shared competitors list,
	 * lists it with no bets, adds quicestMoi with two bets and lists it again. The listing results
	 * are discarded, so only the absence of exceptions and the following checks are recorded.
	 */
	private void testConsultBetsCompetition() {

		promptValidator
				.checkValidation(1,
						"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(2,
						"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(
						3,
						"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
		promptValidator
				.checkValidation(4,
						"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
		try {
			try {
				// A null, a blank and an unknown competition name must each be refused.
				getBetting().consultBetsCompetition(null);
				promptValidator
						.addErrorDiagnostic("lister les paris pour une compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"lister les paris pour une compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}
			
			try {
				getBetting().consultBetsCompetition(" ");
				promptValidator
						.addErrorDiagnostic("lister les paris pour une compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"lister les paris pour une compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}
			
			try {
				getBetting().consultBetsCompetition("ooildf");
				promptValidator
						.addErrorDiagnostic("lister les paris pour une compétition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addValidDiagnostic(
						"lister les paris pour une compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}

			// addCompetition and the first listing share one try, so a failure of either one is
			// logged as the listing having failed.
			try {
				getBetting().addCompetition(new String("otra_compet"),
						new GregorianCalendar(2034, 1, 1), competitors,
						new String(getManagerPassword()));
				getBetting().consultBetsCompetition("otra_compet");
				promptValidator
						.addValidDiagnostic("lister les paris pour une compétition enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addErrorDiagnostic(
						"lister les paris pour une compétition enregistrée a levé une exception ");
			}
			
			// Expects otra_compet registered with the same three competitors as a_compet.
			promptValidator.checkValidation(
				5, "Competition otra_compet (Durant,Duranto,Duranti) dans la BD ");
			
			// A third subscriber with the surname Piquer and first name Annabelle, under the new
			// username quicestMoi; pwd here is a local declared inside this try, not the field.
			try {
				String pwd = getBetting().subscribe(new String("Piquer"),
						new String("Annabelle"), new String("11-03-1980"),
						new String("quicestMoi"), new String(getManagerPassword()));
				
				getBetting().creditSubscriber(new String("quicestMoi"), new Long(550),
						new String(getManagerPassword()));
				
				// quicestMoi bets 100 on the podium Duranto, Duranti, Durant and 200 on Duranto to
				// win, 300 staked out of 550, as check 10 expects; the second listing must then
				// succeed with these bets present.
				getBetting().betOnPodium(new Long(100), "otra_compet",
						competitors.get(1), competitors.get(2),
						competitors.get(0), "quicestMoi", pwd);

				getBetting().betOnWinner(new Long(200), "otra_compet",
						competitors.get(1), "quicestMoi", pwd);
				getBetting().consultBetsCompetition("otra_compet");
				promptValidator
						.addValidDiagnostic("lister les paris pour une compétition enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator.addErrorDiagnostic(
						"lister les paris pour une compétition enregistrée a levé une exception ");
			}
		
			// Listing must not change any earlier subscriber, so the four records stay as the
			// cancel section left them.
			promptValidator
					.checkValidation(6,
							"Joueur [Mato, Anna, salto, 790 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(7,
							"Joueur [Mata, Annabelle, brinco, 0 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							8,
							"Joueur [Piquer, Annabelle, aupar, 1850 jetons, 0 jetons pariés] dans la BD ");
			promptValidator
					.checkValidation(
							9,
							"Joueur [Piqueras, Rosa, jefaza, 2410 jetons, 0 jetons pariés] dans la BD ");
			
			promptValidator
					.checkValidation(
							10,
							"Joueur [Piquer, Annabelle, quicestMoi, 550 jetons, 100+200 jetons pariés, "
								+"1 pari podium otra_compet(Duranto,Duranti,Durant), 1 pari vainqueur otra_compet Duranto] dans la BD ");
		
		} catch (Exception e) {
			// Reached only when a check or a call outside the inner try blocks throws; the section
			// ends and the run goes on to send its results.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e);
			e.printStackTrace();
		}

	}

}
