import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/** ii_sql_l on MariaDB and PostgreSQL, as started by .ci/db-setup (its DB_ names are read from it). */
@RunWith(Parameterized.class)
public class SqlDbTest {
	@Parameters(name = "{0}")
	public static Object[] db_soft() {
		return new Object[] { "MRDB", "POSTGRESQL" };
	}

	@Parameter
	public String db_soft_s;

	static Map<String, String> db_a = new HashMap<String, String>();
	ii_z_l z_p;
	ii_z_mt_l z_mt_p;
	String dbo_s;

	static String db(String name_s) throws Exception {
		if (db_a.isEmpty()) {
			Matcher m = Pattern.compile("(?m)^DB_([A-Z]+)=(\\S+)").matcher(new String(Files.readAllBytes(Paths.get(".ci/db-setup")), "UTF-8"));
			while (m.find())
				db_a.put(m.group(1), m.group(2));
		}
		return db_a.get(name_s);
	}

	// as itime_l starts, then the settings a program sets (_SERVER_NAME, _SYSTEM, _DB_SOFT, _LOGIN_ID, _LOGIN_PASSWORD)
	@Before
	public void start() throws Exception {
		z_p = new ii_z_l("ITIME", new String[0]);
		z_mt_p = new ii_z_mt_l(z_p);
		z_mt_p.program_list_n = new ii_program_list_l(z_p, z_mt_p);
		z_mt_p.program_c = 'T';
		z_p.server_name_s = "127.0.0.1";
		z_p.system_s = db("SYSTEM");
		z_mt_p.set_db_soft_v(db_soft_s);
		z_mt_p.program_p.login_id_s = db("USER");
		z_mt_p.program_p.login_password_s = db("PASSWORD");
		z_p.job_s = "ZQTT500101";
		z_p.hh_s = "23";
		z_p.mm_s = "59";
		dbo_s = z_mt_p.sql_n.m_real_dbo_zzzzzz_s();
		for (String table_s : new String[] { "USE", "TIME", "TIME_LOG", "ERROR" })
			assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("DELETE FROM " + dbo_s + "_I_" + table_s + "_TABLE WHERE "
					+ (table_s.equals("TIME") ? "SYSTEM_HH='23'" : "SYSTEM_JOB='ZQTT500101'")));
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("DELETE FROM " + dbo_s + "_I_ETC_TABLE WHERE SYSTEM_NAME LIKE 'ZQTT%'"));
	}

	@After
	public void end() {
		z_mt_p.sql_n.sql_close_v(1, 0);
	}

	int count_i(String sql_s) {
		assertEquals(z_p.err_s, 0, z_mt_p.sql_n.sql_dbo_zzzz1(sql_s));
		return Integer.parseInt(z_p.at_s(z_mt_p.sql_n.s_sql_a, 0));
	}

	@Test
	public void etc_use_time_error_rows() {
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("INSERT INTO " + dbo_s + "_I_ETC_TABLE(SYSTEM_ETC,SYSTEM_NAME,SYSTEM_TEST,SYSTEM_DATA)"
				+ " VALUES('%','ZQTT_SW',' ','1'),('%','ZQTT_SW','REAL','2'),('%','ZQTT_SW2','TEST','3')"));
		assertTrue(z_mt_p.init_sw_b());
		assertTrue(z_mt_p.get_name_b(z_p.da_sw_a, "ZQTT_SW"));
		assertEquals("2", z_mt_p.get_name_data_n.data_s);
		assertFalse(z_mt_p.get_name_b(z_p.da_sw_a, "ZQTT_SW2"));
		assertTrue(z_mt_p.init_fix_b());
		assertTrue(z_mt_p.get_name_b(z_p.da_fix_a, "ZZZZZZ_VERSION1"));
		assertEquals("37", z_mt_p.get_name_data_n.data_s);

		z_mt_p.use_job(1);
		z_mt_p.use_job(1);
		assertEquals(2, count_i("SELECT SUM(SYSTEM_USE) FROM " + dbo_s + "_I_USE_TABLE WHERE SYSTEM_JOB='ZQTT500101'"));

		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("INSERT INTO " + dbo_s + "_I_TIME_TABLE(SYSTEM_HH,SYSTEM_MIN,SYSTEM_MENU0,SYSTEM_MENU1,SYSTEM_MENU2)"
				+ " VALUES('23','59','ZQTT','50','01')"));
		assertEquals(0, z_mt_p.update_time("RUN", ""));
		assertEquals(1, z_p.db_affected_cnt);
		assertEquals(0, z_mt_p.insert_time_log("", z_p.job_s, "START", "job 'one'"));
		z_mt_p.error_log_v("error 'one'");
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("SELECT T.SYSTEM_REAL_STATUS,L.SYSTEM_MARK,L.SYSTEM_LOG,E.SYSTEM_ERROR FROM " + dbo_s
				+ "_I_TIME_TABLE T," + dbo_s + "_I_TIME_LOG_TABLE L," + dbo_s + "_I_ERROR_TABLE E"
				+ " WHERE T.SYSTEM_HH='23' AND L.SYSTEM_JOB='ZQTT500101' AND E.SYSTEM_JOB='ZQTT500101'"));
		assertEquals("[RUN, START, job 'one', error 'one']", z_mt_p.sql_n.s_sql_a.toString());
		assertEquals(8, z_p.length(z_mt_p.sql_n.sql_date_s()));
	}

	@Test
	public void bad_sql() {
		assertEquals(5, z_mt_p.sql_n.sql_usr2("SELEC 1", "OUT"));
		assertEquals("ERROR", z_p.db_i_error_s);
		assertTrue(z_p.db_error_s, z_p.db_error_s.startsWith(z_p.to_c_s(z_p.db_c)));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("SELECT 1,2", "OUT"));
		assertEquals("[1, 2]", z_mt_p.sql_n.s_sql_a.toString());
	}

	@Test
	public void wrong_password() {
		z_mt_p.program_p.login_password_s = "wrong";
		z_mt_p.sql_n.sql_close_v(1, 1);
		assertFalse(z_mt_p.init_fix_b());
		assertEquals('L' == z_p.db_c ? "L1045" : "P28P01", z_p.db_error_s);
		z_mt_p.program_p.login_password_s = db_a.get("PASSWORD");
		assertTrue(z_mt_p.init_fix_b());
	}
}
