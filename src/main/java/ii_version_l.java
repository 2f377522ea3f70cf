import java.util.ArrayList;

/**
 * version handler: "VERSION" as first argument shows the version and stops
 */
public class ii_version_l {
	public static final String VERSION2_S = "001000000";
	ii_z_l z_p;
	public ii_version_l(ii_z_l z_pX) {
		z_p = z_pX;
	}
	public boolean version_b(ArrayList<String> s_arg_a) {
		if (0 == z_p.count_s_i(s_arg_a) || !z_p.e2s_b(z_p.upper_s(z_p.at_s(s_arg_a, 0)), "VERSION")) {
			return false;
		}
		System.out.println(z_p.main_program_s + " I" + z_p.version_s + " " + VERSION2_S);
		return true;
	}
}
