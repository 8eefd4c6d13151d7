CREATE TABLE IF NOT EXISTS subscriber (
	username TEXT PRIMARY KEY,
	last_name TEXT NOT NULL,
	first_name TEXT NOT NULL,
	borndate TEXT NOT NULL,
	password TEXT NOT NULL,
	tokens INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS competition (
	name TEXT PRIMARY KEY,
	closing_date TEXT NOT NULL
);

-- one row per competitor of a competition, named by its toString
CREATE TABLE IF NOT EXISTS competitor (
	competition TEXT NOT NULL,
	competitor TEXT NOT NULL
);

-- second and third are null for a winner bet
CREATE TABLE IF NOT EXISTS bet (
	id INTEGER PRIMARY KEY,
	username TEXT NOT NULL,
	competition TEXT NOT NULL,
	tokens INTEGER NOT NULL,
	winner TEXT NOT NULL,
	second TEXT,
	third TEXT
);
