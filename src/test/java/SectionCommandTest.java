/*
 * Runs program scripts end to end in child JVMs. install builds, once per class, a folder laid out
 * like an installation: IJAVA.jar from the compiled classes, the purejavacomm and JNA jars under
 * lib, and the I_LANG files. Each test writes a program into a fresh folder and start_p launches
 * imenu_l on it, with that folder as both working folder and java.io.tmpdir. The files the program
 * writes, its combined output log and ZZZZZZ_ABORT.TXT are then read back with read_s. Some tests
 * add a peer: a second program, a server process or thread, or a socat pseudo-terminal. end kills
 * these processes and deletes the folder.
 */
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program commands (ii_section_l.section): each test writes a program file and runs it with
 * `java imenu_l FILE ZZZZZZ_ABORT=NO` from an install folder (IJAVA.jar, lib/, I_LANG*.TXT) in a
 * process of its own, with the temp folder (java.io.tmpdir) and working folder set to a fresh
 * folder; ii_program_l runs the sections; the program writes what it got into files there.
 * A fatal error goes into ZZZZZZ_ABORT.TXT of that folder.
 */
public class SectionCommandTest {
	/**
	 * inst_n is shared by all tests of the class; each test has its own tmp_n.
	 */
	static File inst_n;
	File tmp_n;
	ArrayList<Process> process_a = new ArrayList<>();

	@BeforeClass
	public static void install() throws Exception {
		// The directory holding the compiled ii_z_l classes.
		File classes_n = code_n(ii_z_l.class);
		inst_n = Files.createTempDirectory("ijava_inst").toFile();
		new File(inst_n, "lib").mkdir();
		try (JarOutputStream jar_n = new JarOutputStream(new FileOutputStream(new File(inst_n, "IJAVA.jar")))) {
			// Only plain files at the top of the classes folder are added, flat and under their
			// own names, which fits classes in the default package; subfolders are skipped.
			for (File f : classes_n.listFiles()) {
				if (f.isFile()) {
					jar_n.putNextEntry(new JarEntry(f.getName()));
					Files.copy(f.toPath(), jar_n);
					jar_n.closeEntry();
				}
			}
		}
		// For a library class, code_n gives its jar file, copied under the fixed names that
		// start_p puts on the classpath.
		Files.copy(code_n(purejavacomm.CommPortIdentifier.class).toPath(), new File(inst_n, "lib/purejavacomm.jar").toPath());
		Files.copy(code_n(com.sun.jna.Native.class).toPath(), new File(inst_n, "lib/jna.jar").toPath());
		// The I_LANG files are looked up in the parent of the classes folder.
		for (File f : classes_n.getParentFile().listFiles()) {
			if (f.getName().startsWith("I_LANG")) {
				Files.copy(f.toPath(), new File(inst_n, f.getName()).toPath());
			}
		}
	}

	static File code_n(Class<?> c) throws Exception {
		// The code source location of a class: a folder for compiled classes, a jar file for a
		// library.
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	@Before
	public void folder() throws Exception {
		tmp_n = Files.createTempDirectory("ijava_s").toFile();
	}

	@After
	public void end() {
		// Processes started by the tests are killed first, and the folder is deleted only after
		// the command-line search below.
		for (Process p : process_a) {
			p.destroyForcibly();
		}
		// iprint_l started by IPRINT{} outlives the program
		ProcessHandle.allProcesses()
				.filter(h -> h.info().commandLine().orElse("").contains(tmp_n.getPath()))
				.forEach(ProcessHandle::destroyForcibly);
		// Any process whose command line mentions tmp_n is killed as well.
		delete_v(tmp_n);
	}

	static void delete_v(File f) {
		// listFiles returns null for a plain file, which ends the recursion; children go first
		// because File.delete does not remove a non-empty folder.
		File[] child_nx = f.listFiles();
		if (null != child_nx) {
			for (File c : child_nx) {
				delete_v(c);
			}
		}
		f.delete();
	}

	void write_v(String name, String text) throws Exception {
		File f = new File(tmp_n, name);
		// Creating parent folders lets names such as "SRC/SUB/B.TXT" be written directly.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	String read_s(String name) throws Exception {
		File f = new File(tmp_n, name);
		return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "(missing " + name + ")";
	}

	Process start_p(String name, String program) throws Exception {
		write_v(name, program);
		// The child runs on the installed jars rather than the test classpath, as a program run
		// from the install folder would.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.io.tmpdir=" + tmp_n.getPath(),
				"-cp", inst_n + "/IJAVA.jar" + File.pathSeparator + inst_n + "/lib/purejavacomm.jar" + File.pathSeparator + inst_n + "/lib/jna.jar",
				"imenu_l", name, "ZZZZZZ_ABORT=NO");
		// Relative file names in programs resolve against tmp_n, and stdout and stderr together go
		// to NAME.log.
		pb.directory(tmp_n).redirectErrorStream(true).redirectOutput(new File(tmp_n, name + ".log"));
		Process p = pb.start();
		process_a.add(p);
		return p;
	}

