/*
 * Implements the betting service over one JDBC connection to an SQLite file. Each public method
 * first validates its arguments in a fixed order: formats, then the manager or player password,
 * then existence. Only after that does it run parameterised statements through the single sql
 * helper. Placing a bet never debits the player. Held tokens are recomputed from the player's bet
 * rows on each check, so deleting bet rows releases them, whether by cancel, unsubscribe,
 * deleteBetsCompetition or settlement. Competitors are stored, matched and listed by their
 * toString text within a competition.
 */
package fr.uv1.bettingServices;

import fr.uv1.bettingServices.exceptions.AuthenticationException;
import fr.uv1.bettingServices.exceptions.BadParametersException;
import fr.uv1.bettingServices.exceptions.CompetitionException;
import fr.uv1.bettingServices.exceptions.SubscriberException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The betting service on an SQLite base, a file filled from schema.sql when it is new.
 */
public class SqlBetting implements Betting {

	/**
	 * Must match the whole string. Four or more ASCII letters or digits, so "tnt" or a name with a
	 * space is refused.
	 */
	private static final String USERNAME = "[A-Za-z0-9]{4,}";
	/**
	 * Eight or more ASCII letters or digits. Every password that subscribe generates meets it,
	 * being eight characters from PASSWORD_CHARACTERS.
	 */
	private static final String PASSWORD = "[A-Za-z0-9]{8,}";
	/** Competitions and teams. */
	private static final String NAME = "[A-Za-z0-9_-]{4,}";
	/** Last and first names. */
	private static final String PERSON = "\\p{L}[\\p{L} '-]*";
	/**
	 * STRICT refuses impossible days such as 31-02-1987 instead of adjusting them. The pattern
	 * uses uuuu because under STRICT a yyyy year-of-era does not resolve without an era.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
	/**
	 * The 62 letters and digits that generated passwords are drawn from, by uniform random index.
	 */
	private static final String PASSWORD_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	/** A bet's stake and competitors, after its player or competition. */
	private static final String BET_LINE = " || ', ' || tokens || ', ' || winner || coalesce(', ' || second || ', ' || third, '') FROM bet WHERE ";

	private final SecureRandom random = new SecureRandom();
	/**
	 * Set once by the constructor and compared with equals on every manager call.
	 */
	private final String managerPwd;
	/**
	 * Opened in the constructor and shared by every statement of this instance.
	 */
	private final Connection connection;

	public SqlBetting(String managerPwd, String databaseFile) {
		this.managerPwd = managerPwd;
		// Reads the schema from the classpath root and splits it on every ';'. Its statements
		// therefore must hold no semicolon inside a literal or body. Blank pieces, such as the one
		// after the final ';', are skipped. Read and SQL failures both become an unchecked
		// IllegalStateException naming the file.
		try (InputStream schema = SqlBetting.class.getResourceAsStream("/schema.sql")) {
			connection = DriverManager.getConnection("jdbc:sqlite:" + databaseFile);
			for (String statement : new String(schema.readAllBytes(), StandardCharsets.UTF_8).split(";"))
				if (!statement.isBlank())
					sql(statement);
		} catch (IOException | SQLException e) {
			throw new IllegalStateException("cannot open " + databaseFile, e);
		}
	}

