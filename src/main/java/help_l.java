/*
 * Menu action listener: calls help_v on the shared menu object, then repaints the imenu_p window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class help_l implements ActionListener {
	           ii_z_mt_l  z_mt_p;
	public help_l(ii_z_mt_l  z_mt) {
		      z_mt_p=z_mt;
	}
	public void actionPerformed(ActionEvent Event_p) {
		          z_mt_p.menu_p.help_v();
		          z_mt_p.imenu_p.repaint_v();
	}
}
