/*
 * Stand-in for the Oracle JDBC client interface oracle.jdbc.OracleResultSet (ojdbc), which no
 * served library provides. Only the member the project calls (OracleXMLType.nullSafeGet) is here.
 * The stand-in driver's result sets (oracle.jdbc.OracleDriver) implement it.
 */
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.OPAQUE;

public interface OracleResultSet extends ResultSet {

	/** The named column's value as an opaque XMLType image, or null when the column is NULL. */
	OPAQUE getOPAQUE(String columnName) throws SQLException;
}
