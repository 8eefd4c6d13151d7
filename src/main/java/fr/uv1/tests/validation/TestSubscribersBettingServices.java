package fr.uv1.tests.validation;

/**
 * Abstract interactive validation suite for the subscriber functions of the betting service. Each
 * step calls the service, records a valid or error diagnostic depending on whether an exception
 * was expected, and asks the human operator to confirm the expected database state through
 * numbered checkValidation prompts.
 */
public abstract class TestSubscribersBettingServices extends AbstractValidationTest
{
	/**
	 * Set only when the list test runs. The password-change test reads it to know whether the
	 * extra player "nanard" added by that test should be in the database.
	 */
	private boolean listSubsTested = false;

	/**
	 * Runs the subscriber tests in a fixed order, because each test assumes the database state
	 * left by the ones before it. Subscribe always runs first and leaves four players. The others
	 * run only when the operator answers "y", and any other answer skips them. The collected
	 * assessments are sent once at the end.
	 */
	public void launchSubscribersValidationtest()
	{
		// Local flag gating the debit test. The debit test is never offered on its own and runs
		// exactly when the credit test ran.
		boolean creditTested = false;

		System.out.println("***Début test fonction \"enregistrer joueur\" :\n");
		// Must run first and must not be skippable: every later test expects the four players
		// (fanfan, fanfin, fanfon, salto) it creates.
		testSubscribe();
		promptValidator.showAssessement();
		promptValidator.saveAssessment("Enregistrer joueur");
		System.out.println("***Fin test fonction \"enregistrer joueur\" \n");

		System.out.println("Tester fonction \"supprimer joueur\" ? (y/n)");
		// Only the exact string "y" selects the test. "Y", "yes" and other input all skip it.
		c = getResponse();
		if (c.equals("y"))
		{
			System.out.println("***Début test fonction \"supprimer joueur\" :\n");
			// Leaves the database with the same four players, because the temporary player
			// "lolita" it adds is removed again before it ends.
			testUnSubscribe();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Supprimer joueur");
			System.out.println("***Fin test fonction \"supprimer joueur\" \n");
		}

		System.out.println("Tester fonction \"crediter joueur\" ? (y/n)");
		c = getResponse();
		if (c.equals("y"))
		{
			creditTested = true;
			System.out.println("***Début test fonction \"crediter joueur\" :\n");
			// Must precede the debit test, which expects fanfan to start with the 100 tokens
			// credited here.
			testCreditSubscriber();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Crediter joueur");
			System.out.println("***Fin test fonction \"crediter joueur\" :\n");
		}

		// The debit test relies on the tokens credited by the credit test
		if (creditTested)
		{
			System.out.println("***Début test fonction \"débiter joueur\" :\n");
			// Debits the 100 tokens credited just before, so fanfan ends back at 0. Later tests
			// state "Tous ont 0 jetons" and rely on this.
			testDebitSubscriber();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Débiter joueur");
			System.out.println("***Fin test fonction \"débiter joueur\" :\n");
		}

		System.out.println("Tester fonction \"donner toutes les informations d'un joueur\" ? (y/n)");
		c = getResponse();
		if (c.equals("y"))
		{
			System.out.println("***Début test fonction \"donner toutes les informations d'un joueur\" :\n");
			testInfosSubscriber();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Donner informations d'un joueur");
			System.out.println("***Fin test fonction \"donner toutes les informations d'un joueur\" \n");
		}

		System.out.println("Tester fonction \"lister joueurs\" ? (y/n)");
		c = getResponse();
		if (c.equals("y"))
		{
			listSubsTested = true;
			System.out.println("***Début test fonction \"lister joueurs\" :\n");
			// Adds "nanard" as a fifth player, which shifts the expected player counts in the
			// password-change test.
			testListSubscribers();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Lister joueurs");
			System.out.println("***Fin test fonction \"lister joueurs\" \n");
		}

		System.out.println("Tester fonction \"changer mot de passe d'un joueur\" ? (y/n)");
		c = getResponse();
		if (c.equals("y"))
		{
			System.out.println("***Début test fonction \"changer mot de passe d'un joueur\" :\n");
			// Runs last among the tests because it adds player "fitou" and changes that player's
			// password.
			testChangePwdSubscriber();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Changer mot de passe d'un joueur");
			System.out.println("***Fin test fonction \"changer mot de passe d'un joueur\" \n");
		}

		// Called once after all selected tests, so skipped tests simply contribute no saved
		// assessment.
		promptValidator.sendToServer();
	}

