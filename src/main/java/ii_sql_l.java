import java.util.ArrayList;

/**
 * The SQL of the programs, run through ii_sql2_l (JDBC).
 * Two connections, each an ii_sql2_l built on first use:
 *  dbo_n  the system tables (_I_MENU_TABLE, _I_PROGRAM_TABLE, _I_TIME_TABLE ... of m_real_dbo_zzzzzz_s()),
 *         outside the transaction of the program, so the logs stay when the program rolls back;
 *  usr_n  the SQL of the program (PROGRAM{}, REPLACE, INSERT, list boxes, IPRINT), with its BEGIN TRAN/COMMIT/ROLLBACK.
 * Login: the _LOGIN_ID/_LOGIN_PASSWORD of the program (or of the program that called it) when set, otherwise
 * the administrator of the database (db_n.admin_s) with the password of the option file
 * (z_mt_p.password_s: "REAL" for dbo, real/test for usr).
 * ii_sql2_l fixes its URL (db_c, server, system, instance) when it is built: sql_close_v(x, 0) forgets
 * both, so the next SQL connects with the settings z_p has then (set_db_v, _INSTANCE).
 * Results: the values of the rows, row after row (column i of row r = r * db_column_cnt + i),
 * in s_sql_a or the caller's list; z_p.db_record_cnt / db_column_cnt / db_affected_cnt, and on error
 * z_p.db_error_s (db_c + code), db_i_error_s (ERROR, EXIST, NOT_EXIST, DUPLICATE_KEY), err_s; 0 = ok, 5 = error.
 */
public class ii_sql_l {
	ii_z_l z_p;
	ii_z_mt_l z_mt_p;
	public ArrayList<String> s_sql_a = new ArrayList<String>();
	ii_sql2_l dbo_n = null;
	ii_sql2_l usr_n = null;

	public ii_sql_l(ii_z_l z_p, ii_z_mt_l z_mt_p) {
		this.z_p = z_p;
		this.z_mt_p = z_mt_p;
	}

	// the program whose _LOGIN_ID is used: the running one, or else the nearest program under it (CALL) that set one
	ii_program_l login_p() {
		// Walks pr_a from the last entry down to the first, and the first program with a non-empty
		// login_id_s wins. With no program list, or no such program, the administrator login
		// applies.
		if (null != z_mt_p.program_list_n)
			for (int i = z_p.count_pr_i(z_mt_p.program_list_n.pr_a) - 1; 0 <= i; i--)
				if (!z_p.e2s_b(z_p.at_pr(z_mt_p.program_list_n.pr_a, i).login_id_s, ""))
					return z_p.at_pr(z_mt_p.program_list_n.pr_a, i);
		return null;
	}

	String user_id_s() {
		return null != login_p() ? login_p().login_id_s : z_mt_p.db_n.admin_s;
	}

	String password_s(String real_test_s) {
		return null != login_p() ? login_p().login_password_s : z_mt_p.password_s(real_test_s);
	}

	// the ii_sql2_l whose connection could not be made is dropped, so that the next SQL connects again
	ii_sql2_l connected_n(ii_sql2_l sql2_n) {
		try {
			// The same ii_sql2_l is kept only while its connection is open. A null or closed
			// connection, or isClosed throwing, gives null, and the field is then built anew on
			// the next SQL.
			if (null != sql2_n.Connection_n && !sql2_n.Connection_n.isClosed())
				return sql2_n;
		} catch (Exception e) {
		}
		return null;
	}

	/** the system tables: database (schema) of permission ZZZZ of the REAL master + table prefix "ZZZZZZ" */
	public String m_real_dbo_zzzzzz_s() {
		return z_mt_p.db_n.db_s("_PM", "REAL", z_p.inp_out_s, "ZZZZ", "ZZ", z_p.db_c);
	}

	public int sql_dbo_zzzz1(String sql_s) {
		return sql_dbo_zzzz2(s_sql_a, sql_s);
	}

	public int sql_dbo_zzzz2(ArrayList<String> out_a, String sql_s) {
		if (null == dbo_n)
			dbo_n = new ii_sql2_l(z_p, z_mt_p);
		// Kept so that a tolerated duplicate key below can put back the error texts the failed
		// INSERT wrote.
		String err_s = z_p.err_s;
		String err3_s = z_p.err3_s;
		int rc = dbo_n.sql_sql(out_a, "SQL", user_id_s(), password_s("REAL"), sql_s, "", "", "", "");
		if (0 != rc) {
			// Runs before the duplicate key test, so a broken connection is dropped even when rc
			// becomes 0 below.
			dbo_n = connected_n(dbo_n);
			// MariaDB: use_job adds the row of the month without NOT EXISTS; the row already there is the one wanted
			if ('L' == z_p.db_c && z_p.e2s_b(z_p.db_i_error_s, "DUPLICATE_KEY") && z_p.starts_with_b(z_p.upper_s(sql_s), "INSERT ")) {
				z_p.db_error_s = z_p.db_i_error_s = "";
				z_p.err_s = err_s;
				z_p.err3_s = err3_s;
				rc = 0;
			}
		}
		return rc;
	}

