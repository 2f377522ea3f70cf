/*
 * Renders a form layout, read from a comma-separated layout file and filled with tab-separated
 * data records, either as a scrollable preview in an AWT frame or on the default printer. The
 * constructor parses the arguments and every layout record into lists of line items and character
 * items, expands OCCURS repeats and counts how many data fields one page uses (data_max).
 * read_data_b and read_b stream the data records, and print_sub_b draws one form copy per OFFSET
 * pair, taking data fields in item order. Shared fields such as cur, print_item, page_cnt,
 * sw_data_end and mm_f carry state between these steps, so the order of calls matters.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * The frame is both the preview window and the Printable handed to PrinterJob; keys drive paging,
 * scrolling and zoom.
 */
public class iprint_l extends Frame implements Printable, KeyListener {
	/**
	 * Child component sized like the frame. It is created and added only after the frame has been
	 * made visible.
	 */
	iprint2_l iprint2 = null;

	/**
	 * Builds the util object from the arguments. When its version check returns true, the program
	 * stops before any window is created.
	 */
	public static void main(String s_arg_a[]) {
		ii_z_l util = new ii_z_l("IPRINT", s_arg_a);
		if (util.version_n.version_b(util.s_arg_a)) {
			return;
		}
		new iprint_l(util);
	}

	ii_z_l util;
	/**
	 * start_cnt and stop_cnt hold the first and last page from arguments 4 and 5; a stop of 0
	 * means up to the end of the data. float_holder and int_holder receive the numbers parsed by
	 * to_float_b and to_int_b.
	 */
	ii_zz_l start_cnt, stop_cnt, float_holder, int_holder;

	int fix = 0;		// 等間隔印字
	/**
	 * Number of character cells for _FIX spacing: the item's count, or length_count of the text
	 * when the count is 0.
	 */
	int length = 0;
	float length_f = 0;		// 等間隔印字の文字間隔
	ii_read_l reader;
	/**
	 * Becomes 1 when the layout reader reports end of file, so the loop ends after the last
	 * pending record has been processed.
	 */
	int sw_read = 0;
	iprint_l parent;
	String cmd_s;
	/**
	 * Base frame width and height in pixels; the inset values from x_geta_f and y_geta_f are added
	 * to it.
	 */
	int form_size = 800;
	/**
	 * Counters of layout lines read, used in error prefixes, and of data records read, which
	 * display_print_b uses to stop drawing copies after the data ends.
	 */
	int read_layout_cnt = 0, read_data_cnt = 0;
	/**
	 * Multiplier from millimetres to drawing units. print() and display_b change it before each
	 * pass, and every draw_* method and new_font_n use its current value.
	 */
	float mm_f = 2.8346276F, unix_mm_f = 1.0F;

	String FontFamily_s[];
	/**
	 * Set to 1 only while printer_b runs. This makes x_geta_f and y_geta_f return 0, so no window
	 * insets are added to printed coordinates.
	 */
	int sw_printer = 0;
	int sw_paint = 0;
	String text_s = "";		// タイトルに出す用紙・データ情報
	String today_s = "";

