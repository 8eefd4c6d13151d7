/*
 * Drives an interactive check of the betting service's competitor operations. It first seeds a
 * competition named a_compet with two competitors, then asks on the console whether to run the
 * add, list and delete sections, in that order. Each section calls the service with null, blank,
 * malformed or unregistered inputs: a call that throws records a valid diagnostic and one that
 * returns records an error diagnostic, with that rule reversed for the nominal cases. Numbered
 * checkValidation steps give the operator a described expected content to compare with the stored
 * one. The competitors list and the madeAdd flag carry state from setup and from the add section
 * into later sections, and the expected contents in the list and delete sections include entries
 * that only the add section creates.
 */
package fr.uv1.tests.validation;

import fr.uv1.bettingServices.Competitor;
import fr.uv1.bettingServices.TCompetitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Abstract, so only a subclass runs it. getBetting, getManagerPassword, promptValidator and sc are
 * not declared here and come from the superclass chain, so every case goes through whatever
 * betting service getBetting returns.
 */
public abstract class TestCompetitorsBettingServices extends AbstractValidationTest {

	/**
	 * Competitors used to create a_compet at setup. The same list object is later extended with
	 * Durantu and passed again to create otra_compet in the delete section, so anything removed
	 * from it in between is also missing from otra_compet.
	 */
	private ArrayList<Competitor> competitors;
	/**
	 * Set when the operator chooses the add section. The list section checks for exactly two
	 * competitors in a_compet only while this is still false, because the add section is expected
	 * to grow a_compet beyond the two from setup.
	 */
	private boolean madeAdd = false;