	/**
	 * Check order is person fields, username format, manager password, then username uniqueness. A
	 * malformed argument therefore gives BadParametersException even with a wrong manager
	 * password. The positional insert stores username, last name, first name, birth date,
	 * password, and a balance of 0.
	 */
	@Override
	public String subscribe(String lastName, String firstName, String borndate, String username, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException {
		checkPerson(lastName, firstName, borndate);
		check(username, USERNAME, "username");
		checkManager(managerPwd);
		if (!sql("SELECT 1 FROM subscriber WHERE username = ?", username).isEmpty())
			throw new SubscriberException("username taken: " + username);
		// Eight draws of nextInt(62). The result fits PASSWORD, so authenticate and changeSubsPwd
		// accept it.
		StringBuilder pwd = new StringBuilder();
		for (int i = 0; i < 8; i++)
			pwd.append(PASSWORD_CHARACTERS.charAt(random.nextInt(PASSWORD_CHARACTERS.length())));
		sql("INSERT INTO subscriber VALUES (?, ?, ?, ?, ?, 0)", username, lastName, firstName, borndate, pwd.toString());
		return pwd.toString();
	}

	@Override
	public void unsubscribe(String username, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException {
		check(username, USERNAME, "username");
		checkManager(managerPwd);
		checkSubscriber(username);
		// Bets go first, so consultBetsCompetition never lists rows naming a player who no longer
		// exists.
		sql("DELETE FROM bet WHERE username = ?", username);
		sql("DELETE FROM subscriber WHERE username = ?", username);
	}

	@Override
	public void creditSubscriber(String username, long numberTokens, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException {
		changeTokens(username, numberTokens, managerPwd, false);
	}

	@Override
	public void debitSubscriber(String username, long numberTokens, String managerPwd)
			throws AuthenticationException, BadParametersException, SubscriberException {
		changeTokens(username, numberTokens, managerPwd, true);
	}

	/** Credits the tokens, or debits them within the tokens not staked. */
	private void changeTokens(String username, long numberTokens, String managerPwd, boolean debit)
			throws AuthenticationException, BadParametersException, SubscriberException {
		check(username, USERNAME, "username");
		checkTokens(numberTokens);
		checkManager(managerPwd);
		checkSubscriber(username);
		// available subtracts every stake held, on any competition. With a balance of 1000 and
		// stakes of 10 and 200 held, 790 remain: a debit of 791 is refused and 790 accepted.
		// Credits have no upper check.
		if (debit && numberTokens > available(username))
			throw new SubscriberException("not enough tokens: " + username);
		// One signed UPDATE serves both directions: a debit of 100 adds -100.
		sql("UPDATE subscriber SET tokens = tokens + ? WHERE username = ?", debit ? -numberTokens : numberTokens, username);
	}

	@Override
	public List<String> infosSubscriber(String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, SubscriberException {
		authenticate(username, pwdSubs);
		// authenticate has proved the row exists, so get(0) has a row. It is a fresh mutable list
		// from sql, so bet lines can be appended to it.
		List<String> infos = sql("SELECT last_name, first_name, borndate, username, tokens FROM subscriber WHERE username = ?", username).get(0);
		// Each bet becomes one text column, such as "a_compet, 10, Durant Miguel 13-01-1985". A
		// podium bet also appends its second and third.
		for (List<String> bet : sql("SELECT competition" + BET_LINE + "username = ? ORDER BY id", username))
			infos.add(bet.get(0));
		return infos;
	}

	@Override
	public List<List<String>> listSubscribers(String managerPwd) throws AuthenticationException, BadParametersException {
		checkManager(managerPwd);
		return sql("SELECT last_name, first_name, username FROM subscriber ORDER BY rowid");
	}

	@Override
	public void changeSubsPwd(String username, String newPwd, String currentPwd)
			throws AuthenticationException, BadParametersException, SubscriberException {
		// The new password's format is checked before the current one. "kjkjdsq", which has seven
		// characters, gives BadParametersException even with the right current password.
		check(newPwd, PASSWORD, "new password");
		authenticate(username, currentPwd);
		sql("UPDATE subscriber SET password = ? WHERE username = ?", newPwd, username);
	}

	@Override
	public void addCompetition(String competition, Calendar closingDate, Collection<Competitor> competitors, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException {
		check(competition, NAME, "competition");
		// Comes after the name check and before the manager check. A null date with a wrong
		// manager password therefore gives BadParametersException.
		if (closingDate == null || competitors == null)
			throw new BadParametersException("missing closing date or competitors");
		checkManager(managerPwd);
		// Calendar.after is strict, so a closing date equal to now is refused as well.
		if (!closingDate.after(Calendar.getInstance()))
			throw new CompetitionException("closing date not after now");
		// The HashSet shrinks on equal competitors. Records compare by fields, so two ICompetitor
		// values with the same names and date count once, and [A, A] fails like [A].
		if (competitors.size() < 2 || new HashSet<>(competitors).size() < competitors.size())
			throw new CompetitionException("a competition needs two different competitors at least");
		if (!sql("SELECT 1 FROM competition WHERE name = ?", competition).isEmpty())
			throw new CompetitionException("competition taken: " + competition);
		// Stored as dd-MM-yyyy text in the default time zone. GregorianCalendar(2034, 1, 1) is 1
		// February (months count from 0), so it is listed as "01-02-2034".
		sql("INSERT INTO competition VALUES (?, ?)", competition, new SimpleDateFormat("dd-MM-yyyy").format(closingDate.getTime()));
		// The text of toString is how every later lookup finds this competitor.
		for (Competitor competitor : competitors)
			sql("INSERT INTO competitor VALUES (?, ?)", competition, competitor.toString());
	}

	@Override
	public List<List<String>> listCompetitions() {
		return sql("SELECT name, closing_date FROM competition ORDER BY rowid");
	}

	@Override
	public void cancelCompetition(String competition, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException {
		checkManager(managerPwd);
		// Called only for its checks. A malformed name gives BadParametersException and an unknown
		// one CompetitionException, before anything is deleted. Deleting the bet rows then
		// releases their stakes.
		competitors(competition);
		delete(competition);
	}

	@Override
	public Competitor createCompetitor(String lastName, String firstName, String borndate, String managerPwd)
			throws AuthenticationException, BadParametersException {
		checkPerson(lastName, firstName, borndate);
		checkManager(managerPwd);
		// Nothing is stored. The competitor exists only as this value until a competition takes
		// it.
		return new ICompetitor(lastName, firstName, borndate);
	}

	@Override
	public Competitor createCompetitor(String name, String managerPwd) throws AuthenticationException, BadParametersException {
		check(name, NAME, "team");
		checkManager(managerPwd);
		return new TCompetitor(name);
	}

	@Override
	public void addCompetitor(String competition, Competitor competitor, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException {
		// Null is refused before the manager check. The competition's own checks come from
		// competitors().
		if (competitor == null)
			throw new BadParametersException("missing competitor");
		checkManager(managerPwd);
		// Matching is by text, so a separately built ICompetitor equal to one already present is
		// refused.
		if (competitors(competition).contains(competitor.toString()))
			throw new CompetitionException("already in " + competition + ": " + competitor);
		sql("INSERT INTO competitor VALUES (?, ?)", competition, competitor.toString());
	}

	@Override
	public List<String> listCompetitors(String competition) throws BadParametersException, CompetitionException {
		return competitors(competition);
	}

	@Override
	public void deleteCompetitor(String competition, Competitor competitor, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException {
		checkManager(managerPwd);
		List<String> competitors = competitors(competition);
		// With a single competitor, podium() refuses null or a competitor outside the competition
		// before the count rule runs. With three competitors one can be deleted; with two, none
		// can.
		podium(competitors, competitor);
		if (competitors.size() <= 2)
			throw new CompetitionException("a competition keeps two competitors at least");
		// Matched by text, so an equal competitor created afresh deletes the stored row.
		sql("DELETE FROM competitor WHERE competition = ? AND competitor = ?", competition, competitor.toString());
	}

	@Override
	public void betOnWinner(long numberTokens, String competition, Competitor winner, String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException {
		bet(numberTokens, competition, username, pwdSubs, winner);
	}

	@Override
	public void betOnPodium(long numberTokens, String competition, Competitor winner, Competitor second, Competitor third,
			String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException {
		bet(numberTokens, competition, username, pwdSubs, winner, second, third);
	}

	/** Records a bet on the winner, or on a podium of three, holding its stake. */
	private void bet(long numberTokens, String competition, String username, String pwdSubs, Competitor... podium)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException {
		// Check order: stake above 0, player format and password, competition and membership, then
		// available tokens.
		checkTokens(numberTokens);
		authenticate(username, pwdSubs);
		List<String> places = podium(competitors(competition), podium);
		// The stake is only held; the balance is left as it is. available() then subtracts this
		// new row on every later bet or debit.
		if (numberTokens > available(username))
			throw new SubscriberException("not enough tokens: " + username);
		// a winner bet has no second nor third
		places.add(null);
		// After padding, a one-place winner list stores NULL for second and third. A three-place
		// podium list grows to five, and only its first three entries are read.
		places.add(null);
		sql("INSERT INTO bet (username, competition, tokens, winner, second, third) VALUES (?, ?, ?, ?, ?, ?)",
				username, competition, numberTokens, places.get(0), places.get(1), places.get(2));
	}

	@Override
	public void settleWinner(String competition, Competitor winner, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException {
		settle(competition, managerPwd, winner);
	}

	@Override
	public void settlePodium(String competition, Competitor winner, Competitor second, Competitor third, String managerPwd)
			throws AuthenticationException, BadParametersException, CompetitionException {
		settle(competition, managerPwd, winner, second, third);
	}

	/**
	 * Settles the bets of one kind, the winner's or the podium's: each stake leaves its balance,
	 * and a winning bet adds its share of all the stakes, in whole tokens. The settled bets are
	 * deleted, and a competition left without bets goes.
	 */
	private void settle(String competition, String managerPwd, Competitor... podium)
			throws AuthenticationException, BadParametersException, CompetitionException {
		checkManager(managerPwd);
		List<String> places = podium(competitors(competition), podium);
		// Winner bets have a NULL second and podium bets do not, so one place selects the winner
		// bets and three select the podium bets. The other kind is left alone. Only the fixed
		// words NULL or NOT NULL are concatenated into the query.
		List<List<String>> bets = sql("SELECT id, username, tokens, winner, second, third FROM bet WHERE competition = ? AND second IS "
				+ (places.size() == 1 ? "NULL" : "NOT NULL"), competition);
		// The pool and winning total must be complete before any gain is computed, which is why
		// there are two passes over the same rows.
		long all = 0;
		long won = 0;
		for (List<String> bet : bets) {
			all += Long.parseLong(bet.get(2));
			// Columns 3 onwards are winner, second and third. A sublist the size of places
			// compares the winner alone, or the podium in order, so duranto, durant, duranti does
			// not match durant, duranto, duranti.
			if (bet.subList(3, 3 + places.size()).equals(places))
				won += Long.parseLong(bet.get(2));
		}
		for (List<String> bet : bets) {
			long stake = Long.parseLong(bet.get(2));
			// Gains are rounded down. Stakes of 2 and 1 win against 4 lost, so all = 7 and won =
			// 3. The gains are 2 × 7 / 3 = 4 and 1 × 7 / 3 = 2, leaving one token of the pool
			// unpaid. A matching bet makes won at least its own stake, so the divisor is never 0
			// here.
			long gain = bet.subList(3, 3 + places.size()).equals(places) ? stake * all / won : 0;
			// with no winning bet, the stakes are only released
			if (won > 0)
				sql("UPDATE subscriber SET tokens = tokens - ? + ? WHERE username = ?", stake, gain, bet.get(1));
			// Deleting the row ends the hold, whether or not the balance was changed.
			sql("DELETE FROM bet WHERE id = ?", bet.get(0));
		}
		// Counts bets of both kinds, so a competition with unsettled podium bets survives
		// settleWinner.
		if (sql("SELECT 1 FROM bet WHERE competition = ?", competition).isEmpty())
			delete(competition);
	}

	@Override
	public void deleteBetsCompetition(String competition, String username, String pwdSubs)
			throws AuthenticationException, BadParametersException, CompetitionException, SubscriberException {
		// Player password first, then the competition. Only this player's rows on it go, and with
		// them their held stakes.
		authenticate(username, pwdSubs);
		competitors(competition);
		sql("DELETE FROM bet WHERE competition = ? AND username = ?", competition, username);
	}

	@Override
	public List<String> consultBetsCompetition(String competition) throws BadParametersException, CompetitionException {
		// Called for its checks, so an unknown competition gives CompetitionException instead of
		// an empty list.
		competitors(competition);
		List<String> bets = new ArrayList<>();
		for (List<String> bet : sql("SELECT username" + BET_LINE + "competition = ? ORDER BY id", competition))
			bets.add(bet.get(0));
		return bets;
	}

	/** Refuses a null value or one that breaks its format. */
	private static void check(String value, String format, String what) throws BadParametersException {
		// matches requires the whole value to fit. " " fails PERSON's leading letter, and "a
		// compet" fails NAME's character set.
		if (value == null || !value.matches(format))
			throw new BadParametersException("invalid " + what + ": " + value);
	}

	private static void checkTokens(long numberTokens) throws BadParametersException {
		// Refuses 0 and negatives, for credits, debits and stakes alike.
		if (numberTokens <= 0)
			throw new BadParametersException("tokens must be above 0: " + numberTokens);
	}

	/** Checks the names and the birth date, strict and not in the future, of a person. */
	private static void checkPerson(String lastName, String firstName, String borndate) throws BadParametersException {
		check(lastName, PERSON, "last name");
		check(firstName, PERSON, "first name");
		try {
			// Null is refused before parsing. Today is accepted; only a later day is refused. The
			// BadParametersException thrown here is not caught by the handler below, so both paths
			// give the same type.
			if (borndate == null || LocalDate.parse(borndate, DATE).isAfter(LocalDate.now()))
				throw new BadParametersException("invalid birth date: " + borndate);
		} catch (DateTimeParseException e) {
			throw new BadParametersException("invalid birth date: " + borndate);
		}
	}

	private void checkManager(String pwd) throws AuthenticationException, BadParametersException {
		// Null gives BadParametersException. Any other mismatch, such as " " or "abef", gives
		// AuthenticationException.
		if (pwd == null)
			throw new BadParametersException("missing manager password");
		if (!pwd.equals(managerPwd))
			throw new AuthenticationException("wrong manager password");
	}

	private void checkSubscriber(String username) throws SubscriberException {
		// Existence only. Inside authenticate it separates an unknown username from a wrong
		// password.
		if (sql("SELECT 1 FROM subscriber WHERE username = ?", username).isEmpty())
			throw new SubscriberException("unknown username: " + username);
	}

	/** Checks a player's password against the username. */
	private void authenticate(String username, String pwd) throws AuthenticationException, BadParametersException, SubscriberException {
		// The order decides the exception. A malformed username or password such as "qsdf%" gives
		// BadParametersException, an unknown username SubscriberException, and a wrong password
		// AuthenticationException.
		check(username, USERNAME, "username");
		check(pwd, PASSWORD, "password");
		checkSubscriber(username);
		if (sql("SELECT 1 FROM subscriber WHERE username = ? AND password = ?", username, pwd).isEmpty())
			throw new AuthenticationException("wrong password for " + username);
	}

	/** The player's balance less the stakes held. */
	private long available(String username) {
		// Balance minus the sum of every stake the player holds across competitions. coalesce
		// gives 0 when there are no bets. The difference comes back as text and is parsed. Callers
		// have already checked the player exists, so a row is present.
		return Long.parseLong(sql("SELECT tokens - (SELECT coalesce(sum(tokens), 0) FROM bet WHERE username = ?) FROM subscriber WHERE username = ?",
				username, username).get(0).get(0));
	}

	/** The competitors of a known competition, by their names. */
	private List<String> competitors(String competition) throws BadParametersException, CompetitionException {
		// Shared by most competition calls. It checks the format, then existence, then lists names
		// in rowid order.
		check(competition, NAME, "competition");
		if (sql("SELECT 1 FROM competition WHERE name = ?", competition).isEmpty())
			throw new CompetitionException("unknown competition: " + competition);
		List<String> competitors = new ArrayList<>();
		for (List<String> row : sql("SELECT competitor FROM competitor WHERE competition = ? ORDER BY rowid", competition))
			competitors.add(row.get(0));
		return competitors;
	}

	/** The names of a podium, or of one competitor, each given and in the competition, none twice. */
	private static List<String> podium(List<String> competitors, Competitor... podium) throws BadParametersException, CompetitionException {
		List<String> places = new ArrayList<>();
		for (Competitor competitor : podium) {
			if (competitor == null)
				throw new BadParametersException("missing competitor");
			if (!competitors.contains(competitor.toString()))
				throw new CompetitionException("not in the competition: " + competitor);
			if (places.contains(competitor.toString()))
				throw new CompetitionException("twice on the podium: " + competitor);
			places.add(competitor.toString());
		}
		return places;
	}

	/** Deletes a competition with its competitors and bets. */
	private void delete(String competition) {
		// Bets and competitors go before the competition row.
		sql("DELETE FROM bet WHERE competition = ?", competition);
		sql("DELETE FROM competitor WHERE competition = ?", competition);
		sql("DELETE FROM competition WHERE name = ?", competition);
	}

	/** Runs one statement with its values as parameters; returns a query's rows as strings. */
	private List<List<String>> sql(String sql, Object... values) {
		// Values bind positionally from index 1. Closing the statement also closes its ResultSet.
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				statement.setObject(i + 1, values[i]);
			List<List<String>> rows = new ArrayList<>();
			// execute is true only when rows come back, so INSERT, UPDATE and DELETE return an
			// empty list. getString returns numbers as decimal text and NULL as null.
			if (statement.execute()) {
				ResultSet result = statement.getResultSet();
				int columns = result.getMetaData().getColumnCount();
				while (result.next()) {
					List<String> row = new ArrayList<>();
					for (int column = 1; column <= columns; column++)
						row.add(result.getString(column));
					rows.add(row);
				}
			}
			return rows;
		} catch (SQLException e) {
			// Database failures become unchecked, outside the interface's declared exceptions.
			throw new IllegalStateException("database: " + e.getMessage(), e);
		}
	}
}
