import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class help_l implements ActionListener {
	           ii_z_mt_l  z_mt_n;
	public help_l(ii_z_mt_l  z_mt) {
		      z_mt_n=z_mt;
	}
	public void actionPerformed(ActionEvent Event_p) {
		          z_mt_n.menu_p.help_v();
		          z_mt_n.imenu_p.repaint_v();
	}
}
