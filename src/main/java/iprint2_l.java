import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * drawing surface of iprint_l: paints the page through parent.display_b()
 */
class iprint2_l extends Component {
	ii_z_l util;
	iprint_l parent;
	iprint2_l(ii_z_l util, iprint_l parent) {
		this.util = util;
		this.parent = parent;
		setFocusable(false);
	}
	public void paint(Graphics g) {
		parent.Graphics_n = (Graphics2D) g;
		if (1 == parent.sw_paint) {
			parent.display_b();
		}
	}
}
