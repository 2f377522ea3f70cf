import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class scroll_y_line_down_l implements ActionListener  {
  ii_z_mt_l z_mt_n;
  public scroll_y_line_down_l(ii_z_mt_l z_mt_n) {
    this.z_mt_n = z_mt_n;
  }
  public void actionPerformed(ActionEvent e) {
    z_mt_n.menu_p.scroll_y_line_down_v();
    z_mt_n.imenu_p.repaint_v();
  }
}
