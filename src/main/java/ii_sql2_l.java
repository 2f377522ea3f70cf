/*
 * Runs SQL text over a JDBC connection that is opened lazily and reused between calls, and hands
 * each result value either to a caller's list or to a CSV writer. The constructor builds the
 * connection URL from the database type letter in the shared ii_z_l object. sql_sql is the entry
 * point: it reconnects when the user or restore database changes, intercepts BEGIN TRAN, COMMIT
 * and ROLLBACK, and executes everything else. Errors and counters go back through fields of
 * ii_z_l, and every normal exit passes through fin(). transaction and close_v end the open
 * transaction and close the connection.
 */
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ii_sql2_l {
	ii_z_l sql2_z_p;
	ii_z_mt_l sql2_z_mt_p;
	/**
	 * Connection state flag: SQL2_ON_1 once Connection_n and Statement_n exist, SQL2_OFF_0 after
	 * close_v; sql_sql connects only while it is off.
	 */
	int sql2_sw_sql = 0;
	/**
	 * 1 while an explicit transaction is open (auto-commit off); set only by BEGIN TRAN and reset
	 * by transaction().
	 */
	int sql2_sw_transaction = 0;

	/**
	 * Index of the next column to emit within the current row; it is reset to 0 after each
	 * successful next().
	 */
	int sql2_column = 0;
	/**
	 * Set per call from cmd_s, choosing whether values go to out_a or are written as CSV rows
	 * through sql2_write_n.
	 */
	int sql2_sw_file = 0;

	int SQL2_OFF_0 = 0;
	int SQL2_ON_1 = 1;

	/**
	 * User of the open connection; a call with a different user forces a reconnect.
	 */
	String sql2_user_id_s = "";
	/**
	 * CSV row being built in file mode; it is written once the last column has been appended.
	 */
	String sql2_out_s;
	/**
	 * Restore database name taken from sql2_z_mt_p for types 'I' and 'D' and inserted into the
	 * URL; for other types it stays empty.
	 */
	String sql2_restore_db_s = "";

	/**
	 * URL prefix and suffix; sql_sql puts sql2_restore_db_s between them, so for other types the
	 * URL is just these two joined.
	 */
	String sql2_connection1_s = "";
	String sql2_connection2_s = "";

	ii_write_l sql2_write_n;

	/**
	 * Result of the current call: 0 on success, 5 once error() has run.
	 */
	int sql2_rc = 0;

	Driver Driver_n = null;
	Connection Connection_n = null;
	String class_for_name_s = "";

	ResultSet ResultSet_n = null;
	ResultSetMetaData ResultSetMetaData_n = null;
	Statement Statement_n = null;
	boolean result_set_b;

	int sw_Class_forName = 0;

	/**
	 * Only builds URL parts; no connection is made until the first sql_sql call.
	 */
	public ii_sql2_l(ii_z_l z_p, ii_z_mt_l z_mt_p) {
		sql2_z_p = z_p;
		sql2_z_mt_p = z_mt_p;
		sql2_write_n = new ii_write_l(sql2_z_p);
		if (SQL2_OFF_0 != sql2_sw_sql) {
			close_v(0);
		}
		// For 'D' the path separator follows instance_s: "/" when instance_s starts with "/",
		// otherwise a backslash.
		if ('D' == sql2_z_p.db_c) {
			String path_s = "\\";
			if (sql2_z_p.e2s_b(sql2_z_p.substring3_s(sql2_z_p.instance_s, 0, 1), "/"))
				path_s = "/";
			sql2_connection1_s = "jdbc:firebirdsql:" + sql2_z_p.server_name_s + "/3050:" + sql2_z_p.instance_s + path_s
					+ "I" + path_s + "DATABASE_DAT_D" + path_s + "I_" + sql2_z_p.system_s;
			// The suffix follows the database name, so for 'D' the restore name becomes part of
			// the file name before ".FDB".
			sql2_connection2_s = ".FDB?connect timeout=" + sql2_z_p.timeout_connect + "&encoding=UTF8";
		} else if ('F' == sql2_z_p.db_c) {
		} else if ('H' == sql2_z_p.db_c) {
			sql2_connection1_s = "jdbc:hitachi:hirdb://DBID=22200,DBHOST=" + sql2_z_p.server_name_s;
		} else if ('I' == sql2_z_p.db_c) {
			sql2_connection1_s = "jdbc:db2://" + sql2_z_p.server_name_s + ":"
					+ (sql2_z_p.e2s_b(sql2_z_p.instance_s, "") ? "50000" : sql2_z_p.instance_s) + "/I_" + sql2_z_p.system_s;
		} else if ('L' == sql2_z_p.db_c) {
			sql2_connection1_s = "jdbc:mariadb://" + sql2_z_p.lower_s(sql2_z_p.server_name_s) + "/mysql?Connect Timeout="
					+ sql2_z_p.timeout_connect + "&Charset=utf8mb4&Allow User Variables=True";
		} else if ('M' == sql2_z_p.db_c) {
			sql2_connection1_s = "jdbc:sqlserver://" + sql2_z_p.server_name_s
					+ (sql2_z_p.e2s_b(sql2_z_p.instance_s, "") ? "" : "\\" + sql2_z_p.instance_s)
					+ ";encrypt=true;trustServerCertificate=false;Connect Timeout=" + sql2_z_p.timeout_connect + ";";
		} else if ('O' == sql2_z_p.db_c) {
			sql2_connection1_s = "jdbc:oracle:thin:@" + sql2_z_p.server_name_s + ":1521/" + sql2_z_p.lower_s(sql2_z_p.instance_s);
		} else if ('P' == sql2_z_p.db_c) {
			sql2_connection1_s = "jdbc:postgresql://" + sql2_z_p.server_name_s + "/i_" + sql2_z_p.lower_s(sql2_z_p.system_s);
			sql2_connection2_s = "?Timeout=" + sql2_z_p.timeout_connect;
		}
		// Starts disconnected, so the first sql_sql call opens the connection.
		sql2_sw_sql = SQL2_OFF_0;
	}

	/**
	 * Label of the JDBC step in progress, put in front of the message of any non-SQL exception so
	 * err_s shows which call failed.
	 */
	String exception_s = "";
	/**
	 * Statement text used in traces and error output; when password2_s is given it holds "???"
	 * where the password would go.
	 */
	String sql_trace_s = "";

	/**
	 * Returns 0 or 5 and reports through ii_z_l fields (db_record_cnt, db_column_cnt,
	 * db_affected_cnt, db_cancel, db_error_s, db_i_error_s, err_s). cmd_s "SQL" clears out_a
	 * first; any cmd_s starting with "FILE" writes CSV to file_s.
	 */
	public int sql_sql(ArrayList<String> out_a, String cmd_s, String user_id_s, String password_s, String sql_s, String file_s,
			String x12_s, String x13_s, String password2_s) {
		sql2_rc = 0;
		// Cleared up front so a failed call never leaves the previous statement's cancel index or
		// error codes behind.
		sql2_z_p.db_cancel = -1;
		sql2_z_p.db_error_s = "";
		sql2_z_p.db_i_error_s = "";
		try {
			if (sql2_z_p.e2s_b(cmd_s, "SQL")) {
				sql2_z_p.clear_s_v(out_a);
			}
			if (SQL2_OFF_0 != sql2_sw_sql) {
				// For 'I' and 'D' a change of restore database also reconnects. Example: a call
				// made with restore_db_s "X" opens a URL containing X; the next call finds
				// restore_db_s empty, sees a mismatch, commits and closes, and reconnects without
				// X.
				if (!sql2_z_p.e2s_b(user_id_s, sql2_user_id_s) || (sql2_z_p.e3c_b(sql2_z_p.db_c, 'I', 'D')
						&& !sql2_z_p.e2s_b(sql2_z_mt_p.restore_db_s, sql2_restore_db_s))) {
					close_v(0, "(CHANGE USER)");
				}
			}
			sql_trace_s = sql_s + (sql2_z_p.e2s_b(password2_s, "") ? "" : "???" + x12_s);
			sql2_user_id_s = user_id_s;
			// The restore name is consumed here: clearing it in sql2_z_mt_p makes it apply to this
			// call only, unless it is set again.
			if (sql2_z_p.e3c_b(sql2_z_p.db_c, 'I', 'D')) {
				sql2_restore_db_s = sql2_z_mt_p.restore_db_s;
				sql2_z_mt_p.restore_db_s = "";
			}
			sql2_z_mt_p.trace_v(0, ":sql_sql(" + (sql2_z_p.e2s_b(sql2_restore_db_s, "") ? "" : "[RESTORE_DB=" + sql2_restore_db_s + "]")
					+ sql2_user_id_s + ")" + sql_trace_s);
			// For 'I' with a second password the statement runs as an OS command, not through
			// JDBC. On 'W' it is one command with the password inline; otherwise sql_s runs first
			// and x12_s is passed with the password to command2.
			if (!sql2_z_p.e2s_b(password2_s, "") && sql2_z_p.e2c_b(sql2_z_p.db_c, 'I')) {
				String cmd2_s = "";
				if ('W' == sql2_z_p.os_c) {
					cmd2_s = sql_s;
					cmd2_s += sql2_z_mt_p.password_s(password2_s) + x12_s;
					return sql2_z_p.command(cmd2_s);
				}
				sql2_z_p.command(sql_s);
				cmd2_s = x12_s;
				return sql2_z_p.command2(cmd2_s, sql2_z_mt_p.password_s(password2_s));
			}
			String connection_s = sql2_connection1_s + sql2_restore_db_s + sql2_connection2_s;
			// Connects only when no connection is open. Auto-commit is on unless a transaction is
			// already marked open.
			if (SQL2_OFF_0 == sql2_sw_sql) {
				DriverManager.setLoginTimeout(sql2_z_p.timeout_connect);
				exception_s = "getConnection(...)";
				Connection_n = DriverManager.getConnection(connection_s, sql2_user_id_s, password_s);
				exception_s = "setAutoCommit(...)";
				Connection_n.setAutoCommit(0 == sql2_sw_transaction);
				exception_s = "createStatement()";
				Statement_n = Connection_n.createStatement();
				exception_s = "setsetQueryTimeout(...)";
				Statement_n.setQueryTimeout(sql2_z_p.timeout_sql);
				sql2_sw_sql = SQL2_ON_1;
			}
			// A writer that fails to open ends the call with rc 5 before anything is executed.
			if (sql2_z_p.starts_with_b(cmd_s, "FILE")) {
				sql2_sw_file = SQL2_ON_1;
				if (!sql2_write_n.open_b(file_s, x12_s, x13_s)) {
					return error(sql_s);
				}
			} else {
				sql2_sw_file = SQL2_OFF_0;
			}
			String sql_u_s = sql2_z_p.upper_s(sql_s);
			// "BEGIN " is 6 characters, so the scan of extra spaces starts at index 6. "BEGIN
			// TRAN" and "begin   transaction" both match; other BEGIN statements are executed
			// normally.
			if (sql2_z_p.starts_with_b(sql_u_s, "BEGIN ")) {
				int index = 6;
				while (sql2_z_p.length(sql_s) > index && ' ' == sql2_z_p.at_s_c(sql_s, index)) {
					index++;
				}
				if (sql2_z_p.starts_with_b(sql2_z_p.substring2_s(sql_u_s, index), "TRAN")) {
					// A second BEGIN TRAN while one is open is accepted and changes nothing.
					if (0 == sql2_sw_transaction) {
						sql2_z_mt_p.trace_v(0, ":#####(BEGIN TRANSACTION)#####:");
						exception_s = "setAutoCommit(false)";
						Connection_n.setAutoCommit(false);
						sql2_sw_transaction = 1;
					}
					return fin();
				}
			}
			// Only text with a space after the keyword is intercepted; a bare "COMMIT" goes to the
			// driver unchanged.
			if (sql2_z_p.starts_with_b(sql_u_s, "COMMIT ")) {
				if (0 != transaction(0, "")) {
					return error(sql_s);
				}
				return fin();
			}
			if (sql2_z_p.starts_with_b(sql_u_s, "ROLLBACK ")) {
				if (0 != transaction(1, "")) {
					return error(sql_s);
				}
				return fin();
			}
			// Keeps the previous statement text in sql_old_s before recording this one.
			sql2_z_p.sql_old_s = sql2_z_p.sql_s;
			sql2_z_p.sql_s = sql_s;
			exception_s = "execute(SQL)";
			// The password and x12_s are appended only for execution; traces use sql_trace_s.
			result_set_b = Statement_n.execute(sql_s + (sql2_z_p.e2s_b(password2_s, "") ? "" : sql2_z_mt_p.password_s(password2_s) + x12_s));
			sql2_z_p.db_affected_cnt = sql2_z_p.db_column_cnt = sql2_z_p.db_record_cnt = 0;
			sql2_z_p.db_error_s = sql2_z_p.db_i_error_s = "";
			// step: 0 = fetch result set, 1 = fetch next row, 2 = next column
			int step = 0;
			int step_result = 0;
			int step_next = 1;
			int step_column = 2;
			sql2_z_p.db_column_cnt = 0;
			int column_cnt = 0;
			// The JDBC update count, which is -1 when the first result is a result set.
			sql2_z_p.db_affected_cnt = Statement_n.getUpdateCount();
			// Oracle LONG column: -2 = not checked for this row, -1 = none
			int long_index = -2;
			String long_s = "";
			// The loop emits one column per pass. Example with 2 columns and 1 row: pass 1 reads
			// the metadata, calls next() and emits column 0; pass 2 emits column 1; pass 3 finds
			// no more columns and sets step 1; pass 4 gets false from next() and no more results,
			// so it calls fin(). A plain update skips the loop entirely.
			while (result_set_b) {
				if (step_result >= step) {
					exception_s = "getResultSet()";
					ResultSet_n = Statement_n.getResultSet();
					exception_s = "getMetaData()";
					ResultSetMetaData_n = ResultSet_n.getMetaData();
					exception_s = "getColumnCount()";
					sql2_z_p.db_column_cnt = ResultSetMetaData_n.getColumnCount();
					// Every result set of one statement must have the column count of the first,
					// because all values go to the same flat output.
					if (0 == column_cnt) {
						column_cnt = sql2_z_p.db_column_cnt;
					} else if (column_cnt != sql2_z_p.db_column_cnt) {
						sql2_z_p.err_s = "column count error (" + sql2_z_p.to_i_s(column_cnt) + "!=" + sql2_z_p.to_i_s(sql2_z_p.db_column_cnt) + ")";
						return error(sql_s);
					}
					exception_s = "getColumnName(...)";
					// db_cancel becomes the zero-based index of the last column named Z_CANCEL,
					// ignoring case, or stays -1.
					sql2_z_p.db_cancel = -1;
					for (int column = 0; column < sql2_z_p.db_column_cnt; column++) {
						if (sql2_z_p.e2s_b(sql2_z_p.upper_s(ResultSetMetaData_n.getColumnName(column + 1)), "Z_CANCEL")) {
							sql2_z_p.db_cancel = column;
						}
					}
				}
				exception_s = "next()";
				if (step_next >= step) {
					// A sql_limit of 0 means no limit. Otherwise reading stops once db_record_cnt
					// reaches it, and fin() then resets it to 0.
					if (0 == sql2_z_p.sql_limit || sql2_z_p.sql_limit > sql2_z_p.db_record_cnt) {
						boolean next_b = ResultSet_n.next();
						// Forces the LONG column scan to run again for each new row.
						long_index = -2;
						if (next_b) {
							sql2_z_p.db_record_cnt++;
							sql2_column = 0;
							sql2_out_s = "";
						} else {
							exception_s = "getMoreResults()";
							// Another result set restarts at step 0 to load its metadata;
							// otherwise the call ends successfully.
							if (Statement_n.getMoreResults()) {
								step = step_result;
								continue;
							}
							return fin();
						}
					} else {
						return fin();
					}
				}
				if (sql2_column < sql2_z_p.db_column_cnt) {
					// For 'O' the first LONG column of the row is read before any other column and
					// cached. long_index is then its 1-based number, or -1 if the row has none.
					if ('O' == sql2_z_p.db_c && -2 == long_index) {
						// read the LONG column once per row and reuse its value
						for (int column = 0; column < sql2_z_p.db_column_cnt; column++) {
							if (sql2_z_p.e2s_b(ResultSetMetaData_n.getColumnTypeName(column + 1), "LONG")) {
								long_index = column + 1;
								long_s = ResultSet_n.getString(column + 1);
								if (null == long_s) {
									long_s = "";
									break;
								}
								long_s = sql2_z_p.trim_end_s(long_s);
								break;
							}
							long_index = -1;
						}
					}
					String value_s = "";
					if ('O' == sql2_z_p.db_c && long_index == sql2_column + 1) {
						value_s = long_s;
					} else if (null == ResultSet_n.getString(sql2_column + 1)) {
						value_s = "";
					} else {
						value_s = sql2_z_p.trim_end_s(ResultSet_n.getString(sql2_column + 1));
					}
					sql2_column++;
					if (SQL2_OFF_0 == sql2_sw_file) {
						sql2_z_p.add_s(out_a, value_s);
					} else {
						// csv_out_s returns the formatted value and leaves a second string in
						// csv_out_n.s, which is appended after every column except the last.
						ii_zz_l csv_out_n = new ii_zz_l();
						sql2_out_s += sql2_z_p.csv_out_s(csv_out_n, value_s, file_s);
						String add_out_s = csv_out_n.s;
						if (sql2_column == sql2_z_p.db_column_cnt) {
							if (!sql2_write_n.write_b(sql2_out_s)) {
								return error(sql_s);
							}
						} else {
							sql2_out_s += add_out_s;
						}
					}
					// Step 2 skips the fetch and next() on the next pass; step 1 advances to the
					// next row.
					step = step_column;
				} else {
					step = step_next;
				}
			}
		} catch (SQLException e) {
			// SQL errors are classified by sql_error; any other exception reports exception_s plus
			// the message.
			sql_error(e);
			return error(sql_trace_s);
		} catch (Exception e) {
			sql2_z_p.err_s = exception_s + ":" + sql2_z_p.message_s(e);
			return error(sql_trace_s);
		}
		return fin();
	}

	/**
	 * Marks a generic failure: db_error_s is the type letter plus "?" and db_i_error_s is "ERROR".
	 */
	int error_set(String err_s) {
		sql2_z_p.db_error_s = sql2_z_p.to_c_s(sql2_z_p.db_c) + "?";
		sql2_z_p.db_i_error_s = "ERROR";
		return error(err_s);
	}

	int error(String err3_s) {
		sql2_rc = 5;
		// err3_s receives the statement text only when not running under CGI; under CGI it is
		// cleared.
		if (0 == sql2_z_p.sw_cgi) {
			sql2_z_p.err3_s = err3_s;
		} else {
			sql2_z_p.err3_s = "";
		}
		return fin();
	}

	/**
	 * Closes the writer and clears sql_limit on every exit that passes through here, so a limit
	 * applies to a single call only.
	 */
	int fin() {
		sql2_write_n.write_close_v();
		sql2_z_p.sql_limit = 0;
		return sql2_rc;
	}

	void sql_error(SQLException e) {
		sql2_z_p.err_s = "";
		sql2_z_p.db_i_error_s = "ERROR";
		// The code is the type letter joined to the driver's vendor code, e.g. 'M' with 1062 gives
		// "M1062". It is then mapped to EXIST, NOT_EXIST or DUPLICATE_KEY, or stays "ERROR".
		sql2_z_p.db_error_s = "" + sql2_z_p.db_c + e.getErrorCode();
		sql2_z_p.err_s = e.getMessage();
		if ('D' == sql2_z_p.db_c) {
			// Line breaks become spaces so the message can be split on spaces. If it then starts
			// with "SQL error code = -204 ...", token 4 is "-204" and db_error_s becomes "D-204".
			sql2_z_p.err_s = sql2_z_p.replace_s_s(sql2_z_p.replace_s_s(sql2_z_p.err_s, "\r\n", " "), "\n", " ");
			if (sql2_z_p.starts_with_b(sql2_z_p.err_s, "GDS Exception. ")) {
				sql2_z_p.err_s = sql2_z_p.substring2_s(sql2_z_p.err_s, 26);
			}
			int index;
			if (-1 != (index = sql2_z_p.index2s_i(sql2_z_p.err_s, "Dynamic SQL Error "))) {
				// 18 is the length of "Dynamic SQL Error ", so only the text after that marker is
				// kept.
				sql2_z_p.err_s = sql2_z_p.substring2_s(sql2_z_p.err_s, index + 18);
			}
			if (-1 != sql2_z_p.index2s_i(sql2_z_p.err_s, "SQL error code = ")) {
				String[] err_sx = sql2_z_p.split_sx(sql2_z_p.err_s, ' ');
				sql2_z_p.db_error_s = "D" + err_sx[4];
			}
			if (-1 != sql2_z_p.index2s_i(sql2_z_p.err_s, " already exists")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (-1 != sql2_z_p.index2s_i(sql2_z_p.err_s, " does not exist")
					|| -1 != sql2_z_p.index2s_i(sql2_z_p.err_s, " not found")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (-1 != sql2_z_p.index2s_i(sql2_z_p.err_s, "violation of PRIMARY or UNIQUE KEY constrain")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
			// Runs after the message-text checks, so these two codes give NOT_EXIST whatever the
			// text matched.
			if (sql2_z_p.e3s_b(sql2_z_p.db_error_s, "D-204", "D-607")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			}
		} else if ('F' == sql2_z_p.db_c) {
			if (sql2_z_p.e6s_b(sql2_z_p.db_error_s, "F-3003", "F-3100", "F-3505", "F-4061", "F-4675")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e3s_b(sql2_z_p.db_error_s, "F-3101", "F-3600")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "F-???")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		} else if ('H' == sql2_z_p.db_c) {
			if (sql2_z_p.e3s_b(sql2_z_p.db_error_s, "H-601", "H-664")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e4s_b(sql2_z_p.db_error_s, "H-204", "H-529", "H-656")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "H-803")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		} else if ('I' == sql2_z_p.db_c) {
			if (sql2_z_p.e3s_b(sql2_z_p.db_error_s, "I-454", "I-601")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "I-204")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "I-803")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		} else if ('L' == sql2_z_p.db_c) {
			if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "L1050")
					|| (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "L1396") && -1 != sql2_z_p.index2s_i(sql2_z_p.err_s, "Operation CREATE "))) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e7s_b(sql2_z_p.db_error_s, "L1008", "L1051", "L1091", "L1146", "L1305", "L1360")
					|| (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "L1396") && -1 != sql2_z_p.index2s_i(sql2_z_p.err_s, "Operation DROP "))
					|| sql2_z_p.e2s_b(sql2_z_p.db_error_s, "L4092")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "L1062")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		} else if ('M' == sql2_z_p.db_c) {
			if (sql2_z_p.e7s_b(sql2_z_p.db_error_s, "M2714", "M1801", "M15023", "M15025", "M15026", "M15061")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e4s_b(sql2_z_p.db_error_s, "M208", "M3701", "M3727")
					|| sql2_z_p.e8s_b(sql2_z_p.db_error_s, "M15001", "M15007", "M15008", "M15009", "M15010", "M15012", "M15015")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e3s_b(sql2_z_p.db_error_s, "M2627", "M3621")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		} else if ('O' == sql2_z_p.db_c) {
			if (sql2_z_p.e4s_b(sql2_z_p.db_error_s, "O955", "O1543", "O1920")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e8s_b(sql2_z_p.db_error_s, "O942", "O959", "O1418", "O1918", "O2443", "O4043", "O4080")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "O1")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		} else if ('P' == sql2_z_p.db_c) {
			sql2_z_p.err_s = sql2_z_p.substring2_s(e.getMessage(), 7);
			// For 'P' the code comes from the SQLState, not the vendor code, e.g. "P23505".
			sql2_z_p.db_error_s = sql2_z_p.db_c + e.getSQLState();
			if (sql2_z_p.e4s_b(sql2_z_p.db_error_s, "P42710", "P42P06", "P42P07")) {
				sql2_z_p.db_i_error_s = "EXIST";
			} else if (sql2_z_p.e5s_b(sql2_z_p.db_error_s, "P3F000", "P42704", "P42883", "P42P01")) {
				sql2_z_p.db_i_error_s = "NOT_EXIST";
			} else if (sql2_z_p.e2s_b(sql2_z_p.db_error_s, "P23505")) {
				sql2_z_p.db_i_error_s = "DUPLICATE_KEY";
			}
		}
	}

	/**
	 * sw_commit 0 commits, any other value except -1 rolls back, and -1 leaves the transaction and
	 * its flag untouched. Returns 0 when no transaction is open, and 5 when commit or rollback
	 * fails.
	 */
	public int transaction(int sw_commit, String add_s) {
		int rc = 0;
		if (-1 == sw_commit) {
		} else if (1 == sql2_sw_transaction) {
			try {
				if (0 == sw_commit) {
					sql2_z_mt_p.trace_v(0, ":#####(COMMIT TRANSACTION)" + add_s + "#####:");
					Connection_n.commit();
				} else {
					sql2_z_mt_p.trace_v(0, ":#####(ROLLBACK TRANSACTION)" + add_s + "#####:");
					Connection_n.rollback();
				}
				exception_s = "setAutoCommit(true)";
				Connection_n.setAutoCommit(true);
			} catch (Exception e) {
				sql2_z_p.err_s = sql2_z_p.message_s(e);
				rc = 5;
				// the transaction has ended: the next SQL commits on its own again
				try {
					// Tried again on failure, and any exception here is ignored.
					Connection_n.setAutoCommit(true);
				} catch (Exception e2) {
				}
			}
			// Cleared even after a failure, so later statements run in auto-commit mode.
			sql2_sw_transaction = 0;
		}
		return rc;
	}

	public void close_v(int sw_commit) {
		close_v(sw_commit, "");
	}

	/**
	 * Ends any open transaction as sw_commit directs, then closes the connection; close errors are
	 * ignored and the flag is still cleared.
	 */
	public void close_v(int sw_commit, String add_s) {
		transaction(sw_commit, add_s);
		if (SQL2_OFF_0 != sql2_sw_sql) {
			try {
				Connection_n.close();
			} catch (Exception e) {
			}
			;
		}
		sql2_sw_sql = SQL2_OFF_0;
	}
}
