/*
 * Runs an interactive validation of the competition services of the Betting object supplied by the
 * base class. It creates two competitors, always runs the add-competition section, and then runs
 * the list and cancel sections only if the user answers y to each prompt. Every section closes by
 * showing its assessment and saving it under a label. Everything goes to the server once at the
 * end. The sections share the competitors list and the state held by the Betting object, so they
 * depend on this order: cancel expects a_compet from the add section and another_compet from
 * either the list section or its own setup, which the listTested flag chooses.
 */
package fr.uv1.tests.validation;

import fr.uv1.bettingServices.Competitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Classe servant à tester les services de gestion des compétitions.
 *
 */


public abstract class TestCompetitionsBettingServices extends AbstractValidationTest {
	
	/**
	 * Une liste de deux compétiteurs.
	 */	
	private ArrayList<Competitor> competitors;

	
	/**
	 * Indique si le test de listage des compétitions a été exécuté.
	 */	
	private boolean listTested = false;

	
	
    /**
	 * Programme principal de la classe.
	 * 
	 */
	
	public void launchCompetitionsValidationTests(){

		try {
			// A fresh list is built on each launch. The later sections add and remove entries in
			// place, so after the add section it holds Duranto then Durant, not the insertion
			// order used here.
			competitors = new ArrayList<Competitor>();
			// Both competitors share the first name Miguel and differ in surname and birth year.
			// The add section later rebuilds them with these same arguments so that List.remove
			// can find them by equality.
			competitors.add(getBetting().createCompetitor(new String("Durant"), new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(1984, 12, 13).getTime()), this.getManagerPassword()));
			competitors.add(getBetting().createCompetitor(new String("Duranto"), new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(1983, 12, 13).getTime()), this.getManagerPassword()));
		} catch (Exception e) {
			// The failure is recorded in the first section's assessment, since the assert only
			// takes effect when the JVM runs with -ea; competitors may hold fewer than two entries.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : "+e.getClass());
			assert(false); //On ne doit pas passer par ici
		}
		
		
		// The add section runs without a prompt because the list and cancel sections both assume
		// a_compet was stored here.
		System.out.println("***Début test fonction \"ajouter une compétition\" :\n");
		testAddCompetition();
		// The results are shown and then saved under a section label before the next section
		// starts, so each saved assessment covers only the diagnostics and checks of one section.
		promptValidator.showAssessement();
		promptValidator.saveAssessment("Ajouter compétition");
		System.out.println("***Fin test fonction \"ajouter une compétition\" :\n");
		
		// getResponse keeps reading tokens until it gets exactly y or n, so any other input is
		// silently skipped rather than treated as a refusal.
		System.out.println("Tester fonction \"lister compétitions en cours\" ? (y/n)");     
		c = getResponse();
		if(c.equals("y")){
			// Recording that this section ran tells testCancelCompetition that another_compet
			// already exists and must not be added a second time.
			listTested = true;
			System.out.println("***Début test fonction \"lister compétitions en cours\" :\n");
			testListCompetitions();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Lister compétitions en cours");
			System.out.println("***Fin test fonction \"lister compétitions en cours\" :\n");
		}
		
		System.out.println("Tester fonction \"annuler une compétition\" ? (y/n)");     
		c = getResponse();
		if(c.equals("y")){
			System.out.println("***Début test fonction \"annuler une compétition\" :\n");
			testCancelCompetition();
			promptValidator.showAssessement();
			promptValidator.saveAssessment("Annuler une compétition");
			System.out.println("***Fin test fonction \"annuler une compétition\" :\n");
		}
		
		// This is called once, after all sections, so a section answered n contributes no saved
		// assessment.
		promptValidator.sendToServer();
	}
	
  
  
	/**
	 * Each negative case uses the same pattern: if the call returns normally, an error diagnostic
	 * is added, and if it throws any exception, a valid diagnostic names the exception class.
	 * Numbered checkValidation calls mark prompt steps, each with the expected database state,
	 * which stays empty until the final successful add.
	 */
	private void testAddCompetition(){
		// The outer try catches only failures that are not wrapped in their own try, namely the
		// competitor rebuilding calls and the final addCompetition.
		promptValidator.checkValidation(1, "Rien dans la base de données ");
		
		try {
			try {
				// Each null case passes exactly one null argument and keeps the other three valid,
				// so any exception can be tied to that argument.
				getBetting().addCompetition(null, new GregorianCalendar(), competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec un nom non instancié n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec un nom non instancié a levé l'exception "+ e.getClass());
  		}
			
			try {
				getBetting().addCompetition(new String("une_compet"), null, competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une competition avec une date de clotûre non instanciée n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec une date de clotûre non instanciée a levé l'exception "+ e.getClass());
  		}
			
			try {
				getBetting().addCompetition(new String("une_compet"), new GregorianCalendar(), null, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une competition avec une liste de competitors non instanciée n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec une liste de competitors non instanciée a levé l'exception "+ e.getClass());
  		}
			
			try {
				getBetting().addCompetition(new String("une_compet"), new GregorianCalendar(), competitors, null);
				promptValidator.addErrorDiagnostic("l'ajout d'une competition avec un mdp gestionnaire non instancié n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec un mdp gestionnaire non instancié a levé l'exception "+ e.getClass());
  		}
			
			promptValidator.checkValidation(2, "Rien dans la base de données ");
			
			try {
				// A single space and a name containing a space both count as invalid names. The
				// valid name used later, a_compet, differs from the second one only by its
				// underscore.
				getBetting().addCompetition(new String(" "), new GregorianCalendar(), competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec un nom invalide n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec un nom invalide a levé l'exception "+ e.getClass());
  		}
			
			try {
				getBetting().addCompetition(new String("a compet"), new GregorianCalendar(), competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec un nom invalide n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec un nom invalide a levé l'exception "+ e.getClass());
  		}
			
			promptValidator.checkValidation(3, "Rien dans la base de données ");
			
			try {
				// GregorianCalendar months are zero-based, so this is 1 February 2012, a closing
				// date in the past. The valid cases use 1 February 2034.
				getBetting().addCompetition(new String("a_compet"), new GregorianCalendar(2012, 1, 1), competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec une date invalide n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec une date invalide a levé l'exception "+ e.getClass());
  		}
			
			try {
				// The password here is a single space rather than the value from
				// getManagerPassword, which makes it a wrong password rather than a missing one.
				getBetting().addCompetition(new String("a_compet"), new GregorianCalendar(2034, 1, 1), competitors, new String(" "));
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec un mdp gestionnaire invalide n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec un mdp gestionnaire invalide a levé l'exception "+ e.getClass());
  		}
			
			promptValidator.checkValidation(4, "Rien dans la base de données ");
						
			try {
				// An empty list is the zero-competitor case. The next case keeps one competitor.
				getBetting().addCompetition(new String("a_compet"), new GregorianCalendar(2034, 1, 1), new ArrayList<Competitor>(), this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec moins de deux compétiteurs n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec moins de deux compétiteurs a levé l'exception "+e.getClass());
  		}
			
			// List.remove drops the first element equal to a newly created Durant. Whether it
			// matches the stored Durant depends on how Competitor defines equality. If nothing
			// matches, the list keeps both entries and the next case is not really a
			// one-competitor list.
			competitors.remove(getBetting().createCompetitor(new String("Durant"), new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(1984, 12, 13).getTime()), this.getManagerPassword()));
			
			try {
				getBetting().addCompetition(new String("a_compet"), new GregorianCalendar(2034, 1, 1), competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec moins de deux compétiteurs n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec moins de deux compétiteurs a levé l'exception "+e.getClass());
  		}
						
			promptValidator.checkValidation(5, "Rien dans la base de données ");
			
			// After the removal, adding Duranto again gives the list two equal competitors,
			// Duranto and Duranto, which is the duplicate case tested next.
			competitors.add(getBetting().createCompetitor(new String("Duranto"), new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(1983, 12, 13).getTime()), this.getManagerPassword()));
			
			try {
				getBetting().addCompetition(new String("a_compet"), new GregorianCalendar(2034, 1, 1), competitors, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("l'ajout d'une compétition avec deux compétiteurs pareil n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("l'ajout d'une compétition avec deux compétiteurs pareil a levé l'exception "+e.getClass());
  		}
						
			promptValidator.checkValidation(6, "Rien dans la base de données ");
			
			// Removing one Duranto and adding Durant restores a valid pair, giving the order
			// Duranto, Durant, which every later addCompetition in this class reuses.
			competitors.remove(getBetting().createCompetitor(new String("Duranto"), new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(1983, 12, 13).getTime()), this.getManagerPassword()));
			competitors.add(getBetting().createCompetitor(new String("Durant"), new String("Miguel"), new SimpleDateFormat("dd-MM-yyyy").format(new GregorianCalendar(1984, 12, 13).getTime()), this.getManagerPassword()));
			
			
			// No inner try is used because this add is expected to succeed. If it throws, step 7
			// is skipped and the outer catch records the exception instead.
			getBetting().addCompetition(new String("a_compet"), new GregorianCalendar(2034, 1, 1), competitors, this.getManagerPassword());
				
			promptValidator.checkValidation(7, "Compétition (a_compet) avec deux compétiteurs (Durant, Duranto) dans la base de données ");			

		} catch (Exception e) { 
			// The stack trace goes to the console, while only the exception class reaches the
			// diagnostics.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : "+e.getClass());
			e.printStackTrace();
		}
		
	}
  
  
	/**
	 * Assumes the add section left exactly one competition. Each count check adds an error
	 * diagnostic on a mismatch and nothing on a match.
	 */
	private void testListCompetitions(){
		promptValidator.checkValidation(1, "Compétition (a_compet) avec deux compétiteurs (Durant, Duranto) dans la base de données ");
		
		// listCompetitions is called outside any try, so an exception from it leaves this method
		// and the whole launch rather than becoming a diagnostic.
		if(getBetting().listCompetitions().size() != 1)
			promptValidator.addErrorDiagnostic("le nombre de competitions est incorrect ");
		
		try {
			// Reuses the same two competitors with a new name and a future date. Success brings
			// the expected count from 1 to 2.
			getBetting().addCompetition(new String("another_compet"), new GregorianCalendar(2034, 1, 1), competitors, this.getManagerPassword());
		} catch (Exception e) {
			promptValidator.addErrorDiagnostic("\n Exception imprévue : "+e.getClass());
			assert(false); //Ne doit pas échouer
		}
		
		if(getBetting().listCompetitions().size() != 2)
			promptValidator.addErrorDiagnostic("le nombre de competitions est incorrect ");
		
		promptValidator.checkValidation(2, "Compétitions (a_compet : compétiteurs (Durant, Duranto) et another_compet : compétiteurs (Durant, Duranto) dans la base de données ");
		
	}
  
	/**
	 * The checks in this section all expect two competitions, a_compet and another_compet.
	 */
	private void testCancelCompetition() {
		// When the list section was skipped, another_compet is added here so the state matches the
		// text of step 1. When it ran, adding it again would duplicate the name.
		if(!listTested){
			try {
				getBetting().addCompetition(new String("another_compet"), new GregorianCalendar(2034, 1, 1), competitors, this.getManagerPassword());
			} catch (Exception e) {
				promptValidator.addErrorDiagnostic("\n Exception imprévue : "+e.getClass());
				assert(false); //Ne doit pas échouer
			}
		}
		
		promptValidator.checkValidation(1, "Compétitions (a_compet : compétiteurs (Durant, Duranto) et another_compet : compétiteurs (Durant, Duranto) dans la base de données ");

		try {
			
			
			try {
				// As in the add section, passing null for one argument or both must make the call
				// throw.
				getBetting().cancelCompetition(null, null);
				promptValidator.addErrorDiagnostic("annuler une competition avec un nom et un mdp gestionnaire non instanciés n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition avec un nom et un mdp gestionnaire non instanciés a levé l'exception "+ e.getClass());
  		}
			
			
			try {
				getBetting().cancelCompetition(null, this.getManagerPassword());
				promptValidator.addErrorDiagnostic("annuler une competition avec un nom non instancié n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition avec un nom non instancié a levé l'exception "+ e.getClass());
  		}
			
			try {
				getBetting().cancelCompetition(new String("a_compet"), null);
				promptValidator.addErrorDiagnostic("annuler une competition avec un mdp gestionnaire non instancié n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition avec un mdp gestionnaire non instancié a levé l'exception "+ e.getClass());
  		}
										
			promptValidator.checkValidation(2, "Compétitions (a_compet : compétiteurs (Durant, Duranto) et another_compet : compétiteurs (Durant, Duranto) dans la base de données ");			
			
			try {
				// A blank name and a name with a space in place of the underscore both refer to
				// competitions that were never registered.
				getBetting().cancelCompetition(new String(" "), this.getManagerPassword());
				promptValidator.addErrorDiagnostic("annuler une competition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition non enregistrée a levé l'exception "+ e.getClass());
  		}
			
			try {
				getBetting().cancelCompetition(new String("a compet"), this.getManagerPassword());
				promptValidator.addErrorDiagnostic("annuler une competition non enregistrée n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition non enregistrée a levé l'exception "+ e.getClass());
  		}
			
			try {
				// A single-space password is the wrong-password case against the registered
				// a_compet, so a_compet must still exist afterwards.
				getBetting().cancelCompetition(new String("a_compet"), new String(" "));
				promptValidator.addErrorDiagnostic("annuler une competition avec un mdp gestionnaire incorrect n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition avec un mdp gestionnaire incorrect a levé l'exception "+ e.getClass());
  		}
			
			promptValidator.checkValidation(3, "Compétitions (a_compet : compétiteurs (Durant, Duranto) et another_compet : compétiteurs (Durant, Duranto) dans la base de données ");	
			
			try {
				// Here the pattern is reversed: returning normally is the valid outcome, and an
				// exception is the error.
				getBetting().cancelCompetition(new String("a_compet"), this.getManagerPassword());
				promptValidator.addValidDiagnostic("annuler une competition enregistrée et mdp correct n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addErrorDiagnostic("annuler une competition enregistrée et mdp correct a levé une exception ");
  		}
						
			// Cancelling a_compet must bring the count from 2 down to 1, leaving only
			// another_compet.
			if(getBetting().listCompetitions().size() != 1)
				promptValidator.addErrorDiagnostic("le nombre de competitions est incorrect ");
			
			promptValidator.checkValidation(4, "Compétition another_compet : compétiteurs (Durant, Duranto) dans la base de données ");	
						
			try {
				// This is the same call as the successful cancel, now expected to throw because
				// a_compet is already cancelled. The count check after it confirms that the failed
				// call did not remove anything.
				getBetting().cancelCompetition(new String("a_compet"), this.getManagerPassword());
				promptValidator.addErrorDiagnostic("annuler une competition déjà annulée n'a pas levé d'exception ");
			} catch (Exception e) {
  			promptValidator.addValidDiagnostic("annuler une competition déjà annulée a levé l'exception "+ e.getClass());
  		}
						
			if(getBetting().listCompetitions().size() != 1)
				promptValidator.addErrorDiagnostic("le nombre de competitions est incorrect ");
			
			promptValidator.checkValidation(5, "Compétition another_compet : compétiteurs (Durant, Duranto) dans la base de données ");	
									
		} catch (Exception e) { 
			// Unlike the add section, the message appends the exception itself, so its text
			// includes the exception's message as well as its class.
			promptValidator.addErrorDiagnostic("\n Exception imprévue : "+ e);
			e.printStackTrace();
		}
		
		
	}
}
