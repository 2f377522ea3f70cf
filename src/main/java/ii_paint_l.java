/*
 * Holds one piece of text placed at a row (y) and column (x) with a length, a string and a
 * background color, and draws it. Painting first maps the position through the program's scroll
 * state and drops the entry if it falls outside the form. It then fills the background from where
 * the previous entry ended up to this entry's start, and renders the text. The three ii_zz_l
 * holders passed in are shared across a sequence of entries, so sel_line and sel_x carry one
 * entry's end point on to the next. set_v and the constructor repaint at once.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class ii_paint_l {
        ii_z_l z_p;
        ii_z_mt_l z_mt_p;

        public int x = 0;
        public int y = 0;
        public int length = 0;
        public String data_s = "";
        Color Brush_n;
        public String font_s;

        /**
         * Paints this entry alone. A sel_abs value of -1 turns off background filling, width -1
         * and off 0 are passed, and the graphics, cell size and font come from z_p.
         */
        public void on_paint_v() {
            ii_zz_l     sel_abs = new ii_zz_l();
            ii_zz_l     sel_line = new ii_zz_l();
            ii_zz_l     sel_x = new ii_zz_l();
            sel_abs.f = -1;
            sel_line.f = -1;
            sel_x.f = -1;
            on_paint_v( z_p.Graphics_n, sel_abs, sel_line, sel_x, -1, 0, z_p.lang_x_width, z_p.lang_y_high, z_p.Font_n, 0, 0, 0);
        }
        public void on_paint_v(
        Graphics graphics, 
        ii_zz_l sel_abs,
        ii_zz_l sel_line,
        ii_zz_l sel_x,
        float width, 
        int off, 
        float x_width, 
        float y_high,
        Font font,
        float x_shift,
        float y_shift,
        float x_right) {
            // The position is kept in holders so that scroll_set_b can rewrite it in place.
            ii_zz_l     x_actual = new ii_zz_l();
            ii_zz_l     y_actual = new ii_zz_l();
            boolean print_b = true;
            if(null == font) { 
                font = z_p.Font_n;
            }
            x_actual.i = x;
            y_actual.i = y;
            // When z_p.e3i_b holds for 1 and the two scroll settings, the position is translated
            // through scroll_set_b, and a false result means the entry is not drawn.
            if(
            z_p.e3i_b(1,
            z_mt_p.program_p.sw_y_scroll,
            z_mt_p.program_p.sw_x_scroll
            )) {
                if(!z_mt_p.program_p.scroll_set_b( 
                    x_actual, 
                    y_actual)) {
                    print_b = false;
                } else {
                    if(y_actual.i > z_mt_p.program_p.form_y_max) {
                        // Rows past form_y_max are dropped unless off is nonzero and e2s_b matches
                        // program_s with "NOT".
                        if(0 == off || !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT")) {
                            print_b = false;
                        }
                    }
                    if(x_actual.i > z_mt_p.program_p.form_x_max) {
                        print_b = false;
                    }
                }
            }
            if(true == print_b) {
                if(-1 != sel_abs.f) {
                    // fill the selection background of the lines before this entry
                    while(sel_line.f < y_actual.i) {
                        float   selx = sel_x.f + x_shift;
                        float   sel_end = width - sel_x.f;
                        if(1 == off) {
                            if(selx + sel_end > x_right) {
                                sel_end = x_right - selx;
                            }
                        } else {
                            z_mt_p.fill_rect_geta_v(
                            graphics,
                            z_p.Brush_nx[z_mt_p.BACKCOLOR],
                            selx,
                            y_high * (sel_line.f - 1) - 1 + y_shift,
                            sel_end,
                            y_high);
                        }
                        sel_x.f = 0;
                        sel_line.f ++;
                    }
                    float sel_end_width;
                    // This is the gap on the current row between the previous entry's end and this
                    // entry's left edge, e.g. x_width 8, x 3 and sel_x 5 give 8*2-1-5 = 10.
                    sel_end_width = x_width * (x_actual.i - 1) - 1 - sel_x.f;
                    if(1 <= sel_end_width) {
                        float   selx = sel_x.f + x_shift;
                        if(1 == off) {
                            if(selx + sel_end_width > x_right) {
                                sel_end_width = x_right - selx;
                            }
                        } else {
                            z_mt_p.fill_rect_geta_v(
                            graphics,
                            z_p.Brush_nx[z_mt_p.BACKCOLOR],
                            selx, // x
                            y_high * (sel_line.f - 1) - 1 + y_shift, // y
                            sel_end_width,
                            y_high);
                        }
                    }
                }
                
                float   text_x = x_width * (x_actual.i - 1) - 1 + x_shift;
                float   text_width = x_width * (length + 1) - 1;
                if(1 == off) {
                    if(text_width + text_x > x_right) {
                        text_width = x_right - text_x;
                    }
                }
                // Records this entry's right edge for the next entry: with x_width 8, x 3 and
                // length 4 it is 15 + 39 = 54.
                sel_x.f = x_width * (x_actual.i - 1) - 1 + x_width * (length + 1) - 1;
                // Text is drawn in black over Brush_n at the grid cell, with the cell sizes cast
                // to int.
                z_mt_p.text_renderer_b(
                graphics,
                off,
                data_s,
                x_actual.i, 
                y_actual.i, 
                font,
                Color.BLACK,// font color
                Brush_n,
                x_shift,
                y_shift,
                length,// length
                (int) x_width,
                (int) y_high);
            }
        }
        public void set_v(
            int y,
            int x,
            int length,
            String data_s,
            String font_s,
            Font font,
            Color color) { 
            // Stores the new content and repaints right away, so z_p and z_mt_p must already be
            // set.
            this.x = x;
            this.y = y;
            this.length = length;
            this.data_s = data_s;
            this.font_s = font_s;
            Brush_n = color;
            on_paint_v();
        }
        public ii_paint_l( 
        int y,
        int x,
        int length,
        String data_s,
        String font_s,
        Font font,
        Color color,
        ii_z_l z_p,
        ii_z_mt_l z_mt_p
            ) {
            // These must be assigned before set_v, whose repaint reads them.
            this.z_p = z_p;
            this.z_mt_p = z_mt_p;
            set_v(y, x, length, data_s, font_s, font, color);
        }
    }