	/**
	 * Checks that infosSubscriber rejects null, malformed and mismatched pseudo/password pairs,
	 * and accepts a correct pair. Expects the four players left by the subscribe test, all with 0
	 * tokens, and leaves them so: the player locoColina that it adds is removed again.
	 */
	private void testInfosSubscriber()
	{
		promptValidator.checkValidation(1, "Quatre joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto]] dans la base de données. Tous ont 0 jetons ");
		try
		{
			// locoColina's password, returned by subscribe, is used below for the successful lookup
			// of locoColina's information.
			String locoColinaPwd = getBetting().subscribe(new String("Tito"), new String("Tito"), new String("11-03-1987"), new String("locoColina"), getManagerPassword());
			promptValidator.checkValidation(1, "Cinq joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto], [Tito, Tito, locoColina]] dans la base de données. Tous ont 0 jetons ");

			// Each probe below expects an exception. Reaching the line after the call means the
			// service accepted bad input, so that line records an error.
			try // infos avec un pseudo valide et un mdp non instancié
			{
				getBetting().infosSubscriber("fanfan", null);
				promptValidator.addErrorDiagnostic("infos avec un pseudo valide et un mdp non instancié n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo valide et un mdp non instancié a levé l'exception " + e.getClass());
			}
			try // infos avec un pseudo non instancié et un mdp invalide
			{
				getBetting().infosSubscriber(null, new String(" "));
				promptValidator.addErrorDiagnostic("infos avec un pseudo non instancié et un mdp invalide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo non instancié et un mdp invalide a levé l'exception " + e.getClass());
			}
			try // infos avec pseudo et mdp non instanciés
			{
				getBetting().infosSubscriber(null, null);
				promptValidator.addErrorDiagnostic("infos avec un pseudo et mdp non instanciés n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo et mdp non instanciés a levé l'exception " + e.getClass());
			}
			try // infos avec un pseudo valide et un mdp invalide
			{
				getBetting().infosSubscriber("fanfan", " ");
				promptValidator.addErrorDiagnostic("infos avec un pseudo valide et un mdp invalide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo valide et un mdp invalide a levé l'exception " + e.getClass());
			}
			try // infos avec un pseudo valide et un mdp invalide
			{
				getBetting().infosSubscriber("fanfan", "qsdf%");
				promptValidator.addErrorDiagnostic("infos avec un pseudo valide et un mdp invalide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo valide et un mdp invalide a levé l'exception " + e.getClass());
			}
			try // infos avec un pseudo invalide et un mdp incorrect
			{
				// "fa" is used as a pseudo too short to be valid, paired with a well-formed but
				// wrong password.
				getBetting().infosSubscriber("fa", "qsdfqsdff");
				promptValidator.addErrorDiagnostic("infos avec un pseudo invalide et un mdp incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo invalide et un mdp incorrect a levé l'exception " + e.getClass());
			}
			try // infos avec un pseudo invalide et un mdp invalide
			{
				getBetting().infosSubscriber("f%µ£a", "qsdfqsdf");
				promptValidator.addErrorDiagnostic("infos avec un pseudo invalide et un mdp invalide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un pseudo invalide et un mdp invalide a levé l'exception " + e.getClass());
			}
			// Both values are well formed here, so only the pairing is wrong. An exception is
			// expected because of the mismatch.
			try // infos avec un couple pseudo/mdp incorrect
			{
				getBetting().infosSubscriber("fanfan", "qsdfkjk9898");
				promptValidator.addErrorDiagnostic(" infos avec un couple pseudo/mdp incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("infos avec un couple pseudo/mdp incorrect a levé l'exception " + e.getClass());
			}
			// The expectation is inverted here: no exception is valid, and an exception is
			// recorded as an error.
			try // infos avec un couple pseudo/mdp correct
			{
				getBetting().infosSubscriber("locoColina", locoColinaPwd);
				promptValidator.addValidDiagnostic("infos avec un couple pseudo/mdp correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic(" infos avec un couple pseudo/mdp correct a levé une exception ");
			}
			// A step number continues the numbering of this test's operator checks. The operator
			// confirms fanfan's details, including 0 tokens and no bets.
			promptValidator.checkValidation(2, "Joueur [Albert, Duran, fanfan]] dans la base de données avec 0 jetons et pas de paris ");
			getBetting().unsubscribe(new String("locoColina"), getManagerPassword());
		}
		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();
		}
	}

	/**
	 * Credit validation. Invalid pseudo, manager password or token count must throw and leave
	 * every balance at 0. Only the final valid call may change state, giving fanfan 100 tokens,
	 * which the debit test relies on.
	 */
	private void testCreditSubscriber()
	{
		promptValidator.checkValidation(1, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. Aucun n'a de jetons ");

		try
		{
			try // credit avec peudo et mdp gestionnaire non instanciés et nombre de jetons valide
			{
				// Both the pseudo and the manager password are null, with a positive amount, so
				// only the nulls can cause the rejection.
				getBetting().creditSubscriber(null, 100L, null);
				promptValidator.addErrorDiagnostic(" credit avec peudo et mdp gestionnaire non instanciés et nombre de jetons valide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo et mdp gestionnaire non instanciés et nombre de jetons valide a levé l'exception " + e.getClass());

			}

			try // credit avec pseudo valide, mdp gestionnaire non instancié et nombre de jetons valide
			{
				getBetting().creditSubscriber(new String("nanard"), 100L, null);
				promptValidator.addErrorDiagnostic(" credit avec pseudo valide, mdp gestionnaire non instancié et nombre de jetons valide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo et nombre de jetons valides et mdp gestionnaire non instancié a levé l'exception " + e.getClass());
			}
			try // credit avec pseudo non instancié, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().creditSubscriber(null, 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic("credit avec pseudo non instancié, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo non instancié, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			// Operator checkpoint: none of the rejected calls above may have credited anyone.
			promptValidator.checkValidation(2, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. Aucun n'a de jetons ");
			try // credit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().creditSubscriber(new String(" "), 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic("credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}

			try // credit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().creditSubscriber(new String("%£%µ%£%µ"), 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic("credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // credit avec pseudo valide, nombre de jetons valide et mdp gestionnaire incorrect
			{
				getBetting().creditSubscriber(new String("nanard"), 100L, new String(" "));

				promptValidator.addErrorDiagnostic(" credit avec pseudo valide, nombre de jetons valide et mdp gestionnaire incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo valide, nombre de jetons valide et mdp gestionnaire incorrect a levé l'exception " + e.getClass());
			}
			try // credit avec pseudo valide, nombre de jetons valide et mdp gestionnaire incorrect
			{
				getBetting().creditSubscriber(new String("nanard"), 100L, new String("kjkj"));

				promptValidator.addErrorDiagnostic(" credit avec pseudo valide, nombre de jetons valide et mdp gestionnaire incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo valide, nombre de jetons valide et mdp gestionnaire incorrect a levé l'exception " + e.getClass());
			}
			try // credit avec pseudo valide, nombre jetons non valide et mdp gestionnaire correct
			{
				// A negative amount must be rejected even with a correct manager password.
				getBetting().creditSubscriber(new String("nanard"), -100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" credit avec pseudo valide, nombre jetons non valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo valide, nombre jetons non valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(3, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. Aucun n'a de jetons ");
			// "locainaColina" is well formed but was never subscribed, so the rejection here must
			// come from the unknown pseudo rather than from its format.
			try // credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().creditSubscriber(new String("locainaColina"), 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("credit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(4, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. Aucun n'a de jetons ");
			try // credit avec pseudo connu, nombre de jetons valide et mdp gestionnaire correct
			{
				// The only credit expected to succeed. It changes fanfan's balance from 0 to 100.
				getBetting().creditSubscriber(new String("fanfan"), 100L, getManagerPassword());
				promptValidator.addValidDiagnostic("credit avec pseudo connu, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic(" credit avec pseudo connu, nombre de jetons valide et mdp gestionnaire correct a levé une exception ");
			}
			promptValidator.checkValidation(5, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. fanfan a 100 jetons ");
		}
		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();
		}
	}

	/**
	 * Debit validation, mirroring the credit test. It starts from fanfan holding 100 tokens. Every
	 * rejected call must leave that balance unchanged, and the final valid debit of 100 brings it
	 * back to 0.
	 */
	private void testDebitSubscriber()
	{
		promptValidator.checkValidation(1, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. fanfan a 100 jetons ");

		try
		{
			try // debit avec pseudo et mdp gestionnaire non instanciés et nombre de jetons valide
			{
				getBetting().debitSubscriber(null, 100L, null);
				promptValidator.addErrorDiagnostic(" debit avec pseudo et mdp gestionnaire non instanciés et nombre de jetons valide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo et mdp gestionnaire non instanciés et nombre de jetons valide a levé l'exception " + e.getClass());
			}
			try // debit avec pseudo et nombre de jetons valides et mdp gestionnaire non instancié
			{
				getBetting().debitSubscriber(new String("nanard"), 100L, null);
				promptValidator.addErrorDiagnostic(" debit avec pseudo et nombre de jetons valides et mdp gestionnaire non instancié n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo et nombre de jetons valides et mdp gestionnaire non instancié a levé l'exception " + e.getClass());
			}
			try // debit avec pseudo non instancié, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().debitSubscriber(null, 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" debit avec pseudo non instancié, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo non instancié, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(2, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. fanfan a 100 jetons ");
			try // debit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().debitSubscriber(new String(" "), 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" debit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // debit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().debitSubscriber(new String("%£%µ%£%µ"), 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" debit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo invalide, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire incorrect
			{
				getBetting().debitSubscriber(new String("nanard"), 100L, new String(" "));
				promptValidator.addErrorDiagnostic(" debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire incorrect a levé l'exception " + e.getClass());
			}
			try // debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire incorrect
			{
				getBetting().debitSubscriber(new String("nanard"), 100L, new String("kjkj"));
				promptValidator.addErrorDiagnostic(" debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire incorrect a levé l'exception " + e.getClass());
			}
			try // debit avec pseudo connu, nombre jetons non valide et mdp gestionnaire correct
			{
				// Negative debit amount on an existing player with the correct manager password.
				// It must throw and leave fanfan at 100.
				getBetting().debitSubscriber(new String("fanfan"), -100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" debit avec pseudo connu, nombre jetons non valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo connu, nombre jetons non valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(3, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. fanfan a 100 jetons ");

			try // debit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct
			{
				getBetting().debitSubscriber(new String("locainaColina"), 100L, getManagerPassword());
				promptValidator.addErrorDiagnostic(" debit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("debit avec pseudo inconnu, nombre de jetons valide et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(4, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. fanfan a 100 jetons ");
			try // debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire correct
			{
				// The only debit expected to succeed. It takes the full 100 tokens, so the balance
				// ends at exactly 0, not below.
				getBetting().debitSubscriber(new String("fanfan"), 100L, getManagerPassword());
				promptValidator.addValidDiagnostic("debit avec pseudo connu, nombre de jetons valide et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic(" debit avec upseudo connu, nombre de jetons valide et mdp gestionnaire correct a levé une exception ");
			}
			promptValidator.checkValidation(5, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. Tous ont 0 jetons ");
		}
		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();
		}
	}

	/**
	 * Subscribe validation. It starts from an empty database. Nulls, blanks, a too-short pseudo, a
	 * wrong manager password and duplicates must all throw. It ends with exactly four players
	 * (fanfan, fanfin, fanfon, salto) that every later test depends on.
	 */
	private void testSubscribe()
	{
		// Assumes an empty database. Running this test twice would make the first valid subscribe
		// a duplicate.
		promptValidator.checkValidation(1, "Au début il n'y a rien dans la base de données ");

		try
		{
			try // Ajout d'un joueur avec un nom null, prénom, date de naissance et pseudo valides et mdp gestionnaire correct
			{
				// Each null probe nulls one argument and keeps the others valid, so a thrown
				// exception can be attributed to that argument.
				getBetting().subscribe(null, new String("Albert"), new String("11-03-1987"), new String("worldChamp"), getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec un nom non instancié, prénom, date de naissance et pseudo valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un nom non instancié, prénom, date de naissance et pseudo valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // Ajout d'un joueur avec un prénom null, nom, date de naissance et pseudo valides et mdp gestionnaire correct
			{
				getBetting().subscribe(new String("Duran"), null, new String("11-03-1987"), new String("worldChamp"), getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec un prénom non instancié, nom, date de naissance et pseudo valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un prénom non instancié, nom, date de naissance et pseudo valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // Ajout d'un joueur avec une date de naissance null, nom, prénom et pseudo valides et mdp gestionnaire correct
			{
				getBetting().subscribe(new String("Duran"), new String("Albert"), null, new String("worldChamp"), getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec une date de naissance non instanciée, nom, prénom et pseudo valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec une date de naissance non instanciée, nom, prénom et pseudo valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // Ajout d'un joueur avec un pseudo null, nom, date de naissance et prénom valides et mdp gestionnaire correct
			{
				getBetting().subscribe(new String("Duran"), new String("Albert"), new String("11-03-1987"), null, getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec un pseudo non instancié, nom, date de naissance et prénom valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un pseudo non instancié, nom, date de naissance et prénom valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}

			try // Ajout d'un joueur avec nom, prénom, date de naissnance et pseudo valides et un mdp gestionnaire null
			{
				getBetting().subscribe(new String("Duran"), new String("Albert"), new String("11-03-1987"), new String("worldChamp"), null);
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec nom, prénom, date de naissnance et pseudo valides et un mdp gestionnaire non instancié n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec nom, prénom, date de naissnance et pseudo valides et un mdp gestionnaire non instancié a levé l'exception " + e.getClass());
			}
			// Checkpoint: none of the null probes above may have inserted a player.
			promptValidator.checkValidation(2, "Aucun joueur n'a été inscrit ");
			try // Ajout d'un joueur avec un nom invalide, prénom, date naissance et pseudo valides et mdp gestionnaire correct
			{
				getBetting().subscribe(new String(" "), new String("Albert"), new String("11-03-1987"), new String("worldChamp"), getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec un nom invalide, prénom, date naissance et pseudo valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un nom invalide, prénom, date naissance et pseudo valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // Ajout d'un joueur avec un prénom invalide, nom, pseudo et date de naissance valides et mdp gestionnaire correct
			{
				getBetting().subscribe(new String("Duran"), new String(" "), new String("11-03-1987"), new String("worldChamp"), getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec un prénom invalide, nom, pseudo et date de naissance valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un prénom invalide, nom, pseudo et date de naissance valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}

			try // Ajout d'un joueur avec une date de naissance invalide, nom, prénom et pseudo valides et mdp gestionnaire correct
			{
				getBetting().subscribe(new String("Nobel"), new String("Alfred"), new String(" "), new String("worldChamp"), getManagerPassword());
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec une date de naissance invalide, nom, prénom et pseudo valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec une date de naissance invalide, nom, prénom et pseudo valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}

			try // l'ajout d'un joueur avec un pseudo invalide, nom, prénom et date de naissance valides et mdp gestionnaire correct
			{
				// "tnt" is used as a pseudo too short to be valid. All other fields are valid.
				getBetting().subscribe(new String("Nobel"), new String("Alfred"), new String("11-03-1987"), new String("tnt"), getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'un joueur avec un pseudo invalide, nom, prénom et date de naissance valides et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un pseudo invalide, nom, prénom et date de naissance valides et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // Ajout d'un joueur avec un nom, prénom, date de naissance et psedudo valides mdp gestionnaire incorrect
			{
				// Wrong manager password with otherwise valid fields. It must throw and insert
				// nothing.
				getBetting().subscribe(new String("Duran"), new String("Roberto"), new String("11-03-1987"), new String("worldChamp"), new String("abef"));
				promptValidator.addErrorDiagnostic("Ajout d'un joueur avec un nom, prénom, date de naissance et psedudo valides mdp gestionnaire incorrect n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur avec un nom, prénom, date de naissance et psedudo valides mdp gestionnaire incorrect a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(3, "Toujours aucun joueur n'a été inscrit ");

			try // Ajout d'un nouveau joueur (fanfan) "Duran Albert"
			{
				 // First successful subscribe. It creates fanfan, which the duplicate probes below
				 // reuse.
				 getBetting().subscribe(new String("Duran"), new String("Albert"), new String("11-03-1987"), new String("fanfan"), getManagerPassword());
				promptValidator.addValidDiagnostic("Ajout d'un nouveau joueur n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic("Ajout d'un nouveau joueur a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(4, "Un joueur dans la base de données ");

			try // l'ajout d'un joueur déjà inscrit (même nom, prénom et pseudo)
			{
				// Identical data to the previous call. It must be rejected as a duplicate.
				getBetting().subscribe(new String("Duran"), new String("Albert"), new String("11-03-1987"), new String("fanfan"), getManagerPassword());
				promptValidator.addErrorDiagnostic("1. Ajout d'un joueur déjà inscrit n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur déjà inscrit a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(5, "Toujours un joueur dans la base de données ");

			try // l'ajout d'un joueur déjà inscrit (différent nom, même prénom, même date de naissance et pseudo) 
			{
				// Only the last name differs from fanfan and the pseudo is reused, so the
				// rejection must come from pseudo uniqueness.
				getBetting().subscribe(new String("Durano"), new String("Albert"), new String("11-03-1987"), new String("fanfan"), getManagerPassword());
				promptValidator.addErrorDiagnostic("2. l'ajout d'un joueur déjà inscrit (différent nom) n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur déjà inscrit (différent nom) a levé l'exception " + e.getClass());
			}
			try // l'ajout d'un joueur existant (même nom, différent prénom, même date de naissance et pseudo)
			{
				 // Only the first name differs and the pseudo is reused. This is a duplicate
				 // again.
				 getBetting().subscribe(new String("Duran"), new String("Alfred"), new String("11-03-1987"), new String("fanfan"), getManagerPassword());
				promptValidator.addErrorDiagnostic("3. l'ajout d'un joueur existant (différent prénom) n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur existant (différent prénom) a levé l'exception " + e.getClass());
			}

			try // Ajout d'un nouveau joueur (pseudo différent, nom, prénom, date naissance les mêmes)
			{
				 // Same name, first name and birth date as fanfan, but a new pseudo. This must be
				 // accepted, so identity is decided by pseudo and not by personal data.
				 getBetting().subscribe(new String("Duran"), new String("Albert"), new String("11-03-1987"), new String("fanfin"), getManagerPassword());
				promptValidator.addValidDiagnostic("Ajout d'un nouveau joueur (pseudo différent, nom, prénom, date naissance les mêmes) n'a pas levé d'exception");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic("4. l'ajout d'un nouveau joueur (pseudo différent, nom, prénom, date naissance les mêmes) a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(6, "Deux joueurs (fanfan, fanfin) dans la base de données ");

			try // l'ajout d'un joueur inscrit (nom et pseudo différents, prénom et date de naissances les mêmes)
			{
				// New last name but reused pseudo fanfin. It must be rejected, keeping two
				// players.
				getBetting().subscribe(new String("Durano"), new String("Albert"), new String("11-03-1987"), new String("fanfin"), getManagerPassword());
				promptValidator.addErrorDiagnostic("5. l'ajout d'un joueur inscrit (nom et pseudo différents, prénom et date de naissances les mêmes) n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("Ajout d'un joueur inscrit (nom et pseudo différents, prénom et date de naissances les mêmes) a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(7, "Deux joueurs (fanfan, fanfin) dans la base de données ");
			try // Ajout d'un nouveau joueur (nom et date de naissances les mêmes, prénom et ppseudo différents)
			{
				 // Same last name and birth date, with a new first name and a new pseudo. It must
				 // be accepted, giving three players.
				 getBetting().subscribe(new String("Duran"), new String("Morgan"), new String("11-03-1987"), new String("fanfon"), getManagerPassword());
				promptValidator.addValidDiagnostic("Ajout d'un nouveau joueur (prénom et pseudo différents, nom et date de naissances les mêmes) n'a levé d'exception");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic("6. l'ajout d'un nouveau joueur (prénom et pseudo différents, nom et date de naissances les mêmes) a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(8, "Trois joueurs (fanfan, fanfin, fanfon) dans la base de données ");
			try // Ajout d'un nouveau joueur (tous les données différentes)
			{
				// All fields are new, giving the fourth player. Later tests assume exactly these
				// four.
				getBetting().subscribe(new String("Mato"), new String("Anna"), new String("11-03-1987"), new String("salto"), getManagerPassword());
				promptValidator.addValidDiagnostic("Ajout d'un nouveau joueur (tous les données différentes) n'a levé d'exception");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic("7. l'ajout d'un nouveau joueur (tous les données différentes) a levé une exception " + e.getClass());
			}

			promptValidator.checkValidation(9, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");

		}
		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();

		}
	}

	/**
	 * Unsubscribe validation. Invalid probes must leave four players. A temporary player "lolita"
	 * is added and removed so the test ends with the same four players it started with.
	 */
	private void testUnSubscribe()
	{
		promptValidator.checkValidation(1, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");

		try
		{
			try // retirer un joueur avec un pseudo non instancié et mdp gestionnaire correct
			{
				getBetting().unsubscribe(null, getManagerPassword());
				promptValidator.addErrorDiagnostic("retirer un joueur avec un pseudo non instancié et mdp gestionnaire correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("retirer un joueur avec un pseudo non instancié et mdp gestionnaire correct a levé l'exception " + e.getClass());
			}
			try // retirer un joueur avec un pseudo valide et mdp gestionnaire non instancié
			{
				getBetting().unsubscribe(new String("nanard"), null);
				promptValidator.addErrorDiagnostic("retirer un joueur avec un pseudo valide et mdp gestionnaire non instancié n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("retirer un joueur avec un pseudo valide et mdp gestionnaire non instancié a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(2, "Toujours auatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");
			try // retirer un joueur avec un pseudo invalide et un mdp correct
			{
				getBetting().unsubscribe(new String(" "), getManagerPassword());
				promptValidator.addErrorDiagnostic(" retirer un joueur avec un pseudo invalide et un mdp correct n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("retirer un joueur avec un pseudo invalide et un mdp correct a levé l'exception " + e.getClass());
			}
			try // retirer un joueur avec un pseudo valide et un mdp gestionnaire invalide
			{
				getBetting().unsubscribe(new String("nanard"), new String(" "));
				promptValidator.addErrorDiagnostic(" retirer un joueur avec un pseudo valide et un mdp gestionnaire invalide n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("retirer un joueur avec un pseudo valide et un mdp gestionnaire invalide a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(3, "Toujours quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");
			// Not wrapped in its own try: if this setup subscribe throws, the outer catch records
			// an unexpected exception and the remaining steps are skipped.
			getBetting().subscribe(new String("Durante"), new String("Albert"), new String("11-03-1987"), new String("lolita"), getManagerPassword());
			promptValidator.checkValidation(4, "Cinq joueurs (fanfan, fanfin, fanfon, salto, lolita) dans la base de données ");
			try // retirer un joueur inscrit
			{
				// Removes the player just added, so none of the four shared players is deleted by
				// this test.
				getBetting().unsubscribe(new String("lolita"), getManagerPassword());
				promptValidator.addValidDiagnostic("retirer un joueur inscrit n'a pas levé d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addErrorDiagnostic("retirer un joueur inscrit a levé l'exception " + e.getClass());
			}

			promptValidator.checkValidation(5, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");
			try // retirer un joueur non inscrit
			{
				// A second removal of the same pseudo must throw. This checks that unsubscribing
				// is not silently idempotent.
				getBetting().unsubscribe(new String("lolita"), getManagerPassword());
				promptValidator.addErrorDiagnostic(" un joueur a été retiré alors qu'il n'était pas inscrit ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("retirer un joueur non inscrit a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(6, "Toujours quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");
			try // retirer un joueur pa inscrit
			{
				getBetting().unsubscribe(new String("tito"), getManagerPassword());
				promptValidator.addErrorDiagnostic("un joueur a été retiré alors qu'il n'était pas inscrit ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("retirer un joueur non inscrit a levé l'exception " + e.getClass());
			}
			promptValidator.checkValidation(7, "Toujours quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données ");
		}
		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();
		}
	}

	/**
	 * List validation. Wrong manager passwords must throw. A correct one must return 4 players,
	 * and 5 after "nanard" is added. The added player stays for the password-change test.
	 */
	private void testListSubscribers()
	{
		promptValidator.checkValidation(1, "Quatre joueurs (fanfan, fanfin, fanfon, salto) dans la base de données. Tous ont 0 jetons ");
		try // la consultation des joueurs avec mdp gestionnaire non instancié
		{
			getBetting().listSubscribers(null);

			promptValidator.addErrorDiagnostic(" la consultation des joueurs avec mdp gestionnaire non instancié n'a pas levé d'exception ");
		}
		catch (Exception e)
		{
			promptValidator.addValidDiagnostic("la consultation des joueurs avec mdp gestionnaire non instancié a levé l'exception " + e.getClass());
		}
		try // la consultation des joueurs avec mdp gestionnaire invalide
		{
			getBetting().listSubscribers(" ");

			promptValidator.addErrorDiagnostic(" la consultation des joueurs avec mdp gestionnaire invalide n'a pas levé d'exception ");
		}
		catch (Exception e)
		{
			promptValidator.addValidDiagnostic("la consultation des joueurs avec mdp gestionnaire invalide a levé l'exception " + e.getClass());
		}
		try // la consultation des joueurs avec mdp gestionnaire invalide
		{
			getBetting().listSubscribers("oi");

			promptValidator.addErrorDiagnostic(" la consultation des joueurs avec mdp gestionnaire invalide n'a pas levé d'exception ");
		}
		catch (Exception e)
		{
			promptValidator.addValidDiagnostic("la consultation des joueurs avec mdp gestionnaire invalide a levé l'exception " + e.getClass());
		}
		try // la consultation des joueurs avec mdp gestionnaire invalide
		{
			getBetting().listSubscribers("dsfqdfqfµ");

			promptValidator.addErrorDiagnostic(" la consultation des joueurs avec mdp gestionnaire invalide n'a pas levé d'exception ");
		}
		catch (Exception e)
		{
			promptValidator.addValidDiagnostic("la consultation des joueurs avec mdp gestionnaire invalide a levé l'exception " + e.getClass());
		}

		try // la consultation de la liste des joueurs
		{
			// The size check records an error but does not stop the test, so the subscribe and
			// second count still run.
			if (getBetting().listSubscribers(getManagerPassword()).size() != 4)
				promptValidator.addErrorDiagnostic("le nombre de joueurs est incorrect ");

			// This player remains in the database afterward, and listSubsTested tells later tests
			// to expect five players instead of four.
			getBetting().subscribe(new String("Prou"), new String("Bernard"), new String("11-03-1987"), new String("nanard"), getManagerPassword());

			if (getBetting().listSubscribers(getManagerPassword()).size() != 5)
				promptValidator.addErrorDiagnostic("le nombre de joueurs est incorrect ");

			promptValidator.checkValidation(2,
			"Cinq joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto],[Prou, Bernard, nanard]] dans la base de données. Tous ont 0 jetons ");
		}

		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();
		}
	}

	/**
	 * Password-change validation. The expected player count depends on whether the list test added
	 * "nanard". The test adds "fitou", checks that invalid arguments are rejected, then changes
	 * fitou's password once successfully.
	 */
	private void testChangePwdSubscriber()
	{
		if (listSubsTested)
			promptValidator.checkValidation(1, "Cinq joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto], [Prou, Bernard, nanard]] dans la base de données. Tous ont 0 jetons ");
		else
			promptValidator.checkValidation(1, "Quatre joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto]] dans la base de données. Tous ont 0 jetons ");

		String pwd = null;
		try
		{
			// The generated password is kept so that it can be passed as the current password in
			// the calls below.
			pwd = getBetting().subscribe(new String("Duran"), new String("Albert"), new String("11-03-1982"), new String("fitou"), getManagerPassword());
			if (listSubsTested)
				promptValidator.checkValidation(2, "Six joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto], [Prou, Bernard, nanard], [Duran, Albert, fitou]] dans la base de données. Tous ont 0 jetons ");
			else
				promptValidator.checkValidation(2, "Cinq joueurs [[Duran, Albert, fanfan], [Duran, Albert, fanfin], [Duran, Morgan, fanfon], [Mato, Anna, salto]], [Duran, Albert, fitou]] dans la base de données. Tous ont 0 jetons ");
			promptValidator.checkValidation(3, "[Duran, Albert, fitou] dans la base de données. mdp correspond à " + pwd);

			try // le changement de mdp du joueur avec pseudo et mdp non instanciés
			{
				getBetting().changeSubsPwd(null, null, null);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec pseudo/mdp non instanciés n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec pseudo/mdp non instanciés a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec pseudo/mdp incorrect
			{
				// The argument order is pseudo, new password, current password, as the later calls
				// with pwd in third position show.
				getBetting().changeSubsPwd(null, pwd, null);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec pseudo/mdp incorrect
			{
				getBetting().changeSubsPwd(null, null, new String("iuokjij98"));
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec pseudo/mdp incorrect
			{
				getBetting().changeSubsPwd(new String("fitou"), null, new String("iuokjij98"));
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec pseudo/mdp incorrect
			{
				getBetting().changeSubsPwd(new String("fitou"), null, null);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec pseudo/mdp incorrect a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec nouveau mdp non instancié
			{
				// Correct pseudo and current password, but a null new password. Only the new value
				// should cause the rejection.
				getBetting().changeSubsPwd(new String("fitou"), null, pwd);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec nouveau mdp non instancié n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec nouveau mdp non instancié a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec nouveau mdp invalide
			{
				// Each probe below keeps the correct pseudo and current password, so only the
				// format of the proposed new password is under test.
				getBetting().changeSubsPwd(new String("fitou"), new String(" "), pwd);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec nouveau mdp invalide
			{
				getBetting().changeSubsPwd(new String("fitou"), new String("kjkj qsdf"), pwd);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec nouveau mdp invalide
			{
				getBetting().changeSubsPwd(new String("fitou"), new String("kjkjd"), pwd);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec nouveau mdp invalide
			{
				getBetting().changeSubsPwd(new String("fitou"), new String("kjkjdsq"), pwd);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide a levé l'exception " + e.getClass());
			}
			try // le changement de mdp du joueur avec nouveau mdp invalide
			{
				getBetting().changeSubsPwd(new String("fitou"), new String("kjkjdsq$"), pwd);
				promptValidator.addErrorDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide n'a pas levée d'exception ");
			}
			catch (Exception e)
			{
				promptValidator.addValidDiagnostic("le changement de mdp du joueur avec nouveau mdp invalide a levé l'exception " + e.getClass());
			}

			// Checkpoint: all rejected changes must have left the original generated password in
			// place.
			promptValidator.checkValidation(4, "[Duran, Albert, fitou] dans la base de données. mdp correspond à " + pwd);
			// Unguarded on purpose: a throw here is reported by the outer catch as an unexpected
			// exception, and the final check is skipped.
			getBetting().changeSubsPwd(new String("fitou"), new String("kjkjds98"), pwd);
			promptValidator.checkValidation(5, "[Duran, Albert, fitou] dans la base de données. mdp correspond à " + new String("kjkjds98"));
		}
		catch (Exception e)
		{
			promptValidator.addErrorDiagnostic("\n Exception imprévue : " + e.getClass());
			e.printStackTrace();
		}
	}
}
