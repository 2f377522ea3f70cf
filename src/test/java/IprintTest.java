/*
 * Runs iprint_l the way its main does, through ii_z_l with "IPRINT" and a mode argument (none,
 * DISPLAY, DATA or PRINT), and checks the error list, the loaded values and what iprint2_l paints.
 * render paints into an 800 by 800 image on the event thread, dark counts pixels whose blue part
 * is below 100, and pixels compares whole renders. Modal dialogs that block the constructor are
 * answered by polling threads started before run. The print tests need a default print service
 * that writes PDF files under the home folder's PDF directory, which they poll.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.PrintServiceLookup;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** iprint_l as its main runs it (windows under Xvfb): help, DISPLAY, DATA, PRINT, errors */
public class IprintTest {
	iprint_l p;

	@BeforeClass
	public static void image() throws Exception {	// IMAGE,iprint_test.png is read from the temp dir
		// The second ii_z_l is built only to get the temp path; any older copy of the image is
		// replaced.
		Files.copy(Paths.get(res("iprint_test.png")), Paths.get(new ii_z_l("IPRINT", null).get_tmp_file_s("iprint_test.png")),
			StandardCopyOption.REPLACE_EXISTING);
	}

	@After
	public void close() {
		if (null != p) {
			p.dispose();	// not windowClosing: that one calls System.exit
		}
	}

	static String res(String name) {
		return new File("src/test/resources/" + name).getAbsolutePath();
	}

	static iprint_l run(String... args) {
		return new iprint_l(new ii_z_l("IPRINT", args));
	}

