/*
 * Runs each test once on MariaDB and once on PostgreSQL through ii_sql_l, with the system name and
 * login read from the DB_ lines of .ci/db-setup. start builds ii_z_l and ii_z_mt_l as itime_l
 * does, sets what a program's settings would set, and deletes the ZQTT rows of the system tables.
 * Some tests open an imenu_l window on a program file and drive it with key events on the AWT
 * event thread. Others call the SQL layer directly or run a job program from the system tables.
 * end closes the connection and disposes of any window.
 */
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/** ii_sql_l on MariaDB and PostgreSQL, as started by .ci/db-setup (its DB_ names are read from it):
 * a program file in imenu_l, a job program of the system tables, the system rows of itime/imenu, DB errors. */
@RunWith(Parameterized.class)
public class SqlDbTest {
	@Parameters(name = "{0}")
	public static Object[] db_soft() {
		return new Object[] { "MRDB", "POSTGRESQL" };
	}

	@Parameter
	public String db_soft_s;

	/**
	 * Filled once on the first db call and shared by both parameter runs.
	 */
	static Map<String, String> db_a = new HashMap<String, String>();
	ii_z_l z_p;
	ii_z_mt_l z_mt_p;
	String dbo_s;

	static String db(String name_s) throws Exception {
		if (db_a.isEmpty()) {
			// In multiline mode, a line such as "DB_USER=x" gives the key USER; a later line with
			// the same name replaces an earlier one.
			Matcher m = Pattern.compile("(?m)^DB_([A-Z]+)=(\\S+)").matcher(new String(Files.readAllBytes(Paths.get(".ci/db-setup")), "UTF-8"));
			while (m.find())
				db_a.put(m.group(1), m.group(2));
		}
		// Returns null for a name that has no DB_ line.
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
		// The job, hour and minute are the keys that use_job, update_time and insert_time_log
		// write under, and the DELETEs below clear them.
		z_p.job_s = "ZQTT500101";
		z_p.hh_s = "23";
		z_p.mm_s = "59";
		dbo_s = z_mt_p.sql_n.m_real_dbo_zzzzzz_s();
		// TIME rows are keyed by hour and minute; the other tables by job.
		for (String table_s : new String[] { "USE", "TIME", "TIME_LOG", "ERROR" })
			assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("DELETE FROM " + dbo_s + "_I_" + table_s + "_TABLE WHERE "
					+ (table_s.equals("TIME") ? "SYSTEM_HH='23' AND SYSTEM_MIN='59'" : "SYSTEM_JOB='ZQTT500101'")));
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("DELETE FROM " + dbo_s + "_I_ETC_TABLE WHERE SYSTEM_NAME LIKE 'ZQTT%'"));
	}

	imenu_l m;

	@After
	public void end() {
		z_mt_p.sql_n.sql_close_v(1, 0);
		if (null != m) {
			for (java.awt.event.WindowListener l : m.getWindowListeners())
				m.removeWindowListener(l);	// windowClosed calls System.exit
			m.dispose();
		}
	}

	void key(int code_i) throws Exception {
		// invokeAndWait runs the handler on the AWT event thread and waits, so the next assertion
		// sees its effect.
		EventQueue.invokeAndWait(() -> m.keyPressed(new KeyEvent(m, KeyEvent.KEY_PRESSED, 0, 0, code_i, KeyEvent.CHAR_UNDEFINED)));
	}

	void type(String s) throws Exception {
		for (char c : s.toCharArray()) {
			// Each character is sent as a key press followed by a key typed event, for example '2'
			// as VK_2 and then the character '2'.
			key(KeyEvent.getExtendedKeyCodeForChar(c));
			EventQueue.invokeAndWait(() -> m.keyTyped(new KeyEvent(m, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
		}
	}

	ii_data_l item(String name_s) {
		// find_name_b leaves the match in da_find_name_data_p, which is returned only after the
		// lookup succeeded.
		assertTrue(name_s, m.z_mt_n.program_p.find_name_b(name_s));
		return m.z_mt_n.program_p.da_find_name_data_p;
	}

	String line(int y) {
		StringBuilder sb = new StringBuilder();
		// All paint entries on row y, trimmed and joined, give the text shown on that screen line.
		for (ii_paint_l pa : m.z_mt_n.program_p.paint_list_n.pa_paint_a)
			if (y == pa.y)
				sb.append(pa.data_s.trim());
		return sb.toString();
	}

	/** the program's table, empty */
	String item_table_s() throws Exception {
		String t_s = "i_" + db("SYSTEM").toLowerCase() + "_r_m_zzzz.ZQTT_ITEM_TABLE";
		// The columns from z_create_s include Z_CANCEL, which the programs below filter on; the
		// table is emptied on every run.
		assertEquals(z_p.err_s, 0, z_mt_p.sql_n.sql_usr2("CREATE TABLE IF NOT EXISTS " + t_s
				+ "(CODE CHAR(5) NOT NULL PRIMARY KEY,NAME VARCHAR(20) DEFAULT ' ' NOT NULL," + z_mt_p.z_create_s() + ")", ""));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("DELETE FROM " + t_s, ""));
		return t_s;
	}

	/** the BEGIN section that sets the database */
	String begin_s() throws Exception {
		// The program's BEGIN section points imenu_l at the same database and login as this test.
		return "BEGIN=\nSECTION1=SET{_DB_SOFT='" + db_soft_s + "',_SERVER_NAME='127.0.0.1',_SYSTEM='" + db("SYSTEM")
				+ "',_LOGIN_ID='" + db("USER") + "',_LOGIN_PASSWORD='" + db("PASSWORD") + "'}\n";
	}

	/** imenu_l on the program file */
	void imenu(String program_s) throws Exception {
		File f = File.createTempFile("ZQTT", ".TXT");
		f.deleteOnExit();
		Files.write(f.toPath(), program_s.getBytes("UTF-8"));
		// The assertions that follow read the window's state as soon as the constructor returns.
		m = new imenu_l(new ii_z_l("IMENU", new String[] { f.getPath() }));
	}

	@Test(timeout = 60000)
	public void program_file_reads_adds_changes_deletes_lists() throws Exception {
		String t_s = item_table_s();
		// BEGIN adds codes 1 to 4, changes 3 to PLUM and cancels 4, so START lists three rows. The
		// replace calls swap T for the table in the forms ",T}", "{T}", " T " and " T(", so
		// PROGRAM{2,T} becomes PROGRAM{2,<schema>.ZQTT_ITEM_TABLE}.
		imenu(("PROGRAM=OUTPUT\nCONTROL=0\nLINE=5\n" + begin_s()
				+ "  SET{CODE='1',NAME='APPLE'} PROGRAM{2,T}{CODE}{NAME}\n"
				+ "  SET{CODE='2',NAME='PEAR'} PROGRAM{2,T}{CODE}{NAME}\n"
				+ "  SET{CODE='3',NAME='FIG'} PROGRAM{2,T}{CODE}{NAME} SET{NAME='PLUM'} PROGRAM{3,T}{CODE}{NAME}\n"
				+ "  SET{CODE='4',NAME='KIWI'} PROGRAM{2,T}{CODE}{NAME} PROGRAM{1,T}{CODE}\n"
				+ "  SET{CODE='',NAME=''}\n"
				+ "START=\nSECTION1=SET{WK=''} LOOP{}\n"
				+ "  SQL{SELECT MIN(CODE) FROM T WHERE CODE>'?WK?' AND Z_CANCEL=' '}{WK} IF{WK=''} EXIT_LOOP{} END_IF{}\n"
				+ "  SQL{SELECT CODE,NAME FROM T WHERE CODE='?WK?'}{WA,WB} OUTPUT{WA,WB} END_LOOP{}\n"
				+ "DATA=\nNO{TITLE='No',LENGTH0=5,MARK2=O}\nFRUIT{TITLE='Fruit',LENGTH0=20,MARK2=O}\n"
				+ "SET=\nCODE{TITLE='Code',LENGTH0=5}\nSECTION1=PROGRAM{0,T}{CODE}{NAME}\n"
				+ "NAME{TITLE='Name',LENGTH0=20}\n"
				+ "SECTION1=BEGIN_TRAN{} SQL{INSERT INTO T(CODE,NAME) VALUES('9','TEMP')} INSERT{T}{CODE,NAME} COMMIT{}\n")
				.replace(",T}", "," + t_s + "}").replace("{T}", "{" + t_s + "}").replace(" T ", " " + t_s + " ").replace(" T(", " " + t_s + "("));
		assertEquals(m.z_mt_n.z_p.err_s, "START", m.z_mt_n.program_p.now_kind_s);
		// The output records appear as one flat list of code and name pairs.
		assertEquals("[1, APPLE, 2, PEAR, 3, PLUM]", m.z_mt_n.program_p.s_sql0_a.toString());
		key(KeyEvent.VK_ENTER);	// record 1 chosen: the SET items
		type("2");
		key(KeyEvent.VK_ENTER);
		assertEquals("PEAR", item("NAME").data_s);
		key(KeyEvent.VK_ENTER);	// NAME: INSERT of key 2 again, in a transaction
		assertEquals("NAME", m.z_mt_n.program_p.da_now_p.name_s);
		// Row 2 of the screen shows the database's duplicate-key message.
		assertTrue(line(2), line(2).toLowerCase().contains("duplicate"));
		// AND binds tighter than OR, so this counts any row 9 plus an uncancelled row 4; the count
		// is 0 because 9 was rolled back with the failed INSERT.
		assertEquals(0, m.z_mt_n.sql_n.sql_usr2("SELECT COUNT(*) FROM " + t_s + " WHERE CODE='9' OR CODE='4' AND Z_CANCEL=' '", ""));
		assertEquals("0", m.z_mt_n.sql_n.s_sql_a.get(0));	// rolled back; 4 cancelled
	}

	/** a soft error in a kind section's transaction rolls it back; the next kind's SQL is committed on its own */
	@Test(timeout = 60000)
	public void soft_error_in_a_kind_section_ends_its_transaction() throws Exception {
		String t_s = item_table_s();
		// STOP08 inserts '8' twice inside one transaction, so the second insert fails; STOP09
		// inserts '9' without one.
		imenu((begin_s() + "STOP08=\nSECTION1=BEGIN_TRAN{} SQL{INSERT INTO T(CODE) VALUES('8')} SQL{INSERT INTO T(CODE) VALUES('8')} COMMIT{}\n"
				+ "STOP09=\nSECTION1=SQL{INSERT INTO T(CODE) VALUES('9')}\nSET=\nX{TITLE='X',LENGTH0=5}\n").replace(" T(", " " + t_s + "("));
		assertEquals("SET", m.z_mt_n.program_p.now_kind_s);
		assertEquals(0, z_mt_p.sql_n.sql_usr2("SELECT CODE FROM " + t_s, ""));	// another connection: what is committed
		// Only 9 is committed; neither insert of 8 survived.
		assertEquals("[9]", z_mt_p.sql_n.s_sql_a.toString());
	}

	/** _SQL_LIMIT of ICHART/IPRINT ends there: the PROGRAM after it sees both rows of NAME X and refuses to cancel them */
	@Test(timeout = 60000)
	public void sql_limit_ends_with_ichart() throws Exception {
		String t_s = item_table_s();
		// Two rows share the name X; PROGRAM{1,T}{NAME} runs after ICHART.
		imenu((begin_s() + "  SET{CODE='1',NAME='X'} PROGRAM{2,T}{CODE}{NAME} SET{CODE='2'} PROGRAM{2,T}{CODE}{NAME}\n"
				+ "  SET{_SQL_LIMIT=1} ICHART{,HELP} PROGRAM{1,T}{NAME}\n"
				+ "SET=\nCODE{TITLE='Code',LENGTH0=5}\nNAME{TITLE='Name',LENGTH0=20}\n").replace(",T}", "," + t_s + "}"));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("SELECT COUNT(*) FROM " + t_s + " WHERE Z_CANCEL=' '", ""));
		// Both rows are still uncancelled.
		assertEquals("2", z_mt_p.sql_n.s_sql_a.get(0));
	}

	/** PostgreSQL: a COMMIT refused by a deferred key is an error, and the next SQL is committed on its own */
	@Test
	public void failed_commit() throws Exception {
		// Runs on PostgreSQL only; on MariaDB it is skipped.
		Assume.assumeTrue('P' == z_p.db_c);
		String t_s = "i_" + db("SYSTEM").toLowerCase() + "_r_m_zzzz.ZQTT_DEFER_TABLE";
		// Because the unique key is deferred, the duplicate '1' passes the INSERT and is refused
		// only at COMMIT, which returns 5.
		assertEquals(z_p.err_s, 0, z_mt_p.sql_n.sql_usr2("CREATE TABLE IF NOT EXISTS " + t_s + "(CODE CHAR(5) UNIQUE DEFERRABLE INITIALLY DEFERRED)", ""));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("DELETE FROM " + t_s, ""));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("BEGIN TRAN", ""));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("INSERT INTO " + t_s + " VALUES('1'),('1')", ""));
		assertEquals(5, z_mt_p.sql_n.sql_usr2("COMMIT ", ""));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("INSERT INTO " + t_s + " VALUES('2')", ""));
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("SELECT CODE FROM " + t_s));	// another connection: what is committed
		// Only 2, inserted after the failed COMMIT, is committed.
		assertEquals("[2]", z_mt_p.sql_n.s_sql_a.toString());
	}

	@Test
	public void job_program_of_the_system_tables() {
		String job_s = "ZQTT500101", copy_s = "ZQTT500102";
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("DELETE FROM " + dbo_s + "_I_MENU_TABLE WHERE SYSTEM_MENU0='ZQTT'"));
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("DELETE FROM " + dbo_s + "_I_PROGRAM_TABLE WHERE SYSTEM_JOB LIKE 'ZQTT%'"));
		// SYSTEM_COPY1 of the job's menu row names copy_s, whose program lines run after the job's
		// own lines.
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("INSERT INTO " + dbo_s + "_I_MENU_TABLE(SYSTEM_LANG,SYSTEM_MENU0,SYSTEM_MENU1,SYSTEM_MENU2,"
				+ "SYSTEM_MENU3,SYSTEM_COPY1,SYSTEM_COPY2,SYSTEM_PERMISSION,SYSTEM_PART,SYSTEM_SECURITY,SYSTEM_PROGRAM_KIND,SYSTEM_MENU) VALUES"
				+ "('" + z_p.lang_s + "','ZQTT','50','01','01','" + copy_s + "','ZZZZZZZZZZ','ZZZZ','ZZ','A','OUTPUT','The job'),"
				+ "('" + z_p.lang_s + "','ZQTT','50','01','02',' ',' ','ZZZZ','ZZ','A','OUTPUT','Copied')"));
		// The job sets WA to A, copy_s appends B and stores WA in an ETC row named ZQTT_JOB, so
		// the expected value is AB; start deletes ZQTT ETC rows, so reruns do not add duplicates.
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("INSERT INTO " + dbo_s + "_I_PROGRAM_TABLE(SYSTEM_JOB,SYSTEM_SEQ,SYSTEM_PROGRAM) VALUES"
				+ "('" + job_s + "',1,'BEGIN='),('" + job_s + "',2,'SECTION1=SET{WA=''A''}'),('" + job_s + "',3,'* a comment'),"
				+ "('" + copy_s + "',1,'  SET{WA+=''B''}'),('" + copy_s + "',2,'  SQL{INSERT INTO " + dbo_s
				+ "_I_ETC_TABLE(SYSTEM_ETC,SYSTEM_NAME,SYSTEM_DATA) VALUES(''%'',''ZQTT_JOB'',''?WA?'')}')"));
		z_p.job_s = job_s;	// as itime_l runs a job
		assertTrue(z_p.err_s, z_mt_p.read_program_b());
		// read_program_b takes the job name from SYSTEM_MENU of the matching menu row.
		assertEquals("The job", z_p.job_name_s);
		assertTrue(z_p.err_s, z_mt_p.program_p.fetch_b());
		assertEquals(z_p.err_s, 0, z_mt_p.program_p.section("BEGIN", 0));
		assertTrue(z_mt_p.init_sw_b());
		assertTrue(z_mt_p.get_name_b(z_p.da_sw_a, "ZQTT_JOB"));
		assertEquals("AB", z_mt_p.get_name_data_n.data_s);
	}

	int count_i(String sql_s) {
		assertEquals(z_p.err_s, 0, z_mt_p.sql_n.sql_dbo_zzzz1(sql_s));
		// The first value of the result, as a number.
		return Integer.parseInt(z_p.at_s(z_mt_p.sql_n.s_sql_a, 0));
	}

	@Test
	public void etc_use_time_error_rows() {
		// ZQTT_SW has a blank-test row and a REAL row, and ZQTT_SW2 a TEST row only. The asserts
		// below expect the REAL value 2 and no ZQTT_SW2.
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("INSERT INTO " + dbo_s + "_I_ETC_TABLE(SYSTEM_ETC,SYSTEM_NAME,SYSTEM_TEST,SYSTEM_DATA)"
				+ " VALUES('%','ZQTT_SW',' ','1'),('%','ZQTT_SW','REAL','2'),('%','ZQTT_SW2','TEST','3')"));
		assertTrue(z_mt_p.init_sw_b());
		assertTrue(z_mt_p.get_name_b(z_p.da_sw_a, "ZQTT_SW"));
		assertEquals("2", z_mt_p.get_name_data_n.data_s);
		assertFalse(z_mt_p.get_name_b(z_p.da_sw_a, "ZQTT_SW2"));
		// Fixed names are loaded into da_fix_a in the same way as switches into da_sw_a.
		assertTrue(z_mt_p.init_fix_b());
		assertTrue(z_mt_p.get_name_b(z_p.da_fix_a, "ZZZZZZ_VERSION1"));
		assertEquals("37", z_mt_p.get_name_data_n.data_s);

		z_mt_p.use_job(1);
		z_mt_p.use_job(1);
		// start cleared this job's use rows, so two calls of use_job(1) sum to 2.
		assertEquals(2, count_i("SELECT SUM(SYSTEM_USE) FROM " + dbo_s + "_I_USE_TABLE WHERE SYSTEM_JOB='ZQTT500101'"));

		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("INSERT INTO " + dbo_s + "_I_TIME_TABLE(SYSTEM_HH,SYSTEM_MIN,SYSTEM_MENU0,SYSTEM_MENU1,SYSTEM_MENU2)"
				+ " VALUES('23','59','ZQTT','50','01')"));
		assertEquals(0, z_mt_p.update_time("RUN", ""));
		// Exactly one row, the 23:59 row inserted above, gets RUN.
		assertEquals(1, z_p.db_affected_cnt);
		// The log and error texts contain single quotes, which must be stored unchanged, as the
		// joined SELECT checks.
		assertEquals(0, z_mt_p.insert_time_log("", z_p.job_s, "START", "job 'one'"));
		z_mt_p.error_log_v("error 'one'");
		// Each table has one matching row, so the cross join returns the four values of a single
		// row.
		assertEquals(0, z_mt_p.sql_n.sql_dbo_zzzz1("SELECT T.SYSTEM_REAL_STATUS,L.SYSTEM_MARK,L.SYSTEM_LOG,E.SYSTEM_ERROR FROM " + dbo_s
				+ "_I_TIME_TABLE T," + dbo_s + "_I_TIME_LOG_TABLE L," + dbo_s + "_I_ERROR_TABLE E"
				+ " WHERE T.SYSTEM_HH='23' AND T.SYSTEM_MIN='59' AND L.SYSTEM_JOB='ZQTT500101' AND E.SYSTEM_JOB='ZQTT500101'"));
		assertEquals("[RUN, START, job 'one', error 'one']", z_mt_p.sql_n.s_sql_a.toString());
		assertEquals(8, z_p.length(z_mt_p.sql_n.sql_date_s()));
	}

	@Test
	public void bad_sql() {
		// The misspelled statement returns 5 and db_error_s starts with the engine letter; the
		// SELECT after it works on the same connection.
		assertEquals(5, z_mt_p.sql_n.sql_usr2("SELEC 1", "OUT"));
		assertEquals("ERROR", z_p.db_i_error_s);
		assertTrue(z_p.db_error_s, z_p.db_error_s.startsWith(z_p.to_c_s(z_p.db_c)));
		assertEquals(0, z_mt_p.sql_n.sql_usr2("SELECT 1,2", "OUT"));
		assertEquals("[1, 2]", z_mt_p.sql_n.s_sql_a.toString());
	}

	@Test
	public void wrong_password() {
		z_mt_p.program_p.login_password_s = "wrong";
		// The connection is closed so that init_fix_b reconnects with the wrong password.
		z_mt_p.sql_n.sql_close_v(1, 1);
		assertFalse(z_mt_p.init_fix_b());
		// The expected value is the engine's code for a refused login, after the engine letter.
		assertEquals('L' == z_p.db_c ? "L1045" : "P28P01", z_p.db_error_s);
		z_mt_p.program_p.login_password_s = db_a.get("PASSWORD");
		assertTrue(z_mt_p.init_fix_b());
		// one ii_sql2_l: the same user connects after the wrong password
		ii_sql2_l sql2_n = new ii_sql2_l(z_p, z_mt_p);
		// The same ii_sql2_l first fails with the wrong password and then connects with the right
		// one.
		assertEquals(5, sql2_n.sql_sql(new java.util.ArrayList<String>(), "SQL", db_a.get("USER"), "wrong", "SELECT 1", "", "", "", ""));
		assertEquals(z_p.err_s, 0, sql2_n.sql_sql(new java.util.ArrayList<String>(), "SQL", db_a.get("USER"), db_a.get("PASSWORD"), "SELECT 1", "", "", "", ""));
		sql2_n.close_v(1);
	}
}
