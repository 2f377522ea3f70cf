/*
 * Runs an imenu_l window end to end: each test builds it from a program file, then sends key,
 * mouse, wheel, scroll-bar and menu events straight into the window's listener methods on the
 * event thread. After each event it checks the state of the current ii_program_l, such as the
 * current item, kind, page and painted lines. A class-wide security manager turns any System.exit
 * that imenu_l calls into a SecurityException, which edt swallows. close strips the window
 * listeners before dispose, so closing cannot exit either. Print dialogs are answered by a daemon
 * thread that clicks default buttons, and start replaces m and z in each test.
 */
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.print.PrintServiceLookup;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** imenu_l running program files (examples/SAMPLE.TXT, src/test/resources/P*.TXT) through ii_program_l, keys and clicks sent to the window's own listeners */
public class ImenuProgramTest {
	imenu_l m;
	ii_z_l z;

	@BeforeClass
	public static void noExit() {	// the end of the last program calls System.exit: it must not end the test JVM
		// Every permission is allowed; only the exit check can refuse.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission p) {
			}
			public void checkExit(int status) {
				// An exit is refused only when an imenu_l frame is on the calling stack, so exits
				// from any other code still go through.
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					if ("imenu_l".equals(e.getClassName())) {
						throw new SecurityException("exit");
					}
				}
			}
		});
	}

	@After
	public void close() {
		if (null != m) {
			for (java.awt.event.WindowListener l : m.getWindowListeners()) {
				m.removeWindowListener(l);	// windowClosed calls System.exit
			}
			m.dispose();
		}
	}

	/** java imenu_l FILE (I_LANG*.TXT is in target/, bin_path_s) */
	void start(String file) throws Exception {
		// The file path is made absolute before it is passed in as the only program argument.
		z = new ii_z_l("IMENU", new String[] { new File(file).getAbsolutePath() });
		m = new imenu_l(z);
		assertTrue(m.isShowing());
	}

	/**
	 * Read fresh on every call, so after a CALL it returns the sub-program that is now current, as
	 * job7 relies on.
	 */
	ii_program_l p() {
		return m.z_mt_n.program_p;
	}

	ii_data_l item(String name) {
		// A successful find_name_b leaves the match in da_find_name_data_p, so these two calls
		// must stay in this order; on failure the assertion message is the item name.
		assertTrue(name, p().find_name_b(name));
		return p().da_find_name_data_p;
	}

	void edt(Runnable r) throws Exception {
		try {
			// invokeAndWait returns only after the handler has run, so the assertions that follow
			// see its effects; any failure other than the blocked exit is rethrown.
			EventQueue.invokeAndWait(r);
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (!(e.getCause() instanceof SecurityException)) {	// System.exit at the end
				throw e;
			}
		}
	}

	void key(int code, int mods) throws Exception {
		edt(() -> m.keyPressed(new KeyEvent(m, KeyEvent.KEY_PRESSED, 0, mods, code, KeyEvent.CHAR_UNDEFINED)));
	}

	void type(String s) throws Exception {
		for (char c : s.toCharArray()) {
			// Each character becomes a pressed event with its extended key code, then a typed
			// event carrying the character itself; no released event is sent.
			key(KeyEvent.getExtendedKeyCodeForChar(c), 0);
			edt(() -> m.keyTyped(new KeyEvent(m, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
		}
	}

	/** a left click on screen cell (line, column) */
	void click(int line, int column) throws Exception {
		// Aims at the centre of the cell: for example, with width 10, mouse offset 4 and column 3,
		// x = 2*10 + 5 + 4 = 29.
		int x = (column - 1) * z.lang_x_width + z.lang_x_width / 2 + z.lang_x_mouse, y = (line - 1) * z.lang_y_high + z.lang_y_high / 2 + z.lang_y_mouse;
		m.z_mt_n.sw_focus = 1;	// the window has the focus
		// The press carries BUTTON1_DOWN_MASK and the release carries no modifiers, both at the
		// same point.
		edt(() -> m.mousePressed(new MouseEvent(m, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
		edt(() -> m.mouseReleased(new MouseEvent(m, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** the text painted at screen line y */
	String line(int y) {
		StringBuilder sb = new StringBuilder();
		// Joins the trimmed data_s of every paint entry on line y in list order, each followed by
		// '|', so "Name|" means a piece whose whole text is Name; the result is empty if nothing
		// is painted there.
		for (ii_paint_l pa : p().paint_list_n.pa_paint_a) {
			if (y == pa.y) {
				sb.append(pa.data_s.trim()).append('|');
			}
		}
		return sb.toString();
	}

	@Test(timeout = 60000)
	public void job1StartShowsItemsMessageAndCaret() throws Exception {
		start("examples/SAMPLE.TXT");
		assertEquals("SET", p().now_kind_s);
		assertEquals("CODE", p().da_now_p.name_s);
		assertEquals(item("CODE").line, p().keyboard_n.caret_line());
		assertEquals(1, m.z_mt_n.sw_keyboard);
		assertTrue(line(1).contains("[SAMPLE]"));
		assertTrue(line(2).startsWith("a number"));
		assertTrue(line(item("NAME").line).startsWith("Name|"));
		// click_data_top - 1 is the line just above the clickable data area, where the heading
		// with Price is expected.
		assertTrue(line(p().click_data_top - 1).contains("Price"));
	}

	@Test(timeout = 60000)
	public void job2TypingChecksAndMoves() throws Exception {
		start("examples/SAMPLE.TXT");
		// Goes into CODE, which SAMPLE starts on.
		type("a");	// a letter in a numeric field
		assertTrue(line(2).contains("a *(input)*"));
		assertEquals("", p().keyboard_n.get_key_s());
		type("12");
		key(KeyEvent.VK_ENTER, 0);
		// Enter commits the number and moves on to the next item.
		assertEquals("12", item("CODE").data_s);
		assertEquals("NAME", p().da_now_p.name_s);
		key(KeyEvent.VK_ENTER, 0);	// NAME is required (LENGTH2=1)
		assertEquals("NAME", p().da_now_p.name_s);
		key(KeyEvent.VK_LEFT, 0);
		assertEquals("CODE", p().da_now_p.name_s);
		key(KeyEvent.VK_TAB, 0);
		type("bob");
		key(KeyEvent.VK_TAB, 0);
		// The typed text is stored upper-cased.
		assertEquals("BOB", item("NAME").data_s);
		assertEquals("FRUIT", p().da_now_p.name_s);
		key(KeyEvent.VK_UP, 0);
		assertEquals("NAME", p().da_now_p.name_s);
	}

	@Test(timeout = 60000)
	public void job3InputLeaveAndClickSections() throws Exception {
		start("src/test/resources/P3.TXT");
		type("aXb");	// INPUT section refuses X
		assertEquals("AB", p().keyboard_n.get_key_s());
		key(KeyEvent.VK_ENTER, 0);	// SECTION1: SET{B=A}
		assertEquals("AB", item("B").data_s);
		assertEquals("C", p().da_now_p.name_s);
		click(item("B").line, item("B").column);	// CLICK: SET{_CLICK='CC'} fills C and moves on
		assertEquals("CC", item("C").data_s);
		assertEquals("D", p().da_now_p.name_s);
	}

	@Test(timeout = 60000)
	public void job4RecordListPagesScrollsAndClicks() throws Exception {
		// P4 starts in START with 10 records and 4 per form, so there are 3 pages: 1 to 4, 5 to 8
		// and 9 to 10.
		start("src/test/resources/P4.TXT");
		assertEquals("START", p().now_kind_s);
		assertEquals(10, p().record_max);
		assertEquals(4, p().form_max);
		// F6 and a click on the bottom data line each go forward a page; a click on the top data
		// line and F5 go back.
		key(KeyEvent.VK_F6, 0);
		assertEquals(2, p().page_now);
		click(p().click_data_bottom, 10);
		assertEquals(3, p().page_now);
		click(p().click_data_top, 10);
		assertEquals(2, p().page_now);
		key(KeyEvent.VK_F5, 0);
		assertEquals(1, p().page_now);
		key(KeyEvent.VK_DOWN, 0);
		edt(() -> m.mouseWheelMoved(new MouseWheelEvent(m, MouseEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));	// towards the user: down
		assertEquals(3, p().line_cnt);
		m.y_scroll_n.scroll_n.setValue(1);	// the scroll bar to page 2
		// The listener is called directly with the value just set; scroll value 1 maps to page_now
		// 2, so the bar's values count pages from zero.
		edt(() -> m.y_scroll_n.adjustmentValueChanged(new AdjustmentEvent(m.y_scroll_n.scroll_n, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 1)));
		assertEquals(2, p().page_now);
		// The wide page 2 allows horizontal scrolling: F8 shifts the offset right and F7 brings it
		// back to 0.
		assertEquals(1, p().sw_x_scroll);
		key(KeyEvent.VK_F8, 0);
		assertTrue(0 < p().scroll_x_offset);
		key(KeyEvent.VK_F7, 0);
		assertEquals(0, p().scroll_x_offset);
		// Page 2 starts at record 5, so the second list line is record 6; choosing it loads that
		// record and switches to SET.
		click(p().line_start + 1, 10);	// record 6
		assertEquals("6", item("NO").data_s);
		assertEquals("GAMMA", item("C").data_s);
		assertEquals("SET", p().now_kind_s);
	}

	@Test(timeout = 60000)
	public void job4ListTooLongForLinesKeepsItsColumnSets() throws Exception {
		start("src/test/resources/P4WIDE.TXT");	// the line layout runs off the screen: back to the column layout
		// The painted line itself is the failure message.
		assertTrue(line(p().line_start), line(p().line_start).contains("|" + (p().line_occurs + 1) + "|"));	// the second set beside the first
	}

	@Test(timeout = 60000)
	public void job5PickListFromCheck2() throws Exception {
		start("examples/SAMPLE.TXT");
		// Filling CODE and NAME reaches FRUIT, which opens the list box; two PAGE_DOWNs move the
		// choice to P, and Enter stores it, closes the box and returns to START.
		type("1");
		key(KeyEvent.VK_ENTER, 0);
		type("ann");
		key(KeyEvent.VK_ENTER, 0);
		assertEquals("FRUIT", p().da_now_p.name_s);
		assertTrue(m.z_mt_n.listbox_n.isShowing());
		key(KeyEvent.VK_PAGE_DOWN, 0);
		key(KeyEvent.VK_PAGE_DOWN, 0);
		assertEquals("P", p().keyboard_n.get_key_s());
		key(KeyEvent.VK_ENTER, 0);
		assertEquals("P", item("FRUIT").data_s);
		assertFalse(m.z_mt_n.listbox_n.isShowing());
		assertEquals("START", p().now_kind_s);
	}

	@Test(timeout = 120000)
	public void job6PopupKeysPrintAndEnd() throws Exception {
		start("examples/SAMPLE.TXT");
		String[] labels = new String[m.popup_menu_n.getItemCount()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = m.popup_menu_n.getItem(i).getLabel();
		}
		// The menu order is fixed: items 10, 11 and 12 are reused below by index for paste and
		// IME.
		assertEquals("Scroll Up Page (F5)|Print (Ctrl+P)|Copy Page (Ctrl+A)|Paste (Ctrl+V)|On  IME|Off IME",
			String.join("|", labels[0], labels[8], labels[9], labels[10], labels[11], labels[12]));
		// Ctrl+A puts the page text on the system clipboard.
		key(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK);
		String page = (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(page, page.contains("[SAMPLE]") && page.contains("Code") && page.contains("Price"));
		z.set_clipboard_v("77");
		MenuItem paste = m.popup_menu_n.getItem(10);
		// The paste item's listener is called directly and feeds the clipboard text into the key
		// buffer.
		edt(() -> paste.getActionListeners()[0].actionPerformed(new ActionEvent(paste, ActionEvent.ACTION_PERFORMED, "")));
		assertEquals("77", p().keyboard_n.get_key_s());
		for (int i = 11; i < 13; i++) {	// IME on, off
			MenuItem ime = m.popup_menu_n.getItem(i);
			edt(() -> ime.getActionListeners()[0].actionPerformed(new ActionEvent(ime, ActionEvent.ACTION_PERFORMED, "")));
		}
		BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		// print draws page 0 into an off-screen image.
		assertEquals(Printable.PAGE_EXISTS, m.print(img.createGraphics(), new PageFormat(), 0));
		// Runs only when a print service exists: it counts the PDF files first, then answer clicks
		// through both dialogs.
		if (null != PrintServiceLookup.lookupDefaultPrintService()) {	// Ctrl+P: page and print dialogs, then the printer
			File[] pdfs = new File(System.getProperty("user.home"), "PDF").listFiles();	// cups-pdf: Out ${HOME}/PDF
			int n = null == pdfs ? 0 : pdfs.length;
			answer(2);
			key(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
			// Re-lists the folder each round and stops as soon as the count differs from n, or
			// after 100 rounds of 200 ms.
			for (int i = 0; i < 100 && n == (null == (pdfs = new File(System.getProperty("user.home"), "PDF").listFiles()) ? 0 : pdfs.length); i++) {
				Thread.sleep(200);
			}
			assertEquals(n + 1, pdfs.length);
		}
		key(KeyEvent.VK_ESCAPE, 0);	// not allowed in SET
		assertTrue(m.isDisplayable());
		key(KeyEvent.VK_ENTER, 0);
		type("ann");
		key(KeyEvent.VK_ENTER, 0);
		key(KeyEvent.VK_PAGE_DOWN, 0);
		key(KeyEvent.VK_ENTER, 0);
		key(KeyEvent.VK_ENTER, 0);	// record 1
		assertEquals("JUDGE", p().now_kind_s);
		key(KeyEvent.VK_ESCAPE, 0);	// allowed in JUDGE: the program ends, the window closes
		// Ending the last program leaves no program in the list.
		assertEquals(0, z.count_pr_i(m.z_mt_n.program_list_n.pr_a));
		assertFalse(m.isDisplayable());
	}

	@Test(timeout = 60000)
	public void job6PrintKeepsEachLineInItsLine() throws Exception {
		start("examples/SAMPLE.TXT");	// line 5 Fruit, line 6 empty
		PageFormat pf = new PageFormat();
		BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		m.print(img.createGraphics(), pf, 0);
		// A printed line is twice the per-unit size, taken as the smaller fit of width and height
		// and cut to an int: for example, 468/80 = 5.85 against 648/24/2 = 13.5 gives 5, so h =
		// 10.
		int h = (int) Math.min(pf.getImageableWidth() / p().form_x_max, pf.getImageableHeight() / p().form_y_max / 2) * 2;	// a printed line
		assertTrue(0 < IprintTest.dark(img.getSubimage(0, (int) pf.getImageableY() + 5 * h, 600, h)));
		assertEquals(0, IprintTest.dark(img.getSubimage(0, (int) pf.getImageableY() + 6 * h, 600, h)));
	}

	/** presses the default button of the next n dialogs */
	static void answer(int n) {
		// Polls every 50 ms for up to 400 rounds and clicks the default button of each showing
		// JDialog until n clicks are made; a dialog still showing on the next round is clicked and
		// counted again. Click failures are ignored, and the thread is a daemon so it cannot keep
		// the JVM alive.
		Thread t = new Thread(() -> {
			for (int k = 0, i = 0; k < n && i < 400; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && null != ((JDialog) w).getRootPane().getDefaultButton()) {
						try {
							EventQueue.invokeAndWait(() -> ((JDialog) w).getRootPane().getDefaultButton().doClick());
						} catch (Exception e) {
						}
						k++;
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

	@Test(timeout = 60000)
	public void job7SubProgramPushedAndReturned() throws Exception {
		start("src/test/resources/P7.TXT");
		type("ab");
		key(KeyEvent.VK_ENTER, 0);	// SECTION1: CALL{SUB}
		// CALL pushes the sub-program, so two programs are listed and p() now returns SUB, whose
		// first item is X.
		assertEquals(2, z.count_pr_i(m.z_mt_n.program_list_n.pr_a));
		assertEquals("X", p().da_now_p.name_s);
		type("hi");
		key(KeyEvent.VK_ENTER, 0);	// SET{!V=X}, end of SUB: back to level 1
		assertEquals(1, z.count_pr_i(m.z_mt_n.program_list_n.pr_a));
		assertEquals("B", p().da_now_p.name_s);
		key(KeyEvent.VK_ENTER, 0);	// SET{B=!V}
		assertEquals("HI", item("B").data_s);
		assertEquals("C", p().da_now_p.name_s);
	}
}