	/** what iprint2_l paints (display_b), on the event thread like the window's own paints */
	static BufferedImage render(iprint_l p) throws Exception {
		BufferedImage img = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 800, 800);
			g.setColor(Color.BLACK);	// a component's Graphics starts in its foreground colour
			// paint stores the Graphics in Graphics_n and calls display_b only while sw_paint is
			// 1.
			p.iprint2.paint(g);
			g.dispose();
		});
		return img;
	}

	static void key(iprint_l p, int code) throws Exception {
		// dispatchEvent passes the key through the window's registered key listeners.
		EventQueue.invokeAndWait(() -> p.dispatchEvent(new KeyEvent(p, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static int dark(BufferedImage img) {
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				// Only the blue part is tested, so pure red 0xff0000 counts as dark and white does
				// not.
				n += (img.getRGB(x, y) & 0xff) < 100 ? 1 : 0;
			}
		}
		return n;
	}

	static int[] pixels(BufferedImage img) {
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	/** answers the first modal window of that class that shows (it blocks the constructor) */
	static <W extends Window> void answer(Class<W> kind, Consumer<W> action) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 400; i++) {
				for (Window w : Window.getWindows()) {
					if (kind.isInstance(w) && w.isShowing()) {
						// invokeLater hands the action to the event thread without waiting, and
						// the poller stops after the first match or 400 rounds of 50 ms.
						EventQueue.invokeLater(() -> action.accept(kind.cast(w)));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	static void press(Button b) {
		// Sent to the button itself, so its action listeners get the label as the command.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	@Test
	public void helpWithFontList() throws Exception {
		p = run();
		assertEquals(0, p.control);
		// With no arguments, iprint_l shows help: control is 0 and the list holds only the
		// heading.
		assertEquals(1, p.errors.size());	// only the heading: no error
		assertTrue(p.char_items.get(0).data_s.startsWith("IPRINT??.EXE {PRINT[REAL]"));
		String text_s = "";
		for (ii_print_l item : p.char_items) {
			text_s += item.data_s;
		}
		// The joined text must end with the font-list marker followed by a brace group naming the
		// Dialog font.
		assertTrue(text_s, text_s.matches("(?s).*★フォント一覧\\{.*Dialog.*}"));
		assertTrue(dark(render(p)) > 2000);
	}

	@Test
	public void displayTwoPagesAndKeys() throws Exception {
		p = run("DISPLAY", res("iprint_data.txt"), res("iprint_layout.csv"));
		assertEquals(Arrays.asList("★エラーが有ります★Esc=終了"), p.errors);
		assertEquals(9, p.data_max);	// 6 + DATA under OCCURS,2 (3 times)
		BufferedImage page1 = render(p);
		assertEquals(Arrays.asList("ACME Ltd", "1234567", "20240131", "12.50", "ABC123", "490123456789",
			"line1", "line2", "line3"), p.keep_data);
		assertEquals(0xff0000, page1.getRGB(65, 325) & 0xffffff);	// IMAGE 5,70,45,95 + OFFSET 10,10 at 4 px/mm
		assertEquals(0x0000ff, page1.getRGB(140, 370) & 0xffffff);
		assertTrue((page1.getRGB(40, 300) & 0xff) < 100);	// BOX left edge
		key(p, KeyEvent.VK_ENTER);
		assertEquals(2, p.page_cnt);
		BufferedImage page2 = render(p);
		assertEquals("Beta Co", p.keep_data.get(0));
		assertFalse(Arrays.equals(pixels(page1), pixels(page2)));
		key(p, KeyEvent.VK_RIGHT);
		// RIGHT and DOWN each shift an offset by -10, and INSERT raises the scale to 1.1.
		key(p, KeyEvent.VK_DOWN);
		key(p, KeyEvent.VK_INSERT);
		assertEquals(-10f, p.xOf_f, 0.01f);
		assertEquals(-10f, p.yOf_f, 0.01f);
		assertEquals(1.1f, p.ritu_f, 0.01f);
		assertFalse(Arrays.equals(pixels(page2), pixels(render(p))));
		key(p, KeyEvent.VK_DELETE);
		assertEquals(1.0f, p.ritu_f, 0.01f);
		key(p, KeyEvent.VK_HOME);
		// DELETE has already reset the scale, so HOME must undo the arrow offsets to bring back
		// page 2's exact pixels.
		assertArrayEquals(pixels(page2), pixels(render(p)));
		key(p, KeyEvent.VK_ESCAPE);
		assertFalse(p.isDisplayable());
	}

	@Test
	public void dataModeGeneratesValues() throws Exception {
		p = run("DATA", "absent.txt", res("iprint_layout.csv"));	// the data file is not read
		assertEquals(1, p.errors.size());
		BufferedImage img = render(p);
		// In DATA mode each of the 9 fields gets its 1-based position as its value.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), p.keep_data);
		assertEquals(0x0000ff, img.getRGB(140, 370) & 0xffffff);
	}

	@Test(timeout = 120000)
	public void printTwoPagesToPdfPrinter() throws Exception {
		assertNotNull("no default printer: CUPS with cups-pdf (queue PDF) must run", PrintServiceLookup.lookupDefaultPrintService());
		File dir = new File(System.getProperty("user.home"), "PDF");	// cups-pdf: Out ${HOME}/PDF
		// Set 2000 ms back, so a file stamped up to 2 s earlier also counts as new.
		long start = System.currentTimeMillis() - 2000;
		// Started before run, because the constructor blocks on the print dialog.
		answer(JDialog.class, d -> d.getRootPane().getDefaultButton().doClick());	// the print dialog: Print
		p = run("PRINT", res("iprint_data.txt"), res("iprint_layout.csv"));
		assertEquals(1, p.errors.size());
		String pdf_s = "";
		// Re-reads each recent PDF until one holds the %%EOF trailer; ISO_8859_1 maps each byte to
		// one char, so the binary survives. The loop has no limit of its own, and the test timeout
		// stops it.
		while (!pdf_s.contains("%%EOF")) {
			Thread.sleep(500);
			File[] pdfs = dir.listFiles((d, n) -> n.endsWith(".pdf"));
			for (File f : null == pdfs ? new File[0] : pdfs) {
				if (f.lastModified() >= start) {
					pdf_s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
					f.deleteOnExit();
				}
			}
		}
		// The negative lookahead skips the /Pages tree node, so only page objects are counted.
		Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(pdf_s);
		int pages = 0;
		while (m.find()) {
			pages++;
		}
		assertEquals(2, pages);
	}

	/** the text (pdftotext, no spaces) of the first PDF cups-pdf wrote since start that finds regex_s */
	static String pdf_text_s(long start, String regex_s) throws Exception {
		while (true) {
			Thread.sleep(500);
			File[] pdfs = new File(System.getProperty("user.home"), "PDF").listFiles((d, n) -> n.endsWith(".pdf"));
			for (File f : null == pdfs ? new File[0] : pdfs) {
				// The pdftotext command runs on every PDF each round before the time and regex
				// filter; spaces are removed, so "ACME Ltd" becomes ACMELtd.
				String text_s = new String(new ProcessBuilder("pdftotext", f.getPath(), "-").start().getInputStream().readAllBytes(),
					StandardCharsets.UTF_8).replace(" ", "");
				if (f.lastModified() >= start && Pattern.compile(regex_s).matcher(text_s).find()) {
					f.deleteOnExit();
					return text_s;
				}
			}
		}
	}

	@Test(timeout = 120000)
	public void pPrintsThePageShownAndThePreviewGoesOn() throws Exception {
		p = run("DISPLAY", res("iprint_data.txt"), res("iprint_layout.csv"));
		render(p);
		long start = System.currentTimeMillis() - 2000;
		answer(JDialog.class, d -> d.getRootPane().getDefaultButton().doClick());	// the print dialog: Print
		key(p, KeyEvent.VK_P);
		// pdftotext ends each page with a form feed, so a match followed only by the final form
		// feed means the printout's last page holds ACMELtd.
		assertTrue(pdf_text_s(start, "ACMELtd[^\f]*\f$").contains("1,234,567"));	// one page: page 1 with its data
		key(p, KeyEvent.VK_ENTER);
		render(p);
		assertEquals(2, p.page_cnt);
		assertEquals("Beta Co", p.keep_data.get(0));
	}

	@Test
	public void enterAfterTheLastPageShowsTheFirstWithItsData() throws Exception {
		p = run("DISPLAY", res("iprint_data.txt"), res("iprint_layout.csv"));
		BufferedImage page1 = render(p);
		key(p, KeyEvent.VK_ENTER);
		render(p);
		key(p, KeyEvent.VK_ENTER);	// after the last page: the first again
		assertEquals(1, p.page_cnt);
		assertArrayEquals(pixels(page1), pixels(render(p)));
		// After wrapping, Enter must again load the second record's data.
		key(p, KeyEvent.VK_ENTER);
		render(p);
		assertEquals("Beta Co", p.keep_data.get(0));
	}

	/** a layout file of these lines in the temp folder */
	static String layout(String... lines) throws Exception {
		File f = File.createTempFile("iprint_layout", ".csv");
		f.deleteOnExit();
		// Files.write with lines writes UTF-8, one entry per line.
		Files.write(f.toPath(), Arrays.asList(lines));
		return f.getPath();
	}

	@Test
	public void fontNamesAsTheFontListWritesThem() throws Exception {
		// The font names are written as the font list writes them, and they must raise no error
		// beyond the heading.
		p = run("DATA", "absent.txt", layout("FONT,Dialog", "CHAR_SET,T,4,SansSerif,", "TEXT,x,T,0,5,5,0,"));
		assertEquals(Arrays.asList("★エラーが有ります★Esc=終了"), p.errors);
	}

	@Test
	public void code39TextAtItsOffsets() throws Exception {
		p = run("DATA", "absent.txt", layout("CODE39,AB,0.3,10,5,5,3,40,10"));	// text 40 mm right of and 10 mm below the bars' bottom left
		// The text is looked for in a 100 by 40 window at 170,90.
		assertTrue(dark(render(p).getSubimage(170, 90, 100, 40)) > 0);
	}

	@Test(timeout = 60000)
	public void errorsAreListed() throws Exception {
		answer(iprint_dialog_l.class, d -> press(d.Button_false_n));	// TEXT_V: No = go on
		p = run("DISPLAY", res("iprint_data.txt"), res("iprint_bad.csv"));
		// The bad layout adds one error after the heading, for the unknown FOO line.
		assertEquals(Arrays.asList("★エラーが有ります★Esc=終了", "(4) FOO FOO ?"), p.errors);
		assertEquals(0xff80c0, render(p).getRGB(2, 2) & 0xffffff);	// the error list's background
		p.dispose();
		answer(iprint_dialog_l.class, d -> press(d.Button_true_n));	// Yes = end
		// After Yes, the PRINT run ends with the window gone and no text items built.
		p = run("PRINT", res("iprint_data.txt"), res("iprint_bad.csv"));
		assertFalse(p.isDisplayable());
		assertEquals(0, p.char_items.size());
		p.dispose();
		p = run("DISPLAY", res("iprint_data.txt"), res("iprint_layout.csv"), "3", "2");
		assertEquals("終了[5] (2) error", p.errors.get(1));
		key(p, KeyEvent.VK_ESCAPE);
		assertFalse(p.isDisplayable());
		p = run("DISPLAY", res("iprint_midline.txt"), res("iprint_layout.csv"), "2");
		assertEquals("データ[1] Page End data Count Error", p.errors.get(1));
	}
}
