import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class scroll_y_line_up_l
    implements ActionListener
{
    ii_z_mt_l owner;


    public scroll_y_line_up_l( ii_z_mt_l p_owner )
    {
        super();
        owner = p_owner;
    }


    public void actionPerformed( ActionEvent evt )
    {
        owner.menu_p.scroll_y_line_up_v();
        owner.imenu_p.repaint_v();
    }
}