	/** the %-switches ("%") or the @-constants ("@") of _I_ETC_TABLE: rows of SYSTEM_TEST ' ' and, over them, of the test_s mode */
	public int select_etc(ArrayList<ii_data_l> da_a, String mark_s) {
		if (0 != sql_dbo_zzzz1("SELECT SYSTEM_NAME,SYSTEM_DATA FROM " + m_real_dbo_zzzzzz_s() + "_I_ETC_TABLE WHERE SYSTEM_ETC="
				+ z_mt_p.sql_char_s(mark_s) + " AND SYSTEM_TEST IN(' '," + z_mt_p.sql_char_s(z_p.test_s) + ") AND Z_CANCEL=' '"
				+ " ORDER BY SYSTEM_NAME,SYSTEM_TEST"))
			return 5;
		// Cleared only after the SELECT succeeded, so on error da_a keeps what it had.
		da_a.clear();
		// The results come as SYSTEM_NAME, SYSTEM_DATA pairs. ORDER BY puts the ' ' row of a name
		// before its test_s row, so the test_s data is written last.
		for (int i = 0; i + 1 < z_p.count_s_i(s_sql_a); i += 2) {
			z_mt_p.get_name_add_b(da_a, z_p.upper_s(z_p.trim_s(z_p.at_s(s_sql_a, i))));
			z_mt_p.get_name_data_n.data_s = z_p.at_s(s_sql_a, i + 1);
		}
		return 0;
	}

	/** SQL of the program; usr_s is the kind of the program (z_p.inp_out_s: INP/OUT), all kinds use the same login */
	public int sql_usr2(String sql_s, String usr_s) {
		return sql_sql(s_sql_a, "SQL", z_p.real_test_s, usr_s, "", sql_s, "", "", "", "");
	}

	public int sql_usr3(ArrayList<String> out_a, String sql_s, String inp_out_s) {
		return sql_sql(out_a, "SQL", z_p.real_test_s, inp_out_s, "", sql_s, "", "", "", "");
	}

	/** ii_sql2_l.sql_sql on the connection of the program; real_test_s gives the password when password_s is "" */
	public int sql_sql(ArrayList<String> out_a, String cmd_s, String real_test_s, String usr_s, String password_s, String sql_s,
			String file_s, String x12_s, String x13_s, String password2_s) {
		if (null == usr_n)
			usr_n = new ii_sql2_l(z_p, z_mt_p);
		// An empty password_s takes the login password, or the option file password of
		// real_test_s.
		int rc = usr_n.sql_sql(out_a, cmd_s, user_id_s(), z_p.e2s_b(password_s, "") ? password_s(real_test_s) : password_s, sql_s,
				file_s, x12_s, x13_s, password2_s);
		if (0 != rc)
			usr_n = connected_n(usr_n);
		return rc;
	}

	/** sw_commit 0: commit, 1: rollback the open transaction; then close both connections.
	 * all_i 0: the settings may have changed (or the end): the next SQL builds the connections anew. */
	public void sql_close_v(int sw_commit, int all_i) {
		if (null != usr_n)
			usr_n.close_v(sw_commit);
		if (null != dbo_n)
			dbo_n.close_v(sw_commit);
		// With all_i not 0 the same objects stay, with the URL fixed when they were built.
		if (0 == all_i)
			usr_n = dbo_n = null;
	}

	/** today "yyyyMMdd" of the database */
	public String sql_date_s() {
		return z_p.substring3_s(sql_time_s(), 0, 8);
	}

	/** now "yyyyMMddHHmmssSSS" of the database (every computer the same clock); of this computer when no database is set
	 * or it cannot be reached. The SQL state of the program (counts, errors, last SQL, limit) is kept. */
	public String sql_time_s() {
		if (z_p.e2s_b(z_mt_p.db_n.now17_s, ""))
			return z_p.date_time_now_s();
		// Fetching the time must not change what the program sees. Every counter, error text and
		// the last SQL are saved here and put back below, whatever rc is.
		int record_cnt = z_p.db_record_cnt, column_cnt = z_p.db_column_cnt, affected_cnt = z_p.db_affected_cnt;
		int cancel = z_p.db_cancel, limit = z_p.sql_limit;
		String error_s = z_p.db_error_s, i_error_s = z_p.db_i_error_s, err_s = z_p.err_s, err3_s = z_p.err3_s;
		String sql_s = z_p.sql_s, sql_old_s = z_p.sql_old_s;
		ArrayList<String> now_a = new ArrayList<String>();
		// The row limit of the program must not apply to this one-row SELECT.
		z_p.sql_limit = 0;
		int rc = sql_dbo_zzzz2(now_a, "SELECT " + z_mt_p.db_n.now17_s + " "
				+ z_p.replace_s_s(z_mt_p.db_n.from_dual_s, "*", z_p.system_s + z_p.substring3_s(z_p.real_test_s, 0, 1)));
		z_p.db_record_cnt = record_cnt;
		z_p.db_column_cnt = column_cnt;
		z_p.db_affected_cnt = affected_cnt;
		z_p.db_cancel = cancel;
		z_p.sql_limit = limit;
		z_p.db_error_s = error_s;
		z_p.db_i_error_s = i_error_s;
		z_p.err_s = err_s;
		z_p.err3_s = err3_s;
		z_p.sql_s = sql_s;
		z_p.sql_old_s = sql_old_s;
		// Any failure, no row, or a value shorter than 17 characters falls back to the local
		// clock.
		if (0 != rc || 1 > z_p.count_s_i(now_a) || 17 > z_p.length(z_p.at_s(now_a, 0)))
			return z_p.date_time_now_s();
		return z_p.substring3_s(z_p.at_s(now_a, 0), 0, 17);
	}
}
