/*
 * Action listener that runs scroll_y_page_down_v on the shared object's menu_p, then repaints its
 * imenu_p.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class scroll_y_page_down_l
    implements ActionListener
{
    ii_z_mt_l z_mt_p;


    public scroll_y_page_down_l( ii_z_mt_l z_mt )
    {
        super();
        z_mt_p = z_mt;
    }


    public void actionPerformed( ActionEvent evt )
    {
        z_mt_p.menu_p.scroll_y_page_down_v();
        // Repainting only after the scroll call lets the redraw show the scrolled state.
        z_mt_p.imenu_p.repaint_v();
    }
}
