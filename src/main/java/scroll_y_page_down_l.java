import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class scroll_y_page_down_l
    implements ActionListener
{
    ii_z_mt_l owner;


    public scroll_y_page_down_l( ii_z_mt_l p_owner )
    {
        super();
        owner = p_owner;
    }


    public void actionPerformed( ActionEvent evt )
    {
        owner.menu_p.scroll_y_page_down_v();
        owner.imenu_p.repaint_v();
    }
}
