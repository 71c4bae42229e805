/*
 * Every failure here is logged at WARN with its stack trace and then rethrown unchanged, so
 * callers still receive the original checked exception. The close helpers do nothing for a null
 * argument, which lets cleanup code pass resources that were never opened. URL, user and password
 * come from the MTSInfoVo passed in, and the driver class name comes from BasicParams, keyed by
 * that object's database type.
 */
package com.ms.common.frame.dao.db;

import com.ms.common.util.BasicParams;
import com.ms.webapp.vo.MTSInfoVo;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/** 
 *  数据连接管理类 
 */  
public class DatabaseConnect {  
    /** 日志 */
    private static Logger logger=Logger.getLogger(DatabaseConnect.class); 
      
    /**
     * 获取数据连接
     * 
     * @param infoVo
     * @return
     * @throws ClassNotFoundException
     * @throws SQLException
     * @throws IOException
     */
    public static Connection getJDBCConn(MTSInfoVo infoVo) throws ClassNotFoundException, 
                                                                  SQLException, IOException {  
        // Static helpers that open a JDBC connection and close JDBC resources. Each call opens a
        // connection of its own, which the caller closes.
        // 数据连接
        Connection conn;
        try {  
            // Loading the driver class by name registers it with DriverManager before the
            // connection is requested; this lookup is also the only call here that can raise the
            // IOException.
            Class.forName(BasicParams.getDBDriver(infoVo.getDbType()));
            
            // DriverManager picks a registered driver that accepts this URL, so the URL's form
            // must match the driver loaded above.
            conn = DriverManager.getConnection(infoVo.getDbJdbcUrl(),
        					                   infoVo.getDbUsr(),
        					                   infoVo.getDbPwd());
        } catch (ClassNotFoundException e) {  
            logger.log(Level.WARN,e.getMessage(), e);
            throw e;
        } catch (SQLException e) {  
            logger.log(Level.WARN,e.getMessage(), e);
            throw e;
        } catch (IOException e) {  
            logger.log(Level.WARN,e.getMessage(), e);
            throw e;
        }  
  
        /** 返回数据连接 */
        return conn;  
    }  
      
    // 关闭数据连接  
    public static void CloseConnection(Connection conn) throws SQLException {  
        // A null connection is skipped, so this can run in a finally block even when getJDBCConn
        // failed.
        if (conn != null) {  
            try {  
                // 关闭数据连接  
                conn.close();  
            } catch (SQLException e) {  
                logger.log(Level.WARN,e.getMessage(), e);
                // The close failure propagates after logging, so a caller closing several
                // resources in a row stops at the first failure unless it guards each call.
                throw e;
            }  
        }  
    }  
  
    // 关闭PreparedStatement  
    public static void ClosePreparedStatement(PreparedStatement pstatm)throws SQLException {  
        // Same null-skip, log and rethrow pattern as CloseConnection, here and in the other close
        // helpers below.
        if (pstatm != null) {  
            try {  
              
                pstatm.close();  
            } catch (SQLException e) {  
                logger.log(Level.WARN,e.getMessage(), e);
                throw e;
            }  
        }
    }
  
    // 关闭CallableStatement  
    public static void CloseCallableStatement(CallableStatement cStat)  						  
                                throws SQLException {  
        if (cStat != null) {  
            try {  
                cStat.close();  
            } catch (SQLException e) {  
                logger.log(Level.WARN,e.getMessage(), e);
                throw e;
            }  
        }  
    } 
    
    // 关闭ResultSet  
    public static void CloseResultSet(ResultSet rs)  						  
                                throws SQLException {  
        if (rs != null) {  
            try {  
                rs.close();  
            } catch (SQLException e) {  
                logger.log(Level.WARN,e.getMessage(), e);
                throw e;
            }  
        }  
    } 
    
    // 关闭Statement  
    public static void CloseStatement(Statement stmt)  						  
                                throws SQLException {  
        if (stmt != null) {  
            try {  
                stmt.close();  
            } catch (SQLException e) {  
                logger.log(Level.WARN,e.getMessage(), e);
                throw e;
            }  
        }  
    } 
}
