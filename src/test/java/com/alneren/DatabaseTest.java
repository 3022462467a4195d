/*
 * Checks the plugin's database connection against a live server: a second openConnection keeps the
 * first connection, stopping the server closes it, and a wrong password makes openConnection
 * throw.
 */
package com.alneren;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/** Needs the machine's MariaDB on localhost:3306 (root, empty password, database test), as config.yml ships. */
class DatabaseTest extends ServerTest {

	@Test
	void openConnectionUsesTheConfigAndDisablingClosesIt() throws Exception {
		start(true);
		FastFood fastFood = FastFood.getInstance();
		fastFood.openConnection();
		Connection connection = fastFood.getConnection();
		assertTrue(connection.isValid(2));
		// A second open must reuse the existing connection rather than replace it.
		fastFood.openConnection();
		assertSame(connection, fastFood.getConnection());
		server.stop();
		assertTrue(connection.isClosed());
	}

	@Test
	void aWrongPasswordFails() throws Exception {
		// Written before start so that the plugin reads this password when it is enabled.
		write("config.yml", "database:\n  password: wrong\n");
		start(true);
		assertThrows(SQLException.class, FastFood.getInstance()::openConnection);
	}
}
