/*
 * Holds one program window's runtime state, plus shared helpers for screen text, language
 * settings, SQL text and run logging. set_v has to run first in either constructor, because nearly
 * every method works through the db, sql, socket and data helpers it creates and through the z_p
 * context. lang_b reads a language tool file, which sets the cell metrics that text_renderer_b and
 * window_size_v use and the message indexes held in the txt_ fields. window_begin_b claims a
 * numbered temp slot file; the slot number then appears in the title and in the work table names.
 * Most methods report failure by returning false or a nonzero code and leaving a message in
 * z_p.err_s.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.im.InputSubset;
import java.util.ArrayList;
import java.util.Random;

public class ii_z_mt_l
{
  /**
   * Created by random_s on its first call.
   */
  Random random_n = null;
  /**
   * Readers and writers opened through this object; read_write_all_close_v closes each one, then
   * empties these lists along with the two name lists.
   */
  public ArrayList<ii_read_l> re_read_a = new ArrayList<ii_read_l>();
  public ArrayList<String> s_read_name_a = new ArrayList<String>();
  public ArrayList<String> s_write_name_a = new ArrayList<String>();
  public ArrayList<ii_write_l> wr_write_a = new ArrayList<ii_write_l>();
  /**
   * Result slot for get_name3_b: the item that matched or was added, or null on a miss.
   * set_name_data_b reads it straight after calling get_name_b.
   */
  public ii_data_l get_name_data_n;
  /**
   * When this is 'M' and the main program is IMENU, read_program_b loads the menu file instead of
   * querying the job's programs.
   */
  public char program_c = 'M';
  /**
   * Set to 9 by window_begin_b when no free window slot is found.
   */
  public int sw_err = 0;
  public int sw_exit = 0;
  /**
   * While this is zero, use_job(0) returns at once; use_job clears it again once it gets past that
   * check.
   */
  public int sw_use_job = 0;
  /**
   * Mixed into the hash input built by pass_menu_s.
   */
  public String pass_date_s = "";
  public String restore_db_s = "";
  public ii_socket_l socket_n = null;
  public ii_z_l z_p;
  public String tilde_s = "";

  /**
   * Builds the helper objects bound to z_p. Both constructors call it first, so z_p is set before
   * any helper that receives it is created.
   */
  void set_v(ii_z_l z_pX)
  {
    z_p = z_pX;

    db_n = new ii_db_l(z_p);
    sql_n = new ii_sql_l(z_p, this);
    url_n = new ii_url_l(z_p, this);
    zip_n = new ii_zip_l(z_p);

    get_name_data_n = new ii_data_l(z_p);

    socket_n = new ii_socket_l(z_p);
  }
  /**
   * Every reader and writer is closed before the lists are cleared, since clearing first would
   * drop the only references to still-open handles.
   */
  public void read_write_all_close_v()
  {
    for (int ii1 = 0; ii1 < z_p.count_re_i(re_read_a); ii1++)
      z_p.at_re(re_read_a, ii1).read_close_v();
    for (int ii1 = 0; ii1 < z_p.count_wr_i(wr_write_a); ii1++)
      z_p.at_wr(wr_write_a, ii1).write_close_v();
    z_p.clear_re_v(re_read_a);
    z_p.clear_s_v(s_read_name_a);
    z_p.clear_wr_v(wr_write_a);
    z_p.clear_s_v(s_write_name_a);
  }

  public boolean sw_font_fix = false;
  public boolean sw_on_listbox_b = false;
  public ii_paint_l mouse_paint_p = null;
  public imenu_l menu_p;
  public imenu_l imenu_p;

  public int sw_focus = -2;
  public int font_height;

  public int sw_keyboard = 0;
  public int sw_on_keyboard = 0;


  /**
   * Set to 80 by 25 cells by the three-argument constructor and left at 0 by the one-argument one.
   */
  public int form_x_desktop;
  public int form_y_desktop;


  /**
   * Each txt_ field holds the index into z_p.s_lang_a of a required message key. lang_b fills them
   * and fails outright if any key is missing.
   */
  public int txt_xx_1 = 0;
  public int txt_ok_0 = 0;
  public int txt_ok_1 = 0;
  public int txt_ok_2 = 0;
  public int txt_ok_3 = 0;
  public int txt_ng_1 = 0;
  public int txt_xx_none = 0;
  public int txt_ng_none = 0;
  public int txt_ng_same = 0;
  public int txt_ng_xxxx = 0;
  public int txt_ng_find = 0;
  public int txt_ng_data = 0;
  public int txt_person = 0;
  public int txt_person_cnt = 0;
  public int txt_password = 0;
  public int txt_password_cnt = 0;
  public int txt_run = 0;
  public int txt_not_found = 0;

  public int txt_start_0, txt_start_1, txt_start_2, txt_start_3;
  public int x_window_size = 0;
  public int y_window_size = 0;


  /**
   * Colour index constants numbered 0 to 8.
   */
  public final int WHITE = 0;
  public final int LIGHTGRAY = 1;
  public final int BACKCOLOR = 2;
  public final int DARKGRAY = 3;
  public final int BLACK = 4;
  public final int YELLOW = 5;
  public final int RED = 6;
  public final int GREEN = 7;
  public final int BLUE = 8;

  public int db_record_cnt;
  public int db_attr_cnt = 0;

  public ii_listbox_l listbox_n;
  public ii_format_l format_n;

  /**
   * Constructor for a menu window. Besides the helpers, it creates the slot-file writer used by
   * window_begin_b and the formatter, and it keeps the two menu references used for titles, sizing
   * and IME control.
   */
  public ii_z_mt_l(imenu_l menu_p, imenu_l imenu_p, ii_z_l z_pX)
  {
    set_v(z_pX);
    window_write_n = new ii_write_l(z_p);
    format_n = new ii_format_l(z_p, this);
    form_x_desktop = 80;
    form_y_desktop = 25;
    this.menu_p = menu_p;
    this.imenu_p = imenu_p;
  }
  public int x_window_point = 0, y_window_point = 0;
  /**
   * getLocationOnScreen throws when the component is not showing on screen, so the position then
   * falls back to 0,0.
   */
  public void window_point_v()
  {
    java.awt.Point window_point;
    try
    {
      window_point = imenu_p.getLocationOnScreen();
    }
    catch (Exception ex)
    {
      window_point = new Point(0, 0);
    }
    x_window_point = window_point.x;
    y_window_point = window_point.y;
    return;
  }
  /**
   * Adds the language margins to the form size. For example, width 640 with lang_x_geta 4 and
   * lang_x_offset 2 gives 640+4+2+1 = 647 pixels.
   */
  public void window_size_v(int zokei_width, int zokei_height)
  {
    x_window_size = zokei_width + z_p.lang_x_geta + z_p.lang_x_offset + 1;
    y_window_size = zokei_height + z_p.lang_y_geta + 1;
    imenu_p.setSize(x_window_size, y_window_size);
  }
  /**
   * getMaximumWindowBounds gives the usable desktop area, which excludes space the platform
   * reserves such as task bars.
   */
  public int x_desktop_size()
  {
    return (int)GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
  }
  public int y_desktop_size()
  {
    return (int)GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
  }
  /**
   * Shortcut for form 0 that uses the default cell width and height from z_p.
   */
  public boolean text_renderer_b(Graphics g, String str, int amp_x, int amp_y, Font font, Color front_color, Color back_color, float offset_x, float offset_y, int mode)
  {
    return text_renderer_b(g, 0, str, amp_x, amp_y, font, front_color, back_color, offset_x, offset_y, mode, z_p.lang_x_width, z_p.lang_y_high);
  }
  /**
   * Positions are 1-based grid cells. For example, width 8, amp_x 3 and offset 0 give fx = 2*8 =
   * 16. The background is painted first, then the string is drawn one unit at a time, as measured
   * by draw_string_len. Each unit advances fx by as many cells as its form_length.
   */
  public boolean text_renderer_b(Graphics g, int form, String str, int amp_x, int amp_y, Font font, Color front_color, Color back_color, float offset_x, float offset_y, int mode, int width, int high)
  {
    int amp_cnt;
    float fx = (amp_x - 1) * width + offset_x;
    float fy = (amp_y - 1) * high + offset_y;
    amp_cnt = z_p.form_length(str);
    boolean font_ok = true;
    // Mode 0 fills as many cells as the string's display width, with at least one cell for an
    // empty string. For example, 5 cells at width 8 fill 40 pixels starting width/2-2 pixels into
    // the first cell. Any other mode fills mode+1 cells.
    if (0 == mode)
      fill_rect_geta_v(g, back_color, width * (amp_x - 1) + width / 2 - 2 + offset_x, fy, width * (0 == amp_cnt ? 1 : amp_cnt), high - 1.0f);
    else
      fill_rect_geta_v(g, back_color, width * (amp_x - 1) - 1 + offset_x, fy, width * (mode + 1) - 1.0f, high - 1.0f);
    // An empty string still gets its background painted and counts as success.
    if (z_p.e2s_b(str, "")) return true;
    int ii1, word_len, ii2, ii3;
    ii1 = ii2 = 0;
    // ii1 advances by the length of each unit rather than by one char, so a multi-char unit is
    // never split.
    for (ii1 = 0; ii1 < z_p.length(str);)
    {
      word_len = z_p.draw_string_len(str, ii1);
      String in_str = z_p.substring3_s(str, ii1, word_len);
      ii3 = z_p.form_length(in_str);
      // single-width characters are centred in their cell
      if (1 < ii3 || z_p.e2s_b(in_str, " "))
        ii2 = 0;
      else
        ii2 = (width - font_width(in_str)) / 2;
      // Form 0 draws in the requested colour and reports font trouble. Other forms always draw in
      // black and leave font_ok unchanged.
      if (0 == form)
        font_ok = text_renderer2_b(g, in_str, fx + ii2, fy, font, front_color);
      else
        draw_string_geta_v(g, in_str, font, Color.BLACK, fx + ii2, fy);
      // A unit 2 cells wide at cell width 8 moves the next unit 16 pixels to the right.
      fx += width * ii3;
      ii1 += word_len;
    }
    return font_ok;
  }
  /**
   * Coordinates are truncated to whole pixels before drawing.
   */
  public boolean text_renderer2_b(Graphics g, String str, float x_font_offset, float y_font_offset, Font font, Color color)
  {
    boolean font_ok1 = true;
    try
    {
      draw_string_geta_v(g, str, font, color, (int)x_font_offset, (int)y_font_offset);
    }
    catch (Exception ex)
    {
      font_ok1 = false;
    }
    return font_ok1;
  }
  /**
   * Shifts the rectangle by the language offset and by the second offsets from z_p, so fills line
   * up with text drawn by draw_string_geta_v.
   */
  public void fill_rect_geta_v(Graphics g, Color color, float gx, float gy, float width, float height)
  {
    z_p.fill_rect_v(g, color, gx + z_p.lang_x_offset + z_p.get_x_offset2_f(), gy + z_p.lang_y_offset + z_p.get_y_offset2_f(), width, height);
  }
  /**
   * drawString places text by its baseline, so on screen the y coordinate adds a full cell height
   * to put the baseline at the bottom of the cell. Any exception from setting the font or drawing
   * is caught and dropped.
   */
  public void draw_string_geta_v(Graphics g, String str, Font f, Color fc, float gx, float gy) {
    try {
      g.setFont(f);g.setColor(fc);
      g.drawString(str, (int)(gx + z_p.lang_x_offset), (int)(gy + (1 == z_p.sw_printer ? g.getFontMetrics().getAscent() : z_p.lang_y_high) + z_p.lang_y_offset));	// printing: the text's top at its line's top (printed lines are less high than lang_y_high)
    } catch (Exception ex) {   }
  }
  /**
   * Measures the text doubled minus the text once, so any part of x_font_size that does not grow
   * with the text drops out. For example, 17 for "AA" and 10 for "A" gives 7.
   */
  public int font_width(String str1)
  {
    return z_p.x_font_size(str1 + str1) - z_p.x_font_size(str1);
  }


  /**
   * The file name is bin_path_s + "I_LANG" + lang_s + the OS char + ".TXT". Each NAME=VALUE line
   * is added to the two parallel lists, and lines without '=' are skipped. The method then applies
   * the first layout line found and adds the two security entries. After that, every required
   * message key must be present.
   */
  public boolean lang_b()
  {
    int ii1, flag;
    ii_read_l read_n = new ii_read_l(z_p);
    String tool_file_s = z_p.bin_path_s + "I_LANG" + z_p.lang_s + z_p.to_c_s(z_p.os_c) + ".TXT";
    if (!read_n.open_b(tool_file_s, ""))
    {
      return false;
    }
    else
    {
      // read() returns 0 for each line read; the loop ends on the first other code, and only 1
      // counts as a normal end.
      while (0 == (flag = read_n.read()))
      {
        ii1 = z_p.index2c_i(read_n.read_data_s, '=');
        if (-1 != ii1)
        {
          z_p.add_s(z_p.s_lang_name_a, z_p.substring3_s(read_n.read_data_s, 0, ii1));
          // ++ii1 steps past the '='. The value keeps everything after the first '=', including
          // any further '=' signs.
          z_p.add_s(z_p.s_lang_a, z_p.substring2_s(read_n.read_data_s, ++ii1));
        }
      }
      read_n.read_close_v();
      if (1 != flag) return false;

      // && stops at the first key found, so CS beats JA, which beats CP, which beats *. If none is
      // present the empty statement runs and the layout defaults in z_p stay as they are.
      if (-1 == (ii1 = z_p.index3as_i(z_p.s_lang_name_a, "CS", 0))
        && (-1 == (ii1 = z_p.index3as_i(z_p.s_lang_name_a, "JA", 0)))
        && (-1 == (ii1 = z_p.index3as_i(z_p.s_lang_name_a, "CP", 0)))
        && (-1 == (ii1 = z_p.index3as_i(z_p.s_lang_name_a, "*", 0)))
      );
      else
      {
        if (-1 != ii1)
        {
          // font name, size, width, height, offsets, extra sizes, mouse offsets, form percent
          String input_1_s = z_p.at_s(z_p.s_lang_a, ii1);
          String[] lang_char;
          // Each comma field overrides its setting only when present and not blank. For example,
          // "F,14,8,,2" sets the font name, size 14, cell width 8 and x offset 2, and leaves the
          // cell height unchanged.
          lang_char = z_p.split_sx(input_1_s, ',');
          if (0 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[0]), "")) z_p.lang_font_org_s = z_p.trim_s(lang_char[0]);
          if (1 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[1]), "")) z_p.lang_font_org = z_p.to_int1s_i(z_p.trim_s(lang_char[1]));
          if (2 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[2]), "")) z_p.lang_x_width = z_p.to_int1s_i(z_p.trim_s(lang_char[2]));
          if (3 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[3]), "")) z_p.lang_y_high = z_p.to_int1s_i(z_p.trim_s(lang_char[3]));
          if (4 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[4]), "")) z_p.lang_x_offset = z_p.to_int1s_i(z_p.trim_s(lang_char[4]));
          if (5 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[5]), "")) z_p.lang_y_offset = z_p.to_int1s_i(z_p.trim_s(lang_char[5]));
          if (6 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[6]), "")) z_p.lang_x_offset2 = z_p.to_int1s_i(z_p.trim_s(lang_char[6]));
          if (7 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[7]), "")) z_p.lang_y_offset2 = z_p.to_int1s_i(z_p.trim_s(lang_char[7]));
          if (8 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[8]), "")) z_p.lang_x_geta = z_p.to_int1s_i(z_p.trim_s(lang_char[8]));
          if (9 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[9]), "")) z_p.lang_y_geta = z_p.to_int1s_i(z_p.trim_s(lang_char[9]));
          if (10 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[10]), "")) z_p.lang_x_mouse = z_p.to_int1s_i(z_p.trim_s(lang_char[10]));
          if (11 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[11]), "")) z_p.lang_y_mouse = z_p.to_int1s_i(z_p.trim_s(lang_char[11]));
          // The form percentage is taken from the file only when z_p.form_percent is still 0, so a
          // value set earlier wins.
          if (12 < z_p.count_sx_i(lang_char) && !z_p.e2s_b(z_p.trim_s(lang_char[12]), "") && 0 == z_p.form_percent) z_p.form_percent = z_p.to_int1s_i(z_p.trim_s(lang_char[12]));
        }
      }

      // Later lines address these two entries as index 0 and 1, which holds only if da_security_a
      // was empty before this call.
      z_p.add_da(z_p.da_security_a, new ii_data_l("SYSTEM_PERSON", "", "S", 2, 0, 8, 8, 1, z_p));
      z_p.add_da(z_p.da_security_a, new ii_data_l("SYSTEM_PASSWORD", "", "S", 2, 0, 16, 16, 1, z_p));
      z_p.at_da(z_p.da_security_a, 1).type2_c = '*';

      // The first missing key records the key name and file path in err_s and stops; keys after it
      // are not checked.
      if (-1 == (txt_start_0 = z_p.index2as_i(z_p.s_lang_name_a, "START_0"))) { z_p.err_s = "Tool lang file not found(" + "START_0" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_start_1 = z_p.index2as_i(z_p.s_lang_name_a, "START_1"))) { z_p.err_s = "Tool lang file not found(" + "START_1" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_start_2 = z_p.index2as_i(z_p.s_lang_name_a, "START_2"))) { z_p.err_s = "Tool lang file not found(" + "START_2" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_start_3 = z_p.index2as_i(z_p.s_lang_name_a, "START_3"))) { z_p.err_s = "Tool lang file not found(" + "START_3" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_xx_1 = z_p.index2as_i(z_p.s_lang_name_a, "XX_1"))) { z_p.err_s = "Tool lang file not found(" + "XX_1" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ok_0 = z_p.index2as_i(z_p.s_lang_name_a, "OK_0"))) { z_p.err_s = "Tool lang file not found(" + "OK_0" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ok_1 = z_p.index2as_i(z_p.s_lang_name_a, "OK_1"))) { z_p.err_s = "Tool lang file not found(" + "OK_1" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ok_2 = z_p.index2as_i(z_p.s_lang_name_a, "OK_2"))) { z_p.err_s = "Tool lang file not found(" + "OK_2" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ok_3 = z_p.index2as_i(z_p.s_lang_name_a, "OK_3"))) { z_p.err_s = "Tool lang file not found(" + "OK_3" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ng_1 = z_p.index2as_i(z_p.s_lang_name_a, "NG_1"))) { z_p.err_s = "Tool lang file not found(" + "NG_1" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_xx_none = z_p.index2as_i(z_p.s_lang_name_a, "XX_NONE"))) { z_p.err_s = "Tool lang file not found(" + "XX_NONE" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ng_none = z_p.index2as_i(z_p.s_lang_name_a, "NG_NONE"))) { z_p.err_s = "Tool lang file not found(" + "NG_NONE" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ng_same = z_p.index2as_i(z_p.s_lang_name_a, "NG_SAME"))) { z_p.err_s = "Tool lang file not found(" + "NG_SAME" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ng_xxxx = z_p.index2as_i(z_p.s_lang_name_a, "NG_XXXX"))) { z_p.err_s = "Tool lang file not found(" + "NG_XXXX" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ng_find = z_p.index2as_i(z_p.s_lang_name_a, "NG_FIND"))) { z_p.err_s = "Tool lang file not found(" + "NG_FIND" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_ng_data = z_p.index2as_i(z_p.s_lang_name_a, "NG_DATA"))) { z_p.err_s = "Tool lang file not found(" + "NG_DATA" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_run = z_p.index2as_i(z_p.s_lang_name_a, "RUN"))) { z_p.err_s = "Tool lang file not found(" + "RUN" + "=) " + tool_file_s; return false; }
      if (-1 == (txt_person = z_p.index2as_i(z_p.s_lang_name_a, "PERSON"))) { z_p.err_s = "Tool lang file not found(" + "PERSON" + "=) " + tool_file_s; return false; }
      // The person field's column is the label's display width + 5; the password column is both
      // label widths + 15. For example, widths 6 and 8 give columns 11 and 29.
      txt_person_cnt = (0 <= txt_person) ? z_p.form_length(z_p.at_s(z_p.s_lang_a, txt_person)) : 0;
      z_p.at_da(z_p.da_security_a, 0).column = txt_person_cnt + 5;
      if (-1 == (txt_password = z_p.index2as_i(z_p.s_lang_name_a, "PASSWORD"))) { z_p.err_s = "Tool lang file not found(" + "PASSWORD" + "=) " + tool_file_s; return false; }
      txt_password_cnt = (0 <= txt_password) ? z_p.form_length(z_p.at_s(z_p.s_lang_a, txt_password)) : 0;
      z_p.at_da(z_p.da_security_a, 1).column = txt_person_cnt + txt_password_cnt + 15;
      if (-1 == (txt_not_found = z_p.index2as_i(z_p.s_lang_name_a, "NOT_FOUND"))) { z_p.err_s = "Tool lang file not found(" + "NOT_FOUND" + "=) " + tool_file_s; return false; }
    }


    return true;
  }
  public String text_s = "";
  public String time_s = "";
  public String menu0_s = "ZZZZ";
  public String menu1_s = "00";
  public String menu2_s = "00";
  public String menu3_s = "00";
  /**
   * The title joins the window slot, the program count, job, system and server, then \instance
   * (left out when instance_s is empty or db_c is 'D'). It then adds the language, (job name) and
   * [title] when those are set, the version and the class path. A setTitle failure is ignored.
   */
  public void title_bar_v()
  {
    String s1;
    s1 = "IJAVA" + z_p.dir_s + "imenu_l";
    text_s = window_s + " " + z_p.to1_i_s(z_p.count_pr_i(program_list_n.pr_a)) + "/" + z_p.job_s + "/" + z_p.system_s + "/" + z_p.server_name_s +
      ((z_p.e2s_b(z_p.instance_s, "") || 'D' == z_p.db_c) ? "" : "\\" + z_p.instance_s) + "/" + z_p.lang_s + " " +
      ((z_p.e2s_b(z_p.job_name_s, "")) ? "" : "(" + z_p.job_name_s + ")") +
      ((z_p.e2s_b(z_p.title_s, "")) ? "" : "[" + z_p.title_s + "]") + " I" + z_p.version_s + " " + s1;
    try { imenu_p.setTitle(text_s); } catch (Exception ex) { }
  }

  /**
   * Stays "00" until window_begin_b claims a slot.
   */
  public String window_s = "00";
  String window_file_s = "";
  ii_write_l window_write_n;
  /**
   * Tries slot files $WINDOW00$ to $WINDOW99$ in the temp path and takes the first one where
   * z_p.read returns more than 1 and the writer opens. The writer stays open, which holds the slot
   * until window_end_v.
   */
  public boolean window_begin_b()
  {
    String file_s, window_no_s;
    boolean found = false;
    ii_zz_l data_p = new ii_zz_l();
    // take the first free window slot file
    for (int ii1 = 0; ii1 < 100; ii1++)
    {
      window_no_s = z_p.to2_i_s(ii1, 2);
      file_s = z_p.get_tmp_path_s(z_p.dir_s) + "$WINDOW" + window_no_s + "$.$$$";
      if (1 < z_p.read(file_s, "", data_p) && window_write_n.open_b(file_s, "", ""))
      {
        window_s = window_no_s;
        found = true;
        window_file_s = file_s;
        break;
      }
    }
    if (false == found)
    {
      z_p.err_s = "over (99) window";
      sw_err = 9;
      return false;
    }
    return true;
  }
  /**
   * Cancels any pending socket receive. The slot file is closed and deleted only if window_begin_b
   * actually claimed one.
   */
  public void window_end_v()
  {
    socket_n.receive_cancel();
    if (!z_p.e2s_b(window_file_s, ""))
    {
      window_write_n.write_close_v();
      z_p.delete_file_b(window_write_n.write_file_s, "");
    }
  }
  /**
   * Opens, writes one string and closes, and closes even when the write fails. If the open fails,
   * nothing is written and false is returned.
   */
  public boolean write_b(String file_s, String add_s, String code_s, String data_s)
  {
    ii_write_l write_n = new ii_write_l(z_p);
    if (!write_n.open_b(file_s, add_s, code_s)) return false;
    boolean write_ok = write_n.write_b(data_s);
    write_n.write_close_v();
    return write_ok;
  }

  /**
   * Restricts the menu window's input method to the Kanji subset. off_ime_v passes null, which per
   * the InputContext API lifts the restriction.
   */
  public void on_ime_v()
  {
    imenu_p.getInputContext().setCharacterSubsets(new Character.Subset[] { InputSubset.KANJI });
  }
  public void off_ime_v()
  {
    imenu_p.getInputContext().setCharacterSubsets(null);
  }

  /**
   * update_time uses this in CGI mode to abort on ERROR status, so it must be set before that
   * happens.
   */
  public ii_cgi_l cgi_n = null;
  public String jobg_begin_time_s = "";
  public String jobg_begin_job_s = "";
  public String jobg_begin_menu_s = "";
  public String status_s = "";
  public String begin_time_s = "";
  public String end_time_s = "";
  public String message_s = "";
  public String jobg_job_s = "";
  /**
   * Values last sent by update_time; a column is written only when its current value differs from
   * these. old_message_s starts as "*" so the first call always writes the message.
   */
  String old_jobg_begin_time_s = "";
  String old_jobg_begin_job_s = "";
  String old_jobg_begin_menu_s = "";
  String old_end_time_s = "";
  String old_end_job_s = "";
  String old_end_menu_s = "";
  String old_message_s = "*";
  String now_time = "";

  /**
   * Incremented for each time-log row inserted, numbering this object's rows in SYSTEM_COUNT.
   */
  int countup = 0;

  /**
   * Creates only the helpers. The window writer, formatter and menu references stay null, so slot,
   * title, IME and sizing methods need the other constructor.
   */
  public ii_z_mt_l(ii_z_l z_pX)
  {
    set_v(z_pX);
  }
  /**
   * now_time is refreshed even when nothing is inserted. In TEST mode or CGI mode the method
   * returns 0 without touching the database. SYSTEM_MENU0 takes the first 4 chars of job_s.
   */
  public int insert_time_log(String begin_time_s, String job_s, String mark_s, String log)
  {
    now_time = z_p.date_time_s(z_p.date_time_now_s(), 0);
    if (z_p.e2s_b(z_p.test_s, "TEST") || 0 != z_p.sw_cgi) return 0;
    return sql_n.sql_dbo_zzzz1("INSERT INTO " + sql_n.m_real_dbo_zzzzzz_s() + "_I_TIME_LOG_TABLE("
      + z_insert_name_s()
      + ",SYSTEM_NOW_TIME,SYSTEM_HH,SYSTEM_MIN,SYSTEM_MENU0"
      + ",SYSTEM_COUNT,SYSTEM_BEGIN_TIME,SYSTEM_START_TIME,SYSTEM_JOB,SYSTEM_MARK,SYSTEM_LOG"
      + ")VALUES(" + z_insert_value_s()
      + ","
      + "'" + now_time + "','" + z_p.hh_s + "'," + sql_char_s(z_p.mm_s) + ",'" + sql_string_s(z_p.substring3_s(job_s, 0, 4)) + "'"
      + "," + (++countup) + "," + sql_char_s(jobg_begin_time_s) + "," + sql_char_s(begin_time_s) + "," + "'" + sql_string_s(job_s) + "'," + sql_char_s(mark_s) + "," + sql_nchar_s(log)
      + ")");
  }
  /**
   * In CGI mode an ERROR status aborts through cgi_n and nothing else is stored. Otherwise the
   * status is always set, and each other column only when it changed. The row is picked by the
   * current hour and minute. Column names embed test_s, for example SYSTEM_TEST_STATUS when test_s
   * is TEST. The parameters shadow the fields of the same name.
   */
  public int update_time(String status_s, String message_s)
  {
    if (0 != (z_p.sw_cgi))
    {
      if (z_p.e2s_b(status_s, "ERROR")) cgi_n.abort_v(message_s);
      return 0;
    }
    String sql_s = "UPDATE " + sql_n.m_real_dbo_zzzzzz_s() + "_I_TIME_TABLE SET SYSTEM_" + z_p.test_s + "_STATUS=" + sql_char_s(status_s);
    // Each old_ value is recorded before the statement runs and is not restored if the statement
    // returns an error.
    if (!z_p.e2s_b(old_jobg_begin_time_s, jobg_begin_time_s))
    {
      old_jobg_begin_time_s = jobg_begin_time_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_BEGIN_TIME=" + sql_char_s(jobg_begin_time_s);
    }
    if (!z_p.e2s_b(old_jobg_begin_job_s, jobg_begin_job_s))
    {
      old_jobg_begin_job_s = jobg_begin_job_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_BEGIN_JOB=" + sql_char_s(jobg_begin_job_s);
    }
    if (!z_p.e2s_b(old_jobg_begin_menu_s, jobg_begin_menu_s))
    {
      old_jobg_begin_menu_s = jobg_begin_menu_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_BEGIN_MENU=" + sql_nchar_s(jobg_begin_menu_s);
    }
    if (!z_p.e2s_b(old_end_time_s, end_time_s))
    {
      old_end_time_s = end_time_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_END_TIME=" + sql_char_s(end_time_s);
    }
    if (!z_p.e2s_b(old_end_job_s, z_p.job_s))
    {
      old_end_job_s = z_p.job_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_END_JOB=" + sql_char_s(z_p.job_s);
    }
    if (!z_p.e2s_b(old_end_menu_s, z_p.job_name_s))
    {
      old_end_menu_s = z_p.job_name_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_END_MENU=" + sql_nchar_s(z_p.job_name_s);
    }
    if (!z_p.e2s_b(old_message_s, message_s))
    {
      old_message_s = message_s;
      sql_s += ",SYSTEM_" + z_p.test_s + "_MESSAGE=" + sql_nchar_s(message_s);
    }
    return sql_n.sql_dbo_zzzz1(sql_s + " WHERE SYSTEM_HH=" + sql_char_s(z_p.hh_s) + " AND SYSTEM_MIN=" + sql_char_s(z_p.mm_s));
  }
  /**
   * After logging, and outside CGI mode only, the log text is sent on the socket with code "99",
   * followed by a 3 second pause.
   */
  public void time_send_v(String begin_time_s, String job_s, String mark_s, String log)
  {
    insert_time_log(begin_time_s, job_s, mark_s, log);
    if (0 != (z_p.sw_cgi)) return;
    socket_n.send("99", "", log);
    z_p.sleep_v(3000);
    return;
  }

  final String CC_S = ":\\/";

  /**
   * A name where index3sc_i matches CC_S (colon, backslash or slash) is treated as already having
   * a path and is returned unchanged. Any other name gets the temp path in front, so "a.txt"
   * becomes the temp path + "a.txt".
   */
  public String get_tmp_or_same_file_s(String file_s) { return ((-1 != z_p.index3sc_i(file_s, CC_S, 0)) ? "" : z_p.get_tmp_path_s(z_p.dir_s)) + file_s; }

  /**
   * Passes when menu permission is ZZZZ. Otherwise it needs main program IMENU and menu security
   * A. On failure err_s starts with the caller's message in parentheses.
   */
  public boolean menu_check_b(String message_s)
  {
    if (!z_p.e2s_b(z_p.menu_permission_s, "ZZZZ"))
    {
      if (!z_p.e2s_b(z_p.main_program_s, "IMENU"))
      {
        z_p.err_s = "(" + message_s + ") _MENU_PERMISSION!='ZZZZ'";
        return false;
      }
      if (!z_p.e2s_b(z_p.menu_security_s, "A"))
      {
        z_p.err_s = "(" + message_s + ") _MENU_SECURITY!='A'";
        return false;
      }
    }
    return true;
  }
  /**
   * Requires menu permission ZZZZ and a check_s exactly 2 chars long, and rejects IMENU with menu
   * security X. The content of check_s is not examined beyond its length.
   */
  public boolean check_part_b(String check_s, String message_s)
  {
    if (!z_p.e2s_b(z_p.menu_permission_s, "ZZZZ"))
    {
      z_p.err_s = "(" + message_s + ") _MENU_PERMISSION!='ZZZZ'";
      return false;
    }
    if (2 != z_p.length(check_s))
    {
      z_p.err_s = "(" + message_s + ") @LENGTH!=2 (" + check_s + ")";
      return false;
    }
    if (z_p.e2s_b(z_p.main_program_s, "IMENU") && z_p.e2s_b(z_p.menu_security_s, "X"))
    {
      z_p.err_s = "(" + message_s + ") _MENU_SECURITY='X'";
      return false;
    }
    return true;
  }
  /**
   * Requires menu permission ZZZZ and a 4-char check_s. Under IMENU it also rejects security X and
   * requires the person's permission to be ZZZZ or equal to check_s, unless check_s is ZZZZ. For
   * example, person AB01 passes check AB01 but fails check CD02.
   */
  public boolean check_permission_b(String check_s, String message_s)
  {
    if (!z_p.e2s_b(z_p.menu_permission_s, "ZZZZ"))
    {
      z_p.err_s = "(" + message_s + ") _MENU_PERMISSION!='ZZZZ'";
      return false;
    }
    if (4 != z_p.length(check_s))
    {
      z_p.err_s = "(" + message_s + ") @LENGTH!=4 (" + check_s + ")";
      return false;
    }
    if (z_p.e2s_b(z_p.main_program_s, "IMENU"))
    {
      if (z_p.e2s_b(z_p.menu_security_s, "X"))
      {
        z_p.err_s = "(" + message_s + ") _MENU_SECURITY='X'";
        return false;
      }
      if (!z_p.e2s_b(check_s, "ZZZZ") && !z_p.e3s_b(z_p.person_permission_s, "ZZZZ", check_s))
      {
        z_p.err_s = "(" + message_s + ") _PERSON_PERMISSION!='" + check_s + "'";
        return false;
      }
    }
    return true;
  }

  /**
   * title_bar_v reads program_list_n. program_p must be set before the alias, edit, permission and
   * work-name methods, which dereference it.
   */
  public ii_program_list_l program_list_n;
  public ii_program_l program_p = null;


  /**
   * Clears the program lists first, so a failed load leaves them empty. Non-menu jobs get their
   * SQL from job_program_b, and sql_dbo_zzzz2 runs it into s_program_a. program_a_max becomes the
   * number of lines loaded.
   */
  public boolean read_program_b()
  {
    z_p.clear_s_v(z_p.s_program_name_a);
    z_p.clear_s_v(z_p.s_program_a);
    z_p.program_a_max = 0;
    z_p.clear_s_v(z_p.s_copy_etc_name_a);
    z_p.clear_i_v(z_p.i_copy_etc_start_a);
    z_p.clear_i_v(z_p.i_copy_etc_end_a);
    if (z_p.e2s_b(z_p.main_program_s, "IMENU") && 'M' == program_c)
    {
      z_p.inp_out_s = "OUT";
      if (!menu_p.program_b(z_p.bin_path_s + "I_MENU.TXT")) return false;
    }
    else
    {
      if (!job_program_b()) return false;
      if (0 != (sql_n.sql_dbo_zzzz2(z_p.s_program_a, z_p.sql_program_s))) return false;
    }
    if (0 == z_p.count_s_i(z_p.s_program_a)) { z_p.err_s = "program is null"; return false; }
    z_p.program_a_max = z_p.count_s_i(z_p.s_program_a);
    return true;
  }
  /**
   * Strips one leading & and one trailing '.', so "&T1." becomes "T1".
   */
  public String alias_s(String alias_name_s)
  {
    int start = (z_p.starts_with_b(alias_name_s, "&")) ? 1 : 0;
    int next = (z_p.ends_with_b(alias_name_s, ".")) ? 1 : 0;
    return z_p.substring3_s(alias_name_s, start, z_p.length(alias_name_s) - start - next);
  }
  /**
   * A name with one part falls back to the program's table alias. With two parts whose first
   * trimmed part is at least 3 chars and starts with S, E or T, the alias is that part without its
   * first letter, e.g. "STAB.COL" gives "TAB". Otherwise it is the second-to-last part, e.g.
   * "A.B.C" gives "B".
   */
  public String set_alias_s(String name_s)
  {
    String alias_s = "";
    String[] alias_char = z_p.split_sx(name_s, '.');
    if (1 < z_p.count_sx_i(alias_char))
    {
      alias_s = (2 == z_p.count_sx_i(alias_char) && 3 <= z_p.length(z_p.trim_s(alias_char[0]))
        && (z_p.starts_with_b(z_p.trim_s(alias_char[0]), "S") || z_p.starts_with_b(z_p.trim_s(alias_char[0]), "E") || z_p.starts_with_b(z_p.trim_s(alias_char[0]), "T")))
          ? z_p.substring2_s(z_p.trim_s(alias_char[0]), 1) : z_p.trim_s(alias_char[z_p.count_sx_i(alias_char) - 2]);
    }
    return (z_p.e2s_b(alias_s, ""))? program_p.table_alias_s : alias_s;
  }
  /**
   * Without an alias the name from dot_string_s is returned bare, with no leading '.'.
   */
  public String set_alias_column_name_s(String name_s)
  {
    String alias_s = set_alias_s(name_s);
    return alias_s + (z_p.e2s_b(alias_s, "") ? "" : ".") + z_p.dot_string_s(name_s);
  }
  public String set_column_names_s(String column_names_s) { return set_column_names_s(column_names_s, 0); }
  /**
   * Skips the first pos_i comma items and joins the rest after passing each through dot_string_s.
   * For example, "A.X,B.Y" with pos_i 1 gives dot_string_s("B.Y"). A blank list gives "".
   */
  public String set_column_names_s(String column_names_s, int pos_i)
  {
    int ii1;
    column_names_s = z_p.trim_s(column_names_s);
    if (z_p.e2s_b(column_names_s, "")) return "";
    String[] column_name_char = z_p.split_sx(column_names_s, ',');
    String names_s = "";
    String comma_s = "";
    for (ii1 = pos_i; ii1 < z_p.count_sx_i(column_name_char); ii1++)
    {
      names_s += comma_s + z_p.dot_string_s(column_name_char[ii1]);
      comma_s = ",";
    }
    return names_s;
  }
  /**
   * REAL and TEST choose their stored passwords, and any other value chooses the link password.
   */
  public String password_s(String real_test_link_s)
  {
    return z_p.password_n.pwddb_s((z_p.e2s_b(real_test_link_s, "REAL")) ? z_p.password_real_s : (z_p.e2s_b(real_test_link_s, "TEST")) ? z_p.password_test_s : z_p.password_link_s, "_PASSWORD_" + real_test_link_s, "OUT");
  }
  /**
   * Counts the leading @, *, & and # markers in any mix, stopping at the first other char. The
   * rest, minus one trailing '.', is the alias. For example, "@@&T1." gives at 2, amp 1 and "T1".
   * An empty rest falls back to set_alias_s on the item name.
   */
  public String alias_s(ii_zz_l sharp_p, ii_zz_l at_p, ii_zz_l asterisk_p, ii_zz_l amp_p, ii_data_l da_p)
  {
    int ii1;
    amp_p.i = at_p.i = asterisk_p.i = sharp_p.i = 0;
    // count the leading marker characters of the alias
    for (ii1 = 0; z_p.length(da_p.alias_s) > ii1; ii1++)
    {
      if ('@' == z_p.at_s_c(da_p.alias_s, ii1))
        at_p.i++;
      else if ('*' == z_p.at_s_c(da_p.alias_s, ii1))
        asterisk_p.i++;
      else if ('&' == z_p.at_s_c(da_p.alias_s, ii1))
        amp_p.i++;
      else if ('#' == z_p.at_s_c(da_p.alias_s, ii1))
        sharp_p.i++;
      else
        break;
      
    }
    String item = z_p.substring3_s(da_p.alias_s, ii1, z_p.length(da_p.alias_s) - ii1 - ((z_p.ends_with_b(da_p.alias_s, ".")) ? 1 : 0));
    if (z_p.e2s_b(item, "")) item = set_alias_s(da_p.name_s);
    return (z_p.e2s_b(item, "")) ? set_alias_s(da_p.name_s) : item;
  }

  public String set_where_s(ii_data_l da_p)
  {
    String operation_s = (z_p.e4c_b(z_p.at_s_c(da_p.type1_s, 0), '+', '-', 'F')) ? ">=" : (('E' == z_p.at_s_c(da_p.type1_s, 0)) ? ">=" : " LIKE ");
    String like_sc_s = (z_p.e4c_b(z_p.at_s_c(da_p.type1_s, 0), '+', '-', 'F') || 'E' == z_p.at_s_c(da_p.type1_s, 0)) ? "" : "L";
    String data_s = da_p.data_s;
    if (z_p.e4c_b(z_p.at_s_c(da_p.type1_s, 0), '+', '-', 'F'))
    {
      if (z_p.e2s_b(data_s, "")) data_s = "0";
    }
    else if ('E' == z_p.at_s_c(da_p.type1_s, 0))
    {
      if (z_p.length(data_s) < 8) data_s = "17530101";
      if ('I' == z_p.db_c) data_s = z_p.substring3_s(data_s, 0, 4) + "-" + z_p.substring3_s(data_s, 4, 2) + "-" + z_p.substring3_s(data_s, 6, 2) + " 00:00:00";
    }
    if ('O' == da_p.mark2_c || 'K' == da_p.mark1_c)
    {
      operation_s = "=";
      like_sc_s = "";
    }
    if (!z_p.e2s_b(da_p.mark3_s, ""))
    {
      operation_s = da_p.mark3_s;
      like_sc_s = "";
    }
    if (z_p.e4s_b(da_p.mark3_s, "L", "I", "E"))
    {
      operation_s = " LIKE ";
      like_sc_s = da_p.mark3_s;
    }
    return ((z_p.e2s_b(da_p.select_s, "")) ? ((z_p.e2s_b(da_p.mark3_s, "E")) ? "RTRIM(" : "") + set_alias_column_name_s(da_p.name_s) + ((z_p.e2s_b(da_p.mark3_s, "E")) ? ")" : "") : edit_s(da_p.select_s)) + operation_s + sql_data_s(da_p, like_sc_s);
  }
  /**
   * The choice part is dropped for and_s starting SECTION2, SELECT2 or LISTBOX2. The marker
   * ?_AND_SPACE? is passed through bare. Any other non-empty result is wrapped as " AND(...)" and
   * followed by a new line.
   */
  public String check_and_s(String and_s, String choice_s, String upd_s, String object_s, String s2select_s)
  {
    String where_s = z_p.trim_s(((z_p.starts_with_b(and_s, "SECTION2") || z_p.starts_with_b(and_s, "SELECT2") || z_p.starts_with_b(and_s, "LISTBOX2")) ? "" : choice_s) + upd_s + object_s + s2select_s);
    return (z_p.e2s_b(where_s, "")) ? "" : (z_p.e2s_b(where_s, "?_AND_SPACE?") ? where_s : " AND(" + where_s + ")") + z_p.new_line_s();
  }

  /**
   * Sets up the item at index 0, which assumes da_common_a was empty: a 3-digit numeric counter of
   * type "+".
   */
  public void common_counter_v()
  {
    z_p.add_da(z_p.da_common_a, new ii_data_l("_COUNTER", z_p));
    z_p.at_da(z_p.da_common_a, 0).length0 =
    z_p.at_da(z_p.da_common_a, 0).length1 = 3;
    z_p.at_da(z_p.da_common_a, 0).type1_s = "+";
  }
  /**
   * Updates the first item with this name or appends a new one, and returns that item either way.
   */
  public ii_data_l common_set_data_n(String name_s, String data_s)
  {
    int ii1;
    for (ii1 = 0; z_p.count_da_i(z_p.da_common_a) > ii1; ii1++)
    {
      if (z_p.e2s_b(name_s, z_p.at_da(z_p.da_common_a, ii1).name_s))
      {
        z_p.at_da(z_p.da_common_a, ii1).data_s = data_s;
        break;
      }
    }
    if (z_p.count_da_i(z_p.da_common_a) <= ii1)
    {
      z_p.add_da(z_p.da_common_a, new ii_data_l(name_s, data_s, "", z_p));
      ii1 = z_p.count_da_i(z_p.da_common_a) - 1;
    }
    return z_p.at_da(z_p.da_common_a, ii1);
  }
  /**
   * "key = v" gives name "#KEY", value "v" and true. Text without '=' gives "#" plus the whole
   * trimmed upper-cased text, an empty value and false.
   */
  public boolean name_value_b(ii_zz_l name_p, ii_zz_l value_p, String s1)
  {
    int ii1 = z_p.index2c_i(s1, '=');
    if (-1 == ii1)
    {
      name_p.s = "#" + z_p.upper_s(z_p.trim_s(s1));
      value_p.s = "";
      return false;
    }
    name_p.s = "#" + z_p.upper_s(z_p.trim_s(z_p.substring3_s(s1, 0, ii1)));
    value_p.s = z_p.trim_s(z_p.substring2_s(s1, ii1 + 1));
    return true;
  }
  /**
   * Returns the edited text even when a replacement failed; the failure is left only in z_p.err_s.
   */
  public String edit_s(String s1)
  {
    ii_zz_l edit_p = new ii_zz_l();
    edit_b(edit_p, s1);
    return edit_p.s;
  }
  // replaces each ?name? with the value of that data item, quoting it inside '...'
  public boolean edit_b(ii_zz_l edit_p, String s1)
  {
    int bottom, flag = 1;
    bottom = 0;
    int comm = 0;
    edit_p.s = "";
    String err = "";
    ii_zz_l value_p = new ii_zz_l();
    ii_zz_l type_p = new ii_zz_l();
    for (int ii1 = 0; z_p.length(s1) > ii1; ii1++)
    {
      if ('\'' == z_p.at_s_c(s1, ii1))
        if (0 == comm) comm = 1;
        else comm = 0;
      else if ('?' == z_p.at_s_c(s1, ii1))
      {
        edit_p.s += z_p.substring3_s(s1, bottom, ii1 - bottom);
        bottom = ii1;
        if (-1 == (ii1 = z_p.index3c_i(s1, '?', bottom + 1)))
        {
          if (z_p.e2s_b(err, "")) err = "? not Even";
          flag = 0;
          break;
        }
        String item = z_p.substring3_s(s1, bottom + 1, ii1 - bottom - 1);
        if ((!z_p.e2s_b(item, "")) && program_p.get_data_b(value_p, type_p, item))
        {
          // An empty value for a + or - item becomes "0", so numeric SQL never gets an empty
          // operand.
          if (z_p.e2s_b(value_p.s, "") && z_p.e3c_b(type_p.c, '+', '-')) value_p.s = "0";
          // An empty value sitting directly between two quotes becomes one space, matching
          // sql_char_s, which writes empty text as ' '.
          if (z_p.e2s_b(value_p.s, "") && 0 < z_p.length(edit_p.s) && '\'' == z_p.at_s_c(edit_p.s, z_p.length(edit_p.s) - 1) && ii1 + 1 < z_p.length(s1) && '\'' == z_p.at_s_c(s1, ii1 + 1)) value_p.s = " ";
          edit_p.s += ((1 == comm) ? sql_string_s(value_p.s) : value_p.s);
        }
        else
        {
          if (z_p.e2s_b(err, ""))
          {
            if (z_p.e2s_b(item, "")) err = "data name is space";
            else err = z_p.err_s;
          }
          flag = 0;
          edit_p.s += z_p.substring3_s(s1, bottom, ii1 - bottom + 1);
        }
        bottom = ii1 + 1;
        // A closing '?' that is the last char ends the scan; otherwise ii1 is set so the loop's
        // increment resumes at bottom.
        if (bottom >= z_p.length(s1)) break;
        ii1 = bottom - 1;
      }
    }
    if (bottom < z_p.length(s1)) edit_p.s += z_p.substring2_s(s1, bottom);
    if (0 == flag) z_p.err_s = err;
    return (1 == flag);
  }

  /**
   * Returns false only when the item exists and already holds this data. Otherwise it sets or
   * appends the item and returns true.
   */
  public boolean set_name_data_b(ArrayList<ii_data_l> da_a, String name_s, String data_s)
  {
    if (get_name_b(da_a, name_s))
    {
      if (z_p.e2s_b(data_s, get_name_data_n.data_s)) return false;
      get_name_data_n.data_s = data_s;
      return true;
    }
    else
    {
      z_p.add_da(da_a, new ii_data_l(name_s, data_s, "", z_p));
      return true;
    }
  }
  public boolean get_name_add_b(ArrayList<ii_data_l> da_a, String name_s)
  {
    return get_name3_b(da_a, name_s, 1);
  }
  public boolean get_name_b(ArrayList<ii_data_l> da_a, String name_s)
  {
    return get_name3_b(da_a, name_s, 0);
  }
  /**
   * Exact-name linear search in which the first duplicate wins. With push 1 a missing name is
   * appended with empty data, so only push 0 can return false.
   */
  boolean get_name3_b(ArrayList<ii_data_l> da_a, String name_s, int push)
  {
    int ii1;
    for (ii1 = 0; z_p.count_da_i(da_a) > ii1; ii1++)
    {
      if (z_p.e2s_b(name_s, z_p.at_da(da_a, ii1).name_s))
      {
        get_name_data_n = z_p.at_da(da_a, ii1);
        return true;
      }
    }
    if (1 == push)
    {
      get_name_data_n = new ii_data_l(name_s, "", "", z_p);
      z_p.add_da(da_a, get_name_data_n);
      return true;
    }
    get_name_data_n = null;
    return false;
  }
  /**
   * init_sw_b and init_fix_b fill the switch and fixed lists through select_etc with prefix "%" or
   * "@". Any nonzero result counts as failure.
   */
  public boolean init_sw_b()
  {
    if (0 != (sql_n.select_etc(z_p.da_sw_a, "%"))) return false;
    return true;
  }
  public boolean init_fix_b()
  {
    if (0 != (sql_n.select_etc(z_p.da_fix_a, "@"))) return false;
    return true;
  }

  /**
   * job_s is split 4/2/2/2 into the menu key, so "ABCD010203" gives ABCD, 01, 02 and 03. In TEST
   * mode rows flagged TEST or REAL are accepted as well as blank ones. Result columns 0-4 are the
   * copy fields, and 5-9 are permission, part, security, kind and menu name. The permission column
   * is cast to VARCHAR(4) for db_c 'D'.
   */
  public boolean job_program_b()
  {
    String sql_s;
    z_p.sql_program_s = "";
    String cast_str = ('D' == z_p.db_c) ? "CAST(" : "";
    String cast_to_str = ('D' == z_p.db_c) ? " AS VARCHAR(4))" : "";
    sql_s = "SELECT SYSTEM_COPY1,SYSTEM_COPY2,SYSTEM_COPY3,SYSTEM_COPY4,SYSTEM_COPY5" + ","
      + cast_str + "SYSTEM_PERMISSION" + cast_to_str + ",SYSTEM_PART,SYSTEM_SECURITY"
      + ",SYSTEM_PROGRAM_KIND" + "," + "SYSTEM_MENU" + " FROM " + sql_n.m_real_dbo_zzzzzz_s() + "_I_MENU_TABLE"
      + " WHERE SYSTEM_LANG=" + sql_char_s(z_p.lang_s) + " AND SYSTEM_MENU0='" + sql_string_s(z_p.substring3_s(z_p.job_s, 0, 4)) + "' AND SYSTEM_MENU1='" + sql_string_s(z_p.substring3_s(z_p.job_s, 4, 2)) + "' AND SYSTEM_MENU2='" + sql_string_s(z_p.substring3_s(z_p.job_s, 6, 2)) + "' AND SYSTEM_MENU3='" + sql_string_s(z_p.substring3_s(z_p.job_s, 8, 2)) + "'" + " AND SYSTEM_TEST IN(' '" + ((z_p.e2s_b(z_p.test_s, "TEST")) ? ",'TEST','REAL'" : "") + ") AND Z_CANCEL=' '";
    if (0 != (sql_n.sql_dbo_zzzz1(sql_s))) return false;
    if (0 == z_p.db_record_cnt) { z_p.err_s = "not found menu (" + z_p.job_s + ")"; return false; }
    program_p.job_permission_default_s = z_p.menu_permission_s = z_p.at_s(sql_n.s_sql_a, 5);
    z_p.part_s = z_p.at_s(sql_n.s_sql_a, 6);
    z_p.menu_security_s = z_p.at_s(sql_n.s_sql_a, 7);
    z_p.menu_kind_s = z_p.at_s(sql_n.s_sql_a, 8);
    z_p.inp_out_s = (z_p.e2s_b(z_p.menu_kind_s, "INPUT")) ? "INP" : "OUT";
    z_p.job_name_s = z_p.at_s(sql_n.s_sql_a, 9);
    z_p.add_s(z_p.s_program_name_a, z_p.job_s);
    int ii1 = 0;
    // follow menus copied from another menu, at most 5 levels
    while (true)
    {
      // While the second copy field is ZZZZZZZZZZ, the first copy field names another menu whose
      // row is loaded next. Permission, part, security and name keep the values from the first
      // query. A sixth hop fails with err_s set.
      if (!z_p.e2s_b(z_p.at_s(sql_n.s_sql_a, 1), "ZZZZZZZZZZ"))
        break;
      z_p.add_s(z_p.s_program_name_a, z_p.trim_s(z_p.at_s(sql_n.s_sql_a, 0)));
      sql_s = "SELECT SYSTEM_COPY1,SYSTEM_COPY2,SYSTEM_COPY3,SYSTEM_COPY4,SYSTEM_COPY5" + ","
        + (('D' == z_p.db_c) ? " CAST(" : "") + "SYSTEM_PERMISSION" + (('D' == z_p.db_c) ? " AS VARCHAR(4))" : "") + ",SYSTEM_PART,SYSTEM_SECURITY"
        + "," + "SYSTEM_PROGRAM_KIND"
        + "," + "SYSTEM_MENU" + " FROM " + sql_n.m_real_dbo_zzzzzz_s() + "_I_MENU_TABLE"
        + " WHERE SYSTEM_LANG=" + sql_char_s(z_p.lang_s) + " AND SYSTEM_MENU0='" + sql_string_s(z_p.substring3_s(z_p.at_s(z_p.s_program_name_a, ii1 + 1), 0, 4)) + "' AND SYSTEM_MENU1='" + sql_string_s(z_p.substring3_s(z_p.at_s(z_p.s_program_name_a, ii1 + 1), 4, 2)) + "' AND SYSTEM_MENU2='" + sql_string_s(z_p.substring3_s(z_p.at_s(z_p.s_program_name_a, ii1 + 1), 6, 2)) + "' AND SYSTEM_MENU3='" + sql_string_s(z_p.substring3_s(z_p.at_s(z_p.s_program_name_a, ii1 + 1), 8, 2)) + "'" + " AND SYSTEM_TEST IN(' '" + ((z_p.e2s_b(z_p.test_s, "TEST")) ? ",'TEST','REAL'" : "") + ") AND Z_CANCEL=' '";
      if (0 != (sql_n.sql_dbo_zzzz1(sql_s))) return false;
      if (0 == z_p.db_record_cnt) { z_p.err_s = "not found copy menu (" + z_p.at_s(z_p.s_program_name_a, ii1 + 1) + "(" + z_p.job_s + "))"; return false; }
      if (5 <= ii1) { z_p.err_s = "over (5) menu 'ZZZZZZZZZZ'(" + z_p.at_s(z_p.s_program_name_a, ii1 + 1) + "(" + z_p.job_s + "))"; return false; }
      ++ii1;
    }
    // The five copy fields of the last row loaded become further program sources; blank ones are
    // skipped below.
    for (ii1 = 0; ii1 < 5; ii1++)
    {
      z_p.add_s(z_p.s_program_name_a, z_p.trim_s(z_p.at_s(sql_n.s_sql_a, ii1)));
    }
    String in_sql_s = "";
    // Each source's index is its first select column, so ORDER BY 1,2 groups lines by source and
    // then by SYSTEM_SEQ. Programs starting with '*' are left out.
    for (int idx = 0; idx < z_p.count_s_i(z_p.s_program_name_a); idx++)
      if (!z_p.e2s_b(z_p.at_s(z_p.s_program_name_a, idx), ""))
      {
        z_p.sql_program_s += in_sql_s + "SELECT '" + z_p.to_i_s(idx) + "',SYSTEM_SEQ,SYSTEM_PROGRAM FROM " + sql_n.m_real_dbo_zzzzzz_s() + "_I_PROGRAM_TABLE"
              + " WHERE SYSTEM_JOB='" + sql_string_s(z_p.at_s(z_p.s_program_name_a, idx)) + "'"
              + " AND Z_CANCEL=' ' AND SYSTEM_PROGRAM NOT LIKE '*%'";
        in_sql_s = " UNION ";
      }
    z_p.sql_program_s += " ORDER BY 1,2";
    return true;
  }

  /**
   * The event is always passed to trace_v with line breaks turned into spaces. Only in REAL mode
   * is it also stored. The stored text is cut to the longest prefix whose form_length total stays
   * within 49998, e.g. 24999 chars if each counts 2.
   */
  public void error_log_v(String event)
  {
    trace_v(0, z_p.replace_c_s(z_p.replace_c_s(event, '\r', ' '), '\n', ' '));
    if (!z_p.e2s_b(z_p.test_s, "REAL")) return;
    int ii1 = 0;
    ii_zz_l sum_p = new ii_zz_l();
    sum_p.i = 0;
    while (sum_p.i < z_p.length(event))
    {
      if (49998 < ii1 + z_p.form_length(sum_p, z_p.at_s_c(event, sum_p.i))) break;
      ii1 += z_p.form_length(sum_p, z_p.at_s_c(event, sum_p.i));
      sum_p.i++;
    }
    sql_n.sql_dbo_zzzz1("INSERT INTO " + sql_n.m_real_dbo_zzzzzz_s() + "_I_ERROR_TABLE(" + z_insert_name_s()
      + ",SYSTEM_TIME,SYSTEM_JOB,SYSTEM_COMPUTER,SYSTEM_ERROR) VALUES("
      + z_insert_value_s()
      + "," + db_n.now17_s + "," + sql_char_s(z_p.job_s) + "," + sql_char_s(z_p.computer_s) + "," + sql_nchar_s(z_p.substring3_s(event, 0, sum_p.i)) + ")");
    return;
  }

  /**
   * exe_option_s is recorded before the file is read. Only the first line is used, and it must
   * have exactly 11 tab fields. The fields are applied before the field 10 check, so a failed
   * check still leaves them set. Passwords are not trimmed.
   */
  public boolean option_b(String option_file_s)
  {
    ii_read_l read_n = new ii_read_l(z_p);
    z_p.exe_option_s = z_p.exe_param_s + " " + option_file_s;
    if (!read_n.open_b(z_p.bin_path_s + option_file_s, "")) return false;
    if (0 != read_n.read())
    {
      read_n.read_close_v();
      return false;
    }
    read_n.read_close_v();
    String[] option_char = z_p.split_sx(read_n.read_data_s, '\t');
    if (11 == z_p.count_sx_i(option_char))
    {
      z_p.lang_system_s = z_p.trim_s(option_char[0]);
      z_p.server_name_s = z_p.trim_s(option_char[1]);
      z_p.system_s = z_p.trim_s(option_char[2]);
      set_db_soft_v(z_p.trim_s(option_char[3]));
      z_p.setup_s = z_p.trim_s(option_char[4]);
      z_p.instance_s = z_p.trim_s(option_char[5]);
      z_p.system_name_s = z_p.trim_s(option_char[6]);
      z_p.password_real_s = option_char[7];
      z_p.password_test_s = option_char[8];
      z_p.password_link_s = option_char[9];
      if (z_p.password_n.pwd32check_b(option_char[10])) return true;
    }
    z_p.err_s = z_p.bin_path_s + option_file_s + " Error";
    return false;
  }
  /**
   * Uses javaw on Windows when tracing is off, which runs without a console. The main class is the
   * lower-cased main program + "_l", so IMENU gives imenu_l.
   */
  public void java_exe_name_v()
  {
    z_p.exe_name_s = (('W' == z_p.os_c && z_p.e2s_b(z_p.sw_trace_s, "0")) ? "javaw" : "java") + " -cp " + System.getProperty("java.class.path") + z_p.lower_s(" " + z_p.main_program_s + "_l ");
  }
  /**
   * The person arguments are added only when person_security_s is set. The pass value hashes the
   * security with chars 8 to 13 of the formatted current time, then appends job_s.
   */
  public int process_i(String job_s, String arg_s, String option_s)
  {
    return z_p.process(z_p.exe_name_s, z_p.lang_s + " " + z_p.exe_option_s + " " + job_s + " " + option_s + " "
      + ((z_p.e2s_b(z_p.person_security_s, "")) ? ""
        : "ZZZZZZ_ARG_PERSON=" + z_p.arg_set_s(z_p.person_s)
        + " ZZZZZZ_ARG_PERMISSION=" + z_p.arg_set_s(z_p.person_permission_s)
        + " ZZZZZZ_ARG_PERSON_NAME=" + z_p.arg_set_s(z_p.person_name_s)
        + " ZZZZZZ_ARG_SECURITY=" + z_p.person_security_s
        + " ZZZZZZ_ARG_PASS=" + z_p.arg_set_s(pass_menu_s(z_p.person_security_s, z_p.substring3_s(z_p.date_time_s(z_p.date_time_now_s(), 0), 8, 6)) + job_s) + " ")
      + arg_s, "", false);
  }
  public String pass_menu_s(String security_s, String hhmmss_s)
  {
    return z_p.password_n.pwd15_s(z_p.person_permission_s + security_s, z_p.setup_s, z_p.password_n.pwd15_s(z_p.computer_s, z_p.system_s, z_p.person_s + pass_date_s + hhmmss_s));
  }
  /**
   * Empty soft name gives 'M', MYSQL or MRDB gives 'L', SYMF gives 'F', and any other name gives
   * its first char, e.g. P90 gives 'P'. set_db_v then passes the new settings to db_n.
   */
  public void set_db_soft_v(String db_soft_s)
  {
    z_p.db_soft_s = db_soft_s;
    z_p.db_c = (0 == z_p.length(z_p.db_soft_s)) ? 'M'
      : (z_p.starts_with_b(z_p.db_soft_s, "MYSQL") || z_p.starts_with_b(z_p.db_soft_s, "MRDB")) ? 'L'
      : (z_p.starts_with_b(z_p.db_soft_s, "SYMF")) ? 'F' : z_p.at_s_c(z_p.db_soft_s, 0);
    set_db_v();
  }
  public void set_db_v()
  {
    db_n.set_i(z_p.db_c, z_p.system_s, z_p.db_soft_s);
    sql_n.sql_close_v(0, 0);
  }
  /**
   * db_n.n_s comes before the quoted literal.
   */
  public String sql_nchar_s(String s1) { return db_n.n_s + sql_char_s(s1); }
  /**
   * "O'K" becomes "O''K", and under the backslash-escaping kinds "a\b" also becomes "a\\b".
   */
  public String sql_string_s(String s1)
  {
    // these databases also treat the backslash as an escape character
    return (z_p.e2s_b(z_p.db_soft_s, "P90") || z_p.starts_with_b(z_p.db_soft_s, "P8") || 'L' == z_p.db_c)
      ? z_p.replace_s_s(z_p.replace_s_s(s1, "'", "''"), "\\", "\\\\") : z_p.replace_s_s(s1, "'", "''");
  }
  public String sql_data_s(ii_data_l da_p, String like_sc_s)
  {
    String quote_s = "'";
    String data_s = da_p.data_s;
    if (z_p.e2s_b(like_sc_s, "") && z_p.e4s_b(da_p.type1_s, "+", "-", "F"))
    {
      quote_s = "";
      if (z_p.e2s_b(da_p.data_s, "")) data_s = "0";
      int ii1;
      for (ii1 = 0; ii1 < z_p.length(data_s) && ('0' == z_p.at_s_c(data_s, ii1) || '+' == z_p.at_s_c(data_s, ii1) || '-' == z_p.at_s_c(data_s, ii1) || '.' == z_p.at_s_c(data_s, ii1)); ii1++);
      if (ii1 == z_p.length(data_s)) data_s = "0";
    }
    else if (z_p.e2s_b(da_p.type1_s, "E"))
    {
      data_s = z_p.date_time_edit_s(data_s, 2);
      quote_s = "'";
    }
    else if (z_p.e2s_b(like_sc_s, "") && z_p.e2s_b(da_p.data_s, ""))
      data_s = " ";
    else
      data_s = sql_string_s(data_s);
    return ((z_p.e2s_b(quote_s, "'") && !z_p.e2s_b(sql_nchar_s(da_p), "")) ? db_n.n_s : "") + quote_s + (z_p.e3s_b(like_sc_s, "I", "E") ? "%" : "") + data_s + (z_p.e3s_b(like_sc_s, "L", "I") ? "%" : "") + quote_s;
  }
  /**
   * n_s is used when the first type char is one of / * ! N : J or when type2_c is K; otherwise the
   * result is empty.
   */
  public String sql_nchar_s(ii_data_l da_p)
  {
    if (-1 == z_p.index2c_i("/*!N:J", z_p.at_s_c(da_p.type1_s, 0)) && -1 == z_p.index2c_i("K", da_p.type2_c)) return "";
    return db_n.n_s;
  }
  /**
   * Falls back to ZZZZ when reading program_p throws, as with a null program_p.
   */
  public String sql_permission_s()
  {
    try
    {
      return program_p.job_permission_s;
    }
    catch (Exception ex)
    {
      return "ZZZZ";
    }
  }
  /**
   * Only outside CGI, and only when tracing is on or mode is 1. The first write uses the current
   * trace_add_s, and every later one appends.
   */
  public void trace_v(int mode, String event)
  {
    if (0 == z_p.sw_cgi && (z_p.e2s_b(z_p.sw_trace_s, "1") || 1 == mode))
    {
      z_p.write_b(z_p.get_tmp_path_s(z_p.dir_s) + z_p.trace_file_s, z_p.trace_add_s, "UTF-8,W", event);
      z_p.trace_add_s = "ADD";
    }
  }
  /**
   * Adds a zero-use row for this month, job, computer and person if none exists (person '?' when
   * blank), then adds 1 and clears Z_CANCEL. In from_dual_s, '*' becomes system_s + the first char
   * of real_test_s. Returns 5 if either statement fails.
   */
  public int use_job(int mode)
  {
    String table_s = sql_n.m_real_dbo_zzzzzz_s() + "_I_USE_TABLE";
    if (0 == mode && 0 == sw_use_job) return 0;
    sw_use_job = 0;
    if (z_p.e2s_b(z_p.test_s, "TEST")) return 0;
    String where_s = " WHERE SYSTEM_YEAR_MONTH=" + db_n.sql_yyyymm_s + " AND SYSTEM_JOB=" + sql_char_s(z_p.job_s)
      + " AND SYSTEM_COMPUTER=" + sql_char_s(z_p.computer_s) + " AND SYSTEM_PERSON='" + (z_p.e2s_b(z_p.person_s, "") ? "?" : sql_string_s(z_p.person_s)) + "'";
    if (0 != sql_n.sql_dbo_zzzz1("INSERT INTO  " + table_s + "(Z_ADD,SYSTEM_YEAR_MONTH,SYSTEM_JOB,SYSTEM_COMPUTER,SYSTEM_PERSON,SYSTEM_USE)SELECT "
      + db_n.now17_s + "," + db_n.sql_yyyymm_s + "," + sql_char_s(z_p.job_s) + "," + sql_char_s(z_p.computer_s) + ",'" + (z_p.e2s_b(z_p.person_s, "") ? "?" : sql_string_s(z_p.person_s)) + "',0 "
      + z_p.replace_s_s(db_n.from_dual_s, "*", z_p.system_s + z_p.substring3_s(z_p.real_test_s, 0, 1))
      + (('L' == z_p.db_c) ? "" : " WHERE NOT EXISTS(SELECT SYSTEM_YEAR_MONTH FROM " + table_s + where_s + ")"))) return 5;
    if (0 != sql_n.sql_dbo_zzzz1("UPDATE " + table_s + " SET SYSTEM_USE=SYSTEM_USE+1,Z_CANCEL=' '" + where_s)) return 5;
    return 0;
  }
  /**
   * Column definitions for the audit columns: 17-char stamps, 8-char persons, 15 and 10 chars for
   * last computer and job, all blank by default and not null.
   */
  public String z_create_s() { return z_create_s("CANCEL") + "," + z_create_s("CHANGE") + "," + z_create_s("ADD") + ",Z_LAST_COMPUTER" + z_char_s("15") + ",Z_LAST_JOB" + z_char_s("10"); }
  String z_char_s(String length_s) { return " CHAR(" + length_s + ") DEFAULT ' ' NOT NULL"; }
  /**
   * The names here and the values from z_insert_value_s match in order: add stamp, add person,
   * last computer, last job.
   */
  public String z_insert_name_s() { return z_z_s("ADD", "") + "," + z_last_s(""); }
  public String z_insert_value_s() { return db_n.now17_s + "," + sql_char_s(z_p.person_s) + "," + sql_char_s(z_p.computer_s) + "," + sql_char_s(z_p.job_s); }
  // ADD_CHANGE1 gives the column names only, ADD_CHANGE2 the values only
  public String z_update_s(String kind_s, String from_s, String to_s)
  {
    int mode = 0;
    String equal_s = "=";
    if (z_p.e2s_b(kind_s, "ADD_CHANGE1"))
    {
      mode = 1;
      equal_s = "";
    }
    else if (z_p.e2s_b(kind_s, "ADD_CHANGE2"))
    {
      mode = 2;
      equal_s = "";
    }
    else if (z_p.starts_with_b(kind_s, "ADD_CHANGE"))
      mode = 3;
    return ((0 == mode)
      ? to_s + "Z_" + kind_s + "=" + db_n.now17_s + "," + to_s + "Z_" + kind_s + "_PERSON=" + sql_char_s(z_p.person_s)
        + (z_p.e2s_b(kind_s, "ADD") ? "," + to_s + "Z_CHANGE=CAST(' ' AS CHAR(17))," + to_s + "Z_CANCEL=CAST(' ' AS CHAR(17))" : "")
      : ((2 == mode) ? "" : to_s + "Z_ADD") + equal_s + ((1 == mode) ? "" : "CASE WHEN " + from_s + "Z_CANCEL=' ' THEN " + from_s + "Z_ADD ELSE " + db_n.now17_s + " END")
        + "," + ((2 == mode) ? "" : to_s + "Z_ADD_PERSON") + equal_s + ((1 == mode) ? "" : "CASE WHEN " + from_s + "Z_CANCEL=' ' THEN " + from_s + "Z_ADD_PERSON ELSE " + sql_char_s(z_p.person_s) + " END")
        + "," + ((2 == mode) ? "" : to_s + "Z_CHANGE") + equal_s + ((1 == mode) ? "" : "CASE WHEN " + from_s + "Z_CANCEL=' ' THEN " + db_n.now17_s + " ELSE " + from_s + "Z_CHANGE END")
        + "," + ((2 == mode) ? "" : to_s + "Z_CHANGE_PERSON") + equal_s + ((1 == mode) ? "" : "CASE WHEN " + from_s + "Z_CANCEL=' ' THEN " + sql_char_s(z_p.person_s) + " ELSE " + from_s + "Z_CHANGE_PERSON END")
        + "," + ((2 == mode) ? "" : to_s + "Z_CANCEL") + equal_s + ((1 == mode) ? "" : "CAST(' ' AS CHAR(17))"))
      + "," + ((2 == mode) ? "" : to_s + "Z_LAST_COMPUTER") + equal_s + ((1 == mode) ? "" : sql_char_s(z_p.computer_s))
      + "," + ((2 == mode) ? "" : to_s + "Z_LAST_JOB") + equal_s + ((1 == mode) ? "" : sql_char_s(z_p.job_s));
  }
  String z_last_s(String quote_s) { return quote_s + "Z_LAST_COMPUTER" + quote_s + "," + quote_s + "Z_LAST_JOB" + quote_s; }
  String z_z_s(String kind_s, String quote_s) { return quote_s + "Z_" + kind_s + quote_s + "," + quote_s + "Z_" + kind_s + "_PERSON" + quote_s; }
  /**
   * Quote wraps each name, giving the order Z_CANCEL, Z_CANCEL_PERSON, Z_CHANGE, Z_CHANGE_PERSON,
   * Z_ADD, Z_ADD_PERSON, Z_LAST_COMPUTER, Z_LAST_JOB.
   */
  public String z_all_name_s(String quote_s) { return z_z_s("CANCEL", quote_s) + "," + z_z_s("CHANGE", quote_s) + "," + z_z_s("ADD", quote_s) + "," + z_last_s(quote_s); }
  String z_create_s(String kind_s) { return "Z_" + kind_s + " " + z_char_s("17") + ",Z_" + kind_s + "_PERSON" + z_char_s("8"); }


  /**
   * Created in set_v and replaced only when set_v is called again.
   */
  public ii_db_l db_n;
  public ii_sql_l sql_n;
  public ii_url_l url_n;
  public ii_zip_l zip_n;


  /**
   * Empty text becomes ' ', so an empty literal is never written.
   */
  public String sql_char_s(String s1) { return "'" + (z_p.e2s_b(s1, "") ? " " : sql_string_s(s1)) + "'"; }

  /**
   * Keeps the text before the first space, so "AB CD" gives "AB"; text without a space is returned
   * whole.
   */
  public String space_cut_s(String s1)
  {
    int ii1 = z_p.index2c_i(s1, ' ');
    if (-1 != ii1) return z_p.substring3_s(s1, 0, ii1);
    return s1;
  }

  public String bat_param_s() { return " " + z_p.iv_s + " " + z_p.lang_system_s + " " + z_p.real_test_s + " " + z_p.system_s + " " + work_s() + " "; }

  public String work_table_s() { return program_p._pmx_s("_WX", z_p.real_test_s, z_p.inp_out_s, program_p.job_permission_s, program_p.job_part_s) + work_s(); }
  /**
   * Permission + "__" + first letter of inp_out_s + work_mt_s. For example, AB01, OUT, IMENU,
   * computer PC1 and window 03 give "AB01__OMPC103".
   */
  public String work_s() { return program_p.job_permission_s + "__" + z_p.substring3_s(z_p.inp_out_s, 0, 1) + work_mt_s(); }
  /**
   * Menu windows are told apart by computer and slot, other jobs by job and start hour and minute.
   */
  public String work_mt_s() { return (z_p.e2s_b(z_p.main_program_s, "IMENU")) ? "M" + z_p.computer_s + window_s : "T" + z_p.job_s + z_p.hh_s + z_p.mm_s; }

  /**
   * Returns a whole number from 1 to length_i as text; any length below 1 is treated as 1, which
   * always gives "1".
   */
  public String random_s(int length_i)
  {
    if (1 > length_i) length_i = 1;
    if(null==random_n) random_n = new Random();
    int random = random_n.nextInt(length_i) + 1;
    return z_p.to_i_s(1 > random ? 1 : ((length_i < random) ? length_i : random));
  }


}
