/*
 * Keeps the text entries of a form in a list ordered by row, then column, and paints them as one
 * screen. A full paint clears the window and walks the entries in order. One set of ii_zz_l
 * holders is shared across them, so each entry fills the background gap after its predecessor. It
 * then fills the rows left below the last entry and redraws the caret. add_v keeps the order by
 * inserting or updating in place, remove_v drops a whole row, and clear_v empties the list.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;

public class ii_paint_list_l {
    ii_z_l z_p;
    ii_z_mt_l z_mt_p;
    public ArrayList<ii_paint_l> pa_paint_a = new ArrayList<>();
    public ii_paint_list_l( ii_z_l z_p, ii_z_mt_l z_mt_p ) {
        this.z_p = z_p;
        this.z_mt_p = z_mt_p;
    }

    public void on_paint_v() { 
        // Releases the previous Graphics before taking a fresh one from menu_p, which is stored in
        // z_p for later paints.
        if( null != z_p.Graphics_n ) z_p.Graphics_n.dispose();
        z_p.Graphics_n = z_mt_p.menu_p.getGraphics();
        on_paint_v( z_p.Graphics_n, 0, z_p.lang_x_width, z_p.lang_y_high, z_p.Font_n, 0, 0, 0);
    }
    public void on_paint_v(
        Graphics graphics, 
        int off, 
        float x_width, 
        float y_high,
        Font font,
        float x_shift,
        float y_shift,
        float x_right) {
        // The whole window is cleared to the back color before any entry draws.
        z_p.fill_rect_v( graphics, z_p.Brush_nx[z_mt_p.BACKCOLOR], 0, 0, z_mt_p.x_window_size, z_mt_p.y_window_size);
        ii_zz_l     sel_abs = new ii_zz_l();
        ii_zz_l     sel_line = new ii_zz_l();
        ii_zz_l     sel_x = new ii_zz_l();
        // Row width used for the gap fills is form_x_max cells of x_width + 1 each, e.g. 80 cells
        // at 8 give 720.
        float   width = (z_mt_p.program_p.form_x_max) *
                (x_width + 1);
        for(int i = 0; z_p.count_pa_i(pa_paint_a) > i; ++i) {
            z_p.at_pa(pa_paint_a, i).on_paint_v( 
            graphics, 
            sel_abs, 
            sel_line, 
            sel_x, 
            width,
            off,
            x_width, 
            y_high,
            font,
            x_shift,
            y_shift,
            x_right
            );
        }
        // The first strip starts at sel_x on the row where the last entry ended, and later strips
        // start at 0.
        if(0 == off) {
            float   selx;
            // fill the remaining lines up to the bottom of the form
            while(
            sel_line.f <= z_mt_p.program_p.form_y_max) {
                selx = sel_x.f + x_shift;

                z_mt_p.fill_rect_geta_v(
                graphics, 
                z_p.Brush_nx[z_mt_p.BACKCOLOR],
                selx, // x
                y_high * (sel_line.f - 1) - 1 + y_shift, 
                width - sel_x.f,
                y_high);
                sel_x.f = 0;
                sel_line.f ++;
            }
        }

        // The caret is drawn after all fills and text.
        z_mt_p.program_p.keyboard_n.caret_v();
    }
    public void remove_v(int y) {
        for(int i = 0; z_p.count_pa_i(pa_paint_a) > i; i++) {
            if(
            y == z_p.at_pa(pa_paint_a, i).y
            ) {
                z_p.remove_pa_v(pa_paint_a, i);
                // Steps back because the removal shifts the next entry into index i.
                i--;
            }
        }
    }
    public void add_v( String data_s, int y, int x, int length, String font_s, Font font, Color color) {
        // Tabs become '?' before replace_rn_s is applied with '?' as well, so the stored text can
        // differ from data_s.
        String text_s = z_p.replace_rn_s(
            z_p.replace_c_s( data_s, '\t', '?'), '?');
        for(int i = 0; z_p.count_pa_i(pa_paint_a) > i; i++) {
            ii_paint_l pat = z_p.at_pa(pa_paint_a, i);
            // Entries on earlier rows are skipped. The first entry on a later row, or on the same
            // row at a column not left of x, marks the insert point, e.g. with (2,5),(2,9), adding
            // row 2 column 7 inserts before (2,9).
            if(y > pat.y) {
                continue;
            }
            if(
            y != pat.y || x <= pat.x
            ) {
               // An entry at the same row and column is overwritten and repainted rather than
               // duplicated.
               if(y == pat.y && x == pat.x) {
                   pat.set_v( 
                   y,
                   x, 
                   length, 
                   text_s, 
                   font_s, 
                   font, 
                   color);
               } else {
                   z_p.insert_pa_v(
                   pa_paint_a, 
                   i, 
                   new ii_paint_l( 
                   y,
                   x,
                   length,
                   text_s,
                   font_s,
                   font,
                   color,
                   z_p,
                   z_mt_p)
                   );
               }
               return;
            }
        }
        // No later entry exists, so the new one goes at the end; as with inserts, constructing it
        // paints it.
        z_p.add_pa(
        pa_paint_a, 
        new ii_paint_l( 
        y,
        x,
        length,
        text_s,
        font_s,
        font,
        color,
        z_p,
        z_mt_p)
        );
    }
    public void clear_v() { 
        z_p.clear_pa_v(pa_paint_a);
    }
}