	/**
	 * Does all the setup work: it parses the arguments, shows help when no mode is given, and
	 * otherwise reads the layout, moves the data to the start page and, in PRINT mode without
	 * errors, prints. An error stops further setup and leaves the frame showing the error list.
	 */
	public iprint_l(ii_z_l util) {
		this.util = util;
		cmd_s = "";
		start_cnt = new ii_zz_l();
		stop_cnt = new ii_zz_l();
		float_holder = new ii_zz_l();
		int_holder = new ii_zz_l();

		// Installed font family names, used for the help font list and for case-insensitive FONT
		// and CHAR_SET lookups.
		FontFamily_s = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAvailableFontFamilyNames();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowevent) {
				System.exit(0);
			}
		});

		// The first entry of errors is a heading line; add_err_v appends each message below it.
		util.add_s(errors, "★エラーが有ります★Esc=終了");

		if ('U' == util.os_c) {
			unix_mm_f = 4;	//unix線の描画値
		}

		start_cnt.i = 1;		// 開始 指定ページ
		// Keeps the first 10 characters of the formatted current date and time; change_s prints
		// them for ?_TODAY?.
		today_s = util.substring3_s(util.date_time_s(util.date_time_now_s(), 1), 0, 10);	// 日付

		reader = new ii_read_l(util);

		black_color = new Color(0, 0, 0);
		red_color = new Color(255, 128, 192);
		cur_font = new_font_n(default_font_s, 4, "");
		default_font = new_font_n(default_font_s, 4, "");

		// Frame size is form_size plus the inset values. x_geta_f is not 0 here because sw_printer
		// is still 0.
		setSize((int) (form_size + x_geta_f()), (int) (form_size + y_geta_f()));
		setBackground(new Color(210, 210, 210));
		setVisible(true);

		// Char name index 0 is the empty name, with size 3.5 and the default font, so a TEXT or
		// DATA group with an empty char name finds it.
		util.add_s(char_names, "");
		util.add_f(char_sizes, 3.5f);
		util.add_s(char_fonts, default_font_s);
		util.add_s(char_kinds, "");

		iprint2 = new iprint2_l(util, this);
		iprint2.setSize((int) (form_size + x_geta_f()), (int) (form_size + y_geta_f()));
		iprint2.setBackground(new Color(210, 210, 210));
		this.add(iprint2);
		addKeyListener(this);	// before the argument checks: their error list also ends with Esc
		cur = 0;
		// Argument 1 picks the mode. When it matches none of the names, control stays 0 and help
		// is shown.
		if (util.count_s_i(util.s_arg_a) > 0) {
			if (util.e3s_b(util.upper_s(util.at_s(util.s_arg_a, 0)), "PRINT", "REAL")) {
				control = PRINT_3;
			} else if (util.e3s_b(util.upper_s(util.at_s(util.s_arg_a, 0)), "DISPLAY", "TEST")) {
				control = DISPLAY_2;
			} else if (util.e3s_b(util.upper_s(util.at_s(util.s_arg_a, 0)), "DATA", "TEST_DATA")) {
				control = DATA_1;
			}
		}
		// Arguments 2 and 3 override the default data file IPRINT.TXT and the default layout file
		// IPRINT.CSV.
		if (util.count_s_i(util.s_arg_a) > 1) {
			data_file_s = util.at_s(util.s_arg_a, 1);
		}
		if (util.count_s_i(util.s_arg_a) > 2) {
			layout_file_s = util.at_s(util.s_arg_a, 2);
		}
		// Arguments 4 and 5 are the start and stop pages. An empty argument parses as 0 through
		// to_int_b.
		if (util.count_s_i(util.s_arg_a) > 3) {
			if (!to_int_b(start_cnt, util.at_s(util.s_arg_a, 3))) {
				err_s = "開始[4]";
				add_err_v(1);
				return;
			}
		}
		if (util.count_s_i(util.s_arg_a) > 4) {
			if (!to_int_b(stop_cnt, util.at_s(util.s_arg_a, 4))) {
				err_s = "終了[5]";
				add_err_v(1);
				return;
			}
		}
		// A start page of 0 means the first page.
		if (0 == start_cnt.i) {
			start_cnt.i = 1;
		}
		if (1 > start_cnt.i) {
			err_s = "開始[4]";
			util.err_s = "(" + util.to_i_s(start_cnt.i) + ") error";
			add_err_v(1);
			return;
		}
		// Stop must be 0 (no limit) or at least the start page; for example, start 3 with stop 2
		// is rejected.
		if (0 > stop_cnt.i || 0 != stop_cnt.i && stop_cnt.i < start_cnt.i) {
			err_s = "終了[5]";
			util.err_s = "(" + util.to_i_s(stop_cnt.i) + ") error";
			add_err_v(1);
			return;
		}
		// cur is reused as a scratch index. Here it holds the position of the last directory
		// separator in the data file name, or 0 when there is none.
		cur = util.last_index2c_i(data_file_s, util.at_s_c(util.dir_s, 0));
		if (-1 == cur) {
			cur = 0;
		}
		doc_s = util.substring2_s(data_file_s, cur);
		// Help mode: each help line and the font list become TEXT items 4 mm apart, drawn with a
		// single 10 mm, 10 mm offset, and the layout file is never read.
		if (0 == control) {
			paper_size_s = "A4";
			paper_hv_s = "1";

			cur = 0;
			while (util.count_sx_i(help_sx) > cur) {
				add_text_v(help_sx[cur]);
				cur++;
			}
			String font_s;
			String sepa_s;
			sepa_s = "★フォント一覧";
			font_s = "{";
			// Font names are packed into lines of at most 72 columns as measured by
			// util.form_length; a name that would overflow starts a new line.
			for (int i = 0; i < FontFamily_s.length; i++) {
				if (util.form_length(sepa_s + font_s + FontFamily_s[i]) > 72) {
					add_text_v(sepa_s);
					cur++;
					sepa_s = "";
				}
				sepa_s += font_s + FontFamily_s[i];
				font_s = ",";
			}
			add_text_v(sepa_s + '}');
			cur++;
			util.add_f(offsets, 10);	// 横10mm
			util.add_f(offsets, 10);	// 縦10mm
			sw_paint = 1;
			repaint();
			return;
		}

		// The layout file name goes through util.get_tmp_file_s before opening, as the data file
		// name does later.
		if (!reader.open_b(util.get_tmp_file_s(layout_file_s), "")) {
			err_s = "レイアウト[2]";
			add_err_v(1);
			return;
		}
		// cur_flag is 2 while a record continues over lines ending in a backslash, so field_s
		// keeps growing. It returns to 1 once a full record has been formed.
		int cur_flag = 0;
		int a_flag = 1;	// 新しいレコード
		int b_flag = 2;	// 継続行
		int z_flag = 9;	// 終了
		String field_s = "";
		while (!(z_flag == cur_flag)) {
			if (a_flag >= cur_flag) {
				// Breaks only at a record boundary after end of file was seen, so a final record
				// is still processed in the iteration that met the end.
				if (0 != sw_read) {
					break;
				}
				field_s = "";
			}
			read_layout_cnt++;
			// Result of read(): 0 gives a line in read_data_s, 1 marks end of file, and any other
			// value is handled as a read error.
			read_rc = reader.read();
			if (0 != read_rc) {
				if (1 != read_rc) {
					err_s = "レイアウト[2]";
					add_err_v(0);
					break;
				}
				sw_read = 1;
			} else if (util.length(reader.read_data_s) > 0 && '\\' == //行末の'\'は次の行へ継続
					util.at_s_c(reader.read_data_s, util.length(reader.read_data_s) - 1)) {
				// The trailing backslash is dropped and the leading blanks of the line are trimmed
				// before joining. For example, 'TEXT,AB,\' followed by '  C1,0,5,5' gives
				// 'TEXT,AB,C1,0,5,5'.
				field_s += util.trim_start_s(util.substring3_s(reader.read_data_s, 0, 
					util.length(reader.read_data_s) - 1));
				cur_flag = b_flag;
				continue;
			} else {
				field_s += util.trim_start_s(reader.read_data_s);
			}
			cur_flag = a_flag;
			// Blank records and records starting with '*' are skipped.
			if (util.e2s_b(field_s, "")) {
				continue;
			}
			if (0 < util.length(field_s) && '*' == util.at_s_c(field_s, 0)) {
				continue;
			}
			csv_split_v(fields, field_s);
			if (0 == util.count_s_i(fields)) {
				continue;
			}
			cmd_s = util.upper_s(util.at_s(fields, 0));
			// err_s prefixes later messages with the layout line count and the command, for
			// example '(12) BOX'.
			err_s = "(" + util.to_i_s(read_layout_cnt) + ") " + cmd_s;
			// sw_data is reset for each record. The command branches then set it to -1 (no data),
			// -2 (decided by field 1), 0 (literal text) or 1 (take a data field).
			sw_data = 0;
			if (util.e9s_b(cmd_s,
				"DATA_V",
				"DATA_FIX_V",
				"TEXT_V",
				"TEXT_FIX_V",
				"DATA_FIX",
				"DATA",
				"TEXT_FIX",
				"TEXT")) {
				// Vertical variants ask the user through a dialog. A true answer closes the frame
				// and stops; otherwise the record is still parsed.
				if (util.e5s_b(cmd_s, "DATA_V", "DATA_FIX_V", "TEXT_V", "TEXT_FIX_V")
					&& java_cmd_err_b()) {
					close_v();
					return;	// Yes = end: no data, no printing
				}
				// DATA records have no literal text, so their groups of six start at field 1; TEXT
				// records start at field 2, after the text. Each group is char name, spacing, x,
				// y, count and edit.
				start = util.starts_with_b(util.upper_s(util.at_s(fields, 0)), "DATA") ? 1 : 2;
				loop = 6;
				// Only a DATA record adds one to data_max. Its later groups reuse that one value,
				// because set_print_v switches sw_data to 2 after the first item.
				if (1 == start) {
					sw_data = 1;
				}
				// Pads fields with empty strings to whole groups. For example, 'TEXT,Hi,C1,0,5,5'
				// has 6 fields and gets 2 more, so the group from field 2 has all 6 entries.
				add_space_data_v();
				cur = start;
				while (cur < util.count_s_i(fields)) {
					set_print_v();
					// An unknown char name records an error and skips the group; the loop still
					// moves on by loop fields.
					int_holder.i = util.index2as_i(char_names, util.at_s(fields, cur));
					if (-1 == int_holder.i) {
						util.err_s = "Char name (" + util.at_s(fields, cur) + ") not found";
						add_err_v(0);
					} else {
						print_item.index = int_holder.i;
						if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
							add_err_v(0);
						} else {
							print_item.etc1 = float_holder.f;
							if (!to_float_b(float_holder, util.at_s(fields, cur + 2))) {
								add_err_v(0);
							} else {
								print_item.x = float_holder.f;
								if (!to_float_b(float_holder, util.at_s(fields, cur + 3))) {
									add_err_v(0);
								} else {
									print_item.y = float_holder.f;
									if (!to_int_b(int_holder, util.at_s(fields, cur + 4))) {	// 文字数
										add_err_v(0);
									} else {
										print_item.cnt = int_holder.i;
										// Edit codes are upper-cased here, so print_sub_b compares
										// them in upper case.
										print_item.etc_s = util.upper_s(util.at_s(fields, cur + 5));	// 編集
										util.add_p(char_items, print_item);
									}
								}
							}
						}
					}
					cur += loop;
				}
			} else if (util.e2s_b(cmd_s, "CODE39")) {
				// CODE39 takes groups of seven after the optional text in field 1: thin bar width,
				// bar height, x, y, text size, text x offset and text y offset. An empty field 1
				// makes the item data-driven.
				start = 2;
				loop = 7;
				sw_data = -2;
				add_space_data_v();
				cur = start;
				while (cur < util.count_s_i(fields)) {
					set_print_v();
					if (!to_float_b(float_holder, util.at_s(fields, cur))) {
						add_err_v(0);
					} else {
						print_item.etc1 = float_holder.f;
						if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
							add_err_v(0);
						} else {
							print_item.etc2 = float_holder.f;
							if (!to_float_b(float_holder, util.at_s(fields, cur + 2))) {
								add_err_v(0);
							} else {
								print_item.x = float_holder.f;
								if (!to_float_b(float_holder, util.at_s(fields, cur + 3))) {
									add_err_v(0);
								} else {
									print_item.y = float_holder.f;
									if (!to_float_b(float_holder, util.at_s(fields, cur + 4))) {	// 文字サイズ
										add_err_v(0);
									} else {
										print_item.etc3 = float_holder.f;
										if (!to_float_b(float_holder, util.at_s(fields, cur + 5))) {
											add_err_v(0);
										} else {
											print_item.x2 = float_holder.f;
											if (!to_float_b(float_holder, util.at_s(fields, cur + 6))) {
												add_err_v(0);
											} else {
												print_item.y2 = float_holder.f;
												util.add_p(char_items, print_item);
											}
										}
									}
								}
							}
						}
					}
					cur += loop;
				}	// while
			} else if (util.e2s_b(cmd_s, "JAN")) {
				// JAN takes groups of four after field 1: thin bar width, bar height, x and y.
				start = 2;
				loop = 4;
				sw_data = -2;
				add_space_data_v();
				cur = start;
				while (cur < util.count_s_i(fields)) {
					set_print_v();
					if (!to_float_b(float_holder, util.at_s(fields, cur))) {
						add_err_v(0);
					} else {
						print_item.etc1 = float_holder.f;
						if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
							add_err_v(0);
						} else {
							print_item.etc2 = float_holder.f;
							if (!to_float_b(float_holder, util.at_s(fields, cur + 2))) {
								add_err_v(0);
							} else {
								print_item.x = float_holder.f;
								if (!to_float_b(float_holder, util.at_s(fields, cur + 3))) {
									add_err_v(0);
								} else {
									print_item.y = float_holder.f;
									util.add_p(char_items, print_item);
								}
							}
						}
					}
					cur += loop;
				}
			} else if (util.e2s_b(cmd_s, "X_LINE")) {
				// X_LINE and Y_LINE take x, y and one end coordinate. LINE and BOX take two corner
				// points, and ARC takes a bounding box plus two angles. box_v parses them all,
				// using loop.
				loop = 3;
				box_v();
			} else if (util.e2s_b(cmd_s, "Y_LINE")) {
				loop = 3;
				box_v();
			} else if (util.e2s_b(cmd_s, "LINE")) {
				loop = 4;
				box_v();
			} else if (util.e2s_b(cmd_s, "ARC")) {
				loop = 6;
				box_v();
			} else if (util.e2s_b(cmd_s, "BOX")) {
				loop = 4;
				box_v();
			} else if (util.e2s_b(cmd_s, "OCCURS")) {
				// A new OCCURS first expands the previous OCCURS group, then marks where the new
				// group's items begin. Items added after it are copied when the next OCCURS or the
				// end of the layout is reached.
				occurs();
				line_occurs_start = util.count_p_i(line_items);
				char_occurs_start = util.count_p_i(char_items);
				cur = 1;
				// Triples of repeat count, x step and y step.
				while (util.count_s_i(fields) > cur) {
					if (!to_int_b(int_holder, util.at_s(fields, cur))) {
						add_err_v(0);
					} else {
						util.add_i(occurs_counts, int_holder.i);
						if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
							add_err_v(0);
						} else {
							util.add_f(occurs_xs, float_holder.f);
							if (!to_float_b(float_holder, util.at_s(fields, cur + 2))) {
								add_err_v(0);
							} else {
								util.add_f(occurs_ys, float_holder.f);
							}
						}
					}
					cur += 3;
				}
			} else if (util.e2s_b(cmd_s, "LINE_SET")) {
				start = 1;
				loop = 3;
				sw_data = -1;
				add_space_data_v();
				cur = start;
				// Triples of line name, width and kind. A width of 0 or less is stored as 0.1 mm.
				while (util.count_s_i(fields) > cur) {
					util.add_s(line_names, util.at_s(fields, cur));
					if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
						add_err_v(0);
					} else {
						util.add_f(line_sizes, zero_float_f(float_holder.f));
						util.add_s(line_kinds, util.at_s(fields, cur + 2));
					}
					cur += loop;
				}
			} else if (util.e2s_b(cmd_s, "CHAR_SET")) {
				start = 1;
				loop = 4;
				sw_data = -1;
				add_space_data_v();
				cur = start;
				// Groups of name, size, font and attributes. An empty font falls back to font_s,
				// the font last set by FONT; other font names are matched against installed
				// families case-insensitively.
				while (util.count_s_i(fields) > cur) {
					util.add_s(char_names, util.at_s(fields, cur));
					if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
						add_err_v(0);
					} else {
						util.add_f(char_sizes, float_holder.f);
						String font_t, font_s = util.at_s(fields, cur + 2);
						if (util.e2s_b(font_s, "")) {
							font_t = this.font_s;
							util.add_s(char_fonts, font_t);
							util.add_s(char_kinds, util.at_s(fields, cur + 3));
						} else {
							font_t = font_find_s(font_s);
							if (util.e2s_b(font_t, "")) {
								util.err_s = "FONT(" + util.at_s(fields, cur + 2) + ") not found";
								add_err_v(0);
							} else {
								util.add_s(char_fonts, font_t);
								util.add_s(char_kinds, util.at_s(fields, cur + 3));
							}
						}
					}
					cur += loop;
				}	//while

			} else if (util.e2s_b(cmd_s, "OFFSET")) {
				// OFFSET takes x,y pairs, and each pair adds one more copy of the whole form on
				// every page. An odd count of values is an error.
				if (!to_float_b(offsets, 1, 2)) {
					add_err_v(0);
				}
			} else if (util.e2s_b(cmd_s, "PAPER")) {
				// PAPER takes a size name and optionally an orientation, 1 or 2; printer_b uses
				// both.
				if (2 != util.count_s_i(fields) && 3 != util.count_s_i(fields)) {
					form_layout_err_count();
					continue;
				}
				paper_size_s = util.at_s(fields, 1);
				if (3 == util.count_s_i(fields)) {
					paper_hv_s = util.at_s(fields, 2);
				}
			} else if (util.e2s_b(cmd_s, "VERSION")) {
				if (2 != util.count_s_i(fields)) {
					form_layout_err_count();
					continue;
				}
				if (!to_int_b(int_holder, util.at_s(fields, 1))) {
					add_err_v(0);
				} else {
					// Layouts that declare a version above 14 are rejected.
					if (14 < int_holder.i) {
						err_s = "";
						util.err_s = "version " + util.to_i_s(14) + " < " + util.to_i_s(int_holder.i) + " Error";
						add_err_v(0);
					}
				}
			} else if (util.e2s_b(cmd_s, "IMAGE")) {	//Ver3
				start = 2;
				loop = 4;
				sw_data = -2;
				add_space_data_v();
				cur = start;
				while (cur < util.count_s_i(fields)) {
					set_print_v();
					if (!to_float_b(float_holder, util.at_s(fields, cur))) {
						add_err_v(0);
					} else {
						print_item.x = float_holder.f;
						if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
							add_err_v(0);
						} else {
							print_item.y = float_holder.f;
							if (!to_float_b(float_holder, util.at_s(fields, cur + 2))) {
								add_err_v(0);
							} else {
								print_item.x2 = float_holder.f;
								if (!to_float_b(float_holder, util.at_s(fields, cur + 3))) {
									add_err_v(0);
								} else {
									print_item.y2 = float_holder.f;
									util.add_p(char_items, print_item);
								}
							}
						}
					}
					cur += loop;
				}
				cur = 1;
				while (util.count_s_i(fields) > cur + 1) {
					util.add_s(replaces, util.at_s(fields, cur));
					util.add_s(replaces, util.at_s(fields, cur + 1));
					cur += 2;
				}
			} else if (util.e2s_b(cmd_s, "REPLACE_V")) {
				// The values must come in pairs: REPLACE_V,a,b,c has three values and is rejected.
				if (0 != (util.count_s_i(fields) - 1) % 2) {
					util.err_s = "not even";
					add_err_v(0);	// error
				} else {
					cur = 1;
					while (util.count_s_i(fields) > cur + 1) {
						util.add_s(replaces, util.at_s(fields, cur));
						util.add_s(replaces, util.at_s(fields, cur + 1));
						cur += 2;
					}
				}
			} else if (util.e2s_b(cmd_s, "FONT")) {	// Ver7
				if (2 != util.count_s_i(fields)) {
					util.err_s = "FONT,(FONT Name)";
					add_err_v(0);
					continue;
				}
				// FONT replaces the fallback font name used by later CHAR_SET groups that leave
				// the font empty. On no match, font_s becomes empty.
				font_s = util.at_s(fields, 1);
				font_s = font_find_s(font_s);
				if (util.e2s_b(font_s, "")) {
					util.err_s = "FONT(" + util.at_s(fields, 1) + ") not found";
					add_err_v(0);
				}
			} else {	//default
				util.err_s = util.upper_s(util.at_s(fields, 0)) +" ?";
				add_err_v(0);
			}
		}
		// Expands the last OCCURS group, which no following OCCURS record has flushed.
		occurs();
		// Without OFFSET, the form is drawn once at 0,0.
		if (0 == util.count_f_i(offsets)) {
			util.add_f(offsets, 0);	// 横0mm
			util.add_f(offsets, 0);	// 縦0mm
		}
		// The title shows data_max before it is multiplied, that is, data fields per form copy,
		// along with the number of copies.
		text_s = " PAPER(" + paper_size_s + "," + paper_hv_s + ") DATA(" + 
			util.to_i_s(data_max) + "," + util.to_i_s(util.count_f_i(offsets) / 2) + ")";
		// data_max becomes data fields per page; for example, 3 DATA records and 2 OFFSET pairs
		// give 6.
		data_max *= util.count_f_i(offsets) / 2;
		reader.read_close_v();
		// Except in DATA test mode, opens the data and moves to the first record of the start
		// page.
		if (DATA_1 != control) {
			read_data_b(start_cnt.i);
		} else {
			page_cnt = 1;
		}
		if (PRINT_3 == control && 0 == sw_error) {	//印刷
			printer_b();
		}
		sw_paint = 1;	// after printing: a paint meanwhile would read the data the printer needs
		repaint_v();
	}

	/**
	 * Parses one line-drawing record into line_items, using the loop the caller set. The line name
	 * in field 1 applies to every group. A bad x skips that group; any other bad number stops the
	 * record.
	 */
	void box_v() {
		start = 2;
		sw_data = -1;
		add_space_data_v();
		int_holder.i = util.index2as_i(line_names, util.at_s(fields, 1));
		if (-1 == int_holder.i) {
			util.err_s = "Line name (" + util.at_s(fields, 1) + " not found";
			add_err_v(0);
			return;
		}
		cur = start;
		while (cur < util.count_s_i(fields)) {
			set_print_v();
			print_item.index = int_holder.i;
			if (!to_float_b(float_holder, util.at_s(fields, cur))) {
				add_err_v(0);
				cur += loop;
				continue;
			}
			print_item.x = float_holder.f;
			if (!to_float_b(float_holder, util.at_s(fields, cur + 1))) {
				add_err_v(0);
				return;
			}
			print_item.y = float_holder.f;
			if (!to_float_b(float_holder, util.at_s(fields, cur + 2))) {
				add_err_v(0);
				return;
			}
			// The third number is the end y for Y_LINE and the end x for every other command.
			if (util.e2s_b(cmd_s, "Y_LINE")) {
				print_item.y2 = float_holder.f;
			} else {
				print_item.x2 = float_holder.f;
			}
			// LINE, BOX and ARC have a fourth number, y2; only ARC has the two angles after it.
			if (3 < loop) {
				if (!to_float_b(float_holder, util.at_s(fields, cur + 3))) {
					add_err_v(0);
					return;
				}
				print_item.y2 = float_holder.f;
			}
			if (4 < loop) {
				if (!to_float_b(float_holder, util.at_s(fields, cur + 4))) {	// arc angle
					add_err_v(0);
					return;
				}
				print_item.etc1 = float_holder.f;
				if (!to_float_b(float_holder, util.at_s(fields, cur + 5))) {	// arc angle
					add_err_v(0);
					return;
				}
				print_item.etc2 = float_holder.f;
			}
			util.add_p(line_items, print_item);
			// For X_LINE and Y_LINE only the first group is full. Every later non-empty field is
			// another y (X_LINE) or x (Y_LINE) for a copy of the same line; for example,
			// 'X_LINE,L,10,20,100,30,40' draws at y 20, 30 and 40.
			if (util.e3s_b(cmd_s, "X_LINE", "Y_LINE")) {
				cur += loop;
				while (cur < util.count_s_i(fields)) {
					if (!util.e2s_b(util.at_s(fields, cur), "")) {
						if (!to_float_b(float_holder, util.at_s(fields, cur))) {
							add_err_v(0);
							return;
						}
						// A new object is made so the item already in line_items keeps its
						// coordinate.
						print_item = new ii_print_l(print_item);
						if (util.e2s_b(cmd_s, "Y_LINE")) {
							print_item.x = float_holder.f;
						} else {
							print_item.y = float_holder.f;
						}
						util.add_p(line_items, print_item);
					}
					cur++;
				}
			}
			// After the extra coordinates, cur is past the end, so the outer loop stops.
			cur += loop;
		}
		return;
	}

	/**
	 * Appends empty fields until there is at least one full group and, except for X_LINE and
	 * Y_LINE, the fields after start divide evenly into groups. It then resolves sw_data -2 (an
	 * empty field 1 means the value comes from the data) and counts a data record toward data_max.
	 */
	void add_space_data_v() {
		while (util.count_s_i(fields) < start + loop
		|| !util.e3s_b(cmd_s, "X_LINE", "Y_LINE") && 0 != (util.count_s_i(fields) - start) % loop) {
			util.add_s(fields, "");
		}
		if (-2 == sw_data) {
			if (util.e2s_b(util.at_s(fields, 1), "")) {
				sw_data = 1;
			} else {
				sw_data = 0;
			}
		}
		if (1 == sw_data) {
			data_max++;
		}
	}

	/**
	 * Starts a new item carrying the record's command and data mode. The first item of a data
	 * record gets 1 and later groups get 2, which print_sub_b draws with the value taken for the
	 * first item.
	 */
	void set_print_v() {
		print_item = new ii_print_l();
		print_item.data = sw_data;
		print_item.command_s = util.upper_s(util.at_s(fields, 0));
		if (1 == sw_data) {
			sw_data = 2;
		}
		// Literal items keep field 1 as their text.
		if (0 == sw_data) {
			print_item.data_s = util.at_s(fields, 1);
		}
	}

	/**
	 * Places a help line at y = cur*4 mm, where cur is the help line counter.
	 */
	void add_text_v(String text_s) {
		print_item = new ii_print_l();
		print_item.command_s = "TEXT";
		print_item.data_s = text_s;
		print_item.y = cur * 4;	// 行間隔
		util.add_p(char_items, print_item);
	}

	/**
	 * Returns the installed family name with its own capitalisation, or an empty string.
	 */
	String font_find_s(String font_s) {
		for (int i = 0; FontFamily_s.length > i; i++) {
			if (util.e2s_b(util.upper_s(font_s), util.upper_s(FontFamily_s[i]))) {
				return FontFamily_s[i];
			}
		}
		return "";
	}

	/**
	 * Positions the data so that data_sx holds the first record of page n. The first call, or a
	 * move backwards, reopens the file at page 1. Records are then read and their field counts
	 * summed until they reach data_max, which ends a page. For example, with data_max 4 and
	 * records of 2 fields, asking for page 3 reads records 1 to 4 for pages 1 and 2 and leaves
	 * record 5 loaded.
	 */
	public boolean read_data_b(int page_cnt_n) {
		if (page_cnt_n == page_cnt) {
			return true;
		}
		// page_cnt is -1 until the data file has been opened once.
		if (-1 == page_cnt || page_cnt_n < page_cnt) {
			if (-1 != page_cnt) {
				reader.read_close_v();
			}
			if (!reader.open_b(util.get_tmp_file_s(data_file_s), "")) {
				err_s = "データ[1]";
				add_err_v(0);
				return false;
			}
			page_cnt = 1;
		}
		cur = 0;
		while (true) {
			if (!read_b()) {
				err_s = "データ[1]";
				add_err_v(0);
				return false;
			}
			if (1 == sw_data_end) {
				err_s = "データ[1]";
				util.err_s = "Data Count Error";
				add_err_v(0);
				return false;
			}
			// This check comes after a read, so the record just read is the first one of the
			// requested page.
			if (page_cnt >= page_cnt_n) {
				return true;
			}
			cur += util.count_sx_i(data_sx);
			if (data_max > cur) {
				continue;
			}
			// A page must end on a record boundary: data_max 4 with records of 3 fields reaches 6,
			// which is greater than 4 and is an error.
			if (data_max < cur) {
				err_s = "データ[1]";
				util.err_s = "Page End data Count Error";
				add_err_v(0);
				return false;
			}
			page_cnt++;
			cur = 0;
		}
	}

	/**
	 * Loads the next tab-separated record into data_sx and resets data_cnt, the index of the next
	 * field to use. After end of file it reads nothing more but still returns true, with
	 * sw_data_end at 1. Only a read failure returns false.
	 */
	boolean read_b() {
		if (0 == sw_data_end) {
			int read_rc = reader.read();
			if (0 != read_rc) {
				if (1 != read_rc) {
					return false;
				}
				sw_data_end = 1;
			} else {
				data_sx = util.split_sx(reader.read_data_s, '\t');
				read_data_cnt++;
			}
		}
		data_cnt = 0;
		return true;
	}

	/**
	 * The constructor closes the frame when this returns true.
	 */
	boolean java_cmd_err_b() {
		iprint_dialog_l dialog_wind = new iprint_dialog_l(
			this,
			"JAVA {" + cmd_s + "} BAD (はい->終了,いいえ->無視して続行)",
			"IPRINT",
			0);
		return dialog_wind.return_b;
	}

	/**
	 * Returns the window inset widths divided by mm_f, added to every drawn x so drawing starts
	 * inside the frame border. It returns 0 while printing.
	 */
	public float x_geta_f() {
		if (1 == sw_printer) {
			return 0;
		}
		return (getInsets().left + getInsets().right) / mm_f;
	}

	public float y_geta_f() {
		if (1 == sw_printer) {
			return 0;
		}
		return (getInsets().top + getInsets().bottom) / mm_f;
	}

	/**
	 * An empty field counts as 0, as omitted numbers do in the layout. Otherwise util.return_b
	 * tells whether parsing succeeded.
	 */
	boolean to_int_b(ii_zz_l int_holder, String txt_s) {
		if (util.e2s_b(txt_s, "")) {
			int_holder.i = 0;
			return true;
		}
		int_holder.i = util.to_int_check(txt_s, '-', 0, 1);
		if (!util.return_b) {
			return false;
		}
		return true;
	}

	boolean to_float_b(ii_zz_l float_holder, String txt_s) {
		if (util.e2s_b(txt_s, "")) {
			float_holder.f = 0;
			return true;
		}
		float_holder.f = (float) util.to_double_o(txt_s, '-', 0.0, 1);
		if (!util.return_b) {
			return false;
		}
		return true;
	}

	/**
	 * Parses fields from index from onward into fs. When mod is not 0, the count after from must
	 * be a multiple of it; for example, OFFSET,0,0,10 has 3 values and fails for mod 2.
	 */
	boolean to_float_b(ArrayList<Float> fs, int from, int mod) {
		ii_zz_l float_wk = new ii_zz_l();
		if (0 != mod && 0 != (util.count_s_i(fields) - from) % mod) {
			util.err_s = "Count(" + util.to_i_s(util.count_s_i(fields)) + ")";
			return false;
		}
		cur = from;
		while (util.count_s_i(fields) > cur) {
			if (!to_float_b(float_wk, util.at_s(fields, cur))) {
				return false;
			}
			util.add_f(fs, float_wk.f);
			cur++;
		}
		return true;
	}

	/**
	 * Keeps line widths and bar sizes positive: 0 or a negative value becomes 0.1.
	 */
	float zero_float_f(float fp) {
		if (0 >= fp) {
			fp = 0.1f;
		}
		return fp;
	}

	/**
	 * Appends shifted copies of the items added since the OCCURS record. Offsets accumulate across
	 * all triples of the group, so OCCURS,2,0,5,2,10,0 shifts the copies by (0,5), (0,10), (10,10)
	 * and (20,10). Copied data items add to data_max. The triples are cleared afterwards, so a
	 * later call without a new OCCURS does nothing.
	 */
	void occurs() {
		if (util.count_i_i(occurs_counts) > 0) {
			// max_items freezes the count, so copies appended in this loop are not copied again.
			max_items = util.count_p_i(line_items);
			cur = 0;
			occurs_dy = occurs_dx = 0;
			while (cur < util.count_i_i(occurs_counts)) {
				int_holder.i = 0;
				while (util.at_i(occurs_counts, cur) > int_holder.i) {
					occurs_dx += util.at_f(occurs_xs, cur);
					occurs_dy += util.at_f(occurs_ys, cur);
					for (int i = line_occurs_start; i < max_items; i++) {
						print_item = new ii_print_l(util.at_p(line_items, i));
						print_item.x += occurs_dx;
						print_item.x2 += occurs_dx;
						print_item.y += occurs_dy;
						print_item.y2 += occurs_dy;
						util.add_p(line_items, print_item);
					}
					int_holder.i++;
				}
				cur++;
			}
			max_items = util.count_p_i(char_items);
			occurs_dx = occurs_dy = 0;
			cur = 0;
			while (util.count_i_i(occurs_counts) > cur) {
				int_holder.i = 0;
				while (util.at_i(occurs_counts, cur) > int_holder.i) {
					occurs_dx += util.at_f(occurs_xs, cur);
					occurs_dy += util.at_f(occurs_ys, cur);
					for (int i = char_occurs_start; i < max_items; i++) {
						print_item = new ii_print_l(util.at_p(char_items, i));
						if (1 == print_item.data) {
							data_max++;
						}
						print_item.x += occurs_dx;
						print_item.x2 += occurs_dx;
						print_item.y += occurs_dy;
						print_item.y2 += occurs_dy;
						util.add_p(char_items, print_item);
					}
					int_holder.i++;
				}
				cur++;
			}
		}
		util.clear_i_v(occurs_counts);
		util.clear_f_v(occurs_xs);
		util.clear_f_v(occurs_ys);
	}

	void form_layout_err_count() {
		util.err_s = "Count(" + util.to_i_s(util.count_s_i(fields)) + ")";
		add_err_v(0);
	}

	/**
	 * Sets sw_error, which makes display_print_b show the error list instead of the form and
	 * blocks printing in the constructor. The message joins err_s (context) and util.err_s
	 * (detail).
	 */
	void add_err_v(int sw_paint) {
		sw_error = 1;
		util.add_s(errors, err_s + " " + util.err_s);
		if (1 == sw_paint) {
			this.sw_paint = 1;
			repaint();
		}
	}

	public void mouseClicked(MouseEvent mouseevent) {
	}

	public void mousePressed(MouseEvent mouseevent) {
	}

	public void mouseEntered(MouseEvent mouseevent) {
	}

	public void mouseExited(MouseEvent mouseevent) {
	}

	public void mouseExitend(MouseEvent mouseevent) {
	}

	public void keyTyped(KeyEvent keyevent) {
	}

	public void keyReleased(KeyEvent keyevent) {
	}

	/**
	 * Splits on commas outside double quotes, trims each field, strips one pair of surrounding
	 * quotes and turns doubled quotes into one. For example, A, "x,y" ,"""" gives A, x,y and a
	 * single quote. A trailing comma adds an empty last field.
	 */
	void csv_split_v(ArrayList<String> fields, String txt_s) {
		int st, sw_quote, i;
		sw_quote = 0;
		st = 0;
		util.clear_s_v(fields);
		for (i = 0; ; i++) {
			if (util.length(txt_s) <= i || ',' == util.at_s_c(txt_s, i) && 0 == sw_quote) {
				String field_s = util.trim_s(util.substring3_s(txt_s, st, i - st));
				int len = util.length(field_s);
				if (1 < len && '"' == util.at_s_c(field_s, 0) && '"' == util.at_s_c(field_s, len - 1)) {
					field_s = util.substring3_s(field_s, 1, len - 2);
				}
				util.add_s(fields, util.replace_s_s(field_s, "\"\"", "\""));
				if (util.length(txt_s) <= i) {
					break;
				}
				st = i + 1;
				if (util.length(txt_s) <= st) {
					util.add_s(fields, "");
					break;
				}
			} else if ('"' == util.at_s_c(txt_s, i)) {
				if (0 == sw_quote) {
					sw_quote = 1;
				} else {
					sw_quote = 0;
				}
			}
		}
	}


	/**
	 * Target of all draw_* helpers; print() sets it to the printer graphics for each page.
	 */
	Graphics2D Graphics_n = null;

	/**
	 * Builds the request from PAPER, opens the print dialog on the default print service and, when
	 * the user confirms, prints this Printable. err_s is set before each step, so an exception
	 * message names the step that failed. Cancelling the dialog is not an error.
	 */
	boolean printer_b() {
		String err_dialog_s = "";
		boolean flag = false;
		PrintRequestAttributeSet pa = null;
		try {
			err_s = "HashPrintRequestAttributeSet()";
			pa = new HashPrintRequestAttributeSet();
			// An empty paper size adds no media attribute. An unknown name is an error before any
			// dialog opens.
			if (!util.e2s_b(paper_size_s, "")) {
				MediaSizeName paper_size_n;
				paper_size_n = media_size_n(paper_size_s);
				if (null != paper_size_n) {
					pa.add(paper_size_n);
					flag = true;
				}
				if (!flag) {
					err_s = "";
					util.err_s = "PaperSize (" + paper_size_s + ") not found\r" + err_dialog_s;
					add_err_v(0);
					return false;
				}
			}
			// Orientation values other than 1 and 2 add no attribute.
			if (util.e2s_b(paper_hv_s, "1")) {
				pa.add(OrientationRequested.PORTRAIT);		// 縦
			} else if (util.e2s_b(paper_hv_s, "2")) {
				pa.add(OrientationRequested.LANDSCAPE);		// 横
			}

			// Set before printing so that, while it is 1, x_geta_f and y_geta_f return 0.
			sw_printer = 1;

			err_s = "getPrinterJob()";	//プリンタドライバとの接続
			PrinterJob prn = PrinterJob.getPrinterJob();

			err_s = ".setPrintable(this)";
			prn.setPrintable(this);
			err_s = "lookupDefaultPrintService()";
			PrintService svc = PrintServiceLookup.lookupDefaultPrintService();	//プリンター選択
			err_s = "setPrintService(...)";
			if (null != svc) {
				prn.setPrintService(svc);
			}
			// Requests a printable area that starts at the page origin and has no upper size
			// limit.
			pa.add(new MediaPrintableArea(0, 0, Float.MAX_VALUE, Float.MAX_VALUE, MediaPrintableArea.INCH));
			err_s = "printDialog(...)";
			if (!prn.printDialog(pa)) {	//パラメータ
				err_s = "print(...)";
			} else {
				prn.print(pa);	//印刷
			}
		} catch (Exception ex) {
			sw_printer = 0;
			util.err_s = util.message_s(ex);
			add_err_v(0);
			return false;
		}
		sw_printer = 0;
		return true;
	}

	/**
	 * Printable callback with a 0-based pageIndex, drawing at zoom 1 with no scroll. In PRINT
	 * mode, pageIndex 0 is the start page. If the requested page is already loaded, it is drawn
	 * unless the data has ended; otherwise read_data_b repositions the data, which also covers the
	 * same index being asked for again after page_cnt has moved on. Outside PRINT mode only index
	 * 0 is printed.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		Graphics_n = (Graphics2D) g;
		mm_f = 2.8346438F;	// 72 / 25.4(mm) = 2.83465
		if (PRINT_3 != control) {
			if (0 != pageIndex) {
				return Printable.NO_SUCH_PAGE;
			}
		} else if (start_cnt.i + pageIndex == page_cnt) {
			if (0 != sw_data_end) {
				return Printable.NO_SUCH_PAGE;
			}
		} else {
			sw_data_end = 0;
			read_data_cnt = 0;
			if (!read_data_b(start_cnt.i + pageIndex)) {
				return Printable.NO_SUCH_PAGE;
			}
		}
		// data_cnt is not 0 when the previous page stopped inside a record, so the page and record
		// boundaries do not line up.
		if (0 != data_cnt) {
			err_s = "";
			util.err_s = "Page End data Count(" + util.to_i_s(data_max) + ") Error";
			add_err_v(0);
			sw_error = 1;
			sw_data_end = 1;
		} else if (!display_print_b(0, 0, 1)) {
			sw_error = 1;
			sw_data_end = 1;
		} else if (PRINT_3 == control) {	// PRINT: the next page (P of the preview keeps its page and data for the next call)
			page_cnt++;
			// The next index gets NO_SUCH_PAGE once the stop page is passed, or after a single
			// page when the layout uses no data.
			if ((0 != stop_cnt.i && page_cnt > stop_cnt.i) || 0 == data_max) {
				sw_data_end = 1;
			}
		}
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Screen pass at 4 units per mm, using the scroll offsets and zoom set by the keys.
	 */
	public boolean display_b() {
		mm_f = 4.0F;
		return display_print_b(xOf_f, yOf_f, ritu_f);
	}

	/**
	 * Shows the error list when sw_error is set; otherwise draws one form copy for each OFFSET
	 * pair, shifted by that pair.
	 */
	boolean display_print_b(float xOf_f, float yOf_f, float ritu_f) {
		setTitle(
			"I"
			+ util.to_i_s(37) 
			+ "JAVA" + util.dir_s + "iprint_l"
			+ " VERSION(" + util.to_i_s(14) + ")"
			+ text_s
			+ " PAGE(" + util.to_i_s(page_cnt) + ")"
		);
		float x_fp = 10.0F;
		float y_fp = 10.0F;
		if (sw_error != 0) {
			if (0 == sw_printer) {
				// The error background fill is drawn only on screen.
				util.fill_rect_v(Graphics_n, red_color, 0, 0, (int) (form_size + x_geta_f()), (int) (form_size + y_geta_f()));
				Graphics_n.setColor(Color.black);
			}
			for (int i = 0; i < util.count_s_i(errors); i++) {
				draw_string_v(util.at_s(errors, i), default_font, black_color, x_fp + xOf_f, y_fp + yOf_f, 'H');
				y_fp += font_height_f(default_font, "X");
			}
			return true;
		}
		for (int i = 0; util.count_f_i(offsets) > i; i += 2) {
			// After the data has ended, stops at the copy whose running number
			// (page_cnt-1)*copies+i/2 equals the records read. For example, with 2 copies, page 3
			// and 5 records read, the first copy gives 4 and the second gives 5, so only the first
			// is drawn.
			if (1 == sw_data_end) {
				if ((page_cnt - 1) * util.count_f_i(offsets) / 2 + i / 2 == read_data_cnt) {
					break;
				}
			}
			if (!print_sub_b(i / 2, xOf_f + util.at_f(offsets, i), yOf_f + util.at_f(offsets, i + 1), ritu_f)) {
				return false;
			}
		}
		// On screen, keep_data_cnt 0 makes later repaints replay keep_data instead of reading new
		// records. In PRINT mode it stays -1, so each page reads fresh data.
		if (PRINT_3 != control) {
			keep_data_cnt = 0;
		}
		return true;
	}

	/**
	 * Draws one form copy at xOf_f,yOf_f (mm) scaled by ritu_f: all lines first, then text, data,
	 * barcodes and images in layout order. Data items take fields in that order, so the order of
	 * data items in the layout sets the order of the values in the data file.
	 */
	boolean print_sub_b(int cur2, float xOf_f, float yOf_f, float ritu_f) {
		String print_s = "";
		for (int i = 0; i < util.count_p_i(line_items); i++) {
			print_item = util.at_p(line_items, i);
			// Width in mm from the item's LINE_SET entry, times the zoom; 0 becomes 0.1.
			float line_fp = util.at_f(line_sizes, print_item.index) * ritu_f;
			if (0 == line_fp) {
				line_fp = 0.1F;
			}
			pen = new_pen_n(line_fp);
			// Kinds 1 to 4 are dash patterns whose lengths are multiples of the line width; for
			// example, kind 1 is a dash of three widths and a gap of one.
			if (util.e2s_b(util.at_s(line_kinds, print_item.index), "1")) {	//破線
				float dash[] = { line_fp * mm_f * 3, line_fp * mm_f };
				pen = new BasicStroke(line_fp * mm_f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, line_fp * mm_f, dash, 0);
			} else if (util.e2s_b(util.at_s(line_kinds, print_item.index), "2")) {	//点線
				float dash[] = { line_fp * mm_f, line_fp * mm_f };
				pen = new BasicStroke(line_fp * mm_f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, line_fp * mm_f, dash, 0);
			} else if (util.e2s_b(util.at_s(line_kinds, print_item.index), "3")) {	//1点破線
				float dash[] = { line_fp * mm_f * 3, line_fp * mm_f, line_fp * mm_f, line_fp * mm_f };
				pen = new BasicStroke(line_fp * mm_f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, line_fp * mm_f, dash, 0);
			} else if (util.e2s_b(util.at_s(line_kinds, print_item.index), "4")) {	//2点破線
				float dash[] = { line_fp * mm_f * 3, line_fp * mm_f, line_fp * mm_f, 
					line_fp * mm_f, line_fp * mm_f, line_fp * mm_f };
				pen = new BasicStroke(line_fp * mm_f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, line_fp * mm_f, dash, 0);
			}
			// Positions in mm are (offset + item) times the zoom; the draw_* methods apply mm_f.
			x1_f = (xOf_f + print_item.x) * ritu_f;
			y1_f = (yOf_f + print_item.y) * ritu_f;
			x2_f = (xOf_f + print_item.x2) * ritu_f;
			y2_f = (yOf_f + print_item.y2) * ritu_f;
			if (util.e2s_b(print_item.command_s, "X_LINE")) {
				draw_line_v(pen, x1_f, y1_f, x2_f, y1_f);
			} else if (util.e2s_b(print_item.command_s, "Y_LINE")) {
				draw_line_v(pen, x1_f, y1_f, x1_f, y2_f);
			} else if (util.e2s_b(print_item.command_s, "ARC")) {
				// ARC and BOX take the smaller corner and absolute sizes, so the two points can be
				// given in either order.
				draw_arc_v( 
					pen, 
					(x1_f < x2_f) ? x1_f : x2_f,
					(y1_f < y2_f) ? y1_f : y2_f,
					(x1_f > x2_f) ? x1_f - x2_f : x2_f - x1_f,
					(y1_f > y2_f) ? y1_f - y2_f : y2_f - y1_f,
					print_item.etc1,
					print_item.etc2
				);
			} else if (util.e2s_b(print_item.command_s, "BOX")) {
				draw_rect_v(
					pen,
					(x1_f < x2_f) ? x1_f : x2_f,
					(y1_f < y2_f) ? y1_f : y2_f,
					(x1_f > x2_f) ? x1_f - x2_f : x2_f - x1_f,
					(y1_f > y2_f) ? y1_f - y2_f : y2_f - y1_f
				);
			} else {// LINE
				draw_line_v(pen, x1_f, y1_f, x2_f, y2_f);
			}
		}
		String data_s = "";
		for (int i = 0; i < util.count_p_i(char_items); i++) {
			print_item = util.at_p(char_items, i);
			if (0 == print_item.data) {
				print_s = change_s(print_item.data_s);
			} else if (1 == print_item.data) {
				// keep_data_cnt -1 means fetch, and each value is also saved in keep_data;
				// otherwise the saved values are replayed in the same order.
				if (-1 == keep_data_cnt) {
					if (DATA_1 == control) {
						// DATA test mode uses the digits 1, 2, ... 9, 0 in turn instead of data.
						if (10 == ++test_data_no) {
							test_data_no = 0;
						}
						print_s = util.to_i_s(test_data_no);
					} else if (0 == sw_data_end && -1 == page_max) {
						print_s = data_sx[data_cnt];
						// When the record's fields are used up, the next record is loaded, which
						// resets data_cnt to 0.
						if (util.count_sx_i(data_sx) <= ++data_cnt) {
							read_b();
						}
					} else {
						print_s = "";
					}
					if (DATA_1 == control && util.e2s_b(print_item.command_s, "IMAGE")) {
						print_s = "";
					}
					util.add_s(keep_data, print_s);
				} else {
					print_s = util.at_s(keep_data, keep_data_cnt++);
				}
				// Remembered for the later groups of the same data record, which have data 2.
				data_s = print_s;
			} else if (2 == print_item.data) {
				print_s = data_s;
			}
			if (util.e3s_b(util.upper_s(util.substring3_s(print_item.command_s, 0, 4)), "TEXT", "DATA")) {	//文字列\文字定数
				float size_f = util.at_f(char_sizes, print_item.index);
				int col = util.index2s_i(print_s, ":");
				// With char size 0, the size comes from the text: '5:ABC' draws ABC at size 5.
				if (0.0 == size_f && 0 < col && to_float_b(float_holder, util.substring3_s(print_s, 0, col))) {
					size_f = float_holder.f;
					print_s = util.substring2_s(print_s, col + 1);
				}
				// DATA_..._V のデータの文字置換
				if (util.starts_with_b(print_item.command_s, "DATA_") && util.ends_with_b(print_item.command_s, "_V")) {
					for (int i2 = 0; util.count_s_i(replaces) > i2; i2 = i2 + 2) {
						print_s = util.replace_s_s(print_s, util.at_s(replaces, i2), util.at_s(replaces, i2 + 1));
					}
				}
				if (0.0 == size_f) {
					size_f = 1;
				}
				// The numeric edits +, -, . and E pass the value through util.comma_s and
				// right-align it to cnt. E also puts a backslash before a non-empty value.
				if (util.e5s_b(print_item.etc_s, "+", "-", ".", "E") && 0 < print_item.cnt) {
					if (DATA_1 == control) {	//test 符号埋め
						print_s = util.pad_end_s(print_s, 
							print_item.cnt - (print_item.cnt / 4), util.at_s_c(print_s, 0));
					}
					print_s = ((util.e2s_b(print_item.etc_s, "E") && ! util.e2s_b(print_s, ""))
					? "\\" : "") + util.comma_s(print_s);
					print_s = util.pad_start_s(print_s, print_item.cnt);
				} else if (util.e3s_b(print_item.etc_s, "R", "Z")) {
					if (0 != print_item.cnt) {
						print_s = util.pad_start_s(print_s, print_item.cnt);
					}
				} else if (util.e2s_b(print_item.etc_s, "D")) {
					if (DATA_1 == control) {
						print_s = util.pad_end_s(print_s, 8, util.at_s_c(print_s, 0));
					}
					// Only 8-character values are reformatted, YYYYMMDD becoming YYYY-MM-DD; other
					// lengths print unchanged.
					if (util.length(print_s) == 8) {
						print_s = util.substring3_s(print_s, 0, 4) + "-" +
						util.substring3_s(print_s, 4, 2) + "-" +
						util.substring3_s(print_s, 6, 2);
					}
				} else if (util.e2s_b(print_item.etc_s, "Y")) {
					if (DATA_1 == control) {	// test
						print_s = util.pad_end_s(print_s, 8, util.at_s_c(print_s, 0));
					}
					// Y writes DD-MM-YYYY from the same 8 characters.
					if (util.length(print_s) == 8) {
						print_s = util.substring3_s(print_s, 6, 2) + "-" +
						util.substring3_s(print_s, 4, 2) + "-" +
						util.substring3_s(print_s, 0, 4);
					}
				} else {
					if (DATA_1 == control) {
						print_s = util.pad_end_s(print_s, print_item.cnt, util.at_s_c(print_s, 0));
					}
				}
				// For '.' and 'Z', a fractional part made only of zeros is removed: 12.00 becomes
				// 12, 12.50 stays, and 100 is untouched because no '.' is reached.
				if(util.e3s_b(print_item.etc_s, ".", "Z")) {
					for (col = util.length(print_s) - 1; 0 < col; col--) {
						if ('0' == util.at_s_c(print_s, col)) {
						} else if ('.' == util.at_s_c(print_s, col)) {
							print_s = util.substring3_s(print_s, 0, col);
							continue;
						} else {
							break;
						}
					}
				}
				// Font from the item's CHAR_SET entry, with the size times the zoom.
				cur_font = new_font_n(util.at_s(char_fonts, print_item.index), size_f * ritu_f, util.at_s(char_kinds,
					print_item.index	// style 文字属性
				));
				// After editing, the text is padded at the end to cnt.
				if (0 < print_item.cnt) {
					print_s = util.pad_end_s(print_s, print_item.cnt);
				}
				// _FIX sits right after the four-letter TEXT or DATA, as in TEXT_FIX or
				// DATA_FIX_V.
				fix = (7 < util.length(print_item.command_s)
					&& util.e2s_b(util.substring3_s(print_item.command_s, 4, 4), "_FIX")) ? 1 : 0;
				if (1 == fix) {
					length = print_item.cnt;
					if (0 == length) {
						length = length_count(print_s);
					}
				}
				// etc1 is the spacing; for _FIX it is the right or bottom end position instead.
				if (util.ends_with_b(print_item.command_s, "_V")) {
					draw_v_string_v(print_item.etc1 * ritu_f, print_s, cur_font, Color.BLACK, 
						(xOf_f + print_item.x) * ritu_f, (yOf_f + print_item.y) * ritu_f);
				} else {
					draw_h_string_v(print_item.etc1 * ritu_f, print_s, cur_font, Color.BLACK, 
						(xOf_f + print_item.x) * ritu_f, (yOf_f + print_item.y) * ritu_f);
				}
			} else if (util.e2s_b(print_item.command_s, "CODE39")) {
				if (!code39_b(xOf_f, yOf_f, ritu_f, print_s)) {
					return false;
				}
			} else if (util.e2s_b(print_item.command_s, "JAN")) {
				if (!jan_b(xOf_f, yOf_f, ritu_f, print_s)) {
					return false;
				}
			} else if (util.e2s_b(print_item.command_s, "IMAGE")) {	// Ver3
				if (!image_b(xOf_f, yOf_f, ritu_f, print_s)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Keys are ignored in PRINT mode without errors. Home resets zoom and scroll, End resets zoom,
	 * the arrows scroll by 10 mm divided by the zoom, Insert and Delete zoom in steps of 0.1,
	 * Escape closes and P prints the page on screen.
	 */
	public void keyPressed(KeyEvent keyevent) {
		if (PRINT_3 == control && 0 == sw_error) {
			return;
		}
		int k = keyevent.getKeyCode();
		if (util.e2k_b(k, KeyEvent.VK_HOME)) {
			ritu_f = 1;
			xOf_f = 0;
			yOf_f = 0;
			occurs_dx = 0;
		} else if (util.e2k_b(k, KeyEvent.VK_END)) {
			ritu_f = 1;
		} else if (util.e2k_b(k, KeyEvent.VK_ENTER)) {
			// A new page reads afresh, so the saved values are dropped.
			keep_data_cnt = -1;
			util.clear_s_v(keep_data);
			// While data and pages remain, only the page number advances: drawing the previous
			// page already read its data, so the stream is at the next page. Once page_max is
			// known, pages cycle back to the start.
			if ((1 != sw_data_end
				&& (0 == stop_cnt.i || page_cnt != stop_cnt.i)
				&& DATA_1 != control)
				|| -1 != page_max) {
				page_cnt++;
				if (-1 != page_max && page_max < page_cnt) {
					page_cnt = (0 == start_cnt.i) ? 1 : start_cnt.i;
				}
			} else if (DATA_1 != control && 0 == sw_error) {	// back to the first page: its data read again, as print() does
				sw_data_end = 0;
				read_data_cnt = 0;
				page_cnt++;	// past start_cnt.i: read_data_b opens the data file again
				read_data_b(start_cnt.i);
			} else {
				// In DATA test mode or after an error, the current page becomes the last one and
				// paging returns to the start page.
				page_max = page_cnt;
				page_cnt = (0 == start_cnt.i) ? 1 : start_cnt.i;
			}
		} else if (util.e2k_b(k, KeyEvent.VK_UP)) {
			// Scrolling up or left stops at offset 0, the top or left edge of the form.
			if (0 > yOf_f) {
				yOf_f += 10 / ritu_f;
			}
		} else if (util.e2k_b(k, KeyEvent.VK_DOWN)) {
			yOf_f -= 10 / ritu_f;
		} else if (util.e2k_b(k, KeyEvent.VK_LEFT)) {
			if (0 > xOf_f) {
				xOf_f += 10 / ritu_f;
			}
		} else if (util.e2k_b(k, KeyEvent.VK_RIGHT)) {
			xOf_f -= 10 / ritu_f;
		} else if (util.e2k_b(k, KeyEvent.VK_INSERT)) {
			ritu_f += 0.1F;
		} else if (util.e2k_b(k, KeyEvent.VK_DELETE)) {
			// Zoom does not go below about 0.3.
			if (ritu_f > 0.3F) {
				ritu_f -= 0.1F;
			}
		} else if (util.e2k_b(k, KeyEvent.VK_ESCAPE)) {
			close_v();
			return;
		} else {
			// The key code is compared as an upper-case character; only P acts, and no repaint
			// follows.
			char a = util.to_upper_c((char) keyevent.getKeyCode());
			if (util.e2c_b(a, 'P')) {	//printer
				printer_b();
			}
			return;
		}
		repaint_v();
	}

	/**
	 * Converts mm to device units with mm_f plus the insets; a zero width or height is drawn as 1
	 * mm.
	 */
	void draw_rect_v(BasicStroke pen, float x, float y, float width, float height) {
		if (0 == width) {
			width = 1;
		}
		if (0 == height) {
			height = 1;
		}
		Graphics_n.setStroke(pen);
		Graphics_n.drawRect((int) (x * mm_f + x_geta_f()),	// 開始座標
			(int) (y * mm_f + y_geta_f()), 
			(int) (width * mm_f),		// 横幅
			(int) (height * mm_f));		// 縦幅
	}

	void draw_line_v(BasicStroke pen, float x1, float y1, float x2, float y2) {
		Graphics_n.setStroke(pen);
		Graphics_n.draw(new Line2D.Double(x1 * mm_f + x_geta_f(), y1 * mm_f + y_geta_f(), x2 * mm_f + x_geta_f(), y2 * mm_f + y_geta_f()));
	}

	/**
	 * The angles are negated before drawArc, whose positive angles turn counter-clockwise, so
	 * layout angles turn the other way.
	 */
	void draw_arc_v(BasicStroke pen, float x1, float y1, float x2, float y2, float angle1, float angle2) {
		if (0 == x2) {
			x2 = 1;
		}
		if (0 == y2) {
			y2 = 1;
		}
		angle1 = 0 - angle1;
		angle2 = 0 - angle2;	// 角度の向きを反転
		Graphics_n.setStroke(pen);
		Graphics_n.drawArc((int) (x1 * mm_f + x_geta_f()),
			(int) (y1 * mm_f + y_geta_f()),
			(int) (x2 * mm_f),		// 横幅
			(int) (y2 * mm_f),		// 縦幅
			(int) angle1,		// 開始角度
			(int) angle2);		// 回転角度
	}

	/**
	 * Only kinds other than 'V' draw, so calls from draw_v_string_v produce no output. x,y is the
	 * top-left corner in mm; the baseline is moved down by 0.95 and right by 0.2 of the font size.
	 */
	void draw_string_v(String data, Font font_n, Color color, float x, float y, char kind) {
		if ('V' != kind) {
			Graphics_n.setFont(font_n);
			Graphics_n.setColor(color);
			Graphics_n.drawString(data, 
				(int) (x * mm_f + x_geta_f() + font_n.getSize() * 0.2), 
				(int) (y * mm_f + y_geta_f() + font_n.getSize() * 0.95));
		}
	}

	/**
	 * Width in mm under the current mm_f.
	 */
	float font_width_f(Font font_n, String data) {
		Graphics_n.setFont(font_n);
		return Graphics_n.getFontMetrics().stringWidth(data) / mm_f;
	}

	float font_height_f(Font font_n, String txt) {
		Graphics_n.setFont(font_n);
		return Graphics_n.getFontMetrics().getHeight() / mm_f;
	}

	/**
	 * Style comes from the attribute letters b and i in either case. The size is size*mm_f cut to
	 * an integer, so 3.5 mm at 4 per mm gives 14.
	 */
	Font new_font_n(String name, float size, String attr) {
		return new Font(name, (-1 != util.index2c_i(util.lower_s(attr), 'b') ? Font.BOLD : 0) |	// 属性
			(-1 != util.index2c_i(util.lower_s(attr), 'i') ? Font.ITALIC : 0),// 属性
			(int) (size * mm_f));//文字サイズ
	}

	/**
	 * Stroke width is line*mm_f, with butt ends.
	 */
	BasicStroke new_pen_n(float line) {
		return new BasicStroke(line * mm_f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, line * mm_f);
	}

	/**
	 * Vertical counterpart of draw_h_string_v, stepping y instead of x; _FIX spacing is (Height -
	 * y)/length.
	 */
	public void draw_v_string_v(
		float Height,
		String data_s,
		Font font_n,
		Color color, 
		float x, 
		float y
	) {
		String data2_s = "";
		float cur_y_fp = y;
		if (1 == fix) {
			length_f = (Height - y) / length;
		}
		for (int i = 0; util.length(data_s) > i; i++) {
			data2_s = util.substring3_s(data_s, i, 1);
			// 種別4,5の文字は次の文字と組にする
			if (util.e3i_b(util.kind_code(util.at_s_c(data_s, i)), 4, 5) 
			&& (util.length(data_s) > i + 1)) { 
				data2_s += util.substring3_s(data_s, ++i, 1);
			}
			if (0 == util.kind_code(util.at_s_c(data2_s, 0))) {
				// Characters of kind 0 are placed at the previous character's position.
				y = cur_y_fp;
			}
			draw_string_v(data2_s, font_n, color, x, y, 'V');
			cur_y_fp = y;
			if (1 == fix) {
				y += length_f;	// 文字等間隔
			} else {
				y += Height;
				if (1 == util.kind_code(util.at_s_c(data2_s, 0))) {	//SBCS
					y += font_width_f(font_n, "X" + data2_s + "X") - font_width_f(font_n, "XX");
				} else {
					y += font_height_f(font_n, data2_s) * 0.9F;
				}
			}
		}
	}

	/**
	 * Draws one character, or a pair, at a time. Without _FIX each step is Width plus the glyph
	 * width, measured as width('X'+c+'X') minus width('XX'). With _FIX, Width is the right end and
	 * the step is (Width - x)/length; for example, 100, 20 and 8 give 10 mm.
	 */
	public void draw_h_string_v(float Width, String data_s, Font font_n, Color color, float x, float y) {
		String data2_s = "";
		float cur_x_f = x;
		if (1 == fix) {
			length_f = (Width - x) / length;
		}
		for (int i = 0; util.length(data_s) > i; i++) {
			data2_s = util.substring3_s(data_s, i, 1);
			// A character whose kind_code is 4 or 5 is drawn together with the next one.
			if (util.e3i_b(util.kind_code(util.at_s_c(data_s, i)), 4, 5) 
			&& (util.length(data_s) > i + 1)) { 
				data2_s += util.substring3_s(data_s, ++i, 1);
			}
			if (0 == util.kind_code(util.at_s_c(data2_s, 0))) {
				x = cur_x_f;
			}
			draw_string_v(data2_s, font_n, color, x, y, 'H');
			cur_x_f = x;
			if (1 == fix) {
				x += length_f;
			} else {
				x += Width + font_width_f(font_n, "X" + data2_s + "X") - font_width_f(font_n, "XX");
			}
		}
	}

	/**
	 * Counts cells for _FIX: characters of kind 0 count nothing, and a kind 4 or 5 pair counts
	 * once.
	 */
	int length_count(String data_s) {
		int cur = 0;
		for (int i = 0; i < util.length(data_s); i++) {
			if (0 != util.kind_code(util.at_s_c(data_s, i))) {
				if (util.e3i_b(util.kind_code(util.at_s_c(data_s, i)), 4, 5)) {
					i++;
				}
				cur++;
			}
		}
		return cur;
	}

	void repaint_v() {
		repaint();
	}

	void close_v() {
		try {
			dispose();
		} catch (Exception ex) {
		}
	}

	void err_v() {
		util.beep_v();
		display_b();
	}

	// code39  SBCS(" ","*"追加), 0-9, A-Z
	boolean code39_b(float x_fp, float y_fp, float ritu_f, String data_s) {
		// Unless the text already starts and ends with '*', it becomes '*' + text + the check
		// character from util.code39_s + '*'. An empty text is left empty.
		if (util.length(data_s) > 0 && ('*' != util.at_s_c(data_s, 0) || '*' != util.at_s_c(data_s, util.length(data_s) - 1))) {
			data_s = "*" + data_s + util.code39_s(data_s) + "*";
		}
		// Narrow bar and space width is etc1 (0 becomes 0.1) times the zoom, and wide is 2.5 times
		// narrow. With 0.2 mm: narrow 0.2, wide 0.5, half widths 0.1 and 0.25.
		short_space_f = short_bar_f = zero_float_f(print_item.etc1) * ritu_f;
		short_bar2_f = short_bar_f / 2;
		short_bar3_f = short_bar_f - short_bar2_f;
		long_space_f = long_bar_f = short_space_f * 2.5F;
		long_bar2_f = long_bar_f / 2;
		long_bar3_f = long_bar_f - long_bar2_f;

		util.clear_pe_v(bar_pens);
		util.add_pe(bar_pens, new_pen_n(short_bar_f));
		util.add_pe(bar_pens, new_pen_n(long_bar_f));
		x1_f = (print_item.x + x_fp) * ritu_f;
		y1_f = (print_item.y + y_fp) * ritu_f;
		y2_f = (print_item.y + zero_float_f(print_item.etc2) + y_fp) * ritu_f;
		pos_f = 0;
		for (int i = 0; i < util.length(data_s); i++) {
			char b = util.at_s_c(data_s, i);
			for (bit = 0; util.length(code39_mozi_s) > bit; bit++) {
				if (b == util.at_s_c(code39_mozi_s, bit)) {
					break;
				}
			}
			if (util.length(code39_mozi_s) <= bit) {
				err_s = "";
				util.err_s = "code39 convert error (" + util.to_c_s(b) + ")";
				add_err_v(0);
				return false;
			}
			// Maps the index in code39_mozi_s to rows of the two tables. For example, 'A' at index
			// 10 gives bar row 1 and space row 5, '1' at index 0 gives bar row 1 and space row 4,
			// and indexes 40 to 43 use bar row 0 with space rows 0 to 3.
			bar_row = bit / 10;
			space_row = bit % 10;
			if (4 == bar_row) {
				bar_row = 0;
				space_row = bit % 10;
			} else {
				bar_row = bit % 10 + 1;
				space_row = bit / 10 + 4;
			}
			// For each of the five bars, moves to the bar's centre, draws it with the narrow or
			// wide pen, then sets pos_f to the rest of the bar plus the following space.
			for (bit = 0; bit < 5; bit++) {
				if (0 == code39_bar_ixx[bar_row][bit]) {
					x1_f = x1_f + pos_f + short_bar2_f;	// 次の文字の開始位置
					nxt_f = short_bar3_f;	// 次の文字の後部position
					cur = 0;	// ペンtype
				} else {
					x1_f = x1_f + pos_f + long_bar2_f;
					nxt_f = long_bar3_f;
					cur = 1;
				}
				draw_line_v(util.at_pe(bar_pens, cur), x1_f, y1_f, x1_f, y2_f);
				if (0 == code39_space_ixx[space_row][bit]) {
					pos_f = short_space_f + nxt_f;	// 次の文字の開始位置
				} else {
					pos_f = long_space_f + nxt_f;
				}
			}
		}
		// A text size of 0 draws no text under the bars.
		if (0 == print_item.etc3) {	//文字サイズ
			return true;
		}
		// The text starts x2 to the right of the symbol's left edge and y2 below its bottom (y +
		// height).
		x1_f = (print_item.x + print_item.x2 + x_fp) * ritu_f;	//文字列
		y1_f = (print_item.etc2 + print_item.y + print_item.y2 + y_fp) * ritu_f;
		cur_font = new_font_n(default_font_s, print_item.etc3 * ritu_f, "");
		draw_h_string_v(0.0F, data_s, cur_font, Color.BLACK, x1_f, y1_f);
		return true;
	}

	/**
	 * Draws a JAN symbol of 8 or 13 digits: guard bars at the start, centre and end, each digit as
	 * two bars from jan_bar, then the digits as text below. Values of 7 or 12 digits first get a
	 * check digit from util.jan_s, and DATA test mode pads to 7 characters with the first
	 * character.
	 */
	boolean jan_b(float x_fp, float y_fp, float ritu_f, String data_s) {
		if (DATA_1 == control) {
			data_s = util.pad_end_s(data_s, 7, util.at_s_c(data_s, 0));
		}
		if (util.e3i_b(util.length(data_s), 12, 7)) {
			data_s = data_s + util.jan_s(data_s);	// デジット文字を付加
		}
		if (13 != util.length(data_s) && 8 != util.length(data_s)) {
			err_s = "";
			util.err_s = "jan length 8 or 13 error (" + data_s + ")";
			add_err_v(0);
			return false;
		}
		// bar_pens[w] draws a bar w modules wide, so jan_bar widths index it directly.
		short_bar_f = print_item.etc1 * ritu_f;
		util.clear_pe_v(bar_pens);
		util.add_pe(bar_pens, new_pen_n(0.0F));
		util.add_pe(bar_pens, new_pen_n(short_bar_f));
		util.add_pe(bar_pens, new_pen_n(short_bar_f * 2.0F));
		util.add_pe(bar_pens, new_pen_n(short_bar_f * 3.0F));
		util.add_pe(bar_pens, new_pen_n(short_bar_f * 4.0F));
		x1_f = (print_item.x + x_fp) * ritu_f;
		y1_f = (print_item.y + y_fp) * ritu_f;
		jan_pt_no = 0;
		digit = 0;
		while (true) {
			// 左端・中央・右端のガードバー
			if (0 == digit || 7 == digit && 13 == util.length(data_s) || 4 == digit && 8 == util.length(data_s)
				|| util.length(data_s) == digit) {
				// Guard bars run to the full height etc2; digit bars are shorter by 7.5 thin
				// widths, leaving room for the text.
				y2_f = (print_item.y + print_item.etc2 + y_fp) * ritu_f;
				if (util.length(data_s) == digit) {
					jan_e_fx[1] = x1_f;
				}
				// The centre guard has an extra module of space before and after its two bars, and
				// it records where the halves end and start in jan_e_fx[0] and jan_b_fx[1].
				if (7 == digit && 13 == util.length(data_s) || 4 == digit && 8 == util.length(data_s)) {
					x1_f += short_bar_f;
					jan_e_fx[0] = x1_f;
				}
				x1_f += short_bar_f / 2.0F;
				draw_line_v(util.at_pe(bar_pens, 1), x1_f, y1_f, x1_f, y2_f);
				x1_f += short_bar_f * 2.0F;
				draw_line_v(util.at_pe(bar_pens, 1), x1_f, y1_f, x1_f, y2_f);
				x1_f += short_bar_f - short_bar_f / 2.0F;
				if (7 == digit && 13 == util.length(data_s) || 4 == digit && 8 == util.length(data_s)) {
					jan_b_fx[1] = x1_f;
					x1_f += short_bar_f;
				}
			}
			// After the end guard, the text goes under the bars. Each half's width divided by its
			// digit count (6 or 4) gives xxx_f, and the font is about twice that; the 13-digit
			// form also prints its first digit left of the symbol.
			if (util.length(data_s) == digit) {	// バーの下に文字を印字
				if (8 == util.length(data_s)) {
					jan_0 = 0;
					jan_1 = 4;
				} else {
					jan_0 = 1;
					jan_1 = 6;
				}
				xxx_f = (jan_e_fx[0] - jan_b_fx[0]) / jan_1;
				yyy_f = xxx_f * 2.0F;
				if (0.0F >= xxx_f) {
					xxx_f = 0.1F;
				}
				if (0.0F >= yyy_f) {
					yyy_f = 0.1F;
				}
				cur_font = new_font_n(default_font_s, yyy_f - yyy_f * 0.025F, "");
				y1_f = (print_item.y + zero_float_f(print_item.etc2) + y_fp) * ritu_f - xxx_f;
				if (8 != util.length(data_s)) {
					x1_f = (print_item.x + x_fp) * ritu_f - xxx_f * 1.25F;
					draw_h_string_v(0.0F, util.substring3_s(data_s, 0, 1), cur_font, Color.BLACK, x1_f, y1_f);
				}
				cur = 0;
				while (2 > cur) {
					x1_f = jan_b_fx[cur] - xxx_f * 0.25F;
					draw_h_string_v(0.0F, util.substring3_s(data_s, jan_0 + jan_1 * cur, jan_1), cur_font,
						Color.BLACK, x1_f, y1_f);
					cur++;
				}
				return true;
			}
			y2_f = (print_item.y + zero_float_f(print_item.etc2) - print_item.etc1 * 7.5F + y_fp) * ritu_f;
			if (1 == digit && 13 == util.length(data_s) || 0 == digit) {
				jan_b_fx[0] = x1_f;
			}
			// Any character that is not a digit stops the symbol with an error.
			if ('0' > util.at_s_c(data_s, digit) || '9' < util.at_s_c(data_s, digit)) {
				err_s = "";
				util.err_s = "jan convert error txt (" + util.to_c_s(util.at_s_c(data_s, digit)) + ")";
				add_err_v(0);
				return false;
			}
			cur = util.to_int1s_i(util.substring3_s(data_s, digit, 1));
			if (0 == digit && 13 == util.length(data_s)) {	// 13桁の先頭文字はパリティの並びを決める
				jan_pt_no = cur;
				digit++;
				continue;
			}
			// In the left half, parity 1 reads the four widths of jan_bar[digit] in order and
			// parity 0 reads them in reverse; they are space, bar, space, bar. For example, digit
			// 3 with parity 1 gives widths 1,4,1,1: space 1, bar 4, space 1, bar 1.
			if (7 > digit && 13 == util.length(data_s) || 4 > digit && 8 == util.length(data_s)) {	// 左側
				int_holder.i = digit;
				if (13 == util.length(data_s)) {
					int_holder.i--;
				}
				if (1 == jan_pt[jan_pt_no][int_holder.i]) {
					jan_0 = 0;
					jan_1 = 1;
					jan_2 = 2;
					jan_3 = 3;
				} else {
					jan_0 = 3;
					jan_1 = 2;
					jan_2 = 1;
					jan_3 = 0;
				}
				x1_f += short_bar_f * jan_bar[cur][jan_0] + short_bar_f * jan_bar[cur][jan_1] / 2.0F;
				draw_line_v(util.at_pe(bar_pens, jan_bar[cur][jan_1]), x1_f, y1_f, x1_f, y2_f);
				x1_f += short_bar_f * jan_bar[cur][jan_1] - short_bar_f * jan_bar[cur][jan_1] / 2.0F
					+ short_bar_f * jan_bar[cur][jan_2] + short_bar_f * jan_bar[cur][jan_3] / 2.0F;
				draw_line_v(util.at_pe(bar_pens, jan_bar[cur][jan_3]), x1_f, y1_f, x1_f, y2_f);
				x1_f += short_bar_f * jan_bar[cur][jan_3] - short_bar_f * jan_bar[cur][jan_3] / 2.0F;
			} else {	// 右側
				// The right half always reads the widths in order but starts with a bar: entries 0
				// and 2 are bars, and 1 and 3 are spaces.
				x1_f += short_bar_f * jan_bar[cur][0] / 2.0F;
				draw_line_v(util.at_pe(bar_pens, jan_bar[cur][0]), x1_f, y1_f, x1_f, y2_f);
				x1_f += short_bar_f * jan_bar[cur][0] - short_bar_f * jan_bar[cur][0] / 2.0F
					+ short_bar_f * jan_bar[cur][1] + short_bar_f * jan_bar[cur][2] / 2.0F;
				draw_line_v(util.at_pe(bar_pens, jan_bar[cur][2]), x1_f, y1_f, x1_f, y2_f);
				x1_f += short_bar_f * jan_bar[cur][2] - short_bar_f * jan_bar[cur][2] / 2.0F
					+ short_bar_f * jan_bar[cur][3];
			}
			digit++;
		}
	}

	/**
	 * Draws an image file at x1,y1 (mm). With x2 and y2 both 0 it is drawn at its own size;
	 * otherwise it is scaled to the box, with the corners ordered first. An empty file name draws
	 * nothing and is not an error.
	 */
	boolean image_b(float x_fp, float y_fp, float ritu_f, String data_s) {
		String file_s = util.get_tmp_file_s(data_s);
		if (util.e2s_b(file_s, "")) {
			return true;
		}
		x1_f = (x_fp + print_item.x) * ritu_f;
		y1_f = (y_fp + print_item.y) * ritu_f;
		x2_f = (x_fp + print_item.x2) * ritu_f;
		y2_f = (y_fp + print_item.y2) * ritu_f;
		if (0 != print_item.x2 && x1_f > x2_f) {
			float wk_f = x1_f;
			x1_f = x2_f;
			x2_f = wk_f;
		}
		if (0 != print_item.y2 && y1_f > y2_f) {
			float wk_f = y1_f;
			y1_f = y2_f;
			y2_f = wk_f;
		}
		BufferedImage image;
		try (FileInputStream stream = new FileInputStream(file_s)) {
			image = ImageIO.read(stream);
		} catch (Exception ex) {
			err_s = "";
			util.err_s = "IMAGE FILE(" + file_s + ") NOT FOUND";
			add_err_v(0);
			return false;
		}
		if (0 == print_item.x2 && 0 == print_item.y2) {	// 実物大
			Graphics_n.drawImage(image, (int) (x1_f * mm_f + x_geta_f()), (int) (y1_f * mm_f + y_geta_f()), this);
		} else {
			Graphics_n.drawImage(image, (int) (x1_f * mm_f + x_geta_f()), (int) (y1_f * mm_f + y_geta_f()),
				(int) ((x2_f - x1_f) * mm_f), (int) ((y2_f - y1_f) * mm_f), this);
		}
		return true;
	}

	/**
	 * Substitutes the page number for ?_PAGE? and today_s for ?_TODAY?; only an exact match of the
	 * whole text is replaced.
	 */
	String change_s(String data_s) {
		if (util.e2s_b(data_s, "?_PAGE?")) {
			return "" + page_cnt;
		}
		if (util.e2s_b(data_s, "?_TODAY?")) {
			return today_s;
		}
		return data_s;
	}

	/**
	 * Maps an upper-cased PAPER name to a print media name. The short names A0-A10 and C0-C6 give
	 * the ISO series, but B0-B10 give the JIS B series. A bare A, B, C, D or E is the media of
	 * that letter, not A4. Unknown names give null.
	 */
	MediaSizeName media_size_n(String paper_s) {
		String size_s = util.upper_s(paper_s);
		if (util.e2s_b(size_s, "A")) {
			return MediaSizeName.A;
		}
		if (util.e2s_b(size_s, "B")) {
			return MediaSizeName.B;
		}
		if (util.e2s_b(size_s, "C")) {
			return MediaSizeName.C;
		}
		if (util.e2s_b(size_s, "D")) {
			return MediaSizeName.D;
		}
		if (util.e2s_b(size_s, "E")) {
			return MediaSizeName.E;
		}
		if (util.e2s_b(size_s, "EXECUTIVE")) {
			return MediaSizeName.EXECUTIVE;
		}
		if (util.e2s_b(size_s, "FOLIO")) {
			return MediaSizeName.FOLIO;
		}
		if (util.e2s_b(size_s, "INVOICE")) {
			return MediaSizeName.INVOICE;
		}
		if (util.e3s_b(size_s, "ISO_A0", "A0")) {
			return MediaSizeName.ISO_A0;
		}
		if (util.e3s_b(size_s, "ISO_A1", "A1")) {
			return MediaSizeName.ISO_A1;
		}
		if (util.e3s_b(size_s, "ISO_A10", "A10")) {
			return MediaSizeName.ISO_A10;
		}
		if (util.e3s_b(size_s, "ISO_A2", "A2")) {
			return MediaSizeName.ISO_A2;
		}
		if (util.e3s_b(size_s, "ISO_A3", "A3")) {
			return MediaSizeName.ISO_A3;
		}
		if (util.e3s_b(size_s, "ISO_A4", "A4")) {
			return MediaSizeName.ISO_A4;
		}
		if (util.e3s_b(size_s, "ISO_A5", "A5")) {
			return MediaSizeName.ISO_A5;
		}
		if (util.e3s_b(size_s, "ISO_A6", "A6")) {
			return MediaSizeName.ISO_A6;
		}
		if (util.e3s_b(size_s, "ISO_A7", "A7")) {
			return MediaSizeName.ISO_A7;
		}
		if (util.e3s_b(size_s, "ISO_A8", "A8")) {
			return MediaSizeName.ISO_A8;
		}
		if (util.e3s_b(size_s, "ISO_A9", "A9")) {
			return MediaSizeName.ISO_A9;
		}
		if (util.e2s_b(size_s, "ISO_B0")) {
			return MediaSizeName.ISO_B0;
		}
		if (util.e2s_b(size_s, "ISO_B1")) {
			return MediaSizeName.ISO_B1;
		}
		if (util.e2s_b(size_s, "ISO_B10")) {
			return MediaSizeName.ISO_B10;
		}
		if (util.e2s_b(size_s, "ISO_B2")) {
			return MediaSizeName.ISO_B2;
		}
		if (util.e2s_b(size_s, "ISO_B3")) {
			return MediaSizeName.ISO_B3;
		}
		if (util.e2s_b(size_s, "ISO_B4")) {
			return MediaSizeName.ISO_B4;
		}
		if (util.e2s_b(size_s, "ISO_B5")) {
			return MediaSizeName.ISO_B5;
		}
		if (util.e2s_b(size_s, "ISO_B6")) {
			return MediaSizeName.ISO_B6;
		}
		if (util.e2s_b(size_s, "ISO_B7")) {
			return MediaSizeName.ISO_B7;
		}
		if (util.e2s_b(size_s, "ISO_B8")) {
			return MediaSizeName.ISO_B8;
		}
		if (util.e2s_b(size_s, "ISO_B9")) {
			return MediaSizeName.ISO_B9;
		}
		if (util.e3s_b(size_s, "ISO_C0", "C0")) {
			return MediaSizeName.ISO_C0;
		}
		if (util.e3s_b(size_s, "ISO_C1", "C1")) {
			return MediaSizeName.ISO_C1;
		}
		if (util.e3s_b(size_s, "ISO_C2", "C2")) {
			return MediaSizeName.ISO_C2;
		}
		if (util.e3s_b(size_s, "ISO_C3", "C3")) {
			return MediaSizeName.ISO_C3;
		}
		if (util.e3s_b(size_s, "ISO_C4", "C4")) {
			return MediaSizeName.ISO_C4;
		}
		if (util.e3s_b(size_s, "ISO_C5", "C5")) {
			return MediaSizeName.ISO_C5;
		}
		if (util.e3s_b(size_s, "ISO_C6", "C6")) {
			return MediaSizeName.ISO_C6;
		}
		if (util.e2s_b(size_s, "ISO_DESIGNATED_LONG")) {
			return MediaSizeName.ISO_DESIGNATED_LONG;
		}
		if (util.e2s_b(size_s, "ITALY_ENVELOPE")) {
			return MediaSizeName.ITALY_ENVELOPE;
		}
		if (util.e3s_b(size_s, "JAPANESE_DOUBLE_POSTCARD", "往復はがき")) {
			return MediaSizeName.JAPANESE_DOUBLE_POSTCARD;
		}
		if (util.e3s_b(size_s, "JAPANESE_POSTCARD", "はがき")) {
			return MediaSizeName.JAPANESE_POSTCARD;
		}
		if (util.e3s_b(size_s, "JIS_B0", "B0")) {
			return MediaSizeName.JIS_B0;
		}
		if (util.e3s_b(size_s, "JIS_B1", "B1")) {
			return MediaSizeName.JIS_B1;
		}
		if (util.e3s_b(size_s, "JIS_B10", "B10")) {
			return MediaSizeName.JIS_B10;
		}
		if (util.e3s_b(size_s, "JIS_B2", "B2")) {
			return MediaSizeName.JIS_B2;
		}
		if (util.e3s_b(size_s, "JIS_B3", "B3")) {
			return MediaSizeName.JIS_B3;
		}
		if (util.e3s_b(size_s, "JIS_B4", "B4")) {
			return MediaSizeName.JIS_B4;
		}
		if (util.e3s_b(size_s, "JIS_B5", "B5")) {
			return MediaSizeName.JIS_B5;
		}
		if (util.e3s_b(size_s, "JIS_B6", "B6")) {
			return MediaSizeName.JIS_B6;
		}
		if (util.e3s_b(size_s, "JIS_B7", "B7")) {
			return MediaSizeName.JIS_B7;
		}
		if (util.e3s_b(size_s, "JIS_B8", "B8")) {
			return MediaSizeName.JIS_B8;
		}
		if (util.e3s_b(size_s, "JIS_B9", "B9")) {
			return MediaSizeName.JIS_B9;
		}
		if (util.e2s_b(size_s, "LEDGER")) {
			return MediaSizeName.LEDGER;
		}
		if (util.e2s_b(size_s, "MONARCH_ENVELOPE")) {
			return MediaSizeName.MONARCH_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_10X13_ENVELOPE")) {
			return MediaSizeName.NA_10X13_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_10X14_ENVELOPE")) {
			return MediaSizeName.NA_10X14_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_10X15_ENVELOPE")) {
			return MediaSizeName.NA_10X15_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_5X7")) {
			return MediaSizeName.NA_5X7;
		}
		if (util.e2s_b(size_s, "NA_6X9_ENVELOPE")) {
			return MediaSizeName.NA_6X9_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_7X9_ENVELOPE")) {
			return MediaSizeName.NA_7X9_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_8X10")) {
			return MediaSizeName.NA_8X10;
		}
		if (util.e2s_b(size_s, "NA_9X11_ENVELOPE")) {
			return MediaSizeName.NA_9X11_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_9X12_ENVELOPE")) {
			return MediaSizeName.NA_9X12_ENVELOPE;
		}
		if (util.e3s_b(size_s, "NA_LEGAL", "LEGAL")) {
			return MediaSizeName.NA_LEGAL;
		}
		if (util.e3s_b(size_s, "NA_LETTER", "LETTER")) {
			return MediaSizeName.NA_LETTER;
		}
		if (util.e2s_b(size_s, "NA_NUMBER_10_ENVELOPE")) {
			return MediaSizeName.NA_NUMBER_10_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_NUMBER_11_ENVELOPE")) {
			return MediaSizeName.NA_NUMBER_11_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_NUMBER_12_ENVELOPE")) {
			return MediaSizeName.NA_NUMBER_12_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_NUMBER_14_ENVELOPE")) {
			return MediaSizeName.NA_NUMBER_14_ENVELOPE;
		}
		if (util.e2s_b(size_s, "NA_NUMBER_9_ENVELOPE")) {
			return MediaSizeName.NA_NUMBER_9_ENVELOPE;
		}
		if (util.e2s_b(size_s, "PERSONAL_ENVELOPE")) {
			return MediaSizeName.PERSONAL_ENVELOPE;
		}
		if (util.e2s_b(size_s, "QUARTO")) {
			return MediaSizeName.QUARTO;
		}
		if (util.e2s_b(size_s, "TABLOID")) {
			return MediaSizeName.TABLOID;
		}
		return null;
	}

	/**
	 * The same kind of lookup for JIS envelope sizes, also accepting the Japanese names; it
	 * returns a MediaSize rather than a MediaSizeName.
	 */
	MediaSize media_size2_n(String paper_s) {
		String size_s = paper_s.toUpperCase();
		if (util.e3s_b(size_s, "CHOU_1", "長型1号")) {
			return MediaSize.JIS.CHOU_1;
		}
		if (util.e3s_b(size_s, "CHOU_2", "長型2号")) {
			return MediaSize.JIS.CHOU_2;
		}
		if (util.e3s_b(size_s, "CHOU_3", "長型3号")) {
			return MediaSize.JIS.CHOU_3;
		}
		if (util.e3s_b(size_s, "CHOU_30", "長型30号")) {
			return MediaSize.JIS.CHOU_30;
		}
		if (util.e3s_b(size_s, "CHOU_4", "長型4号")) {
			return MediaSize.JIS.CHOU_4;
		}
		if (util.e3s_b(size_s, "CHOU_40", "長型40号")) {
			return MediaSize.JIS.CHOU_40;
		}
		if (util.e3s_b(size_s, "KAKU_0", "角型0号")) {
			return MediaSize.JIS.KAKU_0;
		}
		if (util.e3s_b(size_s, "KAKU_1", "角型1号")) {
			return MediaSize.JIS.KAKU_1;
		}
		if (util.e3s_b(size_s, "KAKU_2", "角型2号")) {
			return MediaSize.JIS.KAKU_2;
		}
		if (util.e3s_b(size_s, "KAKU_20", "角型20号")) {
			return MediaSize.JIS.KAKU_20;
		}
		if (util.e3s_b(size_s, "KAKU_3", "角型3号")) {
			return MediaSize.JIS.KAKU_3;
		}
		if (util.e3s_b(size_s, "KAKU_4", "角型4号")) {
			return MediaSize.JIS.KAKU_4;
		}
		if (util.e3s_b(size_s, "KAKU_5", "角型5号")) {
			return MediaSize.JIS.KAKU_5;
		}
		if (util.e3s_b(size_s, "KAKU_6", "角型6号")) {
			return MediaSize.JIS.KAKU_6;
		}
		if (util.e3s_b(size_s, "KAKU_7", "角型7号")) {
			return MediaSize.JIS.KAKU_7;
		}
		if (util.e3s_b(size_s, "KAKU_8", "角型8号")) {
			return MediaSize.JIS.KAKU_8;
		}
		if (util.e3s_b(size_s, "KAKU_A4", "角型A4号")) {
			return MediaSize.JIS.KAKU_A4;
		}
		if (util.e3s_b(size_s, "YOU_1", "洋形1号")) {
			return MediaSize.JIS.YOU_1;
		}
		if (util.e3s_b(size_s, "YOU_2", "洋形2号")) {
			return MediaSize.JIS.YOU_2;
		}
		if (util.e3s_b(size_s, "YOU_3", "洋形3号")) {
			return MediaSize.JIS.YOU_3;
		}
		if (util.e3s_b(size_s, "YOU_4", "洋形4号")) {
			return MediaSize.JIS.YOU_4;
		}
		if (util.e3s_b(size_s, "YOU_5", "洋形5号")) {
			return MediaSize.JIS.YOU_5;
		}
		if (util.e3s_b(size_s, "YOU_6", "洋形6号")) {
			return MediaSize.JIS.YOU_6;
		}
		if (util.e3s_b(size_s, "YOU_7", "洋形7号")) {
			return MediaSize.JIS.YOU_7;
		}
		return null;
	}

	/**
	 * x positions where the left and right digit halves start (jan_b_fx) and end (jan_e_fx), used
	 * to space the text under a JAN symbol.
	 */
	float jan_e_fx[] = { 0, 0 };
	float jan_b_fx[] = { 0, 0 };
	/**
	 * Code 39 bar widths, one row of five per pattern, with 0 for narrow and 1 for wide; code39_b
	 * picks the row from the character's index.
	 */
	int[][] code39_bar_ixx = {
		{0, 0, 0, 0, 0},
		{1, 0, 0, 0, 1},
		{0, 1, 0, 0, 1},
		{1, 1, 0, 0, 0},
		{0, 0, 1, 0, 1},
		{1, 0, 1, 0, 0},
		{0, 1, 1, 0, 0},
		{0, 0, 0, 1, 1},
		{1, 0, 0, 1, 0},
		{0, 1, 0, 1, 0},
		{0, 0, 1, 1, 0},
		{0, 0, 0, 0, 0}
	};
	/**
	 * Code 39 widths of the space after each bar, coded the same way. The last entry of every row
	 * is 0, a narrow gap after each character.
	 */
	int[][] code39_space_ixx = {
		{1, 1, 1, 0, 0},
		{1, 1, 0, 1, 0},
		{1, 0, 1, 1, 0},
		{0, 1, 1, 1, 0},
		{0, 1, 0, 0, 0},
		{0, 0, 1, 0, 0},
		{0, 0, 0, 1, 0},
		{1, 0, 0, 0, 0}
	};
	/**
	 * Row per digit value 0-9, four widths in modules, read forwards or backwards according to the
	 * parity.
	 */
	int[][] jan_bar = {
		{3, 2, 1, 1}, // 数字毎のスペース・バーの幅
		{2, 2, 2, 1},
		{2, 1, 2, 2},
		{1, 4, 1, 1},
		{1, 1, 3, 2},
		{1, 2, 3, 1},
		{1, 1, 1, 4},
		{1, 3, 1, 2},
		{1, 2, 1, 3},
		{3, 1, 1, 2}
	};
	/**
	 * The row is chosen by the first of 13 digits and the column by the position of the left-half
	 * digit; 1 reads jan_bar forwards, 0 in reverse. The 8-digit form always uses row 0.
	 */
	int[][] jan_pt = {
		{1, 1, 1, 1, 1, 1},  // 先頭数字毎の左側6桁のパリティ
		{1, 1, 0, 1, 0, 0},
		{1, 1, 0, 0, 1, 0},
		{1, 1, 0, 0, 0, 1},
		{1, 0, 1, 1, 0, 0},
		{1, 0, 0, 1, 1, 0},
		{1, 0, 0, 0, 1, 1},
		{1, 0, 1, 0, 1, 0},
		{1, 0, 1, 0, 0, 1},
		{1, 0, 0, 1, 0, 1}
	};
	Font cur_font, default_font;
	BasicStroke pen;
	Color black_color, red_color;

	/**
	 * Parallel lists indexed by char name position: name, size, font and attribute letters for
	 * each CHAR_SET entry, with index 0 as the built-in empty name.
	 */
	ArrayList<String> char_names = new ArrayList<String>();	// 文字名
	ArrayList<Float> char_sizes = new ArrayList<Float>();	// 文字サイズ
	ArrayList<String> char_fonts = new ArrayList<String>();	// フォント
	ArrayList<String> char_kinds = new ArrayList<String>();	// 文字属性
	/**
	 * Flat list of from/to pairs applied to DATA_..._V text.
	 */
	ArrayList<String> replaces = new ArrayList<String>();	// 置換文字
	/**
	 * Parallel lists for LINE_SET entries, indexed by print_item.index of the line items.
	 */
	ArrayList<String> line_names = new ArrayList<String>();	//線名称
	ArrayList<Float> line_sizes = new ArrayList<Float>();	// 線幅
	ArrayList<String> line_kinds = new ArrayList<String>();	// 線種

	ArrayList<BasicStroke> bar_pens = new ArrayList<BasicStroke>();
	/**
	 * Flat x,y list; each pair is one form copy per page.
	 */
	ArrayList<Float> offsets = new ArrayList<Float>();	// 用紙、頁オフセット
	/**
	 * Triples of the current OCCURS group, cleared by occurs().
	 */
	ArrayList<Integer> occurs_counts = new ArrayList<Integer>();
	ArrayList<Float> occurs_xs = new ArrayList<Float>();
	ArrayList<Float> occurs_ys = new ArrayList<Float>();
	/**
	 * Items drawn by print_sub_b, in layout order.
	 */
	ArrayList<ii_print_l> char_items = new ArrayList<ii_print_l>();	// 文字情報
	ArrayList<ii_print_l> line_items = new ArrayList<ii_print_l>();	// 線情報

	/**
	 * Fields of the current layout record, reused by every parser method.
	 */
	ArrayList<String> fields = new ArrayList<String>();
	ArrayList<String> errors = new ArrayList<String>(); //エラー
	/**
	 * Data values of the page on screen, replayed on repaints.
	 */
	ArrayList<String> keep_data = new ArrayList<String>();

	String layout_file_s = "IPRINT.CSV";
	String paper_size_s = "";
	String paper_hv_s = "";
	String data_file_s = "IPRINT.TXT";

	/**
	 * 0 is help, DATA_1 is test data, DISPLAY_2 is preview and PRINT_3 is print.
	 */
	int control = 0;
	int PRINT_3 = 3;		// 実行制御
	int DISPLAY_2 = 2;	// 実行制御
	int DATA_1 = 1;		// 実行制御
	int test_data_no = 0;
	/**
	 * page_cnt is -1 until the data has been opened; page_max stays -1 until paging has fixed the
	 * last page.
	 */
	int page_cnt = -1, page_max = -1;	// 現在ページ数
	/**
	 * sw_data: -2 undecided, -1 no data, 0 literal, 1 first data item, 2 repeat of the record's
	 * data value.
	 */
	int data_max = 0, sw_data = 0;	// data_max:最大データ数  sw_data：データの種類フラグ 
	/**
	 * keep_data_cnt -1 means read and save, while 0 or more means replay from keep_data; data_cnt
	 * indexes the next field of data_sx.
	 */
	int keep_data_cnt = -1, data_cnt = 0;

	/**
	 * Becomes 1 once the data file has ended or printing should stop.
	 */
	int sw_data_end = 0;
	int start, loop;
	/**
	 * Item counts when the current OCCURS began; items from there on are copied.
	 */
	int char_occurs_start = -1, line_occurs_start = -1;
	int read_rc;
	int max_items;

	float occurs_dx, occurs_dy;
	int sw_error = 0, sw_fin = 0, sw_continue = 0;

	String default_font_s = "MS Gothic";
	String font_s = "MS Gothic";

	String doc_s;

	String err_s = "";
	float x1_f, y1_f, x2_f, y2_f, xxx_f, yyy_f, xOf_f = 0, yOf_f = 0;
	float pos_f, nxt_f;
	float short_bar_f, short_bar2_f, short_bar3_f, short_space_f,
	long_bar_f, long_bar2_f, long_bar3_f, long_space_f; //code39描画	"0-9, A-Z, -. *$/+%"
	/**
	 * Screen zoom factor, set by Insert, Delete, Home and End; print() draws with 1.
	 */
	float ritu_f = 1;
	int bit, space_row, bar_row, jan_pt_no, digit, cur, jan_0, jan_1, jan_2, jan_3;

	ii_print_l print_item;

	String read_s;
	/**
	 * Code 39 characters, in the order whose index selects the pattern rows.
	 */
	String code39_mozi_s = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%";
	String data_sx[];

	/**
	 * Parallel arrays in the same order: entry i names entry i of media_size_nx.
	 */
	String media_size_name_sx[] = {
		"A",
		"B",
		"C",
		"D",
		"E",
		"EXECUTIVE",
		"FOLIO",
		"INVOICE",
		"ISO_A0",
		"ISO_A1",
		"ISO_A10",
		"ISO_A2",
		"ISO_A3",
		"ISO_A4",
		"ISO_A5",
		"ISO_A6",
		"ISO_A7",
		"ISO_A8",
		"ISO_A9",
		"ISO_B0",
		"ISO_B1",
		"ISO_B10",
		"ISO_B2",
		"ISO_B3",
		"ISO_B4",
		"ISO_B5",
		"ISO_B6",
		"ISO_B7",
		"ISO_B8",
		"ISO_B9",
		"ISO_C0",
		"ISO_C1",
		"ISO_C2",
		"ISO_C3",
		"ISO_C4",
		"ISO_C5",
		"ISO_C6",
		"ISO_DESIGNATED_LONG",
		"ITALY_ENVELOPE",
		"JAPANESE_DOUBLE_POSTCARD",
		"JAPANESE_POSTCARD",
		"JIS_B0",
		"JIS_B1",
		"JIS_B10",
		"JIS_B2",
		"JIS_B3",
		"JIS_B4",
		"JIS_B5",
		"JIS_B6",
		"JIS_B7",
		"JIS_B8",
		"JIS_B9",
		"LEDGER",
		"MONARCH_ENVELOPE",
		"NA_10X13_ENVELOPE",
		"NA_10X14_ENVELOPE",
		"NA_10X15_ENVELOPE",
		"NA_5X7",
		"NA_6X9_ENVELOPE",
		"NA_7X9_ENVELOPE",
		"NA_8X10",
		"NA_9X11_ENVELOPE",
		"NA_9X12_ENVELOPE",
		"NA_LEGAL",
		"NA_LETTER",
		"NA_NUMBER_10_ENVELOPE",
		"NA_NUMBER_11_ENVELOPE",
		"NA_NUMBER_12_ENVELOPE",
		"NA_NUMBER_14_ENVELOPE",
		"NA_NUMBER_9_ENVELOPE",
		"PERSONAL_ENVELOPE",
		"QUARTO",
		"TABLOID"
	};
	MediaSizeName media_size_nx[] = {
		MediaSizeName.A,
		MediaSizeName.B,
		MediaSizeName.C,
		MediaSizeName.D,
		MediaSizeName.E,
		MediaSizeName.EXECUTIVE,
		MediaSizeName.FOLIO,
		MediaSizeName.INVOICE,
		MediaSizeName.ISO_A0,
		MediaSizeName.ISO_A1,
		MediaSizeName.ISO_A10,
		MediaSizeName.ISO_A2,
		MediaSizeName.ISO_A3,
		MediaSizeName.ISO_A4,
		MediaSizeName.ISO_A5,
		MediaSizeName.ISO_A6,
		MediaSizeName.ISO_A7,
		MediaSizeName.ISO_A8,
		MediaSizeName.ISO_A9,
		MediaSizeName.ISO_B0,
		MediaSizeName.ISO_B1,
		MediaSizeName.ISO_B10,
		MediaSizeName.ISO_B2,
		MediaSizeName.ISO_B3,
		MediaSizeName.ISO_B4,
		MediaSizeName.ISO_B5,
		MediaSizeName.ISO_B6,
		MediaSizeName.ISO_B7,
		MediaSizeName.ISO_B8,
		MediaSizeName.ISO_B9,
		MediaSizeName.ISO_C0,
		MediaSizeName.ISO_C1,
		MediaSizeName.ISO_C2,
		MediaSizeName.ISO_C3,
		MediaSizeName.ISO_C4,
		MediaSizeName.ISO_C5,
		MediaSizeName.ISO_C6,
		MediaSizeName.ISO_DESIGNATED_LONG,
		MediaSizeName.ITALY_ENVELOPE,
		MediaSizeName.JAPANESE_DOUBLE_POSTCARD,
		MediaSizeName.JAPANESE_POSTCARD,
		MediaSizeName.JIS_B0,
		MediaSizeName.JIS_B1,
		MediaSizeName.JIS_B10,
		MediaSizeName.JIS_B2,
		MediaSizeName.JIS_B3,
		MediaSizeName.JIS_B4,
		MediaSizeName.JIS_B5,
		MediaSizeName.JIS_B6,
		MediaSizeName.JIS_B7,
		MediaSizeName.JIS_B8,
		MediaSizeName.JIS_B9,
		MediaSizeName.LEDGER,
		MediaSizeName.MONARCH_ENVELOPE,
		MediaSizeName.NA_10X13_ENVELOPE,
		MediaSizeName.NA_10X14_ENVELOPE,
		MediaSizeName.NA_10X15_ENVELOPE,
		MediaSizeName.NA_5X7,
		MediaSizeName.NA_6X9_ENVELOPE,
		MediaSizeName.NA_7X9_ENVELOPE,
		MediaSizeName.NA_8X10,
		MediaSizeName.NA_9X11_ENVELOPE,
		MediaSizeName.NA_9X12_ENVELOPE,
		MediaSizeName.NA_LEGAL,
		MediaSizeName.NA_LETTER,
		MediaSizeName.NA_NUMBER_10_ENVELOPE,
		MediaSizeName.NA_NUMBER_11_ENVELOPE,
		MediaSizeName.NA_NUMBER_12_ENVELOPE,
		MediaSizeName.NA_NUMBER_14_ENVELOPE,
		MediaSizeName.NA_NUMBER_9_ENVELOPE,
		MediaSizeName.PERSONAL_ENVELOPE,
		MediaSizeName.QUARTO,
		MediaSizeName.TABLOID
	};

	/**
	 * Help text drawn in help mode, one TEXT item per line.
	 */
	String help_sx[] = {
		"IPRINT??.EXE {PRINT[REAL],DISPLAY[TEST],DATA[TEST_DATA]_} データ レイアウト 開始 終了",
		"文字，罫線，バーコード(code39,jan)を紙に印刷するためのプログラムです。",
		"◎'PRINT[REAL]'の時は実際に印刷します。、'DISPLAY[TEST]'の時は印刷情報を画面に出します。",
		"◎'DISPLAY[TEST]_DATA'の時はデータを読まないで自動的に作り出します。",
		"  (VER11で廃止）マウス右ボタンのPrintで１頁分のテスト印刷をします。",
		"  ”P”キー押下で１頁分のテスト印刷をします。(VER11）",
		"  Enterキーで次のページを出し，Escキーで終了します。",
		"  →,←,↑,↓,で画面内を移動し,Inset,Delete,Home,Endで拡大縮小します。",
		"  線幅が異なっても解像度の問題で画面で幅が変わって見えない時は拡大して下さい。",
		"◎作業中のディレクトリはWindowsは%SystemDrive%\\I\\TMP,LINUXは/home/I/TMPと見なします。(Ver4)",
		"◎データが空の時は'IPRINT.TXT'と見なします。",
		"  データでそれぞれの印刷データをタブで区切って指定します。",
		"  １ページ分のデータの終わりがレコードの切れ目と合わない場合エラーになります。",
		"◎レイアウトが空の時は'IPRINT.CSV'と見なします。",
		"  レイアウトで印刷レイアウトをＣＳＶ形式で指定します。",
		"  先頭に'*'の有るレコードは注釈とみなします。",
		"  最後に'\\'の有るレコードは継続します。",
		"  文字列が空の時はデータより文字列を読み込みます。",
		"  ｘは右方向，ｙは下方向のオフセットの位置です。(左上)",
		"  位置，高，幅は１ｍｍ単位で指定し小数点以下も指定できます。",
		"  線種は次の指定ができます。（0=実線,1=破線,2=点線,3=１点破線,4=２点破線）",
		"  数値項目を省略した場合は0見なし、くり返し項目が0の時は以降くり返し無しと見なします。",
		"◎開始は開始頁を指定します、省略又は０の時は１頁目の指定です。",
		"◎終了は終了頁を指定します、省略又は０の時は最後の頁の指定です。",
		"◎文字列が?_PAGE?の場合はページに変更します。（VER10)",
		"◎文字列が?_TODAY?の場合は印刷日で「年-月-日」に変更します。（VER10)",
		"■用紙を指定 PAPER,用紙サイズ,印刷の向き",
		"             用紙サイズはA4,B5等プリンタで指定出来る物です,空は既定値です。",
		"             印刷の向きは1が縦向きで、2が横向きです、空は既定値です。",
		"■オフセット情報を指定 OFFSET,x,y[,x以降くり返し]。",
		"■線名を指定    LINE_SET,線名,線幅,線種,線名以降くり返し",
		"■文字名を指定  FONT,フォント (Ver7)",
		"                  以降のCHAR_SETでフォントを省略した場合のフォントを指定します。",
		"■文字名を指定  CHAR_SET,文字名,文字サイズ,フォント,属性,文字名以降くり返し",
		"                文字サイズが0の場合はデータ側から「文字サイズ:文字列」で受け取ります。(Ver7)",
		"                属性は'B'が太字で、'I'が斜体です、'BI'が太字で斜体です。",
		"◆下記の繰り返し指定 OCCURS,繰り返し数,ｘ,ｙ,繰り返し数以降くり返し",
		"                  　   ｘ,ｙはオフセット位置です、次のoccurs指定まで有効です。",
		"●任意の線を引く   LINE,線名,x1,y1,x2,y2[,x1以降くり返し]",
		"●長方形の線を引く BOX,線名,x1,y1,x2,y2[,x1以降くり返し]",
		"●横の線を引く     X_LINE,線名,x1,y,x2[,yのくり返し]",
		"●縦の線を引く     Y_LINE,線名,x,y1,y2[,xのくり返し]",
		"●楕円を引く       ARC,線名,x1,y1,x2,y2,開始角度,終了角度[,x1以降のくり返し]",
		"●文字を印字       TEXT[_FIX][_V],文字列,文字名,[文字間隔],x,y,文字数,編集[,文字名以降くり返し]",
		"〇データを印字     DATA[_FIX][_V],文字名,[文字間隔],x,y,文字数,編集[,文字名以降くり返し]",
		"                     文字数が０の時は文字列(データ）より文字数を計算します。",
		"                     編集はRは右詰め,Dは日付け(YYYY-MM-DD),-,+,.は数値で','を付加して右詰め、",
		"                     Zは単に右詰めしますがZと．は少数点以下が０の時は．以下を印字しません。",
		"                     Eは+と同じですが先頭に\\記号を付加します。(Ver13)",
		"                     Yは日付けを日月年の順番（DD-MM-YYYY)で出します。",
		"                     ..._Vは縦方向に印刷します(★注意:JAVA版は縦方向印刷は出来ません。",
		"                     ..._FIXは文字間隔を右端位置とみなして等間隔に印刷します。",
		"                     ..._FIX_Vは文字間隔を下端位置とみなして等間隔に印刷します。(★注意:JAVA版は出来ません)",
		"●縦印字文字を変更 REPLACE_V,変更前文字,変更後文字[,変更前文字以降くり返し]　(ver7)",
		"                     DATA_..._Vのデータの文字を更します。",
		"●CODE39を印字 CODE39,[文字列],細線幅,ｺｰﾄﾞ縦,x,y,文字ｻｲｽﾞ,文字x,文字y[,細線幅以降くり返]",
		"                 文字ｘと文字ｙはバーコード印字左下位置からのオフセット位置です。",
		"                 文字列の最初と最後に'*'が無い場合はデジット文字と*を付加します。",
		"                 文字列にバーコード変換出来ない文字が有るとエラー終了します。",
		"                 文字列が空白の場合データから設定します。",
		"●IMAGEを印字する IMAGE,[ファイル名],x1,y1,x2,y2[,x1以降くり返し] （VER3) ",
		"                    ファイル名が空白の場合データから設定します。",
		"                  　x2とy2が0の時は実物大で印刷します★注意:サイズ補正が出来ないので環境により大きさが異なります",
		"●JANを印字する JAN,[文字列],細線幅,ｺｰﾄﾞ縦,x,y[,細線幅以降くり返し]",
		"                  ８文字か１３文字以外印字出来ませんが、７文字か１２文字の時はデジット文字を付加します。",
		"                  文字はOCR-Bフォントではありません。",
		"                  文字列が空白の場合データから設定します。",
		"●VERSIONを判定 VERSION,バージョン番号",
		"○用紙の種類は該当プリンタの指定出来るもののみ使用下さい。"
	};

}
