/*
 * Picks one validation suite from the single command-line argument and runs it. Each suite is an
 * anonymous subclass that supplies the manager password and a factory. That factory opens a new
 * SqlBetting on betting.db in the working directory each time it is called, so every instance
 * shares one file.
 */
package fr.uv1.tests.validation;

import fr.uv1.bettingServices.Betting;
import fr.uv1.bettingServices.SqlBetting;

/**
 * Starts one validation suite on the betting service of the file betting.db:
 * subscribers, competitions, competitors or bets.
 */
public class ValidationLauncher {

	/** The manager password of the service under validation. */
	private static final String MANAGER_PASSWORD = "gestionnaire";

	public static void main(String[] args) {
		// No argument, or more than one, gives an empty name, which reaches the usage message.
		String suite = args.length == 1 ? args[0] : "";
		switch (suite) {
		case "subscribers" -> new TestSubscribersBettingServices() {
			public String getManagerPassword() { return MANAGER_PASSWORD; }
			// Uses the same password that configures the service, so the suite's manager calls
			// authenticate.
			public Betting plugToBetting() { return new SqlBetting(MANAGER_PASSWORD, "betting.db"); }
		}.launchSubscribersValidationtest();
		case "competitions" -> new TestCompetitionsBettingServices() {
			public String getManagerPassword() { return MANAGER_PASSWORD; }
			public Betting plugToBetting() { return new SqlBetting(MANAGER_PASSWORD, "betting.db"); }
		}.launchCompetitionsValidationTests();
		case "competitors" -> new TestCompetitorsBettingServices() {
			public String getManagerPassword() { return MANAGER_PASSWORD; }
			public Betting plugToBetting() { return new SqlBetting(MANAGER_PASSWORD, "betting.db"); }
		}.launchCompetitorsValidationTests();
		case "bets" -> new TestBetsBettingServices() {
			public String getManagerPassword() { return MANAGER_PASSWORD; }
			public Betting plugToBetting() { return new SqlBetting(MANAGER_PASSWORD, "betting.db"); }
		}.launchBetsValidationTests();
		default -> System.err.println("usage: ValidationLauncher subscribers|competitions|competitors|bets");
		}
	}
}