	/** runs the program to its end */
	void run_v(String program) throws Exception {
		wait_v(start_p("P.TXT", program), "P.TXT");
	}

	void wait_v(Process p, String name) throws Exception {
		// If the program is still running after 60 seconds, the failure message includes its log
		// and abort file.
		assertTrue("program did not end: " + read_s(name + ".log") + read_s("ZZZZZZ_ABORT.TXT"), p.waitFor(60, TimeUnit.SECONDS));
	}

	@Test
	public void setReservedNames() throws Exception {
		write_v("EDIT.TXT", "name=?WA?\n");
		run_v("BEGIN=\n"
				+ "SECTION1=READ{'EDIT.TXT',WT}\n"
				+ "  SET{WA='abc',_UPPER=WA,_DATE='20240229',_FIND_STRING='abcdef'+'cd'}\n"
				+ "  SET{_EDIT=WT}\n"
				+ "  WRITE{'OUT.TXT',_UPPER,_DATE,_FIND_STRING,_EDIT}\n"
				+ "  SET{_DATE='20240230'}\n"
				+ "  WRITE{'OUT.TXT','bad date',_DATE}\n"
				+ "  SET{NONAME=1}\n"
				+ "  WRITE{'OUT.TXT','not here'}\n");
		// _UPPER of 'abc' is ABC, and 'cd' is found at 3 in 'abcdef'. _EDIT fills ?WA? in the read
		// template to give name=abc. The invalid date 20240230 writes an empty field. NONAME is
		// not a known name, so the program aborts before writing 'not here'.
		assertEquals("ABC\t20240229\t3\tname=abc\nbad date\t\n", read_s("OUT.TXT"));
		assertTrue(read_s("ZZZZZZ_ABORT.TXT"), read_s("ZZZZZZ_ABORT.TXT").contains("not found (data name) \"NONAME\""));
	}

	@Test
	public void computeRounding() throws Exception {
		run_v("BEGIN=\n"
				+ "SECTION1=SET{W2A=10,W2X=0,W2X@LENGTH2=1}\n"
				+ "  COMPUTE{W2A=W2A/3,W0A=7/2,W2B=2/3,W2X=2/3,W1R=7.5%2}\n"
				+ "  COMPUTE_CUT{W2C=2/3,W0B=7/2}\n"
				+ "  COMPUTE{W2A*=3,WA=1+1,W2D=2/3}\n"
				+ "  WRITE{'OUT.TXT',W2A,W0A,W2B,W2C,W0B,W2X,W1R,W2D}\n");
		// 10/3 is 3.33, and times 3 gives 9.99. 7/2 rounds to 4 and 2/3 to 0.67, while COMPUTE_CUT
		// truncates them to 0.66 and 3. W2X@LENGTH2=1 keeps one decimal, 0.7. 7.5%2 is 1.5.
		assertEquals("9.99\t4\t0.67\t0.66\t3\t0.7\t1.5\t0.67\n", read_s("OUT.TXT"));
	}

