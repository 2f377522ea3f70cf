/**
 * value holder passed by reference (out parameter)
 */
public class ii_zz_l {
	public String	s	= "";
	public int		i	= 0;
	public char		c	= '\0';
	public float	f	= 0;
}
