// Stand-in for Microsoft SQL Server, which cannot run on these machines: a JDBC driver for the
// jdbc:sqlserver:// URLs that DDGlobal.connectDB builds. It serves only the server named localhost
// and opens the URL's database as an H2 in-memory database in SQL Server mode.
// Select it with DDGlobal.dbdriver = "com.zenlara.stubs.SQLServerStandInDriver". Test classpath only.
package com.zenlara.stubs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerStandInDriver implements Driver {

	private static final String PREFIX = "jdbc:sqlserver://";

	static {
		try {
			DriverManager.registerDriver(new SQLServerStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] parts = url.substring(PREFIX.length()).split(";");
		String server = parts[0].split("[:\\\\]")[0];
		// Any server other than localhost fails at once without trying the network, unlike the SQL
		// Server driver, which attempts the TCP connection.
		if (!server.equalsIgnoreCase("localhost")) {
			throw new SQLException("The TCP/IP connection to the host " + server + " has failed.", "08S01");
		}
		String database = "master";
		for (String part : parts) {
			String[] keyValue = part.split("=", 2);
			if (keyValue.length == 2 && keyValue[0].trim().equalsIgnoreCase("database")) {
				database = keyValue[1].trim();
			}
		}
		return DriverManager.getConnection("jdbc:h2:mem:" + database
				+ ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1");
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
