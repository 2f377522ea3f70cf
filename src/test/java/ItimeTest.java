/*
 * Tests the itime_l time-job runner in two ways. refusal starts itime_l in a child JVM while no
 * option file exists, then checks the error output of its batch and CGI modes. The other tests
 * skip the licence gate: gate_n sets the fields option_b would set, list_v and program_v give it a
 * program, and rows_v seeds the ZQTI rows, so the job loop can run on MariaDB and PostgreSQL. Each
 * test points java.io.tmpdir at a fresh folder, and child JVMs get the same folder, so job output
 * and captured stdout are read back from there. The class's own main is the child process for the
 * CGI test.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * itime_l: the refusal at its licence gate (ii_z_mt_l.option_b; no option file exists), then the job loop
 * behind it: the tests set what option_b sets (no key, no check value) and join the parts as itime_l.main
 * does, on the databases of .ci/db-setup (DB user by _LOGIN_ID/_LOGIN_PASSWORD).
 */
public class ItimeTest {
	/**
	 * Every name starts with ZQTI, so the DELETE statements in rows_v (SYSTEM_MENU0='ZQTI',
	 * SYSTEM_JOB LIKE 'ZQTI%') remove whatever an earlier run left behind.
	 */
	static final String BATCH_JOB = "ZQTI500101", CGI_JOB = "ZQTI800001", PERSON = "ZQTI1";
	File tmp_n;
	String tmp_org_s;

	@Before
	public void folder() throws Exception {
		// Each test gets its own folder; in-process code that writes to the temp folder lands
		// here, and end puts the saved property back.
		tmp_n = Files.createTempDirectory("ijava_t").toFile();
		tmp_org_s = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", tmp_n.getPath());
	}

	@After
	public void end() {
		System.setProperty("java.io.tmpdir", tmp_org_s);
		// Only direct children are removed, and tmp_n is deleted after them because File.delete
		// does not remove a non-empty folder.
		for (File f : tmp_n.listFiles())
			f.delete();
		tmp_n.delete();
	}

	String read_s(String name_s) throws Exception {
		File f = new File(tmp_n, name_s);
		// An absent file gives "(missing NAME)" instead of an exception, so a failed assertion
		// shows which file is absent; cgi_form_password also asserts this marker on purpose.
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "(missing " + name_s + ")";
	}