	/**
	 * test des methodes de gestion des competiteurs
	 */
	public void launchCompetitorsValidationTests() {
		// Builds the fixture every section relies on: two individual competitors and the
		// competition a_compet holding both.
		try {
			// Assigned before any service call, so the list is non-null even when createCompetitor
			// or addCompetition throws and the sections then run without the fixture.
			competitors = new ArrayList<Competitor>();

			// GregorianCalendar is lenient by default, so month index 12 rolls over into January
			// of the next year: (1984, 12, 13) becomes 13 January 1985 and is formatted as
			// "13-01-1985". createCompetitor takes the birth date as that dd-MM-yyyy string plus
			// the manager password.
			competitors.add(getBetting().createCompetitor(
					new String("Durant"),
					new String("Miguel"),
					new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1984, 12, 13)
									.getTime()), getManagerPassword()));
			// The same rollover gives "13-01-1984" here. With this second entry a_compet starts
			// with exactly two competitors, the count the list section checks when the add section
			// was skipped.
			competitors.add(getBetting().createCompetitor(
					new String("Duranto"),
					new String("Miguel"),
					new SimpleDateFormat("dd-MM-yyyy")
							.format(new GregorianCalendar(1983, 12, 13)
									.getTime()), getManagerPassword()));
			// Month 2 is March here, so the competition date is 15-03-2034.
			getBetting().addCompetition(new String("a_compet"),
					new GregorianCalendar(2034, 2, 15), competitors,
					getManagerPassword());

		} catch (Exception e) {
			// A setup failure is recorded with the first section that runs, since the assert only
			// takes effect with -ea; the sections below then start without the fixture.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e);
			assert (false);
		}

		// One answer variable is reused for all three prompts and reset to a value other than y or
		// n before each one.
		String c;
		// Every question reads the suite's one scanner sc: a new one would miss the answers that
		// the last one buffered.
		// tests fonction ajouter un competiteur
		System.out.println("Tester fonction \"ajouter un compétiteur\" ? (y/n)");
		// Seeding with "x" makes the loop read at least one token. sc.next returns one
		// whitespace-separated token and equals is case-sensitive, so an answer such as "Y" or
		// "yes" is discarded and another token is read.
		c = "x";
		while (!c.equals("y") && !c.equals("n"))
			c = sc.next();
		// Set before the test runs, so the list section treats the add section as done even if
		// testAddCompetitor stops early through its own catch.
		if (c.equals("y")) {
			madeAdd = true;
			System.out
					.println("***Début test fonction \"ajouter un compétiteur\" :\n");
			// The sections must keep this order: the expected contents in the list and delete
			// sections include Durantu, Duranta and Madrid, which only this section adds to
			// a_compet.
			testAddCompetitor();
			// Results are shown, then saved under the section's label, before the next prompt is
			// asked.
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Ajouter compétiteur");
			System.out
					.println("***Fin test fonction \"ajouter un compétiteur\" \n");
		}

		// If the add section was skipped, a_compet still has its two setup competitors, and the
		// list section checks that count through madeAdd.
		System.out.println("Tester fonction \"lister compétiteurs\" ? (y/n)");
		c = "x";
		while (!c.equals("y") && !c.equals("n"))
			c = sc.next();
		if (c.equals("y")) {
			System.out
					.println("***Début test fonction \"lister compétiteurs\" :\n");
			testListCompetitors();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Lister compétiteurs");
			System.out
					.println("***Fin test fonction \"lister compétiteurs\" \n");
		}

		// Every delete this section aims at a_compet is expected to throw. It then creates
		// otra_compet from the shared competitors list and makes its one expected deletion there.
		System.out.println("Tester fonction \"supprimer un compétiteur\" ? (y/n)");
		c = "x";
		while (!c.equals("y") && !c.equals("n"))
			c = sc.next();
		if (c.equals("y")) {
			System.out
					.println("***Début test fonction \"supprimer un compétiteur\" :\n");
			testDeleteCompetitor();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Supprimer un compétiteur");
			System.out
					.println("***Fin test fonction \"supprimer un compétiteur\" \n");
		}

		// Called once after the three prompts, whether or not any section was chosen.
		promptValidator.sendToServer();
	}

	/**
	 * Each case below puts its service call in its own try: if nothing is thrown, an error
	 * diagnostic is recorded; if any Exception is thrown, a valid diagnostic naming its class is
	 * recorded. The nominal cases near the end swap the two. Because createCompetitor runs inside
	 * the same try, a rejection from createCompetitor counts as a pass just as one from
	 * addCompetitor does.
	 */
	private void testAddCompetitor() {
		// The checkValidation steps pause so the operator can confirm the stored state matches the
		// described contents. Passing steps 1 to 6 in order is how progress is tracked through the
		// method.
		promptValidator
				.checkValidation(1,
						"Competition a_compet (Durant, Duranto) dans la BD ");
		// Each case catches its own exceptions. This outer catch receives what escapes them, such
		// as an exception from a checkValidation step or from the competitors.remove call further
		// down, and it skips the remaining cases of the section.
		try {
			// ajout d'un compétiteur avec un mot de passe gestionnaire incorrect
			try {
				// Passes null as the manager password for a Durant entry with the same details as
				// at setup. Durant is already in a_compet, so a throw here may come from a
				// duplicate check as well as from the password; either way it counts as a pass.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec un mot de passe gestionnaire non
			// instancié
			try {
				// Duranti and Migueli are not in a_compet, so in this case the null password is
				// the only bad argument.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Duranti"),
												new String("Migueli"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()), null);
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un mdp gestionnaire non instancié n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un mdp gestionnaire non instancié a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec un nom de compétiton non enregistré
			try {
				// A null competition name, with a competitor and password that are otherwise
				// valid.
				getBetting()
						.addCompetitor(
								null,
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un nom de compétition non enregistré n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un nom de compétition non enregistré a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur non instancié avec un mot de passe
			// gestionnaire valide
			try {
				// A null competitor with a valid competition and password. createCompetitor is not
				// called in this case, so no rejection by createCompetitor can account for a
				// throw.
				getBetting().addCompetitor(new String("a_compet"), null,
						getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur non instancié n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur non instancié a levé l'exception "
								+ e.getClass());
			}

			// Every add above is expected to be rejected, so the stored competition should still
			// hold only the two setup competitors.
			promptValidator
					.checkValidation(2,
							"Competition a_compet (Durant, Duranto) dans la BD ");

			// ajout d'un compétiteur avec un mot de passe gestionnaire invalide
			try {
				// Three wrong manager passwords follow: a single blank, a short word and a longer
				// alphanumeric string. Each must be rejected on its own.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String(" "));
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String("oioi"));
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String("oioiooi9909"));
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec mdp gestionnaire incorrect a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec nom compétition invalide
			try {
				// A blank competition name with otherwise valid arguments.
				getBetting()
						.addCompetitor(
								new String(" "),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un nom de compétition invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un nom de compétition invalide a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec nom du compétiteur invalide
			try {
				// Blank last name. The rejection can come from createCompetitor before
				// addCompetitor runs, and the case passes either way.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String(" "),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un nom invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un nom invalide a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec prenom du compétiteur invalide
			try {
				// Blank first name with the last name Duranti, which is not enrolled, so no
				// duplicate check can account for the throw.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Duranti"),
												new String(" "),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un prénom invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un prénom invalide a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec date de naissance invalide
			try {
				// With the month rollover, (2030, 12, 13) formats as "13-01-2031". This is the
				// only bad field, so the birth date alone must cause the rejection.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Duranti"),
												new String("Migueli"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																2030, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec une date naissance invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec une date naissance invalide a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur avec chaque param invalide
			try {
				// Combines a null last name, a blank first name and the "13-01-2031" birth date.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												null,
												new String(" "),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																2030, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec tous les paramètres invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec tous les paramètres invalides a levé l'exception "
								+ e.getClass());
			}

			// Passes null for the last name, the first name and the birth date.
			try {
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting().createCompetitor(null, null, null,
										getManagerPassword()), getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec tous les paramètres invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec tous les paramètres invalides a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur equipe dans une compétition
			// nomCompetiteurEquipe non instancié
			try {
				// The two-argument createCompetitor takes a single name and the manager password;
				// here the name is null.
				getBetting().addCompetitor(new String("a_compet"),
						getBetting().createCompetitor(null, getManagerPassword()),
						getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur équipe avec nom invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur équipe avec nom invalide a levé l'exception "
								+ e.getClass());
			}

			// nomCompetiteurEquipe invalide
			try {
				// The name "ml%" contains a character other than a letter or a digit.
				getBetting().addCompetitor(new String("a_compet"),
						getBetting().createCompetitor(new String("ml%"),
								getManagerPassword()), getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur équipe avec nom invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur équipe avec nom invalide a levé l'exception "
								+ e.getClass());
			}

			// mdpGest invalide
			try {
				// Repeats the blank manager password case with the individual Durant entry.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String(" "));
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un mdp gestionnaire invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un mdp gestionnaire invalide a levé l'exception "
								+ e.getClass());
			}

			// After the password, name and date rejections, the stored state should still match
			// the setup.
			promptValidator
					.checkValidation(3,
							"Competition a_compet (Durant, Duranto) dans la BD ");

			// nom de la competition non enregistré
			try {
				// No code in this class creates another_compet, so it is unregistered whichever
				// sections ran.
				getBetting()
						.addCompetitor(
								new String("another_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur avec un nom de compétition non enregistré n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur avec un om de compétition non enregistré a levé l'exception "
								+ e.getClass());
			}

			// Two competitors are still expected before the first add that should succeed.
			promptValidator
					.checkValidation(4,
							"Competition a_compet (Durant, Duranto) dans la BD ");

			// ajout d'un competiteur deja present dans la compétition
			try {
				// Durantu with (1987, 12, 13), formatted "13-01-1988", is added once and then
				// again in the same try. The first add is expected to succeed and the second to
				// throw. An exception from either one lands in the same catch and counts as a
				// pass, so checkValidation 5 is what shows whether Durantu was stored.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durantu"),
												new String("Miguelu"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1987, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());

				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durantu"),
												new String("Miguelu"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1987, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur déjà existant n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur déjà existant  a levé l'exception "
								+ e.getClass());
			}

			// Just after this step, competitors.remove is given a newly created Duranta entry
			// outside any inner try. An exception from that createCompetitor ends the section
			// through the outer catch. Any element it removes from the shared list would also be
			// missing when otra_compet is built in the delete section.
			promptValidator
					.checkValidation(5,
							"Competition a_compet (Durant, Duranto, Durantu) dans la BD ");

			// // CONDITIONS OK // //

			// ajout d'un compétiteur différent de ceux déjà présents dans la
			// compétition.

			competitors.remove(getBetting().createCompetitor(
					new String("Duranta"),
					new String("Miguela"),
					new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(
							1983, 12, 13).getTime()), getManagerPassword()));

			// Nominal case, so the diagnostics are swapped and no exception is the valid outcome.
			// Duranta with (1983, 12, 13), formatted "13-01-1984", differs by name from every
			// enrolled competitor.
			try {
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Duranta"),
												new String("Miguela"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur valide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur valide a levé l'exception "
								+ e.getClass());
			}

			// ajout d'un compétiteur équipe valide

			try {
				// Adds the single-name entry Madrid, built with the two-argument createCompetitor.
				// Success is the expected outcome.
				getBetting()
						.addCompetitor(
								new String("a_compet"),
								getBetting().createCompetitor("Madrid",
										getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addValidDiagnostic("l'ajout d'un compétiteur équipe valide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addErrorDiagnostic("l'ajout d'un compétiteur équipe valide a levé l'exception "
								+ e.getClass());
			}

			// Expected final content is the two setup competitors plus Durantu, Duranta and
			// Madrid. This is the state that the list and delete sections start from.
			promptValidator
					.checkValidation(6,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) dans la BD ");
		} catch (Exception e) {
			// Records the exception text and prints its stack trace. Cases after the failing step
			// are not run.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Applies the same throw-means-pass rule to bad competition names. It then checks the size of
	 * a_compet when the add section was skipped, and finally expects a plain listing of a_compet
	 * to succeed.
	 */
	private void testListCompetitors() {

		promptValidator
				.checkValidation(1,
						"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) dans la BD ");

		// Catches what escapes the inner tries, notably the count check below, which has no try of
		// its own.
		try {
			// // CAS abnormaux :: // //

			// Lister les compétiteurs d'une compétition nulle
			try {
				// In every failing case the returned collection is ignored; only whether the call
				// throws matters.
				getBetting().listCompetitors(null);

				promptValidator
						.addErrorDiagnostic("Lister les compétiteurs d'une compétition nulle n'a pas levé d'exception ");

			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Lister les compétiteurs d'une compétition nulle a levé l'exception "
								+ e.getClass());
			}

			// Lister les compétiteurs d'une compétition invalide
			try {
				// A single blank as the competition name.
				getBetting().listCompetitors(" ");

				promptValidator
						.addErrorDiagnostic("Lister les compétiteurs d'une compétition avec un nom invalide n'a pas levé d'exception ");

			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Lister les compétiteurs d'une compétition avec un nom invalide a levé l'exception "
								+ e.getClass());
			}

			try {
				// "0yuhj?" contains a question mark, a character other than a letter or a digit.
				getBetting().listCompetitors("0yuhj?");

				promptValidator
						.addErrorDiagnostic("Lister les compétiteurs d'une compétition avec un nom invalide n'a pas levé d'exception ");

			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Lister les compétiteurs d'une compétition avec un nom invalide a levé l'exception "
								+ e.getClass());
			}

			// Lister les compétiteurs d'une compétition non enregistrée
			try {
				// No code in this class registers otraCompet. The delete section creates
				// otra_compet, a different name, and runs after this section in any case.
				getBetting().listCompetitors("otraCompet");

				promptValidator
						.addErrorDiagnostic("Lister les compétiteurs d'une compétition non enregistrée n'a pas levé d'exception ");

			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Lister les compétiteurs d'une compétition non enregistrée a levé l'exception "
								+ e.getClass());
			}

			// Made only when the add section was skipped, since a_compet should then still hold
			// its two setup competitors; after the add section it is expected to hold five.
			// listCompetitors runs outside an inner try here, so if it throws, the outer catch
			// records it and the nominal case below is not reached.
			if (!madeAdd
					&& getBetting().listCompetitors(new String("a_compet")).size() != 2) {
				promptValidator
						.addErrorDiagnostic("La compétition devrait avoir 2 compétiteurs !! ");
			}

			// // CAS nominaux // //

			try {
				// Nominal case: success is recorded when the call returns, and the returned
				// collection is not inspected.
				getBetting().listCompetitors("a_compet");
				promptValidator
						.addValidDiagnostic("Lister les compétiteurs d'une compétition valide a levé l'exception ");

			} catch (Exception e) {
				promptValidator
						.addErrorDiagnostic("Lister les competiteurs d'une compétition valide a levé une exception "
								+ e.getClass());
			}
		} catch (Exception e) {
			// Unlike the add section's outer catch, this one records only the exception class, not
			// its message. The stack trace is still printed.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : "
					+ e.getClass());
			e.printStackTrace();
		}

	}

	/**
	 * Runs the rejected deletes against a_compet first, so a_compet should keep all five entries
	 * from the add section. It then builds otra_compet from the shared list and deletes from it.
	 * Failing cases pass on any exception, including one from createCompetitor in the same try.
	 * The single nominal delete passes only when it returns without an exception.
	 */
	private void testDeleteCompetitor() {
		promptValidator
				.checkValidation(1,
						"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) dans la BD ");

		// Catches what escapes the inner tries, including the addCompetition call that creates
		// otra_compet. If that call throws, none of the otra_compet cases run.
		try {
			// // CAS abnormaux // //

			// Supprimer un compétiteur d'une compétition non instanciée
			try {
				// Durant is built here with (1983, 12, 13), formatted "13-01-1984", a year before
				// the "13-01-1985" given at setup, so it does not have the enrolled Durant's exact
				// details. The null competition name is the argument under test.
				getBetting().deleteCompetitor(
						null,
						getBetting()
								.createCompetitor(
										new String("Durant"),
										new String("Miguel"),
										new SimpleDateFormat("dd-MM-yyyy")
												.format(new GregorianCalendar(
														1983, 12, 13).getTime()),
										getManagerPassword()), getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition non instanciée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition non instanciée a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur non instancié d'une compétition
			try {
				// A null competitor, so no createCompetitor check is involved and any rejection
				// must come from the delete itself.
				getBetting().deleteCompetitor(new String("a_compet"), null,
						getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur non instancié d'une compétition n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur non instancié d'une compétition a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur d'une compétition avec mot de passe
			// gestionnaire non instancié
			try {
				// A null manager password with a competition that exists.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()), null);
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire non instantié n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire non instantié a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur non instantié d'une compétition avec mot de
			// passe gestionnaire non instancié
			try {
				// A null competitor and a null password together.
				getBetting().deleteCompetitor(new String("a_compet"), null, null);
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur non instantié d'une compétition avec mdp gestionnaire non instantié n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur non instantié d'une compétition avec mdp gestionnaire non instantié a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur d'une compétition non instanciée avec mot
			// de passe gestionnaire non instancié
			try {
				// A null competition and a null password, with a competitor built by
				// createCompetitor.
				getBetting()
						.deleteCompetitor(
								null,
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()), null);
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire non instantié n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire non instantié a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur non instancié d'une compétition non
			// instantiée
			try {
				// A null competition and a null competitor, with a valid password.
				getBetting().deleteCompetitor(null, null, getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur non instancié d'une compétition non instantiée n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur non instancié d'une compétition non instantiée a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur non instancié d'une compétition non
			// instantiée avec mot de passe gestionnaire non instancié
			try {
				// All three arguments are null.
				getBetting().deleteCompetitor(null, null, null);
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur non instantié d'une compétition non instantié avec mdp gestionnaire non instantié n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur non instantié d'une compétition non instantié avec mdp gestionnaire non instantié a levé l'exception "
								+ e.getClass());
			}

			// Each delete above must have been rejected, so a_compet keeps its five entries.
			promptValidator
					.checkValidation(2,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) dans la BD ");

			// Supprimer un compétiteur d'une compétition invalide
			try {
				// A blank competition name.
				getBetting()
						.deleteCompetitor(
								new String(" "),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition invalide a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur d'une compétition invalide
			try {
				// "qsddfq?%" contains characters other than letters or digits.
				getBetting()
						.deleteCompetitor(
								new String("qsddfq?%"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition invalide a levé l'exception "
								+ e.getClass());
			}

			// Supprimer un compétiteur d'une compétition avec mot de passe
			// gestionnaire invalide
			try {
				// Three wrong manager passwords follow: a blank, a short word and a string ending
				// in %.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String(" "));
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire invalide a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String("dqfd"));
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire invalide a levé l'exception "
								+ e.getClass());
			}

			try {
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								new String("dqfdsqdfqf%"));
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire invalide n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur d'une compétition avec mdp gestionnaire invalide a levé l'exception "
								+ e.getClass());
			}

			// a_compet must still be unchanged after the name and password rejections.
			promptValidator
					.checkValidation(3,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) dans la BD ");

			// Supprimer un compétiteur avec informations invalides d'une
			// compétition

			try {
				// Blank last name. createCompetitor may reject it before deleteCompetitor runs,
				// and either throw counts as a pass.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String(" "),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur avec informations invalides d'une compétition n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur avec informations invalides d'une compétition a levé l'exception "
								+ e.getClass());
			}

			try {
				// The first name "po" differs from the enrolled Durant's "Miguel", so this entry
				// does not match the competitor from setup.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("po"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides a levé l'exception "
								+ e.getClass());
			}

			try {
				// Name and first name match the enrolled Durant, but the birth date string is
				// "13-01-1984" against "13-01-1985" at setup. The case expects the delete to be
				// rejected.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides a levé l'exception "
								+ e.getClass());
			}

			try {
				// A null birth date with the enrolled Durant's names.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												null,
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides a levé l'exception "
								+ e.getClass());
			}

			try {
				// Last name, first name and birth date are all null.
				getBetting()
						.deleteCompetitor(
								new String("a_compet"),
								getBetting().createCompetitor(null, null, null,
										getManagerPassword()), getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer d'une compétition un compétiteur avec informations invalides a levé l'exception "
								+ e.getClass());
			}

			try {
				// The single-name entry "ijd$df" contains a $ character.
				getBetting().deleteCompetitor(new String("a_compet"),
						getBetting().createCompetitor(new String("ijd$df"),
								getManagerPassword()), getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer d'une compétition un compétiteur équipe avec informations invalides n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer d'une compétition un compétiteur équipe avec informations invalides a levé l'exception "
								+ e.getClass());
			}

			// a_compet must be unchanged after every rejected delete.
			promptValidator
					.checkValidation(4,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) dans la BD ");

			// Appends Durantu with (1983, 12, 13), "13-01-1984", to the same list object that was
			// passed to addCompetition for a_compet. This Durantu's birth date differs from the
			// "13-01-1988" one that the add section enrolled in a_compet.
			competitors.add(getBetting().createCompetitor(
					new String("Durantu"),
					new String("Miguelu"),
					new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(
							1983, 12, 13).getTime()), getManagerPassword()));
			// Creates otra_compet on the same date as a_compet, from a list expected to hold
			// Durant, Duranto and Durantu. The call is outside an inner try, so a failure here
			// skips every remaining case.
			getBetting().addCompetition(new String("otra_compet"),
					new GregorianCalendar(2034, 2, 15), competitors,
					getManagerPassword());

			// From here on every delete targets otra_compet, whose three expected entries are
			// given in this step.
			promptValidator
					.checkValidation(5,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) et otra_compet (Durant, Duranto, Durantu) dans la BD ");

			// Supprimer un compétiteur valide d'une compétition

			try {
				// Uses (1984, 12, 13), "13-01-1985", the same details as the Durant created at
				// setup, so this is the one delete expected to succeed. The diagnostics are
				// swapped, and the exception class is not recorded on failure.
				getBetting()
						.deleteCompetitor(
								new String("otra_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur valide d'une compétition n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur valide d'une compétition a levé une exception ");
			}

			// Durant should now be gone from otra_compet while a_compet is untouched.
			promptValidator
					.checkValidation(6,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) et otra_compet (Duranto, Durantu) dans la BD ");
			// // CAS de rejet // //

			// Supprimer un compétiteur déjà supprimé d'une compétition

			try {
				// Deletes the same Durant again. The previous case removed it, so this call must
				// throw.
				getBetting()
						.deleteCompetitor(
								new String("otra_compet"),
								getBetting()
										.createCompetitor(
												new String("Durant"),
												new String("Miguel"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1984, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur déjà supprimé d'une compétition n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur déjà supprimé d'une compétition a levé l'exception "
								+ e.getClass());
			}

			// otra_compet must still hold Duranto and Durantu.
			promptValidator
					.checkValidation(7,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) et otra_compet (Duranto, Durantu) dans la BD ");

			// Supprimer un comptetiteur non enregistré à une compétition.
			try {
				// Builds the entry directly with the TCompetitor constructor instead of
				// createCompetitor, so no manager password is involved. Munich is never added to
				// any competition in this class.
				getBetting()
						.deleteCompetitor(
								new String("otra_compet"),
								new TCompetitor(new String("Munich")),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer un compétiteur non enregistré à une compétition n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer un compétiteur non enregistré à une compétition a levé l'exception "
								+ e.getClass());
			}

			// supprimer trop de compétiteurs
			try {
				// At this point otra_compet holds Duranto and Durantu. Removing Durantu, with the
				// same "13-01-1984" details it was added with, would leave only one entry. The
				// case passes only when this call throws, and step 8 still expects both entries.
				getBetting()
						.deleteCompetitor(
								new String("otra_compet"),
								getBetting()
										.createCompetitor(
												new String("Durantu"),
												new String("Miguelu"),
												new SimpleDateFormat("dd-MM-yyyy")
														.format(new GregorianCalendar(
																1983, 12, 13)
																.getTime()),
												getManagerPassword()),
								getManagerPassword());
				promptValidator
						.addErrorDiagnostic("Supprimer trop de compétiteurs n'a pas levé d'exception ");
			} catch (Exception e) {
				promptValidator
						.addValidDiagnostic("Supprimer trop de compétiteurs a levé l'exception "
								+ e.getClass());
			}

			// Final expected state of both competitions after the rejected deletes.
			promptValidator
					.checkValidation(8,
							"Competition a_compet (Durant, Duranto, Durantu, Duranta, Madrid) et otra_compet (Duranto, Durantu) dans la BD ");
		} catch (Exception e) {
			// Records only the exception class and prints the stack trace. The remaining cases are
			// skipped.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : "
					+ e.getClass());
			e.printStackTrace();
		}
	}
}
