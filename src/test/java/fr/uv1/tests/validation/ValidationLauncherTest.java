/*
 * Runs each suite of ValidationLauncher against a fresh SQLite file and checks the report it
 * prints. Standard input is replaced by a stream that answers each prompt itself. Before each
 * answer it scans the last printed step for players' stated tokens and stakes, queries the base
 * for them, and answers n on any mismatch. Output goes to a buffer that this stream reads, so
 * printing and answering interleave. After main returns, both streams are restored and the lines
 * after the report header must equal the expected section counts.
 */
package fr.uv1.tests.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each suite, started on betting.db (in target/, the tests' working directory) and answered as a
 * terminal gives it, one line a read: y to each section, and at each step y unless a player's
 * tokens or stakes that the step states are not those of the base.
 */
class ValidationLauncherTest {

	/** A player's tokens and, if stated, stakes ("100+200" for two bets) in a step's text. */
	private static final Pattern PLAYER = Pattern.compile("(\\w+), (\\d+) jetons(?:, ([\\d+]+) jetons pariés)?");

	/**
	 * Each row holds a suite name and its expected report lines, joined by semicolons; every
	 * section expects zero errors.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"subscribers|Enregistrer joueur : 27 valide(s), 0 erreur(s);Supprimer joueur : 14 valide(s), 0 erreur(s);Crediter joueur : 15 valide(s), 0 erreur(s);Débiter joueur : 15 valide(s), 0 erreur(s);Donner informations d'un joueur : 12 valide(s), 0 erreur(s);Lister joueurs : 6 valide(s), 0 erreur(s);Changer mot de passe d'un joueur : 16 valide(s), 0 erreur(s)",
			"competitions|Ajouter compétition : 18 valide(s), 0 erreur(s);Lister compétitions en cours : 2 valide(s), 0 erreur(s);Annuler une compétition : 13 valide(s), 0 erreur(s)",
			"competitors|Ajouter compétiteur : 26 valide(s), 0 erreur(s);Lister compétiteurs : 6 valide(s), 0 erreur(s);Supprimer un compétiteur : 30 valide(s), 0 erreur(s)",
			"bets|Ajout compétition : 2 valide(s), 0 erreur(s);Parier vainqueur : 26 valide(s), 0 erreur(s);Parier podium : 38 valide(s), 0 erreur(s);Solder vainqueur : 24 valide(s), 0 erreur(s);Solder podium : 32 valide(s), 0 erreur(s);Annuler paris : 50 valide(s), 0 erreur(s);Lister paris : 15 valide(s), 0 erreur(s)",
	})
	void suiteOnANewBaseEndsWithItsReport(String suite, String report) throws Exception {
		// Each suite starts with no base file.
		Files.deleteIfExists(Path.of("betting.db"));
		// The original streams are kept so that the finally block restores them even when main
		// throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new InputStream() {
			private String line = "";

			/** y when each player that the last step states has those tokens and stakes in the base. */
			@Override
			public int read() {
				// A new answer is computed only once the previous "y\n" or "n\n" has been fully
				// handed out.
				if (line.isEmpty()) {
					line = "y\n";
					String text = printed.toString(StandardCharsets.UTF_8);
					// Only the text from the last step header on is searched, so players from
					// earlier steps are not checked again.
					Matcher player = PLAYER.matcher(text.substring(text.lastIndexOf("Étape ")));
					// Both parameters take the same name; the query returns the subscriber's
					// tokens and the sum of its bets' tokens, which is 0 when there are none.
					try (Connection base = DriverManager.getConnection("jdbc:sqlite:betting.db");
							PreparedStatement query = base.prepareStatement(
									"SELECT tokens, (SELECT coalesce(sum(tokens), 0) FROM bet WHERE username = ?) FROM subscriber WHERE username = ?")) {
						while (player.find()) {
							query.setString(1, player.group(1));
							query.setString(2, player.group(1));
							ResultSet row = query.executeQuery();
							// Since && binds tighter than ||, stakes are compared only when
							// stated: "bob, 100 jetons, 50+20 jetons pariés" needs tokens 100 and
							// a bet sum of 70.
							if (!row.next() || row.getLong(1) != Long.parseLong(player.group(2)) || player.group(3) != null
									&& row.getLong(2) != Arrays.stream(player.group(3).split("\\+")).mapToLong(Long::parseLong).sum())
								line = "n\n";
						}
					} catch (SQLException e) {
						// The override declares no checked exception, so SQL failures are rethrown
						// unchecked.
						throw new IllegalStateException(e);
					}
				}
				// The answer is handed out one character per call, matching
				// PromptValidator.answer's byte-at-a-time reads.
				char next = line.charAt(0);
				line = line.substring(1);
				return next;
			}

			// A bulk read gets "y\n" without consulting the base and always returns 2.
			@Override
			public int read(byte[] b, int off, int len) {
				b[off] = 'y';
				b[off + 1] = '\n';
				return 2;
			}
		});
		// Autoflush puts each printed line into the buffer before the next answer is read.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			ValidationLauncher.main(new String[] { suite });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		assertFalse(text.contains("Exception imprévue"));
		List<String> lines = Arrays.asList(text.split("\n"));
		// If the header is absent, indexOf gives -1 and the sublist becomes the whole output, so
		// the comparison fails.
		assertEquals(Arrays.asList(report.split(";")), lines.subList(lines.indexOf("=== Rapport de validation ===") + 1, lines.size()));
	}
}