	@Test
	public void ifSkipLoop() throws Exception {
		run_v("BEGIN=\n"
				+ "SECTION1=SET{WA='abc',W0=5}\n"
				+ "  IF{WA='abc',W0>=5} WRITE{'OUT.TXT','1yes'} ELSE{} WRITE{'OUT.TXT','1no'} END_IF{}\n"
				+ "  IF{W0<>5} WRITE{'OUT.TXT','2yes'} ELSE{} IF{W0<10} WRITE{'OUT.TXT','2else'} END_IF{} END_IF{}\n"
				+ "  LOOP{} COMPUTE{W0+=1} IF{W0>7} EXIT_LOOP{} END_IF{} WRITE{'OUT.TXT',_COUNTER,W0} END_LOOP{}\n"
				+ "* 8 > 10 as text, not as numbers\n"
				+ "  IF{W0>10} WRITE{'OUT.TXT','bad'} END_IF{}\n"
				+ "  EXIT{}\n"
				+ "  WRITE{'OUT.TXT','after exit'}\n");
		// The first IF needs both conditions true. The second takes its ELSE, whose nested IF
		// writes 2else. The loop writes W0 6 and 7 with counters 1 and 2, then exits at 8. W0>10
		// is false, and EXIT{} stops the section before 'after exit'.
		assertEquals("1yes\n2else\n1\t6\n2\t7\n", read_s("OUT.TXT"));
	}

	@Test
	public void readWrite() throws Exception {
		run_v("BEGIN=\n"
				+ "SECTION1=WRITE{'DATA.TXT','a1','b1'}\n"
				+ "  WRITE{'DATA.TXT','a2','b 2'}\n"
				+ "  WRITE{'DATA.TXT','a3','b3'}\n"
				+ "  CLOSE{'DATA.TXT'}\n"
				+ "  LOOP{} READ{'DATA.TXT',WA,WB} WRITE{'OUT.CSV',_COUNTER,WB,WA} END_LOOP{}\n"
				+ "  WRITE_TEXT{'END.TXT'}{'end ',WA}\n");
		// A .TXT file gets tab-separated fields; the .CSV file below gets quoted, comma-separated
		// fields.
		assertEquals("a1\tb1\na2\tb 2\na3\tb3\n", read_s("DATA.TXT"));
		// After CLOSE, READ starts again at the first line, and the loop ends when the file runs
		// out, leaving WA at a3 for END.TXT.
		assertEquals("\"1\",\"b1\",\"a1\"\n\"2\",\"b 2\",\"a2\"\n\"3\",\"b3\",\"a3\"\n", read_s("OUT.CSV"));
		assertEquals("end a3\n", read_s("END.TXT"));
	}

	/** OUTPUT fills the record list of START; TIMER presses ENTER there: record 1 goes to the DATA items */
	@Test
	public void output() throws Exception {
		run_v("PROGRAM=OUTPUT\n"
				+ "CONTROL=0\n"
				+ "START=\n"
				+ "SECTION1=OUTPUT{'1','APPLE'}\n"
				+ "  OUTPUT{'2','PEAR'}\n"
				+ "  TIMER{1000}\n"
				+ "DATA=\n"
				+ "NO{TITLE='No',TYPE1=+,LENGTH0=3,MARK2=O}\n"
				+ "FRUIT{TITLE='Fruit',LENGTH0=10,MARK2=O}\n"
				+ "STOP=\n"
				+ "SECTION1=WRITE{'OUT.TXT',NO,FRUIT}\n");
		// The TIMER's ENTER chooses record 1 only, so STOP writes the first record alone.
		assertEquals("1\tAPPLE\n", read_s("OUT.TXT"));
	}

	@Test
	public void zipUnzip() throws Exception {
		write_v("SRC/A.TXT", "one\n");
		write_v("SRC/SUB/B.TXT", "two\n");
		run_v("BEGIN=\n"
				+ "SECTION1=ZIP{'SRC'}\n"
				+ "  WRITE_TEXT{'SRC/A.TXT'}{'changed'}\n"
				+ "  UNZIP{'SRC.zip'}\n"
				+ "  READ{'SRC/A.TXT',WA}\n"
				+ "  READ{'SRC/SUB/B.TXT',WB}\n"
				+ "  WRITE{'OUT.TXT',WA,WB}\n");
		// ZIP of the folder SRC makes SRC.zip next to it; UNZIP restores A.TXT over the 'changed'
		// text.
		assertTrue(new File(tmp_n, "SRC.zip").isFile());
		assertEquals("one\ttwo\n", read_s("OUT.TXT"));
	}

