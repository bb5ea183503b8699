/*
 * Checks that DDGlobal.connectDB opens the database named in a Server=...;DATABASE=... connection
 * string through the driver class set in dbdriver, and that a refused connection is printed to
 * standard output while conn stays null.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

public class DDGlobalTest {

	@Before
	public void selectTheSQLServerStandIn() {
		// DDGlobal's fields are static and shared by every test, so each test sets the driver
		// again and clears conn; a connection left by an earlier test would otherwise defeat the
		// assertNull below.
		DDGlobal.dbdriver = "com.zenlara.stubs.SQLServerStandInDriver";
		DDGlobal.conn = null;
	}

	@Test
	public void connectDBOpensTheDatabaseThatTheStringNames() throws Exception {
		DDGlobal.GSSMConnectionString = "Server=localhost;Trusted_Connection=Yes;DATABASE=Test_Manager;Connect Timeout=120;";
		DDGlobal.connectDB();

		assertEquals("Test_Manager", DDGlobal.conn.getCatalog());
		try (Statement st = DDGlobal.conn.createStatement()) {
			st.execute("CREATE TABLE TestRun (RunName VARCHAR(50))");
			st.execute("INSERT INTO TestRun VALUES ('nightly')");
			ResultSet rs = st.executeQuery("SELECT RunName FROM TestRun");
			assertTrue(rs.next());
			assertEquals("nightly", rs.getString(1));
		}
	}

	@Test
	public void aServerThatIsNotThereIsReportedAndLeavesConnUnset() throws Exception {
		// The driver named above throws an SQLException for any server but localhost, so this
		// address fails at once and never reaches the network.
		DDGlobal.GSSMConnectionString = "Server=127.0.0.2;Trusted_Connection=Yes;DATABASE=Test_Manager;Connect Timeout=120;";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Standard output is captured to look for the printed message, and the finally block
		// restores it even when connectDB throws.
		System.setOut(new PrintStream(out, true));
		try {
			DDGlobal.connectDB();
		} finally {
			System.setOut(stdout);
		}

		assertTrue(out.toString().contains("SQLException Occured"));
		assertNull(DDGlobal.conn);
	}
}
