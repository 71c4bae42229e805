/*
 * Maps a String property onto an Oracle XMLType column through Hibernate's UserType contract, and
 * reports the column to Hibernate as a CLOB. On read it unwraps the DBCP result set down to the
 * Oracle driver's result set, fetches the raw OPAQUE value, and converts it to XMLType and then to
 * a String. On write it unwraps the pooled connection to the native Oracle connection, which
 * XMLType.createXML needs, and binds the built XMLType. Values are treated as immutable Strings,
 * so copying returns the same reference.
 */
package com.ms.common.frame.dao.db.oracle;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleResultSet;
import oracle.sql.OPAQUE;
import oracle.xdb.XMLType;

import org.apache.commons.dbcp.DelegatingResultSet;
import org.apache.commons.dbcp.PoolableConnection;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;
import org.springframework.jdbc.support.nativejdbc.NativeJdbcExtractor;
import org.springframework.jdbc.support.nativejdbc.SimpleNativeJdbcExtractor;

/**
 * Hibernate类型。<br>
 * 处理Oracle数据库中的xmltype字段。
 */
@SuppressWarnings("unchecked")
public class OracleXMLType implements UserType, Serializable {

	private static final long serialVersionUID = 684201485912381768L;

	/**
	 * Entity properties using this type must be Strings; nullSafeSet casts the value to String.
	 */
	private static final Class returnedClass = String.class;
	
	/**
	 * The single SQL type here also serves as the JDBC type when a null is bound.
	 */
	private static final int[] SQL_TYPES = { Types.CLOB };

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Class returnedClass() {
		return returnedClass;
	}

	/**
	 * The values are the Strings this type returns; two nulls are equal.
	 */
	public boolean equals(Object xml1, Object xml2) throws HibernateException {
		if (xml1 != null && xml2 != null) {
			return xml1.equals(xml2);
		} else {
			// Reached when at least one side is null: true only when both are null.
			return xml1 == xml2;
		}
	}

	public int hashCode(Object xml) throws HibernateException {
		// Every value hashes to 0, which keeps this consistent with equals for any pair of values.
		return 0;
	}

	public Object nullSafeGet(ResultSet resultset, String names[], Object owner)
			throws HibernateException, SQLException {
		// The result set must be a DBCP DelegatingResultSet whose innermost delegate is an
		// OracleResultSet. Otherwise a ClassCastException is thrown.
		DelegatingResultSet delegating = (DelegatingResultSet) resultset;
		OracleResultSet orclResultSet = (OracleResultSet) delegating
				.getInnermostDelegate();
		// Only the first column name is read, matching the single entry in SQL_TYPES.
		OPAQUE op = orclResultSet.getOPAQUE(names[0]);
		if (op == null) {
			return null;
		}
		XMLType xmlType = XMLType.createXML(op);
		return xmlType.getStringVal();
	}

	public void nullSafeSet(PreparedStatement ps, Object xml, int index)
			throws HibernateException, SQLException {
		if (xml == null) {
			// A null property is written as a SQL NULL of type CLOB, so no connection unwrapping
			// is needed.
			ps.setNull(index, SQL_TYPES[0]);
			return;
		}
		Connection connection = ps.getConnection();
		NativeJdbcExtractor nativejdbcextractor = new SimpleNativeJdbcExtractor();
		// Expects the extractor to return a DBCP PoolableConnection. Its innermost delegate is the
		// driver connection that XMLType requires.
		PoolableConnection phc = (PoolableConnection) nativejdbcextractor
				.getNativeConnection(connection);
		connection = phc.getInnermostDelegate();
		XMLType xmlType = XMLType.createXML(connection, (String) xml);
		ps.setObject(index, xmlType);
	}

	public Object deepCopy(Object xml) throws HibernateException {
		// Returning the same reference is enough because isMutable reports false and the values
		// are Strings.
		return xml;
	}

	public boolean isMutable() {
		return false;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		return null;
	}

	public Object assemble(Serializable serializable, Object owner)
			throws HibernateException {
		return null;
	}

	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return null;
	}
}