	@Test
	public void xmlJson() throws Exception {
		write_v("DATA.JSON", "{\"items\":[{\"name\":\"apple\",\"price\":\"120\"},{\"name\":\"pear\",\"price\":\"90\"}]}\n");
		write_v("K.JSON", "{\"x\":[{\"k\":\"1\"},{\"k\":\"2\"},{\"k\":\"3\"}]}\n");
		write_v("DATA.XML", "<root><item><name>apple</name><price>120</price></item><item><name>pear</name><price>90</price></item></root>\n");
		write_v("Q.XML", "<p><price currency='US D'>120</price></p>\n");
		write_v("Q.JSON", "{\"a\":{\"x\":\"1\"},\"p\":\"c:\\\\\",\"b\":\"2\"}\n");
		run_v("BEGIN=\n"
				+ "SECTION1=READ{'DATA.JSON',WJ}\n"
				+ "  LOOP{} JSON{?WJ?}{W.NAME,W.PRICE} WRITE{'OUT.TXT','json',W.NAME,W.PRICE} END_LOOP{}\n"
				+ "  READ{'DATA.XML',WX}\n"
				+ "  LOOP{} XML{?WX?}{W.NAME,W.PRICE} WRITE{'OUT.TXT','xml',W.NAME,W.PRICE} END_LOOP{}\n"
				+ "  READ{'K.JSON',WK} LOOP{3} JSON{?WK?}{W.K} JSON{?WJ?}{W.NAME} WRITE{'TWO.TXT',W.K,W.NAME} END_LOOP{}\n"
				+ "  READ{'Q.XML',WX} XML{?WX?}{W.PRICE,W.CURRENCY} READ{'Q.JSON',WJ} JSON{?WJ?}{W.P,W.B}\n"
				+ "  WRITE{'Q.TXT',W.PRICE,W.CURRENCY,W.P,W.B}\n");
		// JSON and XML each step to their next item on every loop pass, with W.NAME and W.PRICE
		// matched to the keys name and price.
		assertEquals("json\tapple\t120\njson\tpear\t90\nxml\tapple\t120\nxml\tpear\t90\n", read_s("OUT.TXT"));
		// WK and WJ each keep their own position; LOOP{3} allows three passes, but only two lines
		// are expected because WJ holds two items.
		assertEquals("1\tapple\n2\tpear\n", read_s("TWO.TXT"));
		// a quoted attribute, a nested object before a key, an escaped \ at the end of a value
		assertEquals("120\tUS D\tc:\\\t2\n", read_s("Q.TXT"));
	}

	@Test
	public void dirList() throws Exception {
		write_v("D/X.TXT", "");
		write_v("D/Y.TXT", "");
		write_v("D/S/Z.TXT", "");
		run_v("BEGIN=\n"
				+ "SECTION1=LOOP{} DIR{'D'}{W.F,W.T} WRITE{'FILES.TXT',W.F} END_LOOP{}\n"
				+ "  LOOP{} DIR{'D',D}{W.F} WRITE{'FOLDERS.TXT',W.F} END_LOOP{}\n"
				+ "  LOOP{3} DIR{'D',D}{WD} LOOP{} DIR{'D/?WD?'}{WN} WRITE{'NEST.TXT',WD,WN} END_LOOP{} END_LOOP{}\n");
		// DIR gives no fixed order, so the file names are sorted before comparing. Only files are
		// listed here, while the D argument lists folders.
		String[] file_sx = read_s("FILES.TXT").split("\n");
		java.util.Arrays.sort(file_sx);
		assertArrayEquals(new String[] { "X.TXT", "Y.TXT" }, file_sx);
		assertEquals("S\n", read_s("FOLDERS.TXT"));
		// ?WD? puts the folder found by the outer DIR into the path of the inner one.
		assertEquals("S\tZ.TXT\n", read_s("NEST.TXT"));
	}