	/** java -Djava.io.tmpdir=tmp class args, with env; returns stdout */
	String run_s(Map<String, String> env_a, String... arg_sx) throws Exception {
		// The four fixed slots are the java binary, the tmpdir setting, -cp and the classpath; the
		// arguments follow them, so run_s(env, "itime_l", "DEMO") builds a six-element command.
		String[] cmd_sx = new String[4 + arg_sx.length];
		cmd_sx[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		cmd_sx[1] = "-Djava.io.tmpdir=" + tmp_n.getPath();
		cmd_sx[2] = "-cp";
		// The child reuses this JVM's classpath, so ItimeTest itself can be named as the main
		// class.
		cmd_sx[3] = System.getProperty("java.class.path");
		System.arraycopy(arg_sx, 0, cmd_sx, 4, arg_sx.length);
		ProcessBuilder pb = new ProcessBuilder(cmd_sx).redirectOutput(new File(tmp_n, "STDOUT"));
		// The child inherits this process's environment, and entries in env_a replace any with the
		// same key; Map.of() adds nothing.
		pb.environment().putAll(env_a);
		Process p = pb.start();
		// The child must end within 60 seconds and exit with 0, the refusal path included.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		return read_s("STDOUT");
	}

	@Test
	public void refusal() throws Exception {
		ii_z_l z_p = new ii_z_l("ITIME", null);
		// The option file path is built from the same ii_z_l fields itime_l reads, and the test
		// depends on that file being absent.
		String option_s = z_p.bin_path_s + "I_" + z_p.server_name_s + "_DEMO.I";
		assertFalse(new File(option_s).exists());
		// The expected text ends in two spaces, as it appears inside the error file line.
		String err_s = option_s + " (No such file or directory)  ";
		// batch: lang, timeouts, REAL, system, -, HH, MM, job, option
		assertEquals("", run_s(Map.of(), "itime_l", "JA", "30", "600", "REAL", "DEMO", "-", "23", "58", BATCH_JOB, "ONE"));
		// The batch refusal prints nothing and appends a CRLF-terminated line to
		// ERROR_ZZZZ000000.TXT; only the end of that line is compared.
		assertTrue(read_s("ERROR_ZZZZ000000.TXT").endsWith(" ERROR(ZZZZ000000)" + err_s + "\r\n"));
		// CGI: system as the argument, PATH_INFO
		String page_s = run_s(Map.of("PATH_INFO", "/cgi-bin/real_ja_" + CGI_JOB.toLowerCase() + ".html", "REQUEST_METHOD", "GET"), "itime_l", "DEMO");
		assertTrue(page_s, page_s.startsWith("Content-Type: text/html;\n\n<!DOCTYPE html>"));
		// In CGI mode the same refusal becomes a red error div at the end of the HTML page, and
		// the line goes to ERROR_CGI.TXT instead.
		assertTrue(page_s, page_s.endsWith("</head><body>\n<div class=\"red\">*ERROR* " + option_s + " (No such file or directory)</div>\n</body></html>\n"));
		assertTrue(read_s("ERROR_CGI.TXT").endsWith(" ERROR(CGI)" + err_s + "\r\n"));
	}

	/** itime_l.main up to option_b, then the fields option_b sets from the option file (here the test DB) */
	static ii_z_mt_l gate_n(String db_soft_s) {
		ii_z_l z_p = new ii_z_l("ITIME", null);
		ii_z_mt_l z_mt_p = new ii_z_mt_l(z_p);
		// The job-group start time is taken before the counters are set up, as itime_l.main orders
		// it.
		z_mt_p.jobg_begin_time_s = z_p.date_time_s(z_p.date_time_now_s(), 0);
		// This person text appears again in the UDP message that batch_job_loop checks.
		z_p.person_s = " (TIME)";
		z_mt_p.common_counter_v();
		z_p.lang_system_s = z_p.lang_s = "JA";
		z_p.server_name_s = "127.0.0.1";
		z_p.system_s = z_p.system_name_s = "DEMO";
		// The database engine is chosen after the server name and system are set, since the
		// connection depends on them.
		z_mt_p.set_db_soft_v(db_soft_s);
		return z_mt_p;
	}

	/** itime_l: the program list (one program), then program_v */
	static void list_v(ii_z_mt_l z_mt_p) {
		// program_v needs program_list_n, so list_v must run first on any fresh ii_z_mt_l.
		z_mt_p.program_list_n = new ii_program_list_l(z_mt_p.z_p, z_mt_p);
		z_mt_p.program_c = 'T';
		program_v(z_mt_p);
	}

	/** a new program of the job (itime_l: del_last_v, add_last_v) and the test DB user */
	static void program_v(ii_z_mt_l z_mt_p) {
		// Removing and re-adding the last entry leaves a new program_p, so the login has to be set
		// again each time this runs.
		z_mt_p.program_list_n.del_last_v();
		z_mt_p.program_list_n.add_last_v();
		z_mt_p.program_p.login_id_s = "ijava";
		z_mt_p.program_p.login_password_s = "ijava_test";
	}

	static void sql_v(ii_z_mt_l z_mt_p, String... sql_sx) {
		// "$_" in each statement becomes the dbo prefix plus "_I_"; for example "$_MENU_TABLE"
		// becomes dbo_s + "_I_MENU_TABLE". Each statement must return 0, and err_s is the failure
		// message.
		String dbo_s = z_mt_p.sql_n.m_real_dbo_zzzzzz_s();
		for (String sql_s : sql_sx)
			assertEquals(z_mt_p.z_p.err_s, 0, z_mt_p.sql_n.sql_dbo_zzzz1(sql_s.replace("$_", dbo_s + "_I_")));
	}

	/** the menu rows, programs, time slot and person of the tests */
	static void rows_v(ii_z_mt_l z_mt_p) {
		// The rows are deleted before the inserts, so reruns start from the same state. The
		// doubled quotes produce the program line SET{WA='done '+_JOB}. The person password is
		// stored through pwd_s from "pw 1", which the CGI test sends as pw+1.
		sql_v(z_mt_p, "DELETE FROM $_MENU_TABLE WHERE SYSTEM_MENU0='ZQTI'", "DELETE FROM $_PROGRAM_TABLE WHERE SYSTEM_JOB LIKE 'ZQTI%'",
				"DELETE FROM $_TIME_TABLE WHERE SYSTEM_HH='23'", "DELETE FROM $_TIME_LOG_TABLE WHERE SYSTEM_JOB LIKE 'ZQTI%'",
				"DELETE FROM $_USE_TABLE WHERE SYSTEM_JOB LIKE 'ZQTI%'", "DELETE FROM $_PERSON_TABLE WHERE SYSTEM_PERSON='" + PERSON + "'",
				"INSERT INTO $_MENU_TABLE(SYSTEM_LANG,SYSTEM_MENU0,SYSTEM_MENU1,SYSTEM_MENU2,SYSTEM_MENU3,SYSTEM_SECURITY,SYSTEM_MENU)"
						+ " VALUES('JA','ZQTI','50','01','01',' ','time job'),('JA','ZQTI','80','00','01','J','cgi job')",
				"INSERT INTO $_PROGRAM_TABLE(SYSTEM_JOB,SYSTEM_SEQ,SYSTEM_PROGRAM) VALUES('" + BATCH_JOB + "',1,'BEGIN='),"
						+ "('" + BATCH_JOB + "',2,'SECTION1=SET{WA=''done ''+_JOB}'),('" + BATCH_JOB + "',3,'  WRITE{''JOB.TXT'',WA}'),"
						+ "('" + CGI_JOB + "',1,'BEGIN='),('" + CGI_JOB + "',2,'SECTION1=WRITE{''CGI.TXT'',#NAME,_PERSON}')",
				"INSERT INTO $_TIME_TABLE(SYSTEM_HH,SYSTEM_MIN,SYSTEM_MENU0,SYSTEM_MENU1,SYSTEM_MENU2) VALUES('23','58','ZQTI','50','01')",
				"INSERT INTO $_PERSON_TABLE(SYSTEM_PERSON,SYSTEM_PASSWORD,SYSTEM_PERMISSION,SYSTEM_NAME) VALUES('" + PERSON + "',"
						+ z_mt_p.sql_char_s(z_mt_p.z_p.password_n.pwd_s(PERSON, z_mt_p.z_p.setup_s, "pw 1")) + ",'ZZZZ','cgi person')");
	}

	String select_s(ii_z_mt_l z_mt_p, String sql_s) {
		sql_v(z_mt_p, sql_s);
		String s = "";
		for (String v_s : z_mt_p.sql_n.s_sql_a)
			s += z_mt_p.z_p.trim_s(v_s) + "|";
		return s;
	}

	@Test
	public void batch_job_loop() throws Exception {
		// The whole job runs once per engine; the connection is closed and JOB.TXT deleted at the
		// end of each pass, so the second pass reads only its own output.
		for (String db_soft_s : new String[] { "MRDB", "POSTGRESQL" }) {
			ii_z_mt_l z_mt_p = gate_n(db_soft_s);
			ii_z_l z_p = z_mt_p.z_p;
			z_p.test_s = "REAL";
			// 23:58 matches the TIME_TABLE row seeded in rows_v, which update_time later marks.
			z_p.hh_s = "23";
			z_p.mm_s = "58";
			z_mt_p.jobg_job_s = z_p.job_s = BATCH_JOB;
			list_v(z_mt_p);
			rows_v(z_mt_p);
			assertTrue(z_p.err_s, z_mt_p.program_p.read_etc_b());
			// the job (itime_l's loop, one menu row)
			z_mt_p.begin_time_s = z_p.date_time_s(z_p.date_time_now_s(), 0);
			program_v(z_mt_p);
			z_p.real_test_s = z_p.test_s;
			z_p.job_name_s = "time job";
			z_mt_p.jobg_begin_job_s = z_p.job_s;
			z_mt_p.jobg_begin_menu_s = z_p.job_name_s;
			// The time row is set to RUN here and cleared by update_time("", "") after the job,
			// which is why the final status column reads blank.
			assertEquals(z_p.err_s, 0, z_mt_p.update_time("RUN", ""));
			// The socket is bound before time_send_v sends, so the datagram can be received;
			// receive throws a SocketTimeoutException if nothing arrives within 5 seconds.
			try (DatagramSocket udp_n = new DatagramSocket(65499, InetAddress.getByName(z_p.machine_name_s()))) {
				udp_n.setSoTimeout(5000);
				z_mt_p.time_send_v("", z_mt_p.jobg_job_s, "BEGIN", "ALL");
				DatagramPacket packet_n = new DatagramPacket(new byte[1024], 1024);
				udp_n.receive(packet_n);
				String msg_s = new String(packet_n.getData(), 0, packet_n.getLength(), StandardCharsets.UTF_8);
				// Offsets 15 to 46 hold language, test mode, system padded with spaces, job and
				// the person text from gate_n; the text from offset 62 on must be "ALL".
				assertEquals("JAREALDEMO    " + BATCH_JOB + " (TIME) ", msg_s.substring(15, 15 + 32));
				assertEquals(msg_s, "ALL", msg_s.substring(62));
			}
			// The following steps mirror one pass of itime_l's loop: START log, read and fetch the
			// program, run BEGIN, count the use, then log STOP with the begin time.
			assertEquals(0, z_mt_p.insert_time_log("", z_p.job_s, "START", z_p.job_name_s));
			assertTrue(z_p.err_s, z_mt_p.read_program_b());
			assertTrue(z_p.err_s, z_mt_p.program_p.fetch_b());
			assertEquals(z_p.err_s, 0, z_mt_p.program_p.section("BEGIN", 0));
			assertEquals(z_p.err_s, 0, z_mt_p.use_job(1));
			assertEquals(0, z_mt_p.insert_time_log(z_mt_p.begin_time_s, z_p.job_s, "STOP", z_p.job_name_s));
			// Open job files are closed before JOB.TXT is read back.
			z_mt_p.read_write_all_close_v();
			assertEquals("done " + BATCH_JOB + "\n", read_s("JOB.TXT"));
			assertEquals(0, z_mt_p.update_time("", ""));
			z_mt_p.time_send_v(z_mt_p.jobg_begin_time_s, z_p.job_s, "END", "ALL");
			assertEquals("|" + BATCH_JOB + "|time job|" + BATCH_JOB + "|time job|", select_s(z_mt_p, "SELECT SYSTEM_REAL_STATUS,"
					+ "SYSTEM_REAL_BEGIN_JOB,SYSTEM_REAL_BEGIN_MENU,SYSTEM_REAL_END_JOB,SYSTEM_REAL_END_MENU FROM $_TIME_TABLE WHERE SYSTEM_HH='23'"));
			// Ordered by SYSTEM_COUNT, the log shows that time_send_v writes the BEGIN and END
			// rows around the START and STOP rows written by insert_time_log.
			assertEquals("BEGIN|ALL|START|time job|STOP|time job|END|ALL|", select_s(z_mt_p,
					"SELECT SYSTEM_MARK,SYSTEM_LOG FROM $_TIME_LOG_TABLE WHERE SYSTEM_JOB='" + BATCH_JOB + "' ORDER BY SYSTEM_COUNT"));
			// A single use_job(1) since the rows_v cleanup leaves a use count of 1.
			assertEquals("1|", select_s(z_mt_p, "SELECT SYSTEM_USE FROM $_USE_TABLE WHERE SYSTEM_JOB='" + BATCH_JOB + "'"));
			z_mt_p.sql_n.sql_close_v(0, 0);
			new File(tmp_n, "JOB.TXT").delete();
		}
	}

	/** child JVM: the CGI path of itime_l behind option_b (GET from the environment) */
	public static void main(String[] arg_sx) {
		// The child JVM started by cgi_form_password uses MariaDB only.
		ii_z_mt_l z_mt_p = gate_n("MRDB");
		ii_z_l z_p = z_mt_p.z_p;
		z_p.job_s = "CGI";
		z_mt_p.cgi_n = new ii_cgi_l(z_p, z_mt_p);
		// If begin_b rejects the path, everything up to end_v is skipped.
		if (z_mt_p.cgi_n.begin_b(z_p.environment_s("PATH_INFO"))) {
			list_v(z_mt_p);
			if (z_mt_p.program_p.read_etc_b()) {
				program_v(z_mt_p);
				z_p.real_test_s = z_p.test_s;
				z_p.menu_security_s = "J"; // SYSTEM_SECURITY of the menu row
				// password_v sets cgi_password_b; the short-circuit below runs the program only
				// when it is true, which is why a wrong password leaves no CGI.TXT.
				z_mt_p.cgi_n.password_v();
				if (z_p.cgi_password_b && z_mt_p.read_program_b() && z_mt_p.program_p.fetch_b())
					z_mt_p.program_p.section("BEGIN", 0);
				// The form is written whether or not the password passed, so both cases show it.
				z_mt_p.cgi_n.form_v("");
			}
		}
		z_mt_p.cgi_n.end_v();
		// The explicit exit with 0 gives run_s the exit code it asserts.
		System.exit(0);
	}

	@Test
	public void cgi_form_password() throws Exception {
		ii_z_mt_l z_mt_p = gate_n("MRDB");
		list_v(z_mt_p);
		rows_v(z_mt_p);
		// The rows are seeded and this JVM's connection is closed before the child process starts.
		z_mt_p.sql_n.sql_close_v(0, 0);
		String path_s = "/cgi-bin/test_ja_" + CGI_JOB.toLowerCase() + ".html";
		String page_s = run_s(Map.of("PATH_INFO", path_s, "REQUEST_METHOD", "GET",
				"QUERY_STRING", "_person=" + PERSON + "&_password=pw+1&name=a%26b+%C3%A9"), "ItimeTest");
		assertTrue(page_s, page_s.startsWith("Content-Type: text/html;\n\n<!DOCTYPE html><html lang=\"ja\">"));
		String form_s = "<form action=\"test_ja_zqti800001.html\" method=\"post\">\n<input type=\"hidden\" name=\"_job\" value=\"zqti800001\">\n"
				+ "<br>\n<br>PERSON <input type=\"text\" name=\"_person\" size=\"8\" maxlength=\"8\"\n value=\"" + PERSON + "\">\n";
		assertTrue(page_s, page_s.contains(form_s));
		assertFalse(page_s, page_s.contains("ERROR"));
		assertTrue(page_s, page_s.endsWith("*(test)*(test)*(test)*</div>\n</body></html>\n"));
		// The CGI job writes #NAME and _PERSON separated by a tab.
		assertEquals("a&b é\t" + PERSON + "\n", read_s("CGI.TXT"));
		// a wrong password: the error, the form, no job
		new File(tmp_n, "CGI.TXT").delete();
		// pw2 does not match "pw 1", so the person is refused.
		page_s = run_s(Map.of("PATH_INFO", path_s, "REQUEST_METHOD", "GET", "QUERY_STRING", "_person=" + PERSON + "&_password=pw2"), "ItimeTest");
		assertTrue(page_s, page_s.contains("<div class=\"red\">*ERROR* PERSON OR PASSWORD</div>\n" + form_s));
		assertEquals("(missing CGI.TXT)", read_s("CGI.TXT"));
	}
}
