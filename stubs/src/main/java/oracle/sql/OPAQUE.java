/*
 * Stand-in for the Oracle JDBC client class oracle.sql.OPAQUE (ojdbc), which no served library
 * provides. The project only passes it from OracleResultSet.getOPAQUE to XMLType.createXML; here it
 * carries the stored XML text as UTF-8 bytes (the real class carries Oracle's pickled image).
 */
package oracle.sql;

/**
 * Keeps the given array and returns it uncopied.
 */
public class OPAQUE {

	private final byte[] bytes;

	public OPAQUE(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytesValue() {
		return bytes;
	}
}