	/** window 2 waits for input after RECEIVE; the message from window 1 presses ENTER there */
	@Test
	public void udpSendReceive() throws Exception {
		// The receiving program writes READY.TXT from its WAIT item's section, and the loop below
		// polls for it for up to 100 × 200 ms.
		Process receive_p = start_p("R.TXT", "BEGIN=\n"
				+ "SECTION1=RECEIVE{77}\n"
				+ "SET=\n"
				+ "WAIT{TITLE='wait',LENGTH0=5}\n"
				+ "SECTION2=WRITE_TEXT{'READY.TXT'}{'1'}\n"
				+ "SECTION1=RECEIVE_DATA{WT}\n"
				+ "  WRITE_TEXT{'RECEIVED.TXT'}{WT}\n");
		for (int i = 0; i < 100 && !new File(tmp_n, "READY.TXT").isFile(); i++) {
			Thread.sleep(200);
		}
		Thread.sleep(1000);	// the ENTER of a message is dropped unless the window waits for input
		run_v("BEGIN=\n"
				+ "SECTION1=SEND{77}{127.0.0.1}{'hello ','window'}\n");
		// The receiver ends only after it has handled the message, so its end means RECEIVED.TXT
		// is complete.
		wait_v(receive_p, "R.TXT");
		assertEquals("hello window\n", read_s("RECEIVED.TXT"));
	}

	/** stubs/ii_server_stub_l.java stands in for the server */
	@Test
	public void serverPutGet() throws Exception {
		File server_n = new File(tmp_n, "SERVER");
		write_v("SERVER/DOWN.TXT", "from server\n");
		// The helper server is started from its source file with the SERVER folder as its
		// argument.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				new File(System.getProperty("basedir", "."), "stubs/ii_server_stub_l.java").getPath(), server_n.getPath());
		Process stub_p = pb.redirectErrorStream(true).start();
		process_a.add(stub_p);
		// The first output line must start with the helper's name; the test waits for it before
		// the program connects.
		String line_s = new BufferedReader(new InputStreamReader(stub_p.getInputStream())).readLine();
		assertTrue(line_s, null != line_s && line_s.startsWith("ii_server_stub_l"));
		run_v("BEGIN=\n"
				+ "SECTION1=SET{_SERVER_NAME='127.0.0.1'}\n"
				+ "  WRITE_TEXT{'UP.TXT'}{'to server'}\n"
				+ "  SERVER_PUT{'UP.TXT'}\n"
				+ "  SERVER_GET{'DOWN.TXT'}\n"
				+ "  READ{'DOWN.TXT',WD}\n"
				+ "  WRITE_TEXT{'GOT.TXT'}{WD}\n");
		assertEquals("to server\n", read_s("SERVER/UP.TXT"));
		assertEquals("from server\n", read_s("GOT.TXT"));
	}

