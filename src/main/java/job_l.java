/*
 * Action listener that runs menu_p.job_v on the shared ii_z_mt_l, then repaints imenu_p.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class job_l implements ActionListener  {
  ii_z_mt_l z_mt_p;
  public job_l(ii_z_mt_l z_mt_p) {
    this.z_mt_p = z_mt_p;
  }
  public void actionPerformed(ActionEvent e) {
    z_mt_p.menu_p.job_v();
    z_mt_p.imenu_p.repaint_v();
  }
}
