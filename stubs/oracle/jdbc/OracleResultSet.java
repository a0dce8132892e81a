// Stand-in for the vendor driver's result set type, which also hands out BLOB columns as its
// own BLOB type.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.BLOB;

public interface OracleResultSet extends ResultSet {

	BLOB getBLOB(int columnIndex) throws SQLException;
}