	/** a server whose first block of SERVER_GET comes in two pieces */
	@Test
	public void serverGetBlockInPieces() throws Exception {
		try (java.net.ServerSocket server_n = new java.net.ServerSocket(65432, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> {
				try (java.net.Socket socket_n = server_n.accept()) {
					// The block is 1025 bytes, a leading '0' then 1024 'a', sent as 500 and then
					// 525 bytes with a pause, so the client has to join two reads into one block.
					byte[] block_yx = new byte[1025];
					java.util.Arrays.fill(block_yx, (byte) 'a');
					block_yx[0] = '0';
					socket_n.getInputStream().read(new byte[4096]);	// the request
					socket_n.getOutputStream().write(block_yx, 0, 500);
					Thread.sleep(20);
					socket_n.getOutputStream().write(block_yx, 500, 525);
					socket_n.getInputStream().read(new byte[16]);	// "0"
					socket_n.getOutputStream().write('0');	// the end
					// Keeps the connection open for a while after the final byte.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}).start();
			run_v("BEGIN=\n"
					+ "SECTION1=SET{_SERVER_NAME='127.0.0.1'}\n"
					+ "  SERVER_GET{'DOWN.TXT'}\n");
		}
		// The leading '0' is not written to the file, so 1025 bytes in gives 1024 bytes of
		// DOWN.TXT.
		assertEquals(1024, new File(tmp_n, "DOWN.TXT").length());
	}

	/** the program writes the data (1) and layout (2) files that IPRINT{} hands to iprint_l */
	@Test
	public void iprint() throws Exception {
		run_v("BEGIN=\n"
				+ "SECTION1=WRITE{'?_JOB?00IPRINT11.TXT','apple','120'}\n"
				+ "  WRITE{'?_JOB?00IPRINT12.TXT','VERSION,14'}\n"
				+ "  WRITE{'?_JOB?00IPRINT12.TXT','PAPER,A4,1'}\n"
				+ "  WRITE{'?_JOB?00IPRINT12.TXT','DATA,,0,10,20,20,'}\n"
				+ "  WRITE{'?_JOB?00IPRINT12.TXT','DATA,,0,10,30,20,'}\n"
				+ "  CLOSE{'?_JOB?00IPRINT11.TXT'}\n"
				+ "  CLOSE{'?_JOB?00IPRINT12.TXT'}\n"
				+ "  IPRINT{,DISPLAY,1}\n");
		// ?_JOB? expands so that the two files are named ZZZZ00000000IPRINT11.TXT and
		// ZZZZ00000000IPRINT12.TXT.
		String data_s = new File(tmp_n, "ZZZZ00000000IPRINT11.TXT").getPath();
		String layout_s = new File(tmp_n, "ZZZZ00000000IPRINT12.TXT").getPath();
		assertEquals("apple\t120\n", read_s("ZZZZ00000000IPRINT11.TXT"));
		ProcessHandle iprint_h = null;
		// The program does not wait for iprint_l, so its command line is polled for up to 50 × 200
		// ms.
		for (int i = 0; i < 50 && null == iprint_h; i++) {
			iprint_h = ProcessHandle.allProcesses()
					.filter(h -> h.info().commandLine().orElse("").contains("iprint_l DISPLAY " + data_s + " " + layout_s))
					.findFirst().orElse(null);
			Thread.sleep(200);
		}
		assertNotNull("iprint_l not started", iprint_h);
		Thread.sleep(2000);
		// iprint_l must still be running two seconds later; end kills it.
		assertTrue("iprint_l ended", iprint_h.isAlive());
	}

	/** a pseudo-terminal (socat) whose other side echoes five bytes, then one more a second later;
	 * purejavacomm 1.0.1 needs JNA 4 (Native.setPreserveLastError) */
	@Test
	public void serialPort() throws Exception {
		boolean jna4_b = true;
		try {
			// If the method is missing, the test is skipped rather than failed.
			com.sun.jna.Native.class.getMethod("setPreserveLastError", boolean.class);
		} catch (NoSuchMethodException e) {
			jna4_b = false;
		}
		Assume.assumeTrue("purejavacomm 1.0.1 needs JNA 4.x", jna4_b);
		Assume.assumeTrue("socat", new File("/usr/bin/socat").canExecute());
		// socat links a pseudo-terminal to tmp_n/TTY; the other side echoes the first five bytes
		// it reads, then sends Z one second later.
		Process socat_p = new ProcessBuilder("/usr/bin/socat", "pty,raw,echo=0,link=" + tmp_n + "/TTY",
				"SYSTEM:head -c 5; sleep 1; printf Z; sleep 5").start();
		process_a.add(socat_p);
		for (int i = 0; i < 50 && !new File(tmp_n, "TTY").exists(); i++) {
			Thread.sleep(100);
		}
		run_v("BEGIN=\n"
				+ "SECTION1=SERIAL_OPEN{" + tmp_n + "/TTY,9600,NONE,8,ONE}{ISO-8859-1}\n"
				+ "  SERIAL_WRITE{'H\u00c9LLO'}\n"
				+ "  SERIAL_READ{6}{WR}\n"
				+ "  SERIAL_CLOSE{}\n"
				+ "  WRITE_TEXT{'SERIAL.TXT'}{WR}\n");
		// In ISO-8859-1 'HÉLLO' is five bytes, so SERIAL_READ{6} takes the echo plus the later Z.
		assertEquals("H\u00c9LLOZ\n", read_s("SERIAL.TXT"));
	}
}
