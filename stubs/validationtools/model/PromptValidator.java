/*
 * Stand-in for the validation tool and the server it reports to, which can't be had here.
 * It asks the operator at each step, keeps the diagnostics by section, and prints the report
 * in place of sending it.
 */
package validationtools.model;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class PromptValidator {

	/** The current section's diagnostics. */
	private final List<String> diagnostics = new ArrayList<>();
	private int valid;
	private int errors;
	/** One line a saved section: its title and counts. */
	private final List<String> sections = new ArrayList<>();

	/**
	 * Shows the state the base should be in at this step and records the operator's y or n as a
	 * valid or an error diagnostic.
	 */
	public void checkValidation(int step, String expected) {
		String text = "Étape " + step + " : " + expected;
		System.out.println(text + "\nLa base de données est-elle dans cet état ? (y/n)");
		if (answer().equals("y"))
			addValidDiagnostic(text);
		else
			addErrorDiagnostic(text);
	}

	public void addValidDiagnostic(String message) {
		diagnostics.add("[valide] " + message);
		valid++;
	}

	public void addErrorDiagnostic(String message) {
		diagnostics.add("[erreur] " + message);
		errors++;
	}

	public void showAssessement() {
		System.out.println("--- Bilan ---");
		for (String diagnostic : diagnostics)
			System.out.println(diagnostic);
		System.out.println(valid + " valide(s), " + errors + " erreur(s)");
	}

	/** Keeps the current section under the title and starts a new one. */
	public void saveAssessment(String title) {
		sections.add(title + " : " + valid + " valide(s), " + errors + " erreur(s)");
		diagnostics.clear();
		valid = 0;
		errors = 0;
	}

	/** Prints the saved sections, since the server can't be reached. */
	public void sendToServer() {
		System.out.println("=== Rapport de validation ===");
		for (String section : sections)
			System.out.println(section);
	}

	/** Reads lines from standard input, a byte at a time so that no other reader's input is taken, until y or n. */
	private static String answer() {
		try {
			StringBuilder line = new StringBuilder();
			for (int b = System.in.read(); b != -1; b = System.in.read()) {
				if (b != '\n') {
					line.append((char) b);
				} else if (line.toString().trim().matches("[yn]")) {
					return line.toString().trim();
				} else {
					line.setLength(0);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		throw new NoSuchElementException("no answer on standard input");
	}
}
