import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class copy_l implements ActionListener {
	           ii_z_mt_l  z_mt_n;
	public copy_l(ii_z_mt_l  z_mt) {
		      z_mt_n=z_mt;
	}
	public void actionPerformed(ActionEvent Event_p) {
		          z_mt_n.menu_p.copy_v();
		          z_mt_n.imenu_p.repaint_v();
	}
}
