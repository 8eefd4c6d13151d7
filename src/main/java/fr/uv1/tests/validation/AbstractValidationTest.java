package fr.uv1.tests.validation;

import fr.uv1.bettingServices.Betting;

import java.util.Scanner;

import validationtools.model.PromptValidator;

/**
 * Classe servant à créer le lien entre le test et le logiciel à valider. 
 *
 */

public abstract class AbstractValidationTest{
    
    
	/**
	 * Le PromptValidator utilisé pour réaliser des tests de validation "prompt" .
	 * @see PromptValidator
	 */		
    protected PromptValidator promptValidator;
    
    
	/**
	 * Le logiciel de paris actuellement encapsulé.
	 * @see Betting
	 */		
    private Betting betting;

	/**
	 * Un scanner de saisie pour le choix d'exécution de telles fonctionnalités.
	 */		
	
	protected Scanner sc = new Scanner(System.in);

	/**
	 * Un conteneur pour le choix de l'utilisateur sur le test d'une fonctionnalité (y ou n).
	 */		
	protected String c = "x";

	
	/**
	 * Demande la réponse de l'utilisateur.
	 */
	
	public String getResponse(){
		// Starts at "x" so the loop runs at least once. Any token other than "y" or "n" is skipped
		// and read again. If standard input ends first, Scanner.next throws
		// NoSuchElementException.
		String s = "x";
		while(!(s.equals("y") || s.equals("n"))){
			s = sc.next();
		}
		return s;
	}
	
	    /**
			 * Le constructeur de la classe d'encapsulation du logiciel testé.
			 * Le PromptValidator est instancié et le logiciel à tester est branché.
			 */		   
    public AbstractValidationTest(){
    	
    	// The validator is created before the software is plugged in.
    	this.promptValidator = new PromptValidator();
    	
    	// Générer ici la classe xxxBetting, où xxx représente votre fichier de code à tester
    	// On doit obtenir ici un objet du type Betting  
    	// Tant que c'est le cas, vous n'avez rien à modifier.
    
    	setBetting(plugToBetting());
  
    }
   
  
	/**
	 * Renvoie le logiciel testé.
	 */		
    protected Betting getBetting(){
      return betting;
    }
    
	/**
	 * Définit le logiciel devant être testé.
	 * @param betting le logiciel devant être testé.
	 * @throws NullPointerException le paramètre betting est null.
	 */		
    private void setBetting(Betting betting) throws NullPointerException {
        // This rejects a null from plugToBetting at construction, so getBetting never returns null
        // afterwards.
        if (betting == null){
        	throw new NullPointerException("The bettingSoft cannot be null");
        }
        this.betting = betting;
    }
    
	
	/**
	 * Renvoie le mot de passe du gestionnaire.
	 * @return la chaîne de caractère correspondant au mot de passe gestionnaire.
	 */		
    public abstract String getManagerPassword();

    /**
	 * Construit le lien au logiciel de paris à tester.
	 * @return Un objet Betting.
	 */		
    public abstract Betting plugToBetting();    
    
}
