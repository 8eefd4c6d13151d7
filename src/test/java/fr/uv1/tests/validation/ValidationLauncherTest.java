package fr.uv1.tests.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each suite, started on a new betting.db (in target/, the tests' working directory) and answered
 * y at every question as a terminal gives it, one line a read: every diagnostic is valid but the
 * two player counts of the subscribers' listing, which include the player added before it.
 */
class ValidationLauncherTest {

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"subscribers|Enregistrer joueur : 27 valide(s), 0 erreur(s);Supprimer joueur : 14 valide(s), 0 erreur(s);Crediter joueur : 15 valide(s), 0 erreur(s);Débiter joueur : 15 valide(s), 0 erreur(s);Donner informations d'un joueur : 12 valide(s), 0 erreur(s);Lister joueurs : 6 valide(s), 2 erreur(s);Changer mot de passe d'un joueur : 16 valide(s), 0 erreur(s)",
			"competitions|Ajouter compétition : 18 valide(s), 0 erreur(s);Lister compétitions en cours : 2 valide(s), 0 erreur(s);Annuler une compétition : 13 valide(s), 0 erreur(s)",
			"competitors|Ajouter compétiteur : 26 valide(s), 0 erreur(s);Lister compétiteurs : 6 valide(s), 0 erreur(s);Supprimer un compétiteur : 30 valide(s), 0 erreur(s)",
			"bets|Ajout compétition : 2 valide(s), 0 erreur(s);Parier vainqueur : 26 valide(s), 0 erreur(s);Parier podium : 38 valide(s), 0 erreur(s);Solder vainqueur : 24 valide(s), 0 erreur(s);Solder podium : 32 valide(s), 0 erreur(s);Annuler paris : 50 valide(s), 0 erreur(s);Lister paris : 15 valide(s), 0 erreur(s)",
	})
	void suiteAnsweredYesEndsWithItsReport(String suite, String report) throws Exception {
		Files.deleteIfExists(Path.of("betting.db"));
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new InputStream() {
			private boolean y;

			@Override
			public int read() {
				y = !y;
				return y ? 'y' : '\n';
			}

			@Override
			public int read(byte[] b, int off, int len) {
				b[off] = 'y';
				b[off + 1] = '\n';
				return 2;
			}
		});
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
		assertEquals(Arrays.asList(report.split(";")), lines.subList(lines.indexOf("=== Rapport de validation ===") + 1, lines.size()));
	}
}
