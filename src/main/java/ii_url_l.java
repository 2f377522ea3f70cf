/**
 * url holder of the program (created by ii_z_mt_l.set_v)
 */
public class ii_url_l {
	ii_z_l z_p;
	ii_z_mt_l z_mt_p;
	public ii_url_l(ii_z_l z_pX, ii_z_mt_l z_mt_pX) {
		z_p = z_pX;
		z_mt_p = z_mt_pX;
	}
}
